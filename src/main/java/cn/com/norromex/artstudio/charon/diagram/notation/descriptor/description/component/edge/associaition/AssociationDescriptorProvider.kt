/*
 * Builds association edge descriptors. The interface entry point reads navigability from the
 * provider configuration and aggregation kinds from the per-call arguments. It then delegates to
 * the explicit overload, which fills a new AssociationDescriptor through the Association builder
 * and adds head labels when the configuration asks for them. That overload then attaches one
 * labelled member end for each side.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.associaition

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.AbstractEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.MemberEndChildLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.MemberEndIndex
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.AggregationKind

class AssociationDescriptorProvider(val gModelType: String, config: DescriptorProviderConfig?) :
    AbstractEdgeDescriptorProvider(config) {

    override fun getDescriptor(
        semanticElement: Supplier<out EObject?>?,
        sourceSemantic: Supplier<out EObject?>?,
        sourceNotationSupplier: Supplier<out UContainable?>?,
        targetSemantic: Supplier<out EObject?>?,
        targetNotationSupplier: Supplier<out UContainable?>?,
        args: Map<String, Any?>,
    ): AbstractEdgeDescriptor {
        // Navigability comes from the provider config, not from args, and a missing key means
        // navigable.
        val sourceNavigable: Boolean = config.args()["sourceNavigable"] ?: true
        val targetNavigable: Boolean = config.args()["targetNavigable"] ?: true
        // The safe cast makes a missing key and a value of another type both fall back to
        // NONE_LITERAL, so a sourceAggregation given as the string "composite" yields no
        // aggregation.
        val aggregationK1 = (args["sourceAggregation"] as? AggregationKind) ?: AggregationKind.NONE_LITERAL
        val aggregationK2 = (args["targetAggregation"] as? AggregationKind) ?: AggregationKind.NONE_LITERAL
        return getDescriptor(
            semanticElement,
            sourceNotationSupplier,
            targetNotationSupplier,
            sourceNavigable,
            targetNavigable,
            aggregationK1,
            aggregationK2
        )
    }

    /**
     * This overload takes no source or target semantic suppliers, so only the edge's own semantic
     * element is stored.
     */
    fun getDescriptor(
        semanticElement: Supplier<out EObject?>?,
        sourceNotationSupplier: Supplier<out UContainable?>?,
        targetNotationSupplier: Supplier<out UContainable?>?,
        sourceNavigable: Boolean,
        targetNavigable: Boolean,
        sourceAggregation: AggregationKind,
        targetAggregation: AggregationKind,
    ): AbstractEdgeDescriptor {
        return Association(gModelType) {
            semanticSupplier = semanticElement
            this.sourceNotationSupplier = sourceNotationSupplier
            this.targetNotationSupplier = targetNotationSupplier
            this.sourceNavigable = sourceNavigable
            this.targetNavigable = targetNavigable
            this.sourceAggregation = sourceAggregation
            this.targetAggregation = targetAggregation
            // The stereotype and name labels are optional and decided per call, while the end
            // labels below are added in every case.
            if (showHeadStereotype()) {
                StereotypeLabel()
            }
            if (showHeadNamedLabel()) {
                NamedLabel()
            }

            // End1 and End2 add their label to the descriptor and return it, so each child label
            // nests under its matching end: FIRST under source and SECOND under target.
            End1().addChild(MemberEndChildLabelDescriptor(MemberEndIndex.FIRST))
            End2().addChild(MemberEndChildLabelDescriptor(MemberEndIndex.SECOND))
        }
    }

    /**
     * Creates the descriptor with the given type, runs the block with it as receiver, and returns
     * that same instance.
     */
    fun Association(type: String, associationDescriptor: AssociationDescriptor.() -> Unit): AssociationDescriptor =
        AssociationDescriptor(type).apply(associationDescriptor)

}
