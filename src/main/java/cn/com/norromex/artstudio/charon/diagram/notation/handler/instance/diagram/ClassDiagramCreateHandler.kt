/*
 * Creates a class diagram inside a viewpoint without creating any new model element. The semantic
 * command is null, and the diagram command walks the class diagram descriptors with a context
 * built from the owner supplier and a default view label.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.command.DescriptorDelegation
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultViewDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view.ClassDiagramDescriptorProvider
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

class ClassDiagramCreateHandler : AbstractDiagramCreateHandler<UDiagram>("Class Diagram", "class-diagram") {

    override fun createSemanticCommand(
        semanticOwner: EObject,
    ): DeferredResultCommand<out EObject>? {
        // Null here means no semantic element is created for this diagram kind.
        return null
    }

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject,
    ): DeferredResultCommand<*> {
        val descriptorProvider = ClassDiagramDescriptorProvider()
        // The default label is computed from the owner and viewpoint when the command is built,
        // not when it runs.
        val descriptorContextProvider =
            DefaultViewDescriptorContextProvider(semanticOwnerSupplier, defaultViewLabel(semanticOwner, uViewpoint))
        val descriptorDelegation = DescriptorDelegation(descriptorProvider, descriptorContextProvider)
        // The viewpoint is cast to UContainable lazily, inside the lambda.
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }
}
