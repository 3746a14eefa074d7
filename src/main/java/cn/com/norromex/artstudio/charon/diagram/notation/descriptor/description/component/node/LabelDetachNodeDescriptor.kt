/*
 * A container node descriptor that inherits every builder but is dispatched to the visitor's
 * label-node case.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node

import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

class LabelDetachNodeDescriptor : ContainerNodeDescriptor() {

	override fun accept(visitor: Visitor): UNode? = visitor.visitLabelNode(this)

}
