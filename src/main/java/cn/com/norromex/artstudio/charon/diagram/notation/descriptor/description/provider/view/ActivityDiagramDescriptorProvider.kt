/*
 * Builds an activity diagram descriptor. It is a freeform container node with 10-unit padding on
 * each side and a preferred size of 600 by 400, holding a vbox heading node that displays the
 * heading. It also overrides the heading text so that it names the element's own metaclass instead
 * of its owner's.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.AbstractViewDescriptor
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Element
import java.util.function.Supplier

/**
 * Activity diagram
 * The diagram holds a container node, whose first child is the diagram's heading
 */
open class ActivityDiagramDescriptorProvider : AbstractDiagramDescriptorProvider() {
    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        viewLabel: String?,
        headingLabel: String?,
        args: Map<String, Any?>
    ): AbstractViewDescriptor<*> {
        return Diagram("activity-diagram", semanticSupplier, viewLabel) {
            this.ContainerNode {
                this.layout = "freeform"
                this.layoutOptions.put("paddingTop", 10.0)
                this.layoutOptions.put(
                    "paddingBottom",
                    10.0
                )
                this.layoutOptions.put("paddingLeft", 10.0)
                this.layoutOptions.put("paddingRight", 10.0)
                this.layoutOptions.put("prefWidth", 600.0)
                this.layoutOptions.put("prefHeight", 400.0)
                this.DiagramHeadingNode {
                    this.layout = "vbox"
                    this.HeadingDisplay()
                }
            }
        }
    }

    /**
     * When the supplier is absent or does not yield a UML Element, this returns null. Otherwise,
     * for an Activity whose name Checkout became the view label, the text is "Activity Checkout".
     */
    override fun getHeadingText(supplier: Supplier<out EObject?>?, viewLabel: String?): String? {
        val element = supplier?.get() as? Element ?: return null
        val elementType = element.eClass()?.name
        return "$elementType $viewLabel"
    }
}
