/*
 * Builds an undoable edit that makes one chosen feature the target of a feature chain expression.
 * isSupported picks FeatureChainExpression objects with the targetFeature reference. buildCommands
 * resolves the first id right away and returns one SimpleCommand only when that id names a
 * Feature; otherwise it returns an empty list. The command keeps parameter memberships, drops
 * every other membership and puts a new membership for the target first.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.SysmlFactory

/**
 * 表达式的chain targetFeature策略
 * 使用目标元素并移除原先的其他引用关系
 */
class FeatureChainExpressionTargetFeatureStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is FeatureChainExpression && "targetFeature" == reference.name

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()

        // 值为空，不处理
        if (newValueList.isEmpty() || newValueList[0] == null) {
            return commands
        }
        // Only the first id is used; any further ids are ignored.
        val newValue = newValueList[0]!!

        // 对应的对象本身不存在，不处理
        val newTargetFeature = service.resolveNewObject(semantic, newValue)
        // Unlike the command-time lookups elsewhere, resolution happens while building, so an
        // unknown id or a non-Feature target yields no command and the current target stays in
        // place.
        if (newTargetFeature !is Feature) {
            return commands
        }

        val featureChainExpression = semantic as FeatureChainExpression
        commands.add(SimpleCommand(featureChainExpression) { obj ->
            val expression = obj as FeatureChainExpression
            // 删除所有非参数成员关系
            val ownedRelationship = expression.ownedRelationship
            // Parameter memberships survive; every other membership, including a previous target,
            // is removed.
            ownedRelationship.removeAll(
                ownedRelationship.filterIsInstance<Membership>().filter { it !is ParameterMembership }.toList())

            // 将新目标特征链接到第一个位置
            val membership = SysmlFactory.eINSTANCE.createMembership()
            // The lambda captures the already resolved Feature, so executing the command does not
            // look the id up again.
            membership.memberElement = newTargetFeature
            // Index 0 places the target membership ahead of the remaining parameter memberships.
            expression.ownedRelationship.add(0, membership)
        })
        return commands
    }
}
