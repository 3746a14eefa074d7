/*
 * Keeps a mutable map from diagram type name to table config. register writes to it and configFor
 * reads from it, so a type only gets its own config once it has been registered. Any other type
 * falls back to a newly built default of six TextArea columns sourced from the model name, plus a
 * row source with unlimited containment depth. buildTableSchema and buildHeadersPayload turn a
 * column list into a nested JSON Schema map and a header list, both in column order.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.grid.schema

import cn.com.norromex.artstudio.charon.meta.property.obj.ControlType

/**
 * 通用配置：在注册 profile 之上提供默认表画像与 JSON Schema 生成工具。
 *
 * ## 新增图类型
 * 1. 调用 [profile] 构建表画像。
 * 2. 通过 [register] 按图类型名注册。
 */
object TableSchema {
  /** 图类型名 → 表画像 */
  private val profilesByDiagramType = LinkedHashMap<String, TableViewConfig>()

  /**
   * 按图类型名返回已注册的表画像；未注册时返回 [generalDefault]。
   */
  fun configFor(diagramType: String?): TableViewConfig {
    // A null diagram type returns the default straight away, without looking up the map.
    val key = diagramType ?: return generalDefault()
    val profile = profilesByDiagramType[key]
    // A registered config comes back as the same stored instance on every call, while an
    // unregistered type gets a freshly built default each time.
    return if (profile != null) {
      profile
    } else {
      generalDefault()
    }
  }

  /** 构建表画像。 */
  fun profile(
    columns: List<ColumnDescriptor>,
    rowSource: DataConditionConfig = defaultRowSource(),
  ): TableViewConfig = TableViewConfig(columns = columns, rowSource = rowSource)

  /** 未注册图类型时的默认画像（全条件 + 默认成员列）。 */
  fun generalDefault(): TableViewConfig = profile(columns = defaultColumns(), rowSource = defaultRowSource())

  /** 注册图类型所使用的表画像。 */
  fun register(diagramType: String, config: TableViewConfig) {
    // Registering the same name again replaces the earlier config but keeps that key's original
    // position in the LinkedHashMap.
    profilesByDiagramType[diagramType] = config
  }

  /**
   * 返回 [columns] 中首个 [ColumnValueSource.MODEL_NAME] 列的字段键；没有时为 `"a1"`。
   */
  fun nameFieldKey(columns: List<ColumnDescriptor>): String =
    columns.firstOrNull { it.valueSource == ColumnValueSource.MODEL_NAME }?.fieldKey ?: "a1"

  // --- JSON Schema ---

  fun buildTableSchema(
    tableTitle: String,
    dataPropertyKey: String,
    columns: List<ColumnDescriptor>,
  ): LinkedHashMap<String, Any> {
    // Properties keep column order, and a later column whose fieldKey repeats an earlier one
    // overwrites it.
    val itemProperties = LinkedHashMap<String, Any>()
    columns.forEach { col ->
      itemProperties[col.fieldKey] =
        linkedMapOf<String, Any?>(
          "title" to col.title,
          "type" to col.controlType.schemaValueType(),
          "x-component" to col.controlType.name,
          "disable" to col.disable,
        )
    }

    // With dataPropertyKey "rows", the column fields end up under
    // properties.rows.items.properties.
    return linkedMapOf<String, Any>(
      "type" to "object",
      "title" to tableTitle,
      "properties" to linkedMapOf(
        dataPropertyKey to linkedMapOf(
          "type" to "array",
          "items" to linkedMapOf(
            "type" to "object",
            "properties" to itemProperties,
          ),
        ),
      ),
    )
  }

  /**
   * This when has no else branch, so every ControlType constant must be listed here for the code
   * to compile.
   */
  fun ControlType.schemaValueType(): String =
    when (this) {
      ControlType.Switch -> "boolean"
      ControlType.NumberPicker -> "number"
      ControlType.Input,
      ControlType.TextArea,
      ControlType.MulText,
      ControlType.ArrayBox,
      ControlType.ArrayBox_Mul,
      ControlType.Select,
      ControlType.Select_RefType,
      ControlType.ModelSelector,
      ControlType.ModelSelector_Owner,
      ControlType.ModelSelector_Single,
      -> "string"
    }

  /**
   * Builds one map per column, in column order, using the control type's constant name as the
   * controlType value.
   */
  fun buildHeadersPayload(columns: List<ColumnDescriptor>): List<Map<String, String>> =
    columns.map { col ->
      mapOf(
        "title" to col.title,
        "fieldKey" to col.fieldKey,
        "controlType" to col.controlType.name,
        // valueSource 不纳入 payload。
      )
    }

  // --- 默认成员列 ---
  private fun defaultColumns(): List<ColumnDescriptor> =
    listOf(
      ColumnDescriptor("declaredName", "Declared Name", ControlType.TextArea, ColumnValueSource.MODEL_NAME),
      ColumnDescriptor("declaredShortName", "Declared short Name", ControlType.TextArea, ColumnValueSource.MODEL_NAME),
      ColumnDescriptor("documentation", "Documentation", ControlType.TextArea, ColumnValueSource.MODEL_NAME),
      ColumnDescriptor("qualifiedName", "Qualified Name", ControlType.TextArea, ColumnValueSource.MODEL_NAME),
      ColumnDescriptor("owner", "Owner", ControlType.TextArea, ColumnValueSource.MODEL_NAME),
      ColumnDescriptor("ownedElement", "Owned Element", ControlType.TextArea, ColumnValueSource.MODEL_NAME),
    )

  // --- 默认行规则 ---
  private fun defaultRowSource(): DataConditionConfig = DataConditionConfig(containmentMaxDepth = Int.MAX_VALUE)
}
