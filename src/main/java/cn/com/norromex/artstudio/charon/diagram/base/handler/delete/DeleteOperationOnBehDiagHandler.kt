/*
 * Builds the delete command for behaviour diagrams, collecting every sub-command into a single
 * CompoundCommand. Each requested id is first resolved as a semantic model, then as a notation,
 * and finally handled by notation cleanup. A notation is routed either to group-container deletion
 * or to single-node deletion. Groups touched by single-node and semantic deletes are collected
 * during the loop, and their dissolve commands are appended only after all deletes.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.delete

import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import java.util.Optional

/**
 * 行为图场景删除操作处理器
 * 继承主删除处理器，重写删除命令的创建
 */
open class DeleteOperationOnBehDiagHandler : DeleteOperationHandler() {

    /**
     * 构建行为图删除命令，包含引用删除、组容器删除、单节点删除及单例组折叠
     * @param operation 扩展删除参数
     * @return 删除命令Optional
     */
    override fun createCommand(operation: DeleteOperationExtension): Optional<Command> {
        // Optional.of is always returned, even when nothing was appended, so callers always
        // receive a command.
        val mainCommand = CompoundCommand()
        // 1. 预先创建 semanticId → notation 列表索引
        val notationsIndex = buildNotationsIndex()
        // 删除成员节点后组可能仅剩 1 个成员，需追加 DissolveSingletonGroupCommand；
        // 先将候选组记录到 trackedGroups，待主循环结束后统一收尾。
        val trackedGroups = linkedSetOf<UGraphElement>()
        // 遍历所有要删除的元素
        operation.elementIds.forEach { elementId ->
            // 1. 优先尝试按语义模型 ID 直接删除 EObject
            val semanticModel: EObject? = index().getModel(elementId).orElse(null)
            // On a semantic hit, the notation branches below are skipped for this id.
            if (semanticModel != null) {
                createReferenceDeleteCommand(semanticModel, mainCommand, notationsIndex)
                // 同时处理该语义模型对应的 notation 图元：若已加入组则跟踪折叠候选
                val semanticIdLocal = idGenerator.getOrCreateId(semanticModel)
                // The index is keyed by generator id. A semantic model with no notations tracks no
                // groups.
                notationsIndex[semanticIdLocal]?.forEach { notation ->
                    trackGroupForDissolve(notation as UGraphElement, trackedGroups)
                }
                return@forEach
            }

            // 2. 语义模型未命中，再按 notation ID 进行处理
            val semanticNode = index().getNotation(elementId, UGraphElement::class.java).getOrNull()
            // The id matched neither a semantic model nor a notation, so it is handled by
            // cleanupNotations.
            if (semanticNode == null) {
                cleanupNotations(elementId, mainCommand)
                // 兜底路径的折叠命令由主循环结束后统一追加
                // This skips only this id; the remaining ids are still processed.
                return@forEach
            }

            // 3. 判断本次删除对象（或其拥有者）是否为组容器
            val isGroupContainer = semanticNode.gModelType == "node:as_group" ||
                    semanticNode.owner?.gModelType == "node:as_group"
            if (isGroupContainer) {
                val groupDeleteCmd = handleGroupContainerDeletion(
                    semanticNode,
                    false,
                    notationsIndex
                )
                mainCommand.append(groupDeleteCmd)
            } else {
                // 4. 单节点删除
                createDeleteCommand(semanticNode, mainCommand, false, notationsIndex)
                // The group is tracked after the node's delete command has been appended.
                trackGroupForDissolve(semanticNode, trackedGroups)
            }
        }
        // 主循环结束后统一追加单例组折叠命令
        appendDissolveSingletonGroupCommands(trackedGroups, mainCommand)
        return Optional.of(mainCommand)
    }
}
