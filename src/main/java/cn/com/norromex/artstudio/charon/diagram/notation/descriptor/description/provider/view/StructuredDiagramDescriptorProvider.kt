/*
 * Gives structured diagrams a shared descriptor, and subclasses pick the diagram type id. The
 * descriptor is a freeform container with padding of 10 and a preferred size of 600 by 400,
 * holding a vbox heading node. A custom GModelTypeProvider is attached to the container and
 * answers with the root package element type.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.AbstractViewDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootPackageType
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

/**
 * 组合类图的描述提供者
 */
abstract class StructuredDiagramDescriptorProvider : AbstractDiagramDescriptorProvider() {
    /**
     * Type id handed to Diagram when the descriptor is built.
     */
    abstract val diagramType: String

    /**
     * headingLabel and args are not used by this layout.
     */
    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        viewLabel: String?,
        headingLabel: String?,
        args: Map<String, Any?>,
    ): AbstractViewDescriptor<*> =
        Diagram(diagramType, semanticSupplier, viewLabel) {
            ContainerNode {
                layout = "freeform"
                layoutOptions.put("paddingTop", 10.0)
                layoutOptions.put("paddingBottom", 10.0)
                layoutOptions.put("paddingLeft", 10.0)
                layoutOptions.put("paddingRight", 10.0)
                layoutOptions.put("prefWidth", 600.0)
                layoutOptions.put("prefHeight", 400.0)
                gModelTypeProvider =
                    object : GModelTypeProvider {
                        // Both arguments are ignored, so this provider returns the root package
                        // type id for every call.
                        override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String = rootPackageType.elementTypeId
                    }
                // Add a DiagramHeading to display the diagram name
                DiagramHeadingNode {
                    layout = "vbox"
                    HeadingDisplay()
                }
            }
        }
}
