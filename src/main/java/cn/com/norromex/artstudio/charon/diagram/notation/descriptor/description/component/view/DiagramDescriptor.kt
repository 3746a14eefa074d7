/*
 * Describes how a UDiagram is built. instance() creates an empty diagram through NotationFactory,
 * and accept hands this descriptor to the visitor's visitDiagram to produce the result. The
 * gModelType passed to the constructor replaces the inherited default. ContainerNode and
 * DiagramHeadingNode act as builder functions: each registers a new child descriptor and then runs
 * the configuring block on it, so children are recorded in call order.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.AbstractDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.ContainerNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.DiagramHeadingNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

/**
 * 视图描述符
 *
 * 视图描述符是Diagram的创建规范
 */
class DiagramDescriptor(val gModelType: String) : AbstractViewDescriptor<UDiagram>() {

    override fun instance(): UDiagram {
        return NotationFactory.eINSTANCE.createUDiagram()
    }


    /**
     * Returns the constructor value, so the "graph" default from the base class never applies to
     * diagrams.
     */
    override fun gModelType() = gModelType


    /**
     * 使用访问者生成视图
     */
    override fun accept(visitor: Visitor): UDiagram = visitor.visitDiagram(this)


    /**
     * The child is added before receiver runs, so it stays registered even if the block throws;
     * the function yields Unit from let(receiver).
     */
    fun ContainerNode(receiver: ContainerNodeDescriptor.() -> Unit) {
        return ContainerNodeDescriptor().also {
            add(it as AbstractDescriptor<*>)
        }.let(receiver)
    }

    fun DiagramHeadingNode(receiver: DiagramHeadingNodeDescriptor.() -> Unit) {
        return DiagramHeadingNodeDescriptor().also {
            add(it as AbstractDescriptor<*>)
        }.let(receiver)
    }
}
