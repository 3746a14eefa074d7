/*
 * Groups property names to be edited as booleans, using the behaviour of
 * SimplePropertyChangeStrategy.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

open class BooleanPropertyChangeStrategy(
    propertyNames: Set<String>
) : SimplePropertyChangeStrategy(propertyNames) {
    constructor(vararg names: String) : this(names.toSet())
}
