/*
 * Creates owning-membership edges between two namespaces. OwningMembershipDefine supplies both the
 * new semantic instance and the command that links owner, source and target. This handler only
 * sets how the edge looks.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.owningMembershipType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.OwningMembershipDefine

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership

class OwningMembershipCreateOperationHander : SysML2EdgeCreateHandler<OwningMembership, Namespace, Namespace>(owningMembershipType) {
    /**
     * The owner and both ends are passed on without checks, and the deferred-result command comes
     * entirely from the define object.
     */
    override fun createSemanticCommand(
        owner: EObject,
        semantic: OwningMembership,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<OwningMembership> {
        return OwningMembershipDefine.createCommand(owner, semantic, source, target)
    }

    override fun createSemanticInstance(): OwningMembership {
        // Each call returns a new instance from the define object, and nothing is cached here.
        return OwningMembershipDefine.newInstance()
    }

    /**
     * Returning false means no stereotype label is shown at the head of this edge.
     */
    override fun showHeadStereotype(): Boolean = false

    /**
     * Returning true marks this edge type as drawn with a dashed line.
     */
    override fun IsDashedLine() = true
}
