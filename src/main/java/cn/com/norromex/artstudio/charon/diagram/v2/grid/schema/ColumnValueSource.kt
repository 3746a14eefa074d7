package cn.com.norromex.artstudio.charon.diagram.v2.grid.schema

/**
 * ColumnDescriptor.cellValue switches on these values for every cell.
 */
enum class ColumnValueSource {
    // 按 fieldKey 从模型读取；无对应字段时回退 declaredName/name，再读 EMF 通用 "name"。
    MODEL_NAME,

    // 表格行的列统一展示 row.eClass().getName()
    ECLASS_NAME,

    // 使用列描述中的常量值 constantValue。
    CONSTANT,
}
