/*
 * Writes an edited table row back to the model. The first selected element id identifies the row,
 * the "data" arg carries the edited cells as JSON, and only a name value is ever written. Outcomes
 * are reported by replacing editorContext.args with "success" and "message", plus "rowId" on the
 * final path. If there is no selection, it returns without touching args. Every path returns an
 * empty action list.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.grid.provider

import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.TableSchema
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.TableViewConfig
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Element
import java.util.UUID

class TableUpdateContextProvider : AbstractTableContextProvider() {
    override fun getContextId(): String = "tablediagram-update"

    override fun getActions(editorContext: EditorContext): List<LabeledAction> {
        val selectedIds = editorContext.selectedElementIds ?: return emptyList()
        val rowId = selectedIds.firstOrNull() ?: return emptyList()
        val row = modelById(rowId)
        if (row == null) {
            editorContext.args = linkedMapOf(
                "success" to "false",
                "message" to "row not found",
            )
            return emptyList()
        }

        // A missing "data" arg becomes "" so that it is reported the same way as blank data.
        val dataJson = editorContext.args["data"] ?: ""
        if (dataJson.isBlank()) {
            editorContext.args = linkedMapOf(
                "success" to "false",
                "message" to "data is empty",
            )
            return emptyList()
        }

        val payload = objectMapper.readValue(dataJson, LinkedHashMap::class.java)
        val tableConfig = resolveTableViewConfig(editorContext)
        val updatedName = updateNameIfPresent(row, payload!!, tableConfig)

        // After a successful write the row keeps its existing ID, or gets a random UUID if it has
        // none.
        if (updatedName) {
            EcoreUtil.setID(row, EcoreUtil.getID(row) ?: UUID.randomUUID().toString())
        }

        // "success" is the string "true" only when a name feature was set, and "rowId" echoes the
        // selected id.
        editorContext.args = linkedMapOf(
            "success" to updatedName.toString(),
            "message" to if (updatedName) "ok" else "no supported field updated",
            "rowId" to rowId,
        )
        return emptyList()
    }

    // 保存时优先按列配置中的名称字段更新；数据中没有该字段时，再回退 a1/name。
    private fun updateNameIfPresent(row: EObject, payload: LinkedHashMap<*, *>, tableConfig: TableViewConfig): Boolean {
        val nameKey = TableSchema.nameFieldKey(tableConfig.columns)
        // The first non-null entry wins. For example, with no value under the configured key,
        // {"a1":"X","name":"Y"} yields "X".
        val nameValue: String? = when {
            payload[nameKey] != null -> payload[nameKey]?.toString()
            payload["a1"] != null -> payload["a1"]?.toString()
            payload["name"] != null -> payload["name"]?.toString()
            else -> null
        }
        if (nameValue == null) return false

        // The feature named by the configured key is used when it exists and is changeable and
        // non-volatile. Otherwise an Element uses declaredName if that is usable and "name" if
        // not, and any other EObject uses "name". So a value taken from "a1" may still land in the
        // configured key's feature.
        val feature: EStructuralFeature = row
            .eClass()
            .let { eClazz ->
                val preferred = eClazz.getEStructuralFeature(nameKey)
                val modelSupportedPreferred = preferred != null && preferred.isChangeable && !preferred.isVolatile
                if (modelSupportedPreferred) {
                    preferred
                } else if (row is Element) {
                    val declaredNameFeature = eClazz.getEStructuralFeature("declaredName")
                    if (declaredNameFeature != null && declaredNameFeature.isChangeable && !declaredNameFeature.isVolatile) {
                        eClazz.getEStructuralFeature("declaredName")
                    } else {
                        eClazz.getEStructuralFeature("name")
                    }
                } else {
                    eClazz.getEStructuralFeature("name")
                }
            }
            ?: return false

        // This check is repeated because the "name" fallback is chosen without checking
        // changeability. A missing feature has already returned false at the elvis above.
        if (!feature.isChangeable || feature.isVolatile) return false
        // The value is written as its string form, so a JSON number 5 is stored as "5".
        row.eSet(feature, nameValue)
        return true
    }
}
