/*
 * Applies SimplePropertyChangeStrategy's handling, unchanged, to the integer property names given,
 * either as a set or as varargs.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

/**
 * 处理整型属性变更的策略。
 *
 * 支持通过 [propertyNames] 指定需要处理的属性名称集合。
 */
open class IntegerPropertyChangeStrategy(propertyNames: Set<String>) : SimplePropertyChangeStrategy(propertyNames) {
    constructor(vararg names: String) : this(names.toSet())
}
