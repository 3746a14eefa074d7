/*
 * Describes a fixed table view for requirement elements by handing a list of three text-area
 * column descriptors and one row-selection condition to TableSchema.profile, which combines them
 * into a TableViewConfig. The resulting config is held in a single shared field that callers read
 * directly; nothing is computed per call and no methods need to be called in any order.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.req

import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.ColumnDescriptor
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.ColumnValueSource
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.DataConditionConfig
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.TableSchema
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.TableViewConfig
import cn.com.norromex.artstudio.charon.meta.property.obj.ControlType

/**
 * Because this is a Kotlin object, there is one instance, so every reader of CONFIG gets the same
 * TableViewConfig reference rather than a fresh one. The columns are passed to profile in the
 * listed order: declaredName, reqId, then documentation.
 */
object ReqTableSchema {
    /**
     * Built once, on first access to ReqTableSchema. All three columns read from
     * ColumnValueSource.MODEL_NAME. The conditions include both RequirementUsage and
     * RequirementDefinition types, found at any containment depth.
     */
    val CONFIG: TableViewConfig = TableSchema.profile(
        listOf(
            ColumnDescriptor(
                fieldKey = "declaredName",
                title = "Declared Name",
                controlType = ControlType.TextArea,
                valueSource = ColumnValueSource.MODEL_NAME,
            ),
            ColumnDescriptor(
                fieldKey = "reqId",
                title = "Req Id",
                controlType = ControlType.TextArea,
                valueSource = ColumnValueSource.MODEL_NAME,
            ),
            ColumnDescriptor(
                fieldKey = "documentation",
                title = "Documentation",
                controlType = ControlType.TextArea,
                valueSource = ColumnValueSource.MODEL_NAME,
            ),
        ),
        DataConditionConfig(
            containmentMaxDepth = Int.MAX_VALUE,
            includeNonContainmentReferenceTargets = false,
            rowEClassNamesInclude = setOf("RequirementUsage", "RequirementDefinition"),
        ),
    )
}
