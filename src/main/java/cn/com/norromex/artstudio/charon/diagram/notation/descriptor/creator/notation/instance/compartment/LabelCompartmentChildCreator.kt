/*
 * Adds labels, each naming one feature, to a single ordered state-behaviors member compartment. A
 * new label's text starts with its feature name and " / ". The visit command places the label
 * among its siblings by that prefix, following the order entry, doActivity, deferrableTrigger,
 * exit.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.compartment

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.command.OrderedCompVisitCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.CompItemLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.compartment.MemberCompartmentDescriptorProvider
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

class LabelCompartmentChildCreator(childType: String, private val featureName: String) :
    OrderedComChildCreator(childType) {

    override val compOrderList: List<String> = listOf("comp:StateBehaviors")

    /**
     * Sibling order for labels, compared with the prefix the matcher below takes from each label's
     * text.
     */
    private val compItemOrderList =
        listOf("entry", "doActivity", "deferrableTrigger", "exit")

    /**
     * Built without a head name, unlike the base default, which passes the name derived from
     * childType.
     */
    override val memberCompProvider: MemberCompartmentDescriptorProvider = MemberCompartmentDescriptorProvider()

    override fun createChildCommand(
        foundUCompartment: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, Any?>
    ): Command {
        return OrderedCompVisitCommand.createCommand(
            foundUCompartment,
            CompItemLabelDescriptor(
                "$featureName / ",
                semanticElement,
                if (featureName == "deferrableTrigger") {
                    "label:comp_item_label_display"
                } else {
                    "label:as_item_label"
                }
            ),
            order = compItemOrderList
        ) { item, element ->
            // items are matched by the feature name in front of " / " in the label text
            val text = (element as? ULabel)?.text?.let {
                // split always yields at least one element, so text without a separator is kept
                // whole. "exit / log()" gives "exit", and a bare "exit" label matches too. A
                // non-label or a null text gives null and matches no item.
                it.split(" / ").firstOrNull()
            }

            text == item
        }
    }

    override fun foundUCompartment(containerNode: UContainable): UContainable? {
        // Takes the first compartment of this child type; unlike the base class, it does not
        // compare the head label text.
        return containerNode.children.firstOrNull { cp ->
            cp is UCompartment && cp.childType == childType
        }
    }

}
