/*
 * Creates succession flow edges by specializing the directional flow handler for
 * SuccessionFlowUsage under successionFlowType. The overrides supply a new semantic instance and
 * forward the chosen ends, their optional features, end kinds and create flags to
 * SuccessionFlowUsageDefine, which builds the command. The edge is drawn dashed, with a filled
 * arrow at the target and no head stereotype.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.types.successionFlowType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.connectors.SuccessionFlowUsageDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SuccessionFlowUsage

class SuccessionFlowUsageCreateOperationHandler : AbstractDirectionalFlowCreateOperationHandler<SuccessionFlowUsage>(successionFlowType) {
    /**
     * Arguments are forwarded in their declared order. A null sourceFeature or targetFeature is
     * passed on as null. Each EndKind is converted to its name string, so the define side receives
     * the kinds as text.
     */
    override fun createSemanticCommandBySelection(
        owner: EObject,
        semantic: SuccessionFlowUsage,
        source: Namespace,
        target: Namespace,
        sourceFeature: Feature?,
        targetFeature: Feature?,
        sourceCreateKind: EndKind,
        targetCreateKind: EndKind,
        sourceCreateRequested: Boolean,
        targetCreateRequested: Boolean,
    ): DeferredResultCommand<SuccessionFlowUsage> {
        return SuccessionFlowUsageDefine.createCommand(
            owner,
            semantic,
            source,
            target,
            sourceFeature,
            targetFeature,
            sourceCreateKind.name,
            targetCreateKind.name,
            sourceCreateRequested,
            targetCreateRequested
        )
    }

    override fun createSemanticInstance(): SuccessionFlowUsage {
        return SuccessionFlowUsageDefine.newInstance()
    }

    override fun showHeadStereotype(): Boolean {
        return false
    }

    /**
     * A filled arrow at the target plus the dashed line below separate this edge from the
     * SuccessionAsUsage edge, which uses an open arrow.
     */
    override fun createDecorations(): List<GDecoration> {
        val trgDecor = setDecorationFeature("target", "as-filled-arrow")
        return listOf(trgDecor)
    }

    override fun IsDashedLine(): Boolean {
        return true
    }
}
