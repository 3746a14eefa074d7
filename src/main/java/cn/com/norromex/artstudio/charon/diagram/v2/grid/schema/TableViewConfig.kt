package cn.com.norromex.artstudio.charon.diagram.v2.grid.schema

/**
 * 表格配置。
 *
 * [columns] — 表格数据成员列。
 * [rowSource] — 网格行来源规则，决定 root 子树下哪些元素成为行。
 */
data class TableViewConfig(
  val columns: List<ColumnDescriptor>,
  val rowSource: DataConditionConfig,
)
