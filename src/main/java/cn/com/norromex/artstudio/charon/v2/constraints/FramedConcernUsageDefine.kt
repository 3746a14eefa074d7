/*
 * Creates framed concerns for requirements. Non-Namespace owners throw IllegalContainerException.
 * Otherwise, when o is a RequirementUsage or RequirementDefinition, the command lambda wraps the
 * new ConcernUsage in a FramedConcernMembership, attaches it to the owner and gives it an indexed
 * default name. Unlike the constraint defines, it leaves isComposite untouched.
 */
package cn.com.norromex.artstudio.charon.v2.constraints

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ConcernUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object FramedConcernUsageDefine : AbstractV2NodeDefine<ConcernUsage>() {
    override fun schemaId(): String = "Systems-Requirements-ConcernUsage-Framed"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.concernUsage

    override fun getDefaultName(element: ConcernUsage) = "framedConcern"

    override fun doCreate(owner: EObject, element: ConcernUsage): DeferredResultCommand<ConcernUsage> {
        if (owner is Namespace) {
            return SemanticNodeCreateCommand(owner, element) { o, cla ->
                if (o is RequirementUsage || o is RequirementDefinition) {
                    val relationship = SysmlFactory.eINSTANCE.createFramedConcernMembership()
                    // The kind is REQUIREMENT, the same kind the requirement constraint define
                    // uses.
                    relationship.kind = RequirementConstraintKind.REQUIREMENT
                    relationship.ownedRelatedElement.add(cla)
                    // The membership already owns the concern when it is added to the owner's
                    // relationships.
                    owner.ownedRelationship.add(relationship)
                    val name = getDefaultName(cla)
                    val index = getIndex(owner, cla)
                    // If getIndex returns 2, the name becomes "framedConcern2".
                    cla.declaredName = name + index
                }
            }
        } else {
            throw IllegalContainerException()
        }
    }
}
