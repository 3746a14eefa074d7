/*
 * Creates a generic table view backed by a new View Usage. The semantic command makes the usage
 * under the owner with kind Generic Table. The diagram command drives a structured descriptor
 * provider fixed to v2-grid-view. The owner resolver returns a function that is evaluated later,
 * so the table is attached to the View Usage only after the semantic command has produced it.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.command.DescriptorDelegation
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultViewDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view.StructuredDiagramDescriptorProvider
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * V2 GridView 创建 Handler
 */
class V2GridViewCreateHandler : AbstractDiagramCreateHandler<UDiagram>(
    "Generic Table",
    "v2-grid-view"
) {

    override fun createSemanticCommand(semanticOwner: EObject): DeferredResultCommand<out EObject>? {
        return createViewUsageSemanticCommand(semanticOwner, "Generic Table")
    }

    override fun getViewUsageDefaultName(): String {
        return "grid-view"
    }

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject
    ): DeferredResultCommand<*> {
        val descriptorProvider = object : StructuredDiagramDescriptorProvider() {
            override val diagramType: String get() = "v2-grid-view"
        }
        val descriptorContextProvider = DefaultViewDescriptorContextProvider(
            semanticOwnerSupplier,
            defaultViewLabel(semanticOwner, uViewpoint)
        )
        val descriptorDelegation = DescriptorDelegation(descriptorProvider, descriptorContextProvider)
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }

    /**
     * If semanticCommand is null, or its get() returns null, the function falls back to
     * semanticOwner. Otherwise it invokes the returned supplier and uses the new View Usage,
     * unless that call also gives null.
     */
    override fun getDiagramOwner(
        semanticOwner: EObject,
        semanticCommand: DeferredResultCommand<out EObject>?
    ): () -> EObject = { semanticCommand?.get()?.invoke() ?: semanticOwner }

}
