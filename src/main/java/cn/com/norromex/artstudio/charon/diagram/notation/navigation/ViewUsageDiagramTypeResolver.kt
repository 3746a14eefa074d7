/*
 * Maps diagram type ids to standard view definition qualified names and back. It uses this to
 * resolve the diagram type for a ViewUsage, or for any element through its related diagrams.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.navigation

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ViewUsage

object ViewUsageDiagramTypeResolver {

    val diagramTypeToViewDefinitionId: Map<String, String> = mapOf(
        "v2-diagram" to "StandardViewDefinitions::GeneralView",
        "v2-action-flow-view" to "StandardViewDefinitions::ActionFlowView",
        "v2-interconnection-view" to "StandardViewDefinitions::InterconnectionView",
        "v2-state-transition-view" to "StandardViewDefinitions::StateTransitionView",
        "v2-sequence-view" to "StandardViewDefinitions::SequenceView",
        "v2-geometry-view" to "StandardViewDefinitions::GeometryView",
        "v2-grid-view" to "StandardViewDefinitions::GridView",
        "v2-req-view" to "StandardViewDefinitions::GridView",
        "v2_browser_view" to "StandardViewDefinitions::BrowserView",
    )

    /**
     * associate keeps the last entry for a repeated key, so GridView maps back to "v2-req-view"
     * rather than "v2-grid-view".
     */
    private val viewDefinitionIdToDiagramType: Map<String, String> =
        diagramTypeToViewDefinitionId.entries.associate { (diagramType, viewDefId) ->
            viewDefId to diagramType
        }

    /**
     * Null when there is no viewDefinition, or when its qualified name is not in the map.
     */
    fun resolveDiagramTypeId(viewUsage: ViewUsage): String? {
        val viewDefinitionId = viewUsage.viewDefinition?.qualifiedName ?: return null
        return viewDefinitionIdToDiagramType[viewDefinitionId]
    }

    /**
     * 统一 ViewUsage 与视图语义节点的视图类型解析：
     * 1) 优先走 viewDefinition 映射；
     * 2) 否则看语义元素关联的视图节点类型（优先非表格视图）。
     */
    fun resolveDiagramTypeId(index: ModelIndex, element: Element): String? {
        // A ViewUsage whose definition does not resolve falls through to its related diagrams,
        // with the same non-table preference as NavigationUriBuilder.getRelatedDiagramUri.
        if (element is ViewUsage) {
            resolveDiagramTypeId(element)?.let { return it }
        }
        val diagrams = index.getRelatedDiagramsBySemantic(element)
        val diagram = diagrams.firstOrNull { !NavigationUriBuilder.isTableDiagram(it) }
            ?: diagrams.firstOrNull()
        return diagram?.gModelType
    }
}
