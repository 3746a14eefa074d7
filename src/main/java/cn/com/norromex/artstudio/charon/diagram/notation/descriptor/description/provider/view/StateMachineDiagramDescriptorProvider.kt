/*
 * Builds the descriptor for a state machine diagram: a vbox container with padding of 20, holding
 * a heading node and a freeform compartment below it. The diagram is bound to the given semantic
 * supplier, while the compartment is bound to a separate region supplier taken from args.
 * getHeadingText builds the heading from the semantic element's EClass name and the view label.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.AbstractViewDescriptor
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Element

class StateMachineDiagramDescriptorProvider : AbstractDiagramDescriptorProvider() {
    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        viewLabel: String?,
        headingLabel: String?,
        args: Map<String, Any?>,
    ): AbstractViewDescriptor<*> {
        // The args map must carry "regionSemanticSupplier" as a function returning an EObject;
        // without that entry, the cast of the null value fails here.
        val regionSemanticSupplier = args["regionSemanticSupplier"] as () -> EObject
        return Diagram(diagramTypeId = "statemachine-diagram", semanticSupplier, viewLabel) {
            ContainerNode {
                layout = "vbox"
                layoutOptions.put("paddingTop", 20.0)
                layoutOptions.put("paddingBottom", 20.0)
                layoutOptions.put("paddingLeft", 20.0)
                layoutOptions.put("paddingRight", 20.0)
                layoutOptions.put("prefWidth", 600.0)
                layoutOptions.put("prefHeight", 400.0)
                DiagramHeadingNode {
                    layout = "vbox"
                    HeadingDisplay()
                }
                FreeformCompartment("comp:uml_Region") {
                    // Wrapping the function in a Supplier defers the call, so the region is read
                    // when the supplier is asked rather than when the descriptor is built.
                    this.semanticSupplier = Supplier { regionSemanticSupplier() }
                    layoutOptions.put("prefWidth", 600.0)
                    layoutOptions.put("prefHeight", 400.0)
                }
            }
        }
    }

    override fun getHeadingText(
        supplier: Supplier<out EObject?>?,
        viewLabel: String?,
    ) =
        (supplier?.get() as? Element)?.let {
            // Example: for a UML State with view label "Main", the heading is "State Main"; the
            // result is null when the supplier is absent or its object is not a UML Element.
            val ownerName = it.eClass()?.name
            "$ownerName $viewLabel"
        }
}
