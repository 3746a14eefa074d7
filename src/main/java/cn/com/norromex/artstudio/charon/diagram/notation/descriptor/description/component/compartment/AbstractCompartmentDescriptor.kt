/*
 * Base for compartment descriptors, offering builder functions that create label and
 * container-node descriptors as children of the compartment. Each builder registers the child
 * through add() first, so the child receives inherited semantic supplier, layout and args.
 * Builders that take a receiver then run it on the child. Values set there therefore override
 * inherited ones, and grandchildren added inside the receiver inherit from the already-configured
 * child. The order of builder calls sets the order of descriptions().
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.AbstractDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.BaseMetaClassesLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.CompItemMultiLineLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.FixedMultiLineLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.KeywordLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.NamedLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.ParallelLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.StereotypeLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.ContainerNodeDescriptor
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

abstract class AbstractCompartmentDescriptor : AbstractDescriptor<UCompartment>() {

    /**
     * The base gModelType() combines this with the semantic type id, e.g. "comp:pkg_Class", unless
     * a subclass overrides gModelType().
     */
    override fun defaultGModelType(): String {
        return "comp"
    }

    override fun instance(): UCompartment {
        return NotationFactory.eINSTANCE.createUCompartment()
    }


    /**
     * Both arguments are optional and passed straight to the label descriptor.
     */
    fun NamedLabel(
        text: String? = null,
        gModelType: String? = null,
    ) {
        add(NamedLabelDescriptor(text, gModelType))
    }

    /**
     * 原型标签
     */
    fun StereotypeLabel(
        text: String? = null,
    ) {
        add(StereotypeLabelDescriptor(text))
    }

    /**
     * 并行
     */
    fun ParallelLabel() {
        add(ParallelLabelDescriptor())
    }

    fun BaseMetaClassesLabel(
        text: String? = null,
    ) {
        add(BaseMetaClassesLabelDescriptor(text))
    }

    /**
     * The same keyword value feeds both the policy built by createAbstractAwarePolicy and the
     * descriptor itself.
     */
    fun KeywordLabel(
        keywordValue: String? = null,
    ) {
        add(
            KeywordLabelDescriptor(
                KeywordLabelDescriptor.createAbstractAwarePolicy(
                    keywordValue
                ), keywordValue
            )
        )
    }



    fun CompItemMultiLineLabel(
        prefixLabel: String? = null,
        semanticElement: Supplier<out EObject?>?,
        overrideNotationType: String? = null,
        receiver: CompItemMultiLineLabelDescriptor.() -> Unit,
    ) {
        // The semanticElement supplier goes to the constructor. If it leaves semanticSupplier
        // null, add() fills it from this compartment.
        val descriptor =
            CompItemMultiLineLabelDescriptor(
                prefixLabel,
                semanticElement,
                overrideNotationType
            )
        add(descriptor)
        // This runs after add(), so the receiver's settings win over inherited ones.
        receiver(descriptor)
    }

    fun FixedMultiLineLabel(
        prefixLabel: String? = null,
        semanticElement: Supplier<out EObject?>?,
        overrideNotationType: String? = null,
        receiver: FixedMultiLineLabelDescriptor.() -> Unit,
    ) {
        val descriptor =
            FixedMultiLineLabelDescriptor(
                prefixLabel,
                semanticElement,
                overrideNotationType
            )
        add(descriptor)
        receiver(descriptor)
    }

    fun ContainerNode(
        receiver: ContainerNodeDescriptor.() -> Unit
    ) {
        // Added before configuration, like the multi-line labels, so nodes built inside the
        // receiver inherit from it.
        val descriptor = ContainerNodeDescriptor()
        add(descriptor)
        receiver(descriptor)
    }

}
