/*
 * Adds a component diagram to a viewpoint over an existing owner, and no semantic command is made.
 * A VisitDescriptorCommand applies the component diagram descriptors through a
 * DescriptorDelegation that pairs the provider with a context holding the owner supplier and the
 * default view label.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.command.DescriptorDelegation
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultViewDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view.ComponentDiagramDescriptorProvider
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

class ComponentDiagramCreateHandler : AbstractDiagramCreateHandler<UDiagram>("Component Diagram", "component-diagram") {

    override fun createSemanticCommand(
        semanticOwner: EObject,
    ): DeferredResultCommand<out EObject>? {
        // No semantic command: this diagram kind does not build a new model element.
        return null
    }

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject,
    ): DeferredResultCommand<*> {
        val descriptorProvider = ComponentDiagramDescriptorProvider()
        // defaultViewLabel is evaluated here, once, at command construction, from semanticOwner
        // and uViewpoint.
        val descriptorContextProvider =
            DefaultViewDescriptorContextProvider(semanticOwnerSupplier, defaultViewLabel(semanticOwner, uViewpoint))
        val descriptorDelegation = DescriptorDelegation(descriptorProvider, descriptorContextProvider)
        // The lambda defers the UContainable cast until the command asks for its container.
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }
}
