/*
 * Holds the creation logic shared by control nodes. Subclasses supply the schema id, the EClass
 * and the default name. For a Namespace owner, doCreate returns a SemanticNodeCreateCommand whose
 * callback chooses a membership type from the owner's kind, wraps the node in it, attaches it to
 * the owner, names it and syncs its composite flag. Any other owner makes doCreate throw
 * IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ActionDefinition
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.UseCaseUsage

abstract class ControlNodeDefine : AbstractV2NodeDefine<ControlNode>() {
    @Override
    protected override fun doCreate(
        owner: EObject,
        element: ControlNode
    ): DeferredResultCommand<ControlNode> {
        if (owner is Namespace) {
            return SemanticNodeCreateCommand<Namespace, ControlNode>(owner, element) { o, cla ->
                var relationship: OwningMembership
                // Action and use-case owners, whether definitions or usages, get a
                // FeatureMembership, so the node becomes a feature of its owner. Any other
                // Namespace gets a plain OwningMembership.
                if (o is ActionUsage
                    || o is ActionDefinition
                    || o is UseCaseUsage
                    || o is UseCaseDefinition
                ) {
                    relationship = SysmlFactory.eINSTANCE.createFeatureMembership()
                } else {
                    relationship = SysmlFactory.eINSTANCE.createOwningMembership()
                }
                relationship.ownedRelatedElement.add(cla)
                o.ownedRelationship.add(relationship)
                val defaultName: String = getDefaultName(cla)
                // Subclasses that return an empty base, as DecisionNodeDefine and ForkNodeDefine
                // do, leave their nodes without a declared name.
                if (defaultName.length > 0) {
                    val index: Int = getIndex(owner, cla)
                    cla.declaredName = defaultName + index
                }
                // Runs only after the membership is attached to the owner.
                MembershipHelper.syncIsCompositeForOwner(o, cla)
            }
        }
        throw IllegalContainerException()
    }
}
