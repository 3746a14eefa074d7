/*
 * Same name-based conversion as its parent, with a vararg constructor for listing names.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

open class StringPropertyChangeStrategy(
    propertyNames: Set<String>
) : SimplePropertyChangeStrategy(propertyNames) {

    constructor(vararg names: String) : this(names.toSet())
}
