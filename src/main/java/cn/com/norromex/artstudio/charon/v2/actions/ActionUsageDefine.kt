/*
 * Creates ActionUsage elements under any Namespace owner. doCreate returns a
 * SemanticNodeCreateCommand whose callback lets MembershipHelper pick the membership kind, wraps
 * the usage in it, attaches that membership to the owner, names the usage and syncs its composite
 * flag. Owners that are not a Namespace make doCreate throw IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object ActionUsageDefine : AbstractFeatureDefine<ActionUsage>() {
    override fun schemaId(): String {
        return "Systems-Actions-ActionUsage"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.actionUsage

    override fun getDefaultName(element: ActionUsage): String {
        return "action"
    }

    override fun doCreate(
        owner: EObject,
        element: ActionUsage
    ): DeferredResultCommand<ActionUsage> {
        if (owner is Namespace) {
            return SemanticNodeCreateCommand<Namespace, ActionUsage>(owner, element) { o, cla ->
                val relationship =
                    MembershipHelper.determineMembershipType(o, cla)
                relationship.ownedRelatedElement.add(cla)
                owner.ownedRelationship.add(relationship)
                val defaultName: String = getDefaultName(cla)
                if (defaultName.length > 0) {
                    // With the base "action" and an index of 2, the declared name becomes
                    // "action2"; an empty base leaves the usage unnamed.
                    val index: Int = getIndex(owner, cla)
                    cla.declaredName = defaultName + index
                }
                // The composite sync runs before the if-action branch below, so for an
                // IfActionUsage owner that branch has the last word and forces isComposite to
                // false.
                MembershipHelper.syncIsCompositeForOwner(o, cla)

                // actions nested in an if-action are non-composite inputs
                if (owner is IfActionUsage) {
                    cla.direction = FeatureDirectionKind.IN
                    cla.setIsComposite(false)
                }
            }
        }
        throw IllegalContainerException()
    }
}
