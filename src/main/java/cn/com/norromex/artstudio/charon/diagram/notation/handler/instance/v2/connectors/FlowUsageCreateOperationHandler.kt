/*
 * Supplies the flow-usage specifics that a generic directional flow create handler asks for: a
 * fresh FlowUsage, no head stereotype, a single target-end arrow decoration, and semantic creation
 * forwarded to FlowUsageDefine.createCommand with both ends' hosts, chosen features, end kinds and
 * create flags.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.types.flowType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.connectors.FlowUsageDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.Namespace

/**
 * Create handler for SysML flow usages; the semantic creation, including endpoint
 * resolution, is delegated to [FlowUsageDefine.createCommand].
 */
class FlowUsageCreateOperationHandler : AbstractDirectionalFlowCreateOperationHandler<FlowUsage>(flowType) {
    /**
     * The cast throws ClassCastException if FlowUsageDefine.newInstance returns anything other
     * than a FlowUsage.
     */
    override fun createSemanticInstance(): FlowUsage = FlowUsageDefine.newInstance() as FlowUsage

    override fun showHeadStereotype(): Boolean = false

    override fun createDecorations(): List<GDecoration> {
        // Only the target end is decorated, with a filled arrow, so the edge reads from source to
        // target.
        val trgDecor = setDecorationFeature(decorPosition = "target", decorType = "as-filled-arrow")
        return listOf(trgDecor)
    }

    /**
     * End kinds are handed over by their enum names, always in source-then-target order.
     */
    override fun createSemanticCommandBySelection(
        owner: EObject,
        semantic: FlowUsage,
        source: Namespace,
        target: Namespace,
        sourceFeature: Feature?,
        targetFeature: Feature?,
        sourceCreateKind: EndKind,
        targetCreateKind: EndKind,
        sourceCreateRequested: Boolean,
        targetCreateRequested: Boolean,
    ): DeferredResultCommand<FlowUsage> =
        FlowUsageDefine.createCommand(
            owner, semantic, source, target,
            sourceFeature, targetFeature,
            sourceCreateKind.name, targetCreateKind.name,
            sourceCreateRequested, targetCreateRequested,
        )
}
