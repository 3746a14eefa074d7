/*
 * Creates state-subaction-membership edges between two namespaces. StateSubactionMembershipDefine
 * supplies the semantic element and the command that builds it. This handler only decides the
 * edge's appearance: it hides the head stereotype and adds a single decoration at the source end.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.stateSubactionMembershipDefType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.StateSubactionMembershipDefine

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.StateSubactionMembership

class StateSubactionMembershipCreateOperationHandler :
    SysML2EdgeCreateHandler<StateSubactionMembership, Namespace, Namespace>(stateSubactionMembershipDefType) {
    override fun createSemanticInstance(): StateSubactionMembership {
        // Each call returns a new instance taken from the define object, with no caching.
        return StateSubactionMembershipDefine.newInstance()
    }

    override fun createSemanticCommand(
        owner: EObject,
        semantic: StateSubactionMembership,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<StateSubactionMembership> {
        // Owner, semantic element, source and target are passed to the define object in the same
        // order they are received.
        return StateSubactionMembershipDefine.createCommand(owner, semantic, source, target)
    }

    /**
     * Returning false hides the stereotype label at the edge head.
     */
    override fun showHeadStereotype(): Boolean = false

    /**
     * 连线装饰:源端为空心菱形
     */
    override fun createDecorations(): List<GDecoration> {
        val source = setDecorationFeature("source", "as-hollow-diamond")
        // Only the source decoration is listed, so this method gives the target end no decoration.
        return listOf(source)
    }
}
