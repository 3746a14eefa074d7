/*
 * Creates an action flow view in two steps. A semantic command makes a View Usage under the given
 * owner, and a diagram command builds the notation from a structured descriptor provider whose
 * type is fixed to v2-action-flow-view. getDiagramOwner links the two steps: the diagram is owned
 * by the new View Usage when the semantic command yields one, and by the original owner otherwise.
 * The context provider takes the owner through a supplier, so the owner is read when the command
 * needs it, not when it is built.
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
 * Action 图（活动图） 创建 Handler
 */
class V2ActionDiagramCreateHandler : AbstractDiagramCreateHandler<UDiagram>(
    "Action Flow View",
    "v2-action-flow-view"
) {

    /**
     * 创建 Action Flow View View Usage 的语义命令
     */
    override fun createSemanticCommand(semanticOwner: EObject): DeferredResultCommand<out EObject>? {
        return createViewUsageSemanticCommand(semanticOwner, "Action Flow View")
    }

    override fun getViewUsageDefaultName(): String {
        return "action-flow-view"
    }

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject
    ): DeferredResultCommand<*> {
        // An anonymous subclass only pins the diagram type. It repeats the type string given to
        // the base constructor, so change both copies together.
        val descriptorProvider = object : StructuredDiagramDescriptorProvider() {
            override val diagramType: String get() = "v2-action-flow-view"
        }
        val descriptorContextProvider = DefaultViewDescriptorContextProvider(
            semanticOwnerSupplier,
            defaultViewLabel(semanticOwner, uViewpoint)
        )
        val descriptorDelegation = DescriptorDelegation(descriptorProvider, descriptorContextProvider)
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
