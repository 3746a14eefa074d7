/*
 * Builds the sequence diagram descriptor: a padded 600 by 400 vbox root that stacks a heading
 * above one interaction-region compartment, with heading text made from the semantic element's
 * metaclass name and the view label.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.AbstractViewDescriptor
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Element
import java.util.function.Supplier

open class SequenceDiagramDescriptorProvider : AbstractDiagramDescriptorProvider() {
    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?, viewLabel: String?, headingLabel: String?, args: Map<String, Any?>
    ): AbstractViewDescriptor<*> {
        return Diagram("sequence-diagram", semanticSupplier, viewLabel) {
            ContainerNode {
                layout = "vbox"
                layoutOptions["paddingTop"] = 10.0
                layoutOptions["paddingBottom"] = 10.0
                layoutOptions["paddingLeft"] = 10.0
                layoutOptions["paddingRight"] = 10.0
                layoutOptions["prefWidth"] = 600.0
                layoutOptions["prefHeight"] = 400.0

                DiagramHeadingNode {
                    layout = "vbox"
                    HeadingDisplay()
                }

                // Declared after the heading node, so the vbox root places it below the heading;
                // its own children use the freeform_sd layout.
                FreeformCompartment("comp:as_Interaction_Region") {
                    layout = "freeform_sd"
                }
            }
        }
    }

    override fun getHeadingText(
        supplier: Supplier<out EObject?>?,
        viewLabel: String?
    ): String? {
        // Returns null when the supplier is null or yields a non-UML element; otherwise an
        // Interaction labelled Main gives Interaction Main.
        return (supplier?.get() as? Element)
            ?.let {
                "${it.eClass()?.name} $viewLabel"
            }
    }
}
