/*
 * Builds notation model instances from a tree of descriptors by double dispatch: each descriptor's
 * accept calls back the matching visit method here. That method creates the instance, either
 * through descriptor.instance() or NotationFactory for labels, and copies types, semantic
 * reference, layout, args and decorations onto it. It then recurses through visitSub into the
 * descriptor's child descriptions and attaches each result to the new parent. So a tree is built
 * top-down, with parents fully configured before children are added. The only state the visitor
 * keeps is idGenerator, which turns semantic objects into the string IDs used for semantic
 * references.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UPort
import cn.com.norromex.artstudio.charon.diagram.notation.UTree
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.addChild
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.AbstractDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.AbstractCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.FreeformCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.HeadCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.MemberCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.SubCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.createSemanticReference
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
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.BorderNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.ContainerNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.DiagramHeadingNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.GroupContainerDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.LabelDetachNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.ListChildCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.AbstractViewDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.DiagramDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.TreeDescriptor
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.emf.idgen.XMIIDGenerator
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.uml2.uml.Association

/**
 * 描述符访问者 该实现根据描述符转换为对应得通知模型实例
 */
class DescriptorVisitor(private val idGenerator: IdGenerator = XMIIDGenerator()) : Visitor {
    
    /**
     * Each child is dispatched back into this visitor. A null result from accept is skipped, so
     * that descriptor contributes nothing. Non-null results are added in list order, and an empty
     * list leaves the container unchanged.
     */
    private fun visitSub(descriptors: List<AbstractDescriptor<*>>, uContainable: UContainable) {
        for (descriptor in descriptors) {
            descriptor.accept(this)?.let { uContainable.addChild(it) }
        }
    }
    
    /**
     * Shared setup for node-like descriptors. A semantic reference is set only when
     * resolveSemanticId yields a non-blank ID; otherwise the instance keeps whatever semantic it
     * was created with. Child descriptions are not visited here, so each public node visitor adds
     * its own visitSub call after this returns.
     */
    private fun visitNode(descriptor: AbstractNodeDescriptor): UNode {
        return descriptor.instance().apply {
            // 设置 semanticReference
            resolveSemanticId(descriptor.semanticSupplier?.get())?.let {
                this.semantic = createSemanticReference(it)
            }
            // 设置 gmodelType
            this.gModelType = descriptor.gModelType()
            // 设置 position 和 dimension
            applyPositionAndDimension(descriptor, this)
            this.notationType = descriptor.notationType()
            // 设置 layout
            descriptor.layoutOptions.forEach { k, v ->
                this.layoutOptions.put(k, v)
            }
            this.layout = descriptor.layout
            // 设置 args
            this.args.putAll(descriptor.args)
            //设置 isPS
            if (!this.args.containsKey("isPS")) {
                this.args.put("isPS", true)
            }
            // 设置 decorations
            descriptor.decorations?.let { this.decoration.addAll(it) }
        }
    }
    
    /**
     * Position falls back to the origin when the descriptor has none. Dimension priority: an
     * explicit descriptor dimension whose copy is non-null wins and returns early. Otherwise a
     * dimension is built from the preferred width and height in layoutOptions. Failing both, the
     * dimension is set to null.
     */
    private fun applyPositionAndDimension(nodeDescriptor: AbstractNodeDescriptor, uNode: UNode): UNode {
        // 优先使用描述符中的位置
        uNode.position = nodeDescriptor.position?.let { GraphUtil.copy(it) } ?: GraphUtil.point(0.0, 0.0)
        nodeDescriptor.dimension?.let {
            GraphUtil.copy(it)?.let { dimension ->
                uNode.setDimension(dimension)
                // Returning here skips the layoutOptions preferred sizes entirely, so an explicit
                // dimension always overrides them.
                return uNode
            }
        }
        val prefWidth = nodeDescriptor.layoutOptions.prefWidth
        val prefHeight = nodeDescriptor.layoutOptions.prefHeight
        
        //创建dimension并设置
        val dimension = if (prefWidth != null && prefHeight != null) {
            GraphUtil.dimension(prefWidth, prefHeight)
        } else {
            null
        }
        uNode.setDimension(dimension)
        
        return uNode
    }
    
    /**
     * Edge properties are set first and child descriptions are visited last, so child labels are
     * attached to a fully configured edge. The source and target suppliers are read at visit time.
     */
    override fun visitEdge(descriptor: AbstractEdgeDescriptor): UEdge {
        return descriptor.instance().apply {
            // 设置 semanticReference
            resolveSemanticId(descriptor.semanticSupplier?.get())?.let {
                this.semantic = createSemanticReference(it)
            }
            
            // 设置 source/target
            this.source = descriptor.sourceNotationSupplier?.get() as? UGraphElement
            this.target = descriptor.targetNotationSupplier?.get() as? UGraphElement
            
            // 设置 notationType/gMdelType
            this.notationType = descriptor.notationType()
            this.gModelType = descriptor.gModelType()
            
            // 设置 bendpoints
            descriptor.routingPoints?.let { this.bendPoints.addAll(it) }
            
            // 设置 args
            this.args.putAll(descriptor.args)
            // 设置decoration
            descriptor.decorations?.let { this.decoration.addAll(it) }
            this@DescriptorVisitor.visitSub(descriptor.descriptions(), this)
        }
    }
    
    /**
     * Builds the plain edge, including its children, and then adds the association-specific args.
     * Because this putAll runs after the descriptor's args were copied, these four keys replace
     * any same-named entries. Aggregation kinds are stored as their literal strings rather than
     * enum values.
     */
    override fun visitAssociation(descriptor: AssociationDescriptor): UEdge {
        return visitEdge(descriptor).apply {
            this.args.putAll(
                mapOf(
                    "sourceNavigable" to descriptor.sourceNavigable,
                    "targetNavigable" to descriptor.targetNavigable,
                    "sourceAggregation" to descriptor.sourceAggregation.literal,
                    "targetAggregation" to descriptor.targetAggregation.literal,
                )
            )
        }
    }
    
    /**
     * Container nodes get the common node setup, and their child descriptions become children of
     * the node.
     */
    override fun visitContainerNode(descriptor: ContainerNodeDescriptor): UNode {
        return visitNode(descriptor).apply {
            this@DescriptorVisitor.visitSub(descriptor.descriptions(), this)
        }
    }
    
    /**
     * Detached label nodes are built the same way as containers: common node setup, then child
     * descriptions attached.
     */
    override fun visitLabelNode(descriptor: LabelDetachNodeDescriptor): UNode {
        return visitNode(descriptor).apply {
            this@DescriptorVisitor.visitSub(descriptor.descriptions(), this)
        }
    }
    
    /**
     * The result of visitNode is cast to UPort, so this relies on the border node descriptor's
     * instance() producing a port; any other type fails with a ClassCastException. Side, direction
     * and outPercent are set before the children are visited.
     */
    override fun visitBorderNode(descriptor: BorderNodeDescriptor): UPort {
        val uPort = visitNode(descriptor) as UPort
        uPort.apply {
            this.side = descriptor.portSide
            this.direction = descriptor.direction
            this.outPercent = descriptor.outPercent
            descriptor.layout?.let { this.layout = it }
            visitSub(descriptor.descriptions(), this)
        }
        return uPort
    }
    
    /**
     * Compartment list children use the common node setup followed by their own child
     * descriptions.
     */
    override fun visitCompartmentChild(descriptor: ListChildCompartmentDescriptor): UNode {
        return visitNode(descriptor).apply {
            this@DescriptorVisitor.visitSub(descriptor.descriptions(), this)
        }
    }
    
    override fun visitGroupContainer(descriptor: GroupContainerDescriptor): UNode {
        return visitNode(descriptor).apply {
            this.gModelType = descriptor.gModelType()
            this@DescriptorVisitor.visitSub(descriptor.descriptions(), this)
        }
    }
    
    /**
     * Unlike the other node visitors, this path bypasses visitNode. No position, dimension,
     * layoutOptions, args, isPS default or decorations are applied; only the types, semantic and
     * layout are set before the children are visited.
     */
    override fun visitDiagramHeadingNode(descriptor: DiagramHeadingNodeDescriptor): UNode {
        return descriptor.instance().apply {
            this.gModelType = descriptor.gModelType()
            this.notationType = descriptor.notationType()
            resolveSemanticId(descriptor.semanticSupplier?.get())?.let {
                this.semantic = createSemanticReference(it)
            }
            this.layout = descriptor.layout
            this@DescriptorVisitor.visitSub(descriptor.descriptions(), this)
        }
    }
    
    /**
     * Common compartment setup shared by all compartment visitors. The semantic reference is built
     * whenever a supplier is present, passing the supplied object itself to
     * createSemanticReference rather than resolving an ID through resolveSemanticId. Children are
     * attached last.
     */
    private fun visitCompartment(descriptor: AbstractCompartmentDescriptor): UCompartment {
        return descriptor.instance().apply {
            this.gModelType = descriptor.gModelType()
            this.notationType = descriptor.notationType()
            descriptor.layoutOptions.forEach { k, v -> this.layoutOptions.put(k, v) }
            
            descriptor.semanticSupplier?.let {
                val element = it.get()
                this.semantic = createSemanticReference(element)
            }
            //设置 layout
            this.layout = descriptor.layout
            //设置args
            this.args.putAll(descriptor.args)
            this@DescriptorVisitor.visitSub(descriptor.descriptions(), this)
        }
    }
    
    override fun visitHeadCompartment(descriptor: HeadCompartmentDescriptor): UCompartment {
        return visitCompartment(descriptor)
    }
    
    /**
     * Adds the childType on top of the common compartment setup. A semanticType arg is copied only
     * when it is a String.
     */
    override fun visitMemberCompartment(descriptor: MemberCompartmentDescriptor): UCompartment {
        return visitCompartment(descriptor).apply {
            childType = descriptor.childType
            (descriptor.args.get("semanticType") as? String)?.let {
                this.args.put("semanticType", it)
            }
        }
    }
    
    /**
     * A freeform compartment always gets the origin and a fixed 45 by 35 dimension, regardless of
     * anything in the descriptor.
     */
    override fun visitFreeformCompartment(descriptor: FreeformCompartmentDescriptor): UCompartment {
        return visitCompartment(descriptor).apply {
            this.position = GraphUtil.point(0.0, 0.0)
            this.dimension = GraphUtil.dimension(45.0, 35.0)
        }
    }
    
    override fun visitSubCompartment(descriptor: SubCompartmentDescriptor): UCompartment {
        return visitCompartment(descriptor)
    }
    
    /**
     * Labels are always created through NotationFactory rather than descriptor.instance(). They
     * are placed at the origin, and their text comes from the descriptor's getText. No semantic
     * reference and no children are set here; the specialised label visitors add those where
     * needed.
     */
    override fun visitLabel(descriptor: AbstractLabelDescriptor): ULabel {
        return NotationFactory.eINSTANCE.createULabel().apply {
            //设置 gmodeltype notationType
            this.gModelType = descriptor.gModelType()
            this.notationType = descriptor.notationType()
            this.text = descriptor.getText()
            this.position = GraphUtil.point(0.0, 0.0)
            
            this.args.putAll(descriptor.args)
        }
    }
    
    override fun visitNamedLabel(descriptor: NamedLabelDescriptor): ULabel {
        return visitLabel(descriptor)
    }
    
    /**
     * Adds a semantic reference from the supplied object whenever the descriptor has a supplier.
     */
    override fun visitConstraintLabel(descriptor: ConstraintLabelDescriptor): ULabel {
        return visitLabel(descriptor).apply {
            descriptor.semanticSupplier?.let {
                val element = it.get()
                this.semantic = createSemanticReference(element)
            }
        }
    }
    
    /**
     * Like constraint labels, a semantic reference is added whenever a supplier exists. The prefix
     * label is stored in args only when the descriptor has one.
     */
    override fun visitCompItemLabel(descriptor: CompItemLabelDescriptor): ULabel {
        return visitLabel(descriptor).apply {
            //设置 semantic
            descriptor.semanticSupplier?.let {
                val element = it.get()
                this.semantic = createSemanticReference(element)
            }
            //设置 prefixlabel
            descriptor.prefixLabel?.let {
                this.args?.putAll(mapOf("prefixLabel" to descriptor.prefixLabel))
            }
        }
    }
    
    override fun visitStereotypeLabel(descriptor: StereotypeLabelDescriptor): ULabel {
        return visitLabel(descriptor)
    }
    
    override fun visitParallelLabel(descriptor: ParallelLabelDescriptor): ULabel {
        return visitLabel(descriptor)
    }
    
    override fun visitBaseMetaClassesLabel(descriptor: BaseMetaClassesLabelDescriptor): ULabel {
        return visitLabel(descriptor)
    }
    
    override fun visitKeywordLabel(descriptor: KeywordLabelDescriptor): ULabel {
        return visitLabel(descriptor)
    }
    
    override fun visitSeparator(descriptor: SeparatorDescriptor): ULabel {
        return visitLabel(descriptor)
    }
    
    /**
     * The semantic reference points at a single member end of the supplied association, identified
     * through idGenerator rather than resolveSemanticId. As a result there is no elementId
     * shortcut and no swallowing of failures. A missing supplier result or a non-Association
     * throws at the cast, and an index past the end of memberEnds throws
     * IndexOutOfBoundsException. Example: index 0 picks the association's first member end.
     */
    override fun visitMemberEndLabel(descriptor: MemberEndLabelDescriptor): ULabel {
        return NotationFactory.eINSTANCE.createULabel().apply {
            this.gModelType = descriptor.gModelType()
            this.notationType = descriptor.notationType()
            this.position = GraphUtil.point(0.0, 0.0)
            
            val association = descriptor.semanticSupplier?.get() as Association
            val memberEnd = association.memberEnds[descriptor.memberEndIndex.index]
            val memberEndId = idGenerator.getOrCreateId(memberEnd)
            this.semantic = createSemanticReference(memberEndId)
            //端点数值描述信息
            this@DescriptorVisitor.visitSub(descriptor.descriptions(), this)
        }
    }
    
    /**
     * Resolves the member end the same way as visitMemberEndLabel, including the same cast and
     * index failures. It differs only in attaching no child descriptions.
     */
    override fun visitMemberEndChildLabel(descriptor: MemberEndChildLabelDescriptor): ULabel {
        return NotationFactory.eINSTANCE.createULabel().apply {
            this.gModelType = descriptor.gModelType()
            this.notationType = descriptor.notationType()
            this.position = GraphUtil.point(0.0, 0.0)
            
            val association = descriptor.semanticSupplier?.get() as Association
            val memberEnd = association.memberEnds[descriptor.memberEndIndex.index]
            val memberEndId = idGenerator.getOrCreateId(memberEnd)
            this.semantic = createSemanticReference(memberEndId)
        }
    }
    
    /**
     * Shared builder for top-level views, used for both diagrams and trees. The generic parameter
     * lets each caller return its concrete view type without a cast. Children are visited after
     * the semantic, types and view label are set.
     */
    private fun <T : UView> visitView(descriptor: AbstractViewDescriptor<T>): T {
        val uView = descriptor.instance()
        // 设置 semanticReference
        resolveSemanticId(descriptor.semanticSupplier?.get())?.let {
            uView.semantic = createSemanticReference(it)
        }
        //设置 gmodelType
        uView.gModelType = descriptor.gModelType()
        //设置 notationType
        uView.notationType = descriptor.notationType()
        //设置 viewLabel
        uView.label = descriptor.viewLabel
        visitSub(descriptor.descriptions(), uView)
        return uView
    }
    
    /**
     * Turns a semantic object into the ID used for references. Null input gives null. A SysML
     * Element with a non-blank elementId uses that ID directly; anything else goes through
     * idGenerator. Both an exception from the generator and a blank generated ID become null, so
     * callers simply skip setting the semantic reference.
     */
    private fun resolveSemanticId(semantic: EObject?): String? {
        if (semantic == null) {
            return null
        }
        
        if (semantic is Element && !semantic.elementId.isNullOrBlank()) {
            return semantic.elementId
        }
        
        return runCatching { idGenerator.getOrCreateId(semantic) }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
    }
    
    /**
     * Diagrams are plain views, so all the work happens in visitView.
     */
    override fun visitDiagram(descriptor: DiagramDescriptor): UDiagram {
        return visitView(descriptor)
    }
    
    /**
     * Trees are built exactly like diagrams, through visitView.
     */
    override fun visitTree(descriptor: TreeDescriptor): UTree {
        return visitView(descriptor)
    }
    
}
