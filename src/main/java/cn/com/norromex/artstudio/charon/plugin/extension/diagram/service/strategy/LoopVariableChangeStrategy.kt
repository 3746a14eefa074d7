/*
 * Replaces the loop variable of a ForLoopActionUsage as one deferred command. When it runs, the
 * command removes every OwningMembership on the loop that owns any ReferenceUsage. Unless the new
 * value is missing or "<UNSPECIFIED>", it then creates a ReferenceUsage with that name and
 * attaches it to the loop through a new OwningMembership.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ForLoopActionUsage
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlFactory

/**
 * 处理 loopVariable 引用的变更策略。
 */
class LoopVariableChangeStrategy : ReferenceChangeStrategy {
    /**
     * 判断是否支持 loopVariable 引用变更。
     * @param semantic 对象
     * @param reference 引用
     * @return 是否支持
     */
    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is ForLoopActionUsage && reference.name == "loopVariable"

    /**
     * 生成 loopVariable 变更命令。
     * @param selectedId 对象ID（未使用）
     * @param semantic 对象
     * @param reference 引用
     * @param newValueList 新值列表（通常为变量名称）
     * @param service DefaultPropertyChangeService
     * @return 命令列表
     */
    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first entry is used; an empty list gives null, which clears the variable
        // without creating a new one.
        val newValue : String? = newValueList.firstOrNull()
        // The removal and creation happen only when the command executes, not while it is being
        // built.
        commands.add(SimpleCommand(semantic) { obj ->
            obj as Element
            // 删除旧的 loopVariable
            obj.getOwnedRelationship()
                .filterIsInstance<OwningMembership>()
                .filter { om ->
                    om.getOwnedRelatedElement().any { it is ReferenceUsage }
                }.takeIf { oms -> oms.isNotEmpty() }
                ?.let { obj.getOwnedRelationship().removeAll(it.toSet()) }
            // 创建新的 loopVariable
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                val refUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
                // The value becomes the declared name, e.g. "i" yields a ReferenceUsage declared
                // as i.
                refUsage.declaredName = newValue
                val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                // Wrapping the usage in an OwningMembership lets the loop own it; the removal step
                // above finds it again through this membership.
                membership.getOwnedRelatedElement().add(refUsage)
                obj.getOwnedRelationship().add(membership)
            }
        })
        // Exactly one command is returned.
        return commands
    }
}
