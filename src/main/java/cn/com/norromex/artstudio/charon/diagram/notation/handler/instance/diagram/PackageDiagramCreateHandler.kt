/*
 * Builds the creation commands for a package diagram. No semantic element is produced. The diagram
 * command pairs a package-diagram descriptor provider with a context that holds the owner supplier
 * and a default label, then visits that descriptor on the viewpoint.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.command.DescriptorDelegation
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultViewDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view.PackageDiagramDescriptorProvider
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject

/**
 * 描述：实例视图 - PackageDiagram 创建逻辑
 */
class PackageDiagramCreateHandler : AbstractDiagramCreateHandler<UDiagram>("Package Diagram", "package-diagram") {

    /**
     * Returning null means this handler adds no semantic creation command of its own.
     */
    override fun createSemanticCommand(semanticOwner: EObject): DeferredResultCommand<out EObject>? = null

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject
    ): DeferredResultCommand<*> {
        val descriptorProvider = PackageDiagramDescriptorProvider()
        // The label is computed eagerly from the owner and viewpoint given now, while the owner
        // itself travels as a supplier that is not invoked here.
        val descriptorContextProvider =
            DefaultViewDescriptorContextProvider(semanticOwnerSupplier, defaultViewLabel(semanticOwner, uViewpoint))
        val descriptorDelegation =
            DescriptorDelegation(descriptorProvider, descriptorContextProvider)
        // The cast is deferred inside the lambda. A viewpoint that is not a UContainable throws
        // ClassCastException only when the command calls it, not when this method returns.
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }
}
