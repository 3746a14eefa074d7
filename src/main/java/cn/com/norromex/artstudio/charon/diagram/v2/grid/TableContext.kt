/*
 * Holds the string keys the table diagram uses for context ids, paging arguments and response
 * fields, and works out which element a table request targets.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.grid

import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext

object TableContext {

    const val SCHEMA_CONTEXT_ID = "tablediagram-schema"

    const val DATA_CONTEXT_ID = "tablediagram-data"

    const val UPDATE_CONTEXT_ID = "tablediagram-update"

    const val TABLE_DIAGRAM_ID = "tablediagramid"

    const val PAGE = "page"
    const val SIZE = "size"

    const val DATA = "data"
    const val SCHEMA = "schema"

    const val HEADERS = "headers"
    const val TABLE_TITLE = "tableTitle"
    const val TOTAL = "total"
    const val SUCCESS = "success"
    const val MESSAGE = "message"


    /**
     * Prefers an explicit TABLE_DIAGRAM_ID argument and falls back to the first selected element
     * id only when it is absent; returns null when neither exists or the selection is empty.
     */
    fun resolveTargetId(editorContext: EditorContext): String? {
        var target = editorContext.args[TABLE_DIAGRAM_ID] as String?
        if (target == null) {
            val selectedElementIds = editorContext.selectedElementIds ?: emptyList<String?>()
            target = selectedElementIds.firstOrNull()
        }
        return target
    }
}
