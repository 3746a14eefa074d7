/*
 * Creates succession edges between two Namespace ends, typed to SuccessionAsUsage and registered
 * under successionType. The overrides supply a new semantic instance and a command that connects
 * it to owner, source and target. They also set the edge's appearance: no head stereotype and an
 * open arrow at the target.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.successionType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.connectors.SuccessionAsUsageDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SuccessionAsUsage

class SuccessionAsUsageCreateOperationHandler : SysML2EdgeCreateHandler<SuccessionAsUsage, Namespace, Namespace>(successionType) {
    /**
     * All four arguments go unchanged to SuccessionAsUsageDefine, which builds the command; this
     * handler adds no checks of its own.
     */
    override fun createSemanticCommand(
        owner: EObject, semantic: SuccessionAsUsage, source: Namespace, target: Namespace
    ): DeferredResultCommand<SuccessionAsUsage> {
        return SuccessionAsUsageDefine.createCommand(owner, semantic, source, target)
    }

    override fun createSemanticInstance(): SuccessionAsUsage {
        return SuccessionAsUsageDefine.newInstance()
    }

    override fun showHeadStereotype(): Boolean {
        return false
    }

    /**
     * Only the target end is decorated; the source end gets no decoration.
     */
    override fun createDecorations(): List<GDecoration> {
        val trgDecor = setDecorationFeature("target", "as-open-arrow")
        return listOf(trgDecor)
    }
}
