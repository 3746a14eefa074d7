/*
 * Creates a deployment diagram in a viewpoint without adding a model element. The semantic command
 * is null, and the diagram command visits the deployment diagram descriptors through a
 * DescriptorDelegation whose context holds the owner supplier and a default view label.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.command.DescriptorDelegation
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultViewDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view.DeploymentDiagramDescriptorProvider
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

class DeploymentDiagramCreateHandler :
    AbstractDiagramCreateHandler<UDiagram>("Deployment Diagram", "deployment-diagram") {

    override fun createSemanticCommand(
        semanticOwner: EObject,
    ): DeferredResultCommand<out EObject>? {
        // Null: deployment diagrams get no semantic command of their own.
        return null
    }

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject,
    ): DeferredResultCommand<*> {
        val descriptorProvider = DeploymentDiagramDescriptorProvider()
        // The owner is passed on as a supplier, while the default label is computed now from
        // semanticOwner and uViewpoint.
        val descriptorContextProvider =
            DefaultViewDescriptorContextProvider(semanticOwnerSupplier, defaultViewLabel(semanticOwner, uViewpoint))
        val descriptorDelegation = DescriptorDelegation(descriptorProvider, descriptorContextProvider)
        // The container lambda casts the viewpoint to UContainable at call time.
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }
}
