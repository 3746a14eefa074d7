package cn.com.norromex.artstudio.charon.transform.mapping

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

/**
 * 基础映射接口。
 * <p>
 * 每个 Mapping 类型定义以下五要素：
 * 1. [sourceType] — 源类型（Java 类）
 * 2. [targetType] — 目标 EClass（即 SysMLv2 EClass）
 * 3. [filter] — 过滤条件（可选）
 * 4. [transform] — 属性转换
 * 5. [postProcess] — 关系构建
 * <p>
 * 使用示例：
 * ```kotlin
 * class Class2PartDefinitionMapping : Mapping<Class, PartDefinition> {
 *     override val sourceType = Class::class.java
 *     override val targetType = SysmlPackage.Literals.PART_DEFINITION
 *     override fun filter(source: Class) = !source.isAbstract
 *     override fun transform(source: Class, context: TransformContext) = ...
 *     override fun postProcess(source: Class, target: PartDefinition, context: TransformContext) {
 *         ...
 *     }
 * }
 * ```
 */
interface Mapping<S : EObject, T : EObject> {

    /** 源类型 */
    val sourceType: Class<S>

    /** 源类型名称（用于 MappingRegistry 匹配） */
    val sourceEClassName: String
        get() = sourceType.simpleName ?: sourceType.name.substringAfterLast('.')

    /** 目标类型（EClass 引用） */
    val targetType: EClass

    /**
     * 过滤条件 — 返回 false 的元素跳过转换。
     */
    fun filter(source: S): Boolean = true

    /**
     * 属性转换 — 将源属性映射到自动创建的目标对象属性。
     * <p>
     * 此方法应创建目标对象并设置所有属性，但不处理关系。
     * 关系构建由 [postProcess] 完成。
     */
    fun transform(source: S, context: TransformContext): T

    /**
     * 后处理 — 将目标对象与资源及其他元素关联。
     * <p>
     * 此方法负责：
     * - 将根元素添加到目标资源
     * - 添加 Membership
     * - 添加 Annotation
     * - 创建额外的关联对象（Relationship 等）
     * - 递归处理子元素（通过 context.getOrCreate）
     */
    fun postProcess(source: S, target: T, context: TransformContext) {
        // 默认空实现，子类可按需覆写
    }
}
