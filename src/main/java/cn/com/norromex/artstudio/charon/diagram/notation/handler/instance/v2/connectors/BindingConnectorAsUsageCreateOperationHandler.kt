/*
 * Creates binding-connector-as-usage edges between two Namespace ends on a diagram. The superclass
 * constructor receives bindType and a label config that shows the keyword and the name.
 * getDescriptorProvider decides how the edge is drawn. createSemanticInstance and
 * createSemanticCommand both go through BindingConnectorAsUsageDefine, so the new element and the
 * command built from owner, source and target come from one source.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.BindEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.bindType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.connectors.BindingConnectorAsUsageDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.BindingConnectorAsUsage
import org.eclipse.syson.sysml.Namespace

/**
 * Edge handler for binding connectors used as usages between two Namespace ends. No elementKeyword
 * is passed here, unlike the allocation and derivation handlers.
 */
class BindingConnectorAsUsageCreateOperationHandler :
    SysML2EdgeCreateHandler<BindingConnectorAsUsage, Namespace, Namespace>(
        bindType,
        DefaultDescriptorProviderConfig(
            showHeadKeyword = true,
            showHeadStereotype = false,
            showHeadNamedLabel = true,
        ),
    ) {
    /**
     * BindEdgeDescriptorProvider takes three arguments: the config, bindType named directly rather
     * than through elementType, and the decorations from createDecorations. No keyword string is
     * handed over, unlike the four-argument providers of the allocation and derivation handlers.
     */
    override fun getDescriptorProvider(config: DefaultDescriptorProviderConfig): AbstractEdgeDescriptorProvider =
        BindEdgeDescriptorProvider(
            config,
            bindType,
            createDecorations(),
        )

    /**
     * Delegates wholly to BindingConnectorAsUsageDefine, passing owner, semantic, source and
     * target unchanged and in the order received.
     */
    override fun createSemanticCommand(
        owner: EObject,
        semantic: BindingConnectorAsUsage,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<BindingConnectorAsUsage> =
        BindingConnectorAsUsageDefine.createCommand(
            owner,
            semantic,
            source,
            target,
        )

    /**
     * Each call returns whatever BindingConnectorAsUsageDefine.newInstance gives, and this handler
     * keeps no instance of its own.
     */
    override fun createSemanticInstance(): BindingConnectorAsUsage = BindingConnectorAsUsageDefine.newInstance()
}
