/*
 * Contract for visiting one item, typed by an Item subtype.
 */
package cn.com.norromex.artstudio.charon.meta.diagram.visitor

import cn.com.norromex.artstudio.charon.meta.obj.Item

interface SchemaVisitor<E : Item> {
	fun accept(item: E)
}
