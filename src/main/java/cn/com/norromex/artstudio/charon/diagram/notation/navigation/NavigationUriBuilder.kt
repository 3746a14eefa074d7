package cn.com.norromex.artstudio.charon.diagram.notation.navigation

import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import java.util.stream.Collectors

object NavigationUriBuilder {

    const val SCHEME = "diagram"
    const val PARAM_TITLE = "appopenparam_title"
    const val TABLE_SCHEME = "table"

    fun getDiagramUri(diagramNotationId: String, gModelType: String, title: String? = null): String {
        val baseUri = "$SCHEME://$diagramNotationId:$gModelType"
        return appendTitleQuery(baseUri, title)
    }

    /**
     * Returns null when the index has no notation id for the diagram; a blank label is not used as
     * the title.
     */
    fun getDiagramUri(index: ModelIndex, diagram: UDiagram, title: String? = null): String? {
        val diagramId = index.getNotationId(diagram) ?: return null
        val resolvedTitle = title ?: diagram.label?.takeIf { it.isNotBlank() }
        return getDiagramUri(diagramId, diagram.gModelType, resolvedTitle)
    }

    fun isTableDiagram(diagram: UDiagram): Boolean =
        diagram.gModelType == "v2-grid-view" || diagram.gModelType == "v2-req-view"

    fun getRelatedDiagramUri(
        index: ModelIndex,
        element: Element,
        preferNonTable: Boolean = true
    ): String? {
        val diagrams = index.getRelatedDiagramsBySemantic(element)
        // When every related diagram is a table, the preference falls back to the first diagram,
        // so a table URI can still use the "diagram" scheme.
        val candidate = if (preferNonTable) {
            diagrams.firstOrNull { !isTableDiagram(it) } ?: diagrams.firstOrNull()
        } else {
            diagrams.firstOrNull()
        }
        return candidate?.let { getDiagramUri(index, it, title = element.declaredName) }
    }

    /**
     * Unlike getRelatedDiagramUri, this returns null when no related diagram is a table.
     */
    fun getRelatedTableUri(index: ModelIndex, element: Element): String? {
        val tableDiagram = index.getRelatedDiagramsBySemantic(element)
            .firstOrNull { isTableDiagram(it) } ?: return null
        val tableId = index.getNotationId(tableDiagram) ?: return null
        return getTableUri(tableId, tableDiagram.gModelType, title = element.declaredName)
    }

    /**
     * Uses the first matching diagram, with the diagram's own label as the title.
     */
    fun getDiagramUriBySemantic(index: ModelIndex, semantic: EObject): String? {
        val diagram = index.getAllDiagramBySemantic(semantic).firstOrNull() ?: return null
        return getDiagramUri(index, diagram)
    }

    private fun appendTitleQuery(baseUri: String, title: String?): String {
        if (title.isNullOrBlank()) {
            return baseUri
        }
        return "$baseUri?$PARAM_TITLE=${encodeTitle(title)}"
    }

    /**
     * Works on code points, not UTF-16 units, so a supplementary character becomes one number; the
     * output holds only digits and underscores.
     */
    fun encodeTitle(title: String): String {
        return title.codePoints().mapToObj { it.toString() }.collect(Collectors.joining("_"))
    }

    fun getTableUri(tableNotationId: String, gModelType: String, title: String? = null): String {
        val baseUri = "$TABLE_SCHEME://$tableNotationId:$gModelType"
        return appendTitleQuery(baseUri, title)
    }
}
