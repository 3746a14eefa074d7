/*
 * Replaces the loop condition of a WhileLoopActionUsage. isSupported accepts only that type with a
 * reference named whileArgument. buildCommands resolves the first requested value through the
 * service into an Expression when the commands are built, not when they run. It returns one
 * command that removes the membership carrying the current argument. If an Expression was
 * resolved, the command then inserts a new parameter membership at the front of the owned
 * relationships.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.WhileLoopActionUsage

/**
 * WhileLoopActionUsage 的 whileArgument 属性修改策略。
 */
class WhileArgumentChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is WhileLoopActionUsage && "whileArgument" == reference.name
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val action = semantic as WhileLoopActionUsage
        // If the list is empty or resolveNewObject returns something other than an Expression,
        // newExpr is null and the command only removes the old argument.
        val newExpr = newValueList.firstOrNull()?.let { service.resolveNewObject(action, it) as? Expression }

        commands.add(SimpleCommand(action) { obj ->
            val whileAction = obj as WhileLoopActionUsage
            // Removal must come first: it looks up whileArgument, which after the insert would
            // point at the new expression.
            removeExistingWhileArgument(whileAction)
            if (newExpr != null) {
                createWhileArgument(whileAction, newExpr)
            }
        })
        return commands
    }

    // 删除已有的 whileArgument（Expression 类型或带 FeatureValue 的 Feature）
    private fun removeExistingWhileArgument(whileAction: WhileLoopActionUsage) {
        // With no current argument there is nothing to match, so nothing is removed.
        val current = whileAction.whileArgument ?: return
        val existingRels = whileAction.ownedRelationship.filterIsInstance<FeatureMembership>()
            .filter { fm ->
                val feature = fm.ownedMemberFeature
                // A membership matches when its feature is the current argument itself or owns a
                // FeatureValue whose value is that argument, which is the shape
                // createWhileArgument builds.
                feature != null && (feature == current || feature.ownedRelationship.any { it is FeatureValue && it.value == current })
            }
            .take(1)
        // Because of take(1), at most one membership is removed even when several qualify.
        whileAction.ownedRelationship.removeAll(existingRels)
    }

    // 创建新的 whileArgument
    private fun createWhileArgument(whileAction: WhileLoopActionUsage, newExpr: Expression) {
        // The chain is membership, then an IN feature, then a FeatureValue owning the expression.
        // The membership is the first parameter membership, which whileArgument reads back.
        val param = SysmlFactory.eINSTANCE.createFeature()
        param.direction = FeatureDirectionKind.IN
        val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
        featureValue.ownedRelatedElement.add(newExpr)
        param.ownedRelationship.add(featureValue)
        val fm = SysmlFactory.eINSTANCE.createParameterMembership()
        fm.ownedRelatedElement.add(param)
        // Index 0 places this membership ahead of every other owned relationship instead of
        // appending it.
        whileAction.ownedRelationship.add(0, fm)
    }
}
