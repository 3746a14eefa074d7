/*
 * Builds the edit for the ownedConcern reference of a FramedConcernMembership. isSupported picks
 * the case, and buildCommands returns one SimpleCommand whose lambda sets or clears the
 * membership's ownedConstraint feature. Only the first submitted value counts, and it is resolved
 * through the passed DefaultPropertyChangeService inside the lambda.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.FramedConcernMembership

/**
 * FramedConcernMembership 的 ownedConcern 引用变更策略。
 * 更新 concern 需要设置 Membership 的 ownedConstraint。
 */
class OwnedConcernChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is FramedConcernMembership &&
                reference.name == "ownedConcern"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Values after the first are ignored, and an empty list gives null, which clears the
        // feature below.
        val newValue = newValueList.firstOrNull()
        commands.add(SimpleCommand(semantic) { mem: EObject? ->
            val membership = mem as Element
            // The feature is looked up reflectively by name, and getEStructuralFeature returns
            // null when the class has no such feature, in which case the command changes nothing.
            val constraintFeature = membership.eClass().getEStructuralFeature("ownedConstraint")
            if (constraintFeature != null) {
                // The "<UNSPECIFIED>" marker is treated like a missing value, so choosing it
                // clears the constraint instead of resolving an object.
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
