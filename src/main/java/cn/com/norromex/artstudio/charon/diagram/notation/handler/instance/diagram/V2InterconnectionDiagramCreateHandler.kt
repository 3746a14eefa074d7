/*
 * Sets up creation of an Interconnection View: a semantic view usage is built first, then a
 * diagram command over it. The diagram command pairs a structured descriptor provider with a
 * context provider. The provider carries the same type id that is passed to the base constructor.
 * The context provider is fed the deferred owner supplier and the default view label. The owner
 * lambda is read lazily, so the semantic command's result is looked up only when the lambda is
 * called.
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
 * v2-interconnection-view: Interconnection View diagrams.
 *
 * This handler creates the semantic element as a ViewUsage.
 */
class V2InterconnectionDiagramCreateHandler : AbstractDiagramCreateHandler<UDiagram>(
    "Interconnection View",
    "v2-interconnection-view",
) {
    /**
     * Passes the same label that the base constructor receives, so the semantic element and the
     * handler share one display name.
     */
    override fun createSemanticCommand(semanticOwner: EObject) = createViewUsageSemanticCommand(semanticOwner, "Interconnection View")
    override fun getViewUsageDefaultName() = "interconnection-view"

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject,
    ): DeferredResultCommand<*> {
        // The anonymous subclass overrides only diagramType, using the same id string given to the
        // base constructor.
        val descriptorProvider = object : StructuredDiagramDescriptorProvider() {
            override val diagramType get() = "v2-interconnection-view"
        }
        val descriptorContextProvider = DefaultViewDescriptorContextProvider(semanticOwnerSupplier, defaultViewLabel(semanticOwner, uViewpoint))
        val descriptorDelegation = DescriptorDelegation(descriptorProvider, descriptorContextProvider)

        // The cast sits inside the lambda, so a viewpoint that is not a UContainable fails with
        // ClassCastException only when the command evaluates it.
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }

    override fun getDiagramOwner(semanticOwner: EObject, semanticCommand: DeferredResultCommand<out EObject>?): () -> EObject {
        // Falls back to semanticOwner when no semantic command was given, or when its get() or the
        // invoked result is null.
        return { semanticCommand?.get()?.invoke() ?: semanticOwner }
    }
}
