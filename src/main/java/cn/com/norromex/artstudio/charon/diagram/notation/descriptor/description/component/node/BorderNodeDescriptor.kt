/*
 * Describes a node placed on the border of a container. It is instantiated as a UPort with the
 * default graph-model type "port". It also carries side, direction and percentage settings for the
 * visitor to read.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UPort
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

class BorderNodeDescriptor : ContainerNodeDescriptor() {

	var portSide: String? = null

	var direction: String? = null

	/**
	 * Starts at 0.5. Nothing in this class reads it.
	 */
	var outPercent = 0.5

	override fun notationType(): String = "TBorderNode"

	override fun defaultGModelType(): String = "port"

	/**
	 * Creates a UPort, which is what lets accept return the narrower UPort type.
	 */
	override fun instance(): UNode = NotationFactory.eINSTANCE.createUPort()

	override fun accept(visitor: Visitor): UPort? = visitor.visitBorderNode(this)

}
