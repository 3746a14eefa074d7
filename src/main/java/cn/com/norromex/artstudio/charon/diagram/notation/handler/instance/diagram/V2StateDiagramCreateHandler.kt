/*
 * Sets up creation of a State Transition View: a semantic view usage labelled "State Transition
 * View" first, then a diagram command. The diagram command combines a descriptor provider keyed to
 * "v2-state-transition-view" with a context provider. The context provider holds the owner
 * supplier and the default view label. The owner lambda defers reading the semantic command's
 * result until it is invoked.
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

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject

/**
 * The first argument is the label reused by createSemanticCommand; the second is the type id
 * repeated in the descriptor provider.
 */
class V2StateDiagramCreateHandler : AbstractDiagramCreateHandler<UDiagram>(
    "State Transition View",
    "v2-state-transition-view",
) {
    override fun createSemanticCommand(semanticOwner: EObject) = createViewUsageSemanticCommand(semanticOwner, "State Transition View")
    override fun getViewUsageDefaultName() = "state-transition-view"

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject,
    ): DeferredResultCommand<*> {
        val descriptorProvider = object : StructuredDiagramDescriptorProvider() {
            // A getter rather than a stored value; it returns the same literal on every call.
            override val diagramType get() = "v2-state-transition-view"
        }
        // defaultViewLabel is computed eagerly from semanticOwner, while the owner itself is
        // resolved later through semanticOwnerSupplier.
        val descriptorContextProvider = DefaultViewDescriptorContextProvider(semanticOwnerSupplier, defaultViewLabel(semanticOwner, uViewpoint))
        val descriptorDelegation = DescriptorDelegation(descriptorProvider, descriptorContextProvider)

        // The cast runs only when the lambda is evaluated, so a non-UContainable viewpoint throws
        // ClassCastException at that point.
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }

    override fun getDiagramOwner(semanticOwner: EObject, semanticCommand: DeferredResultCommand<out EObject>?): () -> EObject {
        // Uses the semantic command's result when present; otherwise semanticOwner is the owner.
        return { semanticCommand?.get()?.invoke() ?: semanticOwner }
    }
}
