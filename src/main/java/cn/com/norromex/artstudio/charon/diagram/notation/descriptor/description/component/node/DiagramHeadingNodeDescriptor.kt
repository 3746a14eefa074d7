/*
 * Describes the diagram heading node. Its graph-model type is fixed at "node:as_diagram_heading",
 * and it dispatches to the visitor's heading-node case. HeadingDisplay adds the display child.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node

import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.HeadingDisplayDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

class DiagramHeadingNodeDescriptor : AbstractNodeDescriptor() {

	override fun notationType(): String = "t-diagram-heading-node"

	override fun gModelType(): String = "node:as_diagram_heading"

	override fun accept(visitor: Visitor): UNode? {
		return visitor.visitDiagramHeadingNode(this)
	}

	/**
	 * Each call adds a fresh HeadingDisplayDescriptor child.
	 */
	fun HeadingDisplay() {
		add(HeadingDisplayDescriptor())
	}

}
