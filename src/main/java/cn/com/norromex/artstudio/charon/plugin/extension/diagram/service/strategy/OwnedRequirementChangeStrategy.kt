/*
 * Handles the ownedRequirement reference of a RequirementVerificationMembership in the same way as
 * the concern strategy. buildCommands returns one SimpleCommand that writes the membership's
 * ownedConstraint feature, found by name, with either the object resolved from the first value or
 * null.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.RequirementVerificationMembership

/**
 * RequirementVerificationMembership 的 ownedRequirement 引用变更策略。
 */
class OwnedRequirementChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is RequirementVerificationMembership &&
                reference.name == "ownedRequirement"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first id is used, and with an empty list this is null, so the feature is
        // cleared.
        val newValue = newValueList.firstOrNull()
        commands.add(SimpleCommand(semantic) { mem: EObject? ->
            val membership = mem as Element
            // If the membership's class has no feature named ownedConstraint, the lookup yields
            // null and the command leaves the model untouched.
            val constraintFeature = membership.eClass().getEStructuralFeature("ownedConstraint")
            if (constraintFeature != null) {
                // A null value and the "<UNSPECIFIED>" marker both lead to clearing.
                if (newValue != null && newValue != "<UNSPECIFIED>") {
                    val newObject = service.resolveNewObject(membership, newValue)
                    membership.eSet(constraintFeature, newObject)
                } else {
                    membership.eSet(constraintFeature, null)
                }
            }
        })

        return commands
    }
}
