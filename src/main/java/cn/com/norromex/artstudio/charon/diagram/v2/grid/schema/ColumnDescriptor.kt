/*
 * Describes one table column and computes each row's cell value from it. cellValue dispatches on
 * valueSource: it returns the constant, the row's EClass name, or a model-derived string. For the
 * model path, library part definition rows show only an "owner" cell, and Elements get formatted
 * "owner" and "ownedElement" cells. Other keys read the EMF feature named by fieldKey, and when
 * there is no such feature the declared or EMF name is shown. Columns are disabled unless disable
 * is set to false.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.grid.schema

import cn.com.norromex.artstudio.charon.diagram.v2.grid.label.TableElementLabelFormatter
import cn.com.norromex.artstudio.charon.meta.property.obj.ControlType
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.syson.sysml.Element

data class ColumnDescriptor(
    val fieldKey: String,
    val title: String,
    val controlType: ControlType = ControlType.Input,
    val valueSource: ColumnValueSource = ColumnValueSource.MODEL_NAME,
    val constantValue: Any? = null,
    val disable: Boolean = true,
) {
    fun cellValue(child: EObject): Any? = when (valueSource) {
        ColumnValueSource.MODEL_NAME -> readModelNameColumnValue(child)
        ColumnValueSource.ECLASS_NAME -> child.eClass().name
        ColumnValueSource.CONSTANT -> constantValue
    }

    private fun readModelNameColumnValue(row: EObject): String {
        // For library part definition rows, every column other than "owner" is blank.
        if (row is Element && TableElementLabelFormatter.isLibraryPartDefinitionTableRow(row)) {
            return when (fieldKey) {
                "owner" -> TableElementLabelFormatter.formatTableOwnerCell(row)
                else -> ""
            }
        }

        if (row is Element) {
            if (fieldKey == "owner") return TableElementLabelFormatter.formatTableOwnerCell(row)
            if (fieldKey == "ownedElement") return TableElementLabelFormatter.formatOwnedElements(row)
        }

        // fieldKey is matched against the row class's feature names, so a key such as
        // "declaredName" reads that attribute directly.
        val byKey = row.eClass().getEStructuralFeature(fieldKey)
        if (byKey != null) {
            return formatFeatureValueAsString(row, byKey)
        }

        return readDeclaredOrEmfName(row)
    }

    /**
     * 将 feature 的运行时值转为单格展示字符串。
     * - 多值引用：跳过 null，每项用 [formatSingleCellValueForTable] 再以 `", "` 拼接。
     * - 单值引用：对 [Element] 使用表格友好展示名。
     */
    private fun formatFeatureValueAsString(row: EObject, feature: EStructuralFeature): String {
        // eGet is called with resolve set to true. Any exception or a null value yields an empty
        // cell.
        val raw = try {
            row.eGet(feature, true)
        } catch (_: Exception) {
            return ""
        } ?: return ""

        // Multi-valued example: [A, null, B] becomes "A, B", with each item formatted on its own.
        if (feature.isMany && raw is Collection<*>) {
            return raw
                .filterNotNull()
                .joinToString(", ") { formatSingleCellValueForTable(it) }
        }

        return formatSingleCellValueForTable(raw)
    }

    private fun formatSingleCellValueForTable(value: Any): String {
        return when (value) {
            is Element -> TableElementLabelFormatter.formatElement(value)
            is EObject -> value.toString()
            else -> value.toString()
        }
    }

    private fun readDeclaredOrEmfName(row: EObject): String {
        if (row is Element) {
            val declaredName = row.declaredName
            // Blank names fall through: declaredName, then getName, then the generic EMF "name"
            // feature.
            if (!declaredName.isNullOrBlank()) return declaredName
            val name = row.getName()
            if (!name.isNullOrBlank()) return name
        }
        return readEObjectName(row)
    }

    private fun readEObjectName(row: EObject): String {
        // A class with no "name" feature yields an empty cell.
        val nameFeature = row.eClass().getEStructuralFeature("name") ?: return ""
        val value = row.eGet(nameFeature)
        return value?.toString().orEmpty()
    }
}
