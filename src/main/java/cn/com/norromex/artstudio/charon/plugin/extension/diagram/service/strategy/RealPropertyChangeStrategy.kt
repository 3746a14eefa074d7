/*
 * Subclass of the simple property strategy whose vararg constructor folds the names into a set, so
 * repeated names count once.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

open class RealPropertyChangeStrategy(propertyNames: Set<String>) : SimplePropertyChangeStrategy(propertyNames) {
    constructor(vararg names: String) : this(names.toSet())
}
