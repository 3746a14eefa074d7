/*
 * Replaces the required constraint of a requirement definition or usage with one SimpleCommand.
 * The first new value is taken as a constraint name. The command removes every owned
 * RequirementConstraintMembership of kind REQUIREMENT. Then, unless the value is missing or the
 * placeholder <UNSPECIFIED>, it adds one new membership that owns a fresh ConstraintUsage with
 * that name. Removal runs before creation, so at most one such membership remains afterwards.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.RequirementConstraintMembership
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SysmlFactory

/**
 * 处理 RequirementDefinition / RequirementUsage 的 requiredConstraint 属性变化。
 *
 * 新值为约束名称字符串。移除已有的 REQUIREMENT 类型 RequirementConstraintMembership 后重新创建。
 */
class RequiredConstraintChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(
        semantic: EObject,
        reference: EReference,
    ): Boolean =
        (semantic is RequirementDefinition || semantic is RequirementUsage) &&
            reference.name == "requiredConstraint"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Kept nullable. An empty list still triggers the removal below but creates nothing, which
        // clears the constraint.
        val newValue: String? = newValueList.firstOrNull()

        commands.add(
            SimpleCommand(semantic) { obj ->
                val element = obj as Element

                // 找到所有 REQUIREMENT 类型的 RequirementConstraintMembership 并移除
                val existingMemberships =
                    element.ownedRelationship
                        .filterIsInstance<RequirementConstraintMembership>()
                        .filter { it.kind == RequirementConstraintKind.REQUIREMENT }
                if (existingMemberships.isNotEmpty()) {
                    // Memberships of any other kind fail the filter and stay in ownedRelationship
                    // untouched.
                    element.ownedRelationship.removeAll(existingMemberships.toSet())
                }

                // 如果新值不为空且不是默认值，则创建新的约束归属关系
                if (newValue != null && newValue != "<UNSPECIFIED>") {
                    // A new ConstraintUsage is built on every change, and a removed one is never
                    // reused; only the name carries over. For example, the value "maxSpeed" yields
                    // a ConstraintUsage whose declaredName is maxSpeed.
                    val constraint = SysmlFactory.eINSTANCE.createConstraintUsage()
                    constraint.declaredName = newValue

                    val membership = SysmlFactory.eINSTANCE.createRequirementConstraintMembership()
                    membership.kind = RequirementConstraintKind.REQUIREMENT
                    // Adding to ownedRelatedElement makes the membership own the constraint.
                    // Adding the membership to ownedRelationship then attaches both to the
                    // element, at the end of the list.
                    membership.ownedRelatedElement.add(constraint)
                    element.ownedRelationship.add(membership)
                }
            },
        )
        return commands
    }
}
