/*
 * Implements the schema visitor contract for diagram schema items, taking one item per accept
 * call.
 */
package cn.com.norromex.artstudio.charon.meta.diagram.visitor

import cn.com.norromex.artstudio.charon.meta.obj.DiagramSchemaItem

class DiagramSchemaVisitor : SchemaVisitor<DiagramSchemaItem> {

	override fun accept(item: DiagramSchemaItem) {
		TODO("Not yet implemented")
	}
}
