/*
 * Builds the command that puts a composite structure diagram into a viewpoint for an existing
 * owner. It makes no semantic element; the VisitDescriptorCommand visits the composite structure
 * descriptors, paired with a context of the owner supplier and the default view label.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.command.DescriptorDelegation
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultViewDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view.CompositeStructureDiagramDescriptorProvider
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

class CompositeStructureCreateHandler :
    AbstractDiagramCreateHandler<UDiagram>("Composite Structure Diagram", "composite-structure-diagram") {

    override fun createSemanticCommand(
        semanticOwner: EObject,
    ): DeferredResultCommand<out EObject>? {
        // Returning null leaves this diagram kind without a semantic command.
        return null
    }

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject,
    ): DeferredResultCommand<*> {
        val descriptorProvider = CompositeStructureDiagramDescriptorProvider()
        val descriptorContextProvider =
            DefaultViewDescriptorContextProvider(semanticOwnerSupplier, defaultViewLabel(semanticOwner, uViewpoint))
        val descriptorDelegation = DescriptorDelegation(descriptorProvider, descriptorContextProvider)
        // uViewpoint is cast to UContainable only when the lambda is invoked, so a wrong viewpoint
        // type fails then, not here.
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }
}
