/*
 * Picks which open tree-view sessions need refreshing after a change. Only Element or UViewpoint
 * changes count. When one is present, the default model explorer session is always included, and
 * any other tree session is included only when its diagram ID equals the elementId of a changed
 * Element or one of its owners.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project.impact

import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import org.eclipse.syson.sysml.Element

/**
 * 将语义变更转换为对 tree-view 会话的刷新标记。
 *
 * 语义变更（syson）和视点变更（charon notation）都可能影响树结构：
 *  - syson Element 变更：对象父链中的祖先命中会话集合时，刷新该会话
 *  - UViewpoint 变更：视点元数据变化应立即反映到默认模型树
 */
class TreeViewDiagramImpactStrategy : DiagramImpactStrategy {
	override fun collect(context: DiagramImpactContext): Set<String> {
		val hasSemanticImpact = context.affectedObjects.any { it is Element }
		val hasViewpointImpact = context.affectedObjects.any { it is UViewpoint }
		if (!hasSemanticImpact && !hasViewpointImpact) {
			return emptySet()
		}

		val treeSessionIds = context.projectSession.diagramSessionManager
			.getSessionsByType(TREE_VIEW_DIAGRAM_TYPE)
			.map { it.diagramId }
			.toSet()

		val impactedSemanticIds = collectImpactedSemanticIds(context)

		// For example, a viewpoint-only change leaves the ID set empty, so only the default
		// explorer refreshes.
		return treeSessionIds
			.filterTo(LinkedHashSet()) { diagramId ->
				// 只要存在影响，默认模型树总会刷新，用于对齐视点/元数据变化
				diagramId == DEFAULT_MODEL_EXPLORER || diagramId in impactedSemanticIds
			}
	}

	/** 收集受影响对象及其所有祖先的 elementId，用于与 tree-view 会话 ID 匹配 */
	private fun collectImpactedSemanticIds(context: DiagramImpactContext): Set<String> {
		val result = LinkedHashSet<String>()
		context.affectedObjects
			.asSequence()
			.filterIsInstance<Element>()
			.forEach { element ->
				var current: Element? = element
				// Climbing owners to the root lets a change to a nested element match sessions
				// keyed by any ancestor; blank IDs are ignored.
				while (current != null) {
					current.elementId?.takeIf { it.isNotBlank() }?.let { result.add(it) }
					current = current.owner
				}
			}
		return result
	}

	private companion object {
		const val TREE_VIEW_DIAGRAM_TYPE = "tree-view"
		const val DEFAULT_MODEL_EXPLORER = "default-model-explorer"
	}
}
