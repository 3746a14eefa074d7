/*
 * Builds the column schema for a table diagram and returns it through the editor context's args
 * instead of as actions. It resolves the semantic element through inherited helpers and takes
 * columns from TableColumnResolver when that element is a ViewUsage, otherwise from the static
 * table view config. It then uses the element's title and serializes the schema to JSON under
 * "schema". The action list is always empty.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.grid.provider

import cn.com.norromex.artstudio.charon.diagram.v2.grid.resolver.TableColumnResolver
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.TableSchema
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext
import org.eclipse.syson.sysml.ViewUsage

class TableSchemaContextProvider : AbstractTableContextProvider() {
    override fun getContextId(): String = "tablediagram-schema"

    override fun getActions(editorContext: EditorContext): List<LabeledAction> {
        val semantic = resolveTableSemantic(editorContext) ?: return emptyList()

        // 语义元素为 ViewUsage 时优先使用 TableColumnResolver 解析出的列；否则回退到静态表格配置的列。
        val fallbackConfig = resolveTableViewConfig(editorContext)
        val resolvedViewUsage = semantic as? ViewUsage
        val resolvedColumns = resolvedViewUsage?.let { TableColumnResolver.resolve(it) }
        // Resolver columns win only when the element is a ViewUsage and the resolver returns
        // non-null.
        val effectiveColumns = resolvedColumns ?: fallbackConfig.columns
        if (resolvedColumns != null) {
            println("[TableColumnResolver] resolved columns = ${resolvedColumns.map { "${it.title}:${it.fieldKey}" }}")
        } else {
            println("[TableColumnResolver] fallback to static schema columns")
        }

        val title = readTableTitle(semantic).ifBlank { "表格图标签名称" }
        val schema = TableSchema.buildTableSchema(
            tableTitle = title,
            dataPropertyKey = "data",
            columns = effectiveColumns,
        )

        // Assigning a new map drops every incoming arg, leaving only "schema".
        editorContext.args = linkedMapOf(
            "schema" to objectMapper.writeValueAsString(schema)
        )
        return emptyList()
    }
}
