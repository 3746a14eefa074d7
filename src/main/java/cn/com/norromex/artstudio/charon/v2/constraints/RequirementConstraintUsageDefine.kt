/*
 * Builds requirement constraints inside requirements. doCreate rejects non-Namespace owners. Its
 * command lambda sets the composite flag; then, when o is a RequirementUsage or
 * RequirementDefinition, it wraps the ConstraintUsage in a RequirementConstraintMembership of kind
 * REQUIREMENT, attaches it to the owner and names it. Apart from kind, default name and schema id,
 * it matches the assumption define.
 */
package cn.com.norromex.artstudio.charon.v2.constraints

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Usage

object RequirementConstraintUsageDefine : AbstractV2NodeDefine<ConstraintUsage>() {
    override fun schemaId(): String = "Systems-Constraints-ConstraintUsage-Requirement"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.constraintUsage

    override fun getDefaultName(element: ConstraintUsage) = "requireConstraint"

    override fun doCreate(owner: EObject, element: ConstraintUsage): DeferredResultCommand<ConstraintUsage> {
        if (owner is Namespace) {
            return SemanticNodeCreateCommand(owner, element) { o, cla ->
                if (cla is Usage) {
                    if (cla is AttributeUsage)
                        cla.isComposite = false
                    else
                        cla.isComposite = true
                }

                if (o is RequirementUsage || o is RequirementDefinition) {
                    val relationship = SysmlFactory.eINSTANCE.createRequirementConstraintMembership()
                    // REQUIREMENT rather than ASSUMPTION is what separates this from the
                    // assumption define.
                    relationship.kind = RequirementConstraintKind.REQUIREMENT
                    relationship.ownedRelatedElement.add(cla)
                    owner.ownedRelationship.add(relationship)
                    val name = getDefaultName(cla)
                    val index = getIndex(owner, cla)
                    // If getIndex returns 1, the name becomes "requireConstraint1".
                    cla.declaredName = name + index
                }
            }
        } else {
            // Thrown while building the command, so no command is returned for an owner that is
            // not a Namespace.
            throw IllegalContainerException()
        }
    }
}
