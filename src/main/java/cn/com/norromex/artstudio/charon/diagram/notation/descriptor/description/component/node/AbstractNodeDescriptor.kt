/*
 * Base for node descriptors, with an optional position and size and a plain UNode as the default
 * instance. The graph-model type "node" applies unless a subclass overrides it. When one
 * descriptor is applied to another node descriptor, the geometry is carried along with it.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.AbstractDescriptor
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

abstract class AbstractNodeDescriptor: AbstractDescriptor<UNode>() {

	var position: GPoint? = null

	var dimension: GDimension? = null

	override fun defaultGModelType(): String = "node"

	override fun instance(): UNode = NotationFactory.eINSTANCE.createUNode()

	/**
	 * Position and dimension go only to a node descriptor, and they are assigned by reference, so
	 * both descriptors share the same point and size objects. The base class then copies the rest.
	 */
	override fun applyDescriptor(descriptor: AbstractDescriptor<*>) {
		if (descriptor is AbstractNodeDescriptor){
			descriptor.position = this.position
			descriptor.dimension = this.dimension
		}
		super.applyDescriptor(descriptor)
	}

}
