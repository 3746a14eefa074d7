package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateUsage

/**
 * 处理 StateDefinition 和 StateUsage 的 isParallel 属性变更的策略。
 */
class IsParallelChangeStrategy : ReferenceChangeStrategy {
    /**
     * 判断是否支持 isParallel 属性变更。
     * @param semantic 对象
     * @param reference 引用
     * @return 是否支持
     */
    override fun isSupported(
        semantic: EObject,
        reference: EReference,
    ): Boolean {
        // 仅支持 StateDefinition 和 StateUsage 的 isParallel 属性
        return (semantic is StateDefinition || semantic is StateUsage) && reference.name == "isParallel"
    }

    /**
     * 生成 isParallel 属性变更命令。
     * @param selectedId 对象ID（未使用）
     * @param semantic 对象
     * @param reference 引用（未使用）
     * @param newValueList 新值列表（通常单值）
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
        // Only the first entry counts. It must be exactly "true" or "false"; "True", null or an
        // empty list all give false.
        val newValue = newValueList.firstOrNull()?.toBooleanStrictOrNull() ?: false
        commands.add(
            SimpleCommand(semantic) { obj ->
                if (obj is org.eclipse.emf.ecore.EObject) {
                    val eClass = obj.eClass()
                    // The feature is looked up by name when the command runs. A class without
                    // isParallel leaves the object unchanged.
                    eClass.getEStructuralFeature("isParallel")?.let {
                        obj.eSet(it, newValue)
                    }
                }
            },
        )
        return commands
    }
}
