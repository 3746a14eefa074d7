/*
 * Describes how a PartUsage is created in the actor role: doCreate builds a command that hangs the
 * new part under a Namespace owner through an ActorMembership and names it, and createAfter sets
 * the part's direction to IN.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object ActorDefine : AbstractFeatureDefine<PartUsage>() {
    override val eClass: EClass = SysmlPackage.eINSTANCE.partUsage

    override fun schemaId(): String {
        return "Systems-Parts-PartUsage"
    }

    /**
     * 默认属性名
     */
    override fun getDefaultName(element: PartUsage): String {
        return "actor"
    }

    /**
     * Only a Namespace owner is accepted, because the membership is added to the owner's
     * ownedRelationship; any other owner throws IllegalContainerException before a command is
     * built.
     */
    override fun doCreate(owner: EObject, element: PartUsage): DeferredResultCommand<PartUsage> {
        return when (owner) {
            is Namespace -> {
                SemanticNodeCreateCommand(owner, element) { o, cla ->
                    val relationship = SysmlFactory.eINSTANCE.createActorMembership()
                    relationship.ownedRelatedElement.add(cla)
                    owner.ownedRelationship.add(relationship)

                    val defaultName = getDefaultName(cla)
                    val index = getIndex(owner, cla)
                    // The suffix is appended with no separator, so a getIndex result of 2 gives
                    // the name actor2.
                    cla.declaredName = defaultName + index
                }
            }

            else -> throw IllegalContainerException()
        }
    }

    override fun createAfter(owner: EObject, element: PartUsage) {
        // Only direction is set here; the name and the membership are set inside doCreate's
        // command.
        element.direction = FeatureDirectionKind.IN
    }
}
