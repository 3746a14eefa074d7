/*
 * Declares one build callback per descriptor kind, forming the second half of a double dispatch. A
 * descriptor's accept calls the matching visit method with itself, as DiagramDescriptor and
 * TreeDescriptor do, so an implementation decides how each kind becomes a notation object. Return
 * types group the callbacks by what they produce: edges, nodes, ports, compartments, labels, a
 * diagram or a tree. Most callbacks are declared to return nullable values. visitLabel,
 * visitLabelNode, visitDiagram and visitTree are non-null, so implementations must always produce
 * a result for those.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UPort
import cn.com.norromex.artstudio.charon.diagram.notation.UTree
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.FreeformCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.HeadCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.MemberCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.SubCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.AbstractEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.MemberEndChildLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.MemberEndLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.associaition.AssociationDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.AbstractLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.BaseMetaClassesLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.CompItemLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.ConstraintLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.KeywordLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.NamedLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.ParallelLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.SeparatorDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.StereotypeLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.BorderNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.ContainerNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.DiagramHeadingNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.GroupContainerDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.LabelDetachNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.ListChildCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.DiagramDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.TreeDescriptor

/**
 * No default bodies are declared, so every implementation must define every method, and adding a
 * descriptor kind means adding a callback here and implementing it in each visitor.
 */
interface Visitor {
    /**
     * Takes the abstract edge descriptor rather than a concrete one, so which descriptors reach it
     * is decided by their own accept methods.
     */
    fun visitEdge(descriptor: AbstractEdgeDescriptor): UEdge?

    fun visitAssociation(descriptor: AssociationDescriptor): UEdge?

    fun visitContainerNode(descriptor: ContainerNodeDescriptor): UNode?

    fun visitBorderNode(descriptor: BorderNodeDescriptor): UPort?


    /**
     * 访问者模式访问列表元素
     * @param descriptor 列表成员元素描述
     * @return 节点
     */
    fun visitCompartmentChild(descriptor: ListChildCompartmentDescriptor): UNode?

    fun visitGroupContainer(descriptor: GroupContainerDescriptor): UNode?

    fun visitDiagramHeadingNode(descriptor: DiagramHeadingNodeDescriptor): UNode?
    fun visitHeadCompartment(descriptor: HeadCompartmentDescriptor): UCompartment?
    fun visitMemberCompartment(descriptor: MemberCompartmentDescriptor): UCompartment?
    fun visitFreeformCompartment(descriptor: FreeformCompartmentDescriptor): UCompartment?

    fun visitSubCompartment(descriptor: SubCompartmentDescriptor): UCompartment?


    fun visitLabel(descriptor: AbstractLabelDescriptor): ULabel

    /**
     * The label callbacks from here on take concrete label descriptor types and may return null,
     * whereas visitLabel above takes the abstract label type and must return a ULabel.
     */
    fun visitNamedLabel(descriptor: NamedLabelDescriptor): ULabel?

    fun visitStereotypeLabel(descriptor: StereotypeLabelDescriptor): ULabel?


    fun visitParallelLabel(descriptor: ParallelLabelDescriptor): ULabel?

    fun visitBaseMetaClassesLabel(descriptor: BaseMetaClassesLabelDescriptor): ULabel?
    fun visitKeywordLabel(descriptor: KeywordLabelDescriptor): ULabel?
    fun visitSeparator(descriptor: SeparatorDescriptor): ULabel?

    fun visitMemberEndLabel(descriptor: MemberEndLabelDescriptor): ULabel?

    fun visitMemberEndChildLabel(descriptor: MemberEndChildLabelDescriptor): ULabel?

    fun visitLabelNode(descriptor: LabelDetachNodeDescriptor): UNode

    /**
     * Called from DiagramDescriptor.accept, which returns this value directly, so a diagram visit
     * cannot yield null.
     */
    fun visitDiagram(descriptor: DiagramDescriptor): UDiagram
    /**
     * Called from TreeDescriptor.accept, which hands this UTree straight back to its caller.
     */
    fun visitTree(descriptor: TreeDescriptor): UTree
    /**
     * This callback and visitConstraintLabel follow the view callbacks, but like the other
     * concrete label callbacks they return a nullable ULabel.
     */
    fun visitCompItemLabel(descriptor: CompItemLabelDescriptor): ULabel?

    fun visitConstraintLabel(descriptor: ConstraintLabelDescriptor): ULabel?
}
