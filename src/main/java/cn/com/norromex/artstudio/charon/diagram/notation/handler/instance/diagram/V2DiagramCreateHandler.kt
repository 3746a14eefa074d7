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
 * V2 图（组合图） 创建 Handler
 */
class V2DiagramCreateHandler : AbstractDiagramCreateHandler<UDiagram>(
    "V2 Diagram",
    "v2-diagram"
) {

    /**
     * 创建 General View View Usage 的语义命令
     */
    override fun createSemanticCommand(semanticOwner: EObject): DeferredResultCommand<out EObject>? {
        return createViewUsageSemanticCommand(semanticOwner, "General View")
    }

    override fun getViewUsageDefaultName(): String {
        return "general-view"
    }

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject
    ): DeferredResultCommand<*> {
        // This override pins the diagram type to the same string as the second base constructor
        // argument. The two copies must be changed together.
        val descriptorProvider = object : StructuredDiagramDescriptorProvider() {
            override val diagramType: String get() = "v2-diagram"
        }
        val descriptorContextProvider = DefaultViewDescriptorContextProvider(
            semanticOwnerSupplier,
            defaultViewLabel(semanticOwner, uViewpoint)
        )
        val descriptorDelegation = DescriptorDelegation(descriptorProvider, descriptorContextProvider)
        // The cast runs lazily inside the lambda, so a viewpoint that is not a container fails
        // only when the command runs.
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }

    /**
     * 将新建的 View Usage 作为 diagram owner
     */
    override fun getDiagramOwner(
        semanticOwner: EObject,
        semanticCommand: DeferredResultCommand<out EObject>?
    ): () -> EObject = { semanticCommand?.get()?.invoke() ?: semanticOwner }

}
