/*
 * Configures the generic edge-creation handler for UML connectors between two connectable
 * elements, giving the base class the connector type's label and element type id. The overrides
 * supply a fresh Connector from the UML factory, the ConnectorDefine command that links it to its
 * owner and both ends, the owner lookup and the descriptor provider used for the notation. The
 * owner lookup reads the injected diagram id, so injection must be done before any owner is
 * resolved.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.EdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectorType
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.ConnectorDefine
import jakarta.inject.Inject
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.ConnectableElement
import org.eclipse.uml2.uml.Connector
import org.eclipse.uml2.uml.UMLFactory

/**
 * Connector创建的编辑处理器
 *
 */
class ConnectorCreateOperationHandler :
    EdgeCreateHandler<Connector, ConnectableElement, ConnectableElement>(
        connectorType.label,
        connectorType.elementTypeId
    ) {

    /**
     * Set by the injector under the DiagramId qualifier; being lateinit, it throws if the owner
     * function below runs before injection.
     */
    @Inject
    @DiagramId
    lateinit var diagramId: String

    /**
     * Hands the owner, the new connector and both ends, in source-then-target order, straight to
     * ConnectorDefine.
     */
    override fun createSemanticCommand(
        owner: EObject,
        semantic: Connector,
        source: ConnectableElement,
        target: ConnectableElement
    ) = ConnectorDefine.createCommand(owner, semantic, source, target)

    // Connectors are owned by the model behind the current diagram
    override fun getSemanticOwnerFunc(sourceSemantic: ConnectableElement): (ConnectableElement) -> EObject {
        // Both this argument and sourceSemantic are ignored, and the model index is queried each
        // time the function is called, not once when it is built.
        return { _ ->
            state.modelIndex.getModelByNotation(diagramId).get()
        }
    }

    override fun createSemanticInstance(): Connector = UMLFactory.eINSTANCE.createConnector()

    /**
     * A new EdgeDescriptorProvider is built from the given config on every call.
     */
    override fun getDescriptorProvider(config: DefaultDescriptorProviderConfig): AbstractEdgeDescriptorProvider {
        return EdgeDescriptorProvider(config)
    }

    override fun createEdgeNotationCommand(
        descriptorProvider: AbstractEdgeDescriptorProvider,
        notationContainer: Supplier<UContainable>,
        edgeSupplier: Supplier<EObject>,
        sourceSemantic: Supplier<EObject>,
        sourceNotationSupplier: Supplier<UContainable>,
        targetSemantic: Supplier<EObject>,
        targetNotationSupplier: Supplier<UContainable>,
        args: Map<String, Any>
    ): DeferredResultCommand<*> {
        // Every argument is passed through unchanged, so the result is exactly what the base
        // handler produces.
        return super.createEdgeNotationCommand(
            descriptorProvider,
            notationContainer,
            edgeSupplier,
            sourceSemantic,
            sourceNotationSupplier,
            targetSemantic,
            targetNotationSupplier,
            args
        )
    }

}
