/*
 * Lets a diagram edge-creation operation produce a SysML transition usage between two namespaces,
 * drawn with an open arrow at the target end. Both the semantic instance and its creation command
 * come from TransitionUsageDefine. Unlike the subsetting handler, it does not override the head
 * stereotype setting or the post-creation commands.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.states

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.transitionType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.states.TransitionUsageDefine

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.TransitionUsage

class TransitionUsageCreateOperationHandler :
    SysML2EdgeCreateHandler<TransitionUsage, Namespace, Namespace>(transitionType) {

    override fun createSemanticInstance(): TransitionUsage {
        // The cast throws ClassCastException if TransitionUsageDefine.newInstance() returns any
        // type other than TransitionUsage.
        return TransitionUsageDefine.newInstance() as TransitionUsage
    }

    override fun createSemanticCommand(
        owner: EObject,
        semantic: TransitionUsage,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<TransitionUsage> {
        // The arguments pass through unchanged, and the deferred result is typed as
        // TransitionUsage.
        return TransitionUsageDefine.createCommand(
            owner,
            semantic,
            source,
            target,
        )
    }

    override fun createDecorations(): List<GDecoration> {
        // Only one decoration is produced: an open arrow at the target end, where subsetting uses
        // a hollow arrow.
        val trgDecor = setDecorationFeature("target", "as-open-arrow")
        return listOf(trgDecor)
    }
}
