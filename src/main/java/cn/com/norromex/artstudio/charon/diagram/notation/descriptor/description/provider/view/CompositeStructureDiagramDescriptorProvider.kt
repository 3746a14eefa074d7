/*
 * Builds the composite structure diagram descriptor as one nested builder: a freeform root
 * container, padded 10 on each side with a preferred 600 by 400 size, whose graphical type is
 * pinned to the root-class type and which holds a heading node showing the heading display.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.AbstractViewDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootClassType
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

class CompositeStructureDiagramDescriptorProvider : AbstractDiagramDescriptorProvider() {
    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?, viewLabel: String?, headingLabel: String?, args: Map<String, Any?>
    ): AbstractViewDescriptor<*> {
        // Registers the descriptor under the composite-structure-diagram type id and passes the
        // caller's semantic supplier and view label through unchanged.
        return Diagram("composite-structure-diagram", semanticSupplier, viewLabel) {
            ContainerNode {
                layout = "freeform"
                layoutOptions["paddingTop"] = 10.0
                layoutOptions["paddingBottom"] = 10.0
                layoutOptions["paddingLeft"] = 10.0
                layoutOptions["paddingRight"] = 10.0
                layoutOptions["prefWidth"] = 600.0
                layoutOptions["prefHeight"] = 400.0
                gModelTypeProvider = object : GModelTypeProvider {
                    override fun gModelType(
                        defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?
                    ): String {
                        // Ignores both the default type and the semantic element, so this root
                        // always maps to the root-class element type.
                        return rootClassType.elementTypeId
                    }
                }

                DiagramHeadingNode {
                    layout = "vbox"
                    HeadingDisplay()
                }
            }
        }
    }
}
