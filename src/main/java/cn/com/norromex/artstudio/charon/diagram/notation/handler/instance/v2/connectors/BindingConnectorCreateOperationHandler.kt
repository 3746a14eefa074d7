/*
 * Creates binding connector edges between two Namespace ends, labelled with the keyword "=" and
 * showing neither a stereotype nor a named label at the head. Unlike the allocation handler, it
 * keeps the inherited descriptor provider and decorations. It overrides only the factory for the
 * new connector and the command that links the connector to its owner, source and target.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.bindingConnectorType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.BindingConnectorDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.BindingConnector
import org.eclipse.syson.sysml.Namespace

class BindingConnectorCreateOperationHandler :
    SysML2EdgeCreateHandler<BindingConnector, Namespace, Namespace>(
        bindingConnectorType,
        DefaultDescriptorProviderConfig(
            showHeadKeyword = true,
            showHeadStereotype = false,
            showHeadNamedLabel = false,
        ),
        keywordValue = "=",
    ) {
    /**
     * Passes owner, semantic, source and target unchanged to BindingConnectorDefine, keeping
     * model-editing logic out of this handler.
     */
    override fun createSemanticCommand(
        owner: EObject,
        semantic: BindingConnector,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<BindingConnector> =
        BindingConnectorDefine.createCommand(
            owner,
            semantic,
            source,
            target,
        )

    override fun createSemanticInstance(): BindingConnector = BindingConnectorDefine.newInstance()
}
