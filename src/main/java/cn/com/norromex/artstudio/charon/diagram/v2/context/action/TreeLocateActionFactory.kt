/*
 * Builds the actions that locate elements in a tree diagram. resolveTreeDiagramContext reads the
 * first UTree in a ModelIndex into a TreeContext, and callers pass that context to
 * buildGotoActions together with the target ids. The single-id overload wraps its id and path into
 * lists and delegates to the list overload. The list overload returns a center action followed by
 * a select action, both with the same targets and diagram fields.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

import cn.com.norromex.artstudio.charon.diagram.base.action.CenterActionExtension
import cn.com.norromex.artstudio.charon.diagram.base.action.SelectActionExtension
import cn.com.norromex.artstudio.charon.diagram.notation.UTree
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

// 树图定位用的 action 构造：生成 CenterAction / SelectAction。

object TreeLocateActionFactory {

    // 从 modelIndex 取首个 UTree，建 TreeContext（diagramType 与 diagramName 都用 gModelType）；
    // 拿不到时返回 null。
    fun resolveTreeDiagramContext(modelIndex: ModelIndex): TreeContext? {
        // Only the first UTree is used; if the index has none, the result is null and no context
        // exists to build actions with.
        val uTree = modelIndex.getAllUTree().firstOrNull() ?: return null
        val diagramId = modelIndex.idGen.getOrCreateId(uTree)
        return TreeContext(diagramId, uTree.gModelType, uTree.gModelType)
    }

    // 单 targetId 入口 —— 委托到多 id 入口
    fun buildGotoActions(
        targetId: String,
        treeContext: TreeContext,
        isDynamic: Boolean? = null,
        path: List<String> = emptyList(),
    ): List<Action> =
        buildGotoActions(listOf(targetId), treeContext, isDynamic, wrapCenterPath(path))

    // 多 targetIds 入口 —— CenterActionExtension 与 SelectActionExtension 使用相同的 targetIds；
    // path 为多路径。
    fun buildGotoActions(
        targetIds: List<String>,
        treeContext: TreeContext,
        isDynamic: Boolean? = null,
        path: List<List<String>> = emptyList(),
    ): List<Action> {
        val centerAction = CenterActionExtension(
            targetIds, treeContext.diagramId, treeContext.diagramType, treeContext.diagramName,
        ).apply {
            // isDynamic 非空时标记 dynamic
            isDynamic?.let { putArgs("dynamic", it.toString()) }
            // The path is set even when it is empty, and a single path such as [a, b] arrives here
            // as [[a, b]].
            setPath(path)
        }
        val selectAction = SelectActionExtension(
            targetIds, treeContext.diagramId, treeContext.diagramType, treeContext.diagramName,
        )
        return listOf(centerAction, selectAction)
    }

    // 单路径：非空时包成单元素列表，空则返回空列表。
    private fun wrapCenterPath(path: List<String>): List<List<String>> =
        if (path.isEmpty()) emptyList() else listOf(path)
}
