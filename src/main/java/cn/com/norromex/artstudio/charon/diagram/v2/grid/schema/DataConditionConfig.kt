package cn.com.norromex.artstudio.charon.diagram.v2.grid.schema

/**
 * 网格行来源配置（schema 侧描述「模型中哪些 EObject 可成为行」）。
 */
data class DataConditionConfig(
    /**
     * 沿 eAllContents 向下收集时的包含嵌套层数上限。
     *
     * - `1`：仅 root 的直接子。
     * - 更大值：支持多层 containment（机能树、组件树）。
     */
    val containmentMaxDepth: Int = 1,

    /**
     * 是否纳入“非 containment”但为 EReference 的 target 且属于 root 子树的对象。
     */
    val includeNonContainmentReferenceTargets: Boolean = false,

    /**
     * 非空时，仅当元素 eClass.name 在此集合中才作为行。
     * `null` 表示不按 eClass 字符串过滤。
     */
    val rowEClassNamesInclude: Set<String>? = null,

    /**
     * 是否将元素的成员行纳入。
     */
    val includeElementMemberRows: Boolean = true,

    /**
     * 是否将类型的 Feature 行纳入行集。
     */
    val includeTypeFeatureRows: Boolean = true,

    /**
     * 是否将继承自 element type（递归 superTypes）的 Feature 纳入。
     */
    val includeInheritedTypeFeatures: Boolean = true,

    /**
     * 是否将 element 自身 superTypes 的 Feature 纳入行集。
     */
    val includeSupertypesFeatures: Boolean = true,
)
