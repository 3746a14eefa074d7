/*
 * Creates derivation edges, stored as ConnectionUsage elements, between two Namespace ends. The
 * superclass constructor receives derivationType, the label config and the "derivation" keyword.
 * getDescriptorProvider hands that same keywordValue and elementType on to
 * DerivationEdgeDescriptorProvider, so the drawn label matches the configured keyword. Element
 * creation and the command linking owner, source and target both go through DerivationDefine.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.DerivationEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.derivationType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.connectors.DerivationDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Namespace

/**
 * Edge handler for derivations, stored as a ConnectionUsage between two Namespace ends. The label
 * shows the "derivation" keyword and the name, never a stereotype.
 */
class DerivationUsageCreateOperationHandler :
    SysML2EdgeCreateHandler<ConnectionUsage, Namespace, Namespace>(
        derivationType,
        DefaultDescriptorProviderConfig(
            showHeadKeyword = true,
            showHeadStereotype = false,
            showHeadNamedLabel = true,
        ),
        keywordValue = "derivation",
    ) {
    /**
     * The provider gets four arguments in the same order as the allocation handler's
     * MulLabelEdgeDescriptorProvider: config, keywordValue, elementType and decorations.
     * createDecorations is not overridden in this class, so the inherited version supplies the
     * decorations.
     */
    override fun getDescriptorProvider(config: DefaultDescriptorProviderConfig): AbstractEdgeDescriptorProvider =
        DerivationEdgeDescriptorProvider(
            config,
            keywordValue,
            elementType,
            createDecorations(),
        )

    /**
     * The handler's generic type is ConnectionUsage, so DerivationDefine.newInstance has to yield
     * a ConnectionUsage or one of its subtypes.
     */
    override fun createSemanticInstance(): ConnectionUsage = DerivationDefine.newInstance()

    /**
     * owner, semantic, source and target go to DerivationDefine unchanged and in the order
     * received.
     */
    override fun createSemanticCommand(
        owner: EObject,
        semantic: ConnectionUsage,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<ConnectionUsage> =
        DerivationDefine.createCommand(owner, semantic, source, target)
}
