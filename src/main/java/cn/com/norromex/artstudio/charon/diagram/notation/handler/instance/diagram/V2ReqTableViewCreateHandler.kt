/*
 * Sets up creation of a Requirements Table view in two steps: a semantic view usage, then a
 * diagram command built from a structured descriptor provider and a default context provider. The
 * descriptor provider reports the type id "v2-req-view", the same id passed to the base
 * constructor. The diagram owner comes from a lambda that reads the semantic command's result only
 * when called.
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
 * v2-req-view: Requirements table view
 */
class V2ReqTableViewCreateHandler : AbstractDiagramCreateHandler<UDiagram>(
    "Requirements Table",
    "v2-req-view",
) {
    override fun createSemanticCommand(semanticOwner: EObject) = createViewUsageSemanticCommand(semanticOwner, "Requirements Table")

    /**
     * The default name differs from the type id and from the label; it is returned as written.
     */
    override fun getViewUsageDefaultName() = "grid-view"

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject,
    ): DeferredResultCommand<*> {
        // Only diagramType is overridden; the rest of the descriptor behaviour comes from
        // StructuredDiagramDescriptorProvider.
        val descriptorProvider = object : StructuredDiagramDescriptorProvider() {
            override val diagramType get() = "v2-req-view"
        }
        // Takes the supplier rather than the owner itself, so the context provider can resolve the
        // owner after the semantic command has run.
        val descriptorContextProvider = DefaultViewDescriptorContextProvider(semanticOwnerSupplier, defaultViewLabel(semanticOwner, uViewpoint))
        val descriptorDelegation = DescriptorDelegation(descriptorProvider, descriptorContextProvider)

        // The viewpoint is cast to UContainable lazily inside the lambda; a viewpoint of another
        // type throws ClassCastException only when the lambda runs.
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }

    override fun getDiagramOwner(semanticOwner: EObject, semanticCommand: DeferredResultCommand<out EObject>?): () -> EObject {
        // If semanticCommand is null, or yields nothing, the lambda returns semanticOwner.
        return { semanticCommand?.get()?.invoke() ?: semanticOwner }
    }
}
