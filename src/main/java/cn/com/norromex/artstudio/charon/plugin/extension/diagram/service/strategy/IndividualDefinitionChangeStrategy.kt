/*
 * Changes an element's individualDefinition as one deferred command that edits the element and
 * also both the old and new definitions. The new definition is resolved when the command is built,
 * from the first ID in the list, through the property change service. The command reads the
 * current definition only when it runs. It unlinks the old definition (clears its individual flag
 * and drops its FeatureTyping on the element), then types the element by the new definition and
 * marks that definition individual.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.SysmlFactory

/**
 * 处理 individualDefinition 引用的变更策略。
 */
class IndividualDefinitionChangeStrategy : ReferenceChangeStrategy {
    /**
     * 判断是否支持 individualDefinition 引用变更。
     * @param semantic 对象
     * @param reference 引用
     * @return 是否支持
     */
    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        reference.name == "individualDefinition"

    /**
     * 生成 individualDefinition 变更命令。
     * @param selectedId 对象ID（未使用）
     * @param semantic 对象
     * @param reference 引用
     * @param newValueList 新值列表（通常为元素ID）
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

        // 获取新值对象
        val newDefinition = newValueList.filterNotNull().firstOrNull()?.let {
            // If the ID resolves to anything other than an OccurrenceDefinition, newDefinition is
            // null, so the command only detaches the old definition.
            service.resolveNewObject(semantic, it)
        } as? OccurrenceDefinition

        commands.add(
            SimpleCommand(semantic) { obj ->
                obj as Element

                // The current value is read through the given reference when the command executes,
                // so it reflects the model state at that moment.
                val currentIndividual = obj.eGet(reference) as? OccurrenceDefinition

                // 如果有对应关系，则断开旧的individual关系。
                if (currentIndividual != null && currentIndividual != newDefinition) {
                    // Reached only when the definition really changes; re-selecting the same
                    // definition skips this and keeps its flag and typing.
                    currentIndividual.setIsIndividual(false)
                    // Every FeatureTyping pointing at the old definition is removed, not just the
                    // first.
                    obj.ownedRelationship.removeAll { rel ->
                        rel is FeatureTyping && rel.type == currentIndividual
                    }
                }

                // 处理新关系
                newDefinition?.let {
                    // 检查是否已存在FeatureTyping
                    val typingExists = obj.ownedRelationship
                        .filterIsInstance<FeatureTyping>()
                        .any { typing -> typing.type == it }

                    // This check keeps a second identical FeatureTyping from being added when the
                    // element is already typed by the new definition.
                    if (!typingExists) {
                        val typing = SysmlFactory.eINSTANCE.createFeatureTyping().apply {
                            // The element must be a Feature; any other Element makes this cast
                            // fail when the command runs.
                            this.typedFeature = obj as Feature
                            this.type = it
                        }
                        obj.ownedRelationship.add(typing)
                    }

                    // The flag is set whether or not the typing already existed.
                    it.setIsIndividual(true)
                }
            },
        )

        // The list always holds exactly one command.
        return commands
    }
}
