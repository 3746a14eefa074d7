/*
 * A container descriptor for group nodes. The constructor takes a layout and a default position,
 * and every node it instantiates carries that layout plus fixed layout options.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.set

class GroupContainerDescriptor(layout: String?, defaultPosition: GPoint?) : ContainerNodeDescriptor() {

	override fun gModelType(): String = "node:as_group"

	/**
	 * Layout is read from this descriptor when instance() is called, so a layout changed after
	 * construction still applies. Each node gets hGap 2 and preferred width and height of 0.0.
	 */
	override fun instance(): UNode = NotationFactory.eINSTANCE.createUNode().apply {
		this.layout = this@GroupContainerDescriptor.layout
		this.layoutOptions["hGap"] = 2
		this.layoutOptions["prefWidth"] = 0.0
		this.layoutOptions["prefHeight"] = 0.0
	}

	/**
	 * Runs after the superclass constructor, so these values replace whatever the base class set.
	 * A null argument leaves the property null.
	 */
	init {
		this.position = defaultPosition
		this.layout = layout
	}

	override fun accept(visitor: Visitor): UNode? = visitor.visitGroupContainer(this)

}
