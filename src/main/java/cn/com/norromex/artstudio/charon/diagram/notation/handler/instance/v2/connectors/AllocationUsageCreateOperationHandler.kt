/*
 * Defines how a diagram edge for an allocation is created. The handler passes its element type, a
 * label config and the keyword "allocate" up to the generic SysML2 edge create handler, then
 * supplies the parts that differ per edge kind. Those parts are a fresh AllocationUsage, the
 * command that wires it between a source and a target Namespace, and a multi-label descriptor
 * carrying one decoration.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.MulLabelEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.allocationType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.connectors.AllocationUsageDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.Namespace

class AllocationUsageCreateOperationHandler : SysML2EdgeCreateHandler<AllocationUsage, Namespace, Namespace>(
    allocationType, DefaultDescriptorProviderConfig(
        showHeadKeyword = true, showHeadStereotype = false, showHeadNamedLabel = true
    ), keywordValue = "allocate"
) {
    /**
     * Combines the config, keyword and element type set in the constructor with this class's own
     * decorations, so the target-end arrow from createDecorations reaches the edge descriptor.
     */
    override fun getDescriptorProvider(config: DefaultDescriptorProviderConfig): AbstractEdgeDescriptorProvider {
        return MulLabelEdgeDescriptorProvider(
            config, keywordValue, elementType, createDecorations()
        )
    }

    override fun createDecorations(): List<GDecoration> {
        return listOf(setDecorationFeature("target", "as-open-arrow"))
    }

    override fun createSemanticInstance(): AllocationUsage {
        return AllocationUsageDefine.newInstance()
    }

    override fun createSemanticCommand(
        owner: EObject,
        semantic: AllocationUsage,
        source: Namespace,
        target: Namespace
    ): DeferredResultCommand<AllocationUsage> {
        return AllocationUsageDefine.createCommand(owner, semantic, source, target)
    }

}
