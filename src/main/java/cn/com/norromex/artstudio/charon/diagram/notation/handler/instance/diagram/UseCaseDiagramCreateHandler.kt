/*
 * Adds the use case diagram to the shared create-handler base. It creates no semantic element and
 * returns only a descriptor-visiting command. That command pairs a use-case descriptor provider
 * with a context provider, which is built from the owner supplier and a default label.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.command.DescriptorDelegation
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultViewDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view.UseCaseDiagramDescriptorProvider
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * 用例图创建handler
 */
class UseCaseDiagramCreateHandler : AbstractDiagramCreateHandler<UDiagram>("usecase Diagram", "usecase-diagram") {
    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject
    ): DeferredResultCommand<*> {
        val descriptorProvider = UseCaseDiagramDescriptorProvider()
        val descriptorContextProvider =
            DefaultViewDescriptorContextProvider(
                semanticOwnerSupplier,
                defaultViewLabel(semanticOwner, uViewpoint)
            )
        val descriptorDelegation = DescriptorDelegation(descriptorProvider, descriptorContextProvider)
        // The viewpoint cast sits inside the lambda, so it runs only when the command asks for its
        // container. A viewpoint that is not UContainable fails with ClassCastException at that
        // point, not while the command is built.
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }

    /**
     * Returning null means no semantic element is made for this diagram type before the diagram
     * itself.
     */
    override fun createSemanticCommand(semanticOwner: EObject): DeferredResultCommand<out EObject>? {
        return null
    }

}
