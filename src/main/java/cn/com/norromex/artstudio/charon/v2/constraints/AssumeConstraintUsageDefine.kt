/*
 * Builds assumption constraints inside requirements. doCreate accepts only Namespace owners. Its
 * command lambda marks the new ConstraintUsage composite; then, when o is a RequirementUsage or
 * RequirementDefinition, it wraps the usage in a RequirementConstraintMembership of kind
 * ASSUMPTION, attaches that to the owner and names it. It shares the constraintUsage metaclass
 * with other defines and differs from them by schemaId and membership kind.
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

object AssumeConstraintUsageDefine : AbstractV2NodeDefine<ConstraintUsage>() {
    override fun schemaId(): String = "Systems-Constraints-ConstraintUsage-Assumption"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.constraintUsage

    override fun getDefaultName(element: ConstraintUsage) = "assumeConstraint"

    override fun doCreate(owner: EObject, element: ConstraintUsage): DeferredResultCommand<ConstraintUsage> {
        if (owner is Namespace) {
            return SemanticNodeCreateCommand(owner, element) { o, cla ->
                if (cla is Usage) {
                    if (cla is AttributeUsage)
                        cla.isComposite = false
                    else
                        cla.isComposite = true
                }

                // For any other o this lambda adds no relationship and sets no name.
                if (o is RequirementUsage || o is RequirementDefinition) {
                    val relationship = SysmlFactory.eINSTANCE.createRequirementConstraintMembership()
                    relationship.kind = RequirementConstraintKind.ASSUMPTION
                    relationship.ownedRelatedElement.add(cla)
                    owner.ownedRelationship.add(relationship)
                    // If getIndex returns 3, the name becomes "assumeConstraint3".
                    val name = getDefaultName(cla)
                    val index = getIndex(owner, cla)
                    cla.declaredName = name + index
                }
            }
        } else {
            throw IllegalContainerException()
        }
    }
}
