/*
 * Builds a tree of GLabel nodes for a UML Element: one node for the element, then child nodes for
 * a relations group, its connectors, its related diagrams and its other owned elements. visit
 * calls visitSelf first and then attaches visitChildren's output. visitChildren splits
 * ownedElements so that Relationship, Connector, ActivityEdge and Transition instances go into the
 * "relations" group, while every other owned element is passed to the visitor that
 * labelVisitorRegistry holds for its EClass. Each edge kind finds its source and target, looks up
 * its type in typeRegistry by EClass, and then calls visitEdge to build the label.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.common.resource.RelationsIconProvider
import cn.com.norromex.artstudio.charon.diagram.base.palette.iconUrl
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectorType
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GLabelExtensionBuilder
import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.AssociationLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.EdgeLabelProvider
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.AssociationTypeHelper

import com.google.inject.Inject

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.ActivityEdge
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.Connector
import org.eclipse.uml2.uml.ConnectorEnd
import org.eclipse.uml2.uml.DirectedRelationship
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.Extension
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.Relationship
import org.eclipse.uml2.uml.Transition
import org.eclipse.uml2.uml.UMLPackage

/**
 * [Element] 的label visitor
 * <p>
 * 元素可以有子节点。分为：
 * <ul>
 *     <li>边组</li>
 *     <li>{@link Connector}组</li>
 *     <li>{@link Element}的{@link UDiagram}</li>
 *     <li>其他子元素</li>
 * </ul>
 */
open class ElementLabelVisitor : AbstractLabelVisitor() {

   /**
    * Injected after construction; because it is lateinit, reading it before injection throws.
    */
   @Inject
   lateinit var labelVisitorRegistry: LabelVisitorRegistry

   /**
    * If visitSelf returns null, or its children list is null, the safe calls stop early and
    * visitChildren is never evaluated.
    */
   override fun visit(e: EObject): GLabel? {
       // 访问自身
       val self = visitSelf(e)
       // 访问子元素
       self?.children?.addAll(visitChildren(e))
       return self
   }

    override fun visitChildren(e: EObject): List<GLabel> {
        // Any non-Element argument fails here with a ClassCastException.
        e as Element

        // 边组
        val relation = visitRelation(e)
         // 连接器组
        val connectors = visitConnector(e, relation)
        // 相关图
        val diagrams = visitDiagrams(e)
        // 子节点（排除relation）
        val children = e.ownedElements.filter { it !is Relationship && it !is Connector && it !is ActivityEdge && it !is Transition }.mapNotNull {
            // Elements whose EClass has no registered visitor, or whose visitor returns null, are
            // dropped by mapNotNull.
            labelVisitorRegistry[it.eClass()].getOrNull()?.visit(it) // 允许部分未提供的 LabelViewer，不算闭合错误
        }

        // Child order is the relations group, then a separate connectors group (only when there
        // were no relations), then the diagrams, then the remaining owned elements.
        return listOfNotNull(relation, connectors, *diagrams.toTypedArray(), *children.toTypedArray())
    }

    /**
     * 关系组
     */
    fun visitRelation(e: Element): GLabel? {
        val children = relationChildren(e)
        // Returning null here is what makes visitConnector build its own group instead of merging.
        if (children.isEmpty()) return null

        // 边组
        val relationGLabelBuilder = GLabelExtensionBuilder("label:group_edges")
        relationGLabelBuilder.text("relations")
        // The group id is the element's model id plus "_relations", for example "abc" becomes
        // "abc_relations", or null when the element has no id.
        relationGLabelBuilder.id(index().getModelId(e)?.let { id -> "${id}_relations" })
        relationGLabelBuilder.icon(iconUrl(RelationsIconProvider().identify))
        relationGLabelBuilder.addAll(visitRelationChildren(children))
        return relationGLabelBuilder.build()
    }

    private fun visitConnector(element: Element, relation: GLabel?): GLabel? {
        val connectors = element.ownedElements.filterIsInstance<Connector>()
        if (connectors.isEmpty()) return null

        val childLabels = visitConnectorChildren(connectors)

        // 没有边组时新建，否则并入已有边组
        return if (relation == null) {
            GLabelExtensionBuilder("label:group_edges").let {
                // Uses the same type, text and id as visitRelation, so a group that holds only
                // connectors looks like a relations group.
                it.text("relations").id(index().getModelId(element)?.let { id -> "${id}_relations" }).icon(iconUrl(RelationsIconProvider().iconUrl.toString()))
                childLabels?.also { child -> it.addAll(child) }
                it
            }.build()
        }
        else {
            // Appends the connector labels to the existing group and returns null, so the caller
            // does not add a second group.
            childLabels?.also { relation.children.addAll(it) }
            null
        }
    }
    private fun visitConnectorChildren(connectors: List<Connector>): List<GModelElement>? {
        return connectors.map {
            // This return leaves visitConnectorChildren itself, not just the lambda, so one
            // connector with a null end makes the whole list null and adds no connector labels at
            // all. Having fewer than two ends throws an index error instead.
            val end1 = it.ends[0] ?: return null
            val end2 = it.ends[1] ?: return null

            val type = typeRegistry[it.eClass()].getOrNull()
            GLabelExtensionBuilder(connectorType.elementTypeId).let { label ->
                label.id("${index().getModelId(it)}")
                // Both roles are cast to NamedElement, and the cast throws if a role is null or of
                // another type.
                label.text(EdgeLabelProvider(it, end1.role as NamedElement, end2.role as NamedElement).provideLabel())
                label.icon(iconUrl(type?.iconIdentify))

                label.add(visitConnectEnd(end1))
                label.add(visitConnectEnd(end2))

                label.build()
            }
        }
    }
    /**
     * Each end becomes a leaf labelled "role " plus the role name, with an icon keyed by the end's
     * EClass name.
     */
    private fun visitConnectEnd(end: ConnectorEnd) =
        GLabelExtensionBuilder("label:connect_end").let {
            it.id(index().getModelId(end))
            it.text("role ${end.role.name}")
            it.icon(iconUrl(end.eClass().name))
            it.build()
        }

    /**
     * 自身结构
     */
    override fun visitSelf(e: EObject): GLabel? {
        // type is null when no type is registered for the EClass, and then the builder receives a
        // null element type id and icon.
        val type = typeRegistry[e.eClass()].getOrNull()

        return GLabelExtensionBuilder(type?.elementTypeId).let {
            it.id(index().getModelId(e))
            // The default getLabel returns null, so subclasses override it to supply the node
            // text.
            it.text(getLabel(e))
            it.icon(iconUrl(type?.iconIdentify))

            it.build()
        }
    }
    override val eClass: EClass
        get() = UMLPackage.Literals.ELEMENT

    /**
     * 定制元素名称
     */
    open fun getLabel(e: EObject): String? = null

    /**
     * 获取与元素相关的图
     */
    private fun visitDiagrams(e: Element): List<GLabel> {
        return index().getRelatedDiagramsBySemantic(e).mapNotNull {
            // Each related diagram is cast to UDiagram and given to the single diagram visitor,
            // and null results are dropped.
            labelVisitorRegistry.getDiagramVisitor().visit(it as UDiagram) // 允许部分未提供的 LabelViewer，不算闭合错误
        }
    }
    /**
     * 关系边
     */
    fun relationChildren(e: Element): List<Element> = e.ownedElements.filter { it is Relationship || it is ActivityEdge || it is Transition  }.toList()

    /**
     * 自动识别边的类型
     */
    open fun visitRelationChildren(elements: List<Element>): List<GLabel> = elements.mapNotNull {
        // Elements matching none of these branches, such as a Relationship that is neither
        // directed nor an Association, get null and are dropped.
        when (it) {
            is DirectedRelationship -> visitDirectedRelationship(it)
            is Association -> visitAssociation(it)
            is ActivityEdge -> visitActivityEdge(it)
            is Transition -> visitTransition(it)
            else -> null
        }
    }

    /**
     * 有向关系
     */
    protected fun visitDirectedRelationship(directedRelationship: DirectedRelationship): GLabel? {
        // Only the first source and the first target are used, and a relationship missing either
        // one produces no label.
        val source = directedRelationship.sources.getOrNull(0) ?: return null
        val target = directedRelationship.targets.getOrNull(0) ?: return null

        val type = typeRegistry[directedRelationship.eClass()].getOrNull()

        return visitEdge(directedRelationship, type?.elementTypeId, EdgeLabelProvider(directedRelationship, source as NamedElement, target as NamedElement), iconUrl(type?.iconIdentify))
    }

    /**
     * 关联关系
     */
    protected fun visitAssociation(association: Association): GLabel? {
        // For an Extension the ends are the stereotype end and the metaclass end; otherwise they
        // are memberEnds 0 and 1. The elvis only handles null entries, while an empty list throws.
        val source = (association as? Extension)?.stereotypeEnd ?: association.memberEnds[0] ?: return null
        val target = (association as? Extension)?.metaclassEnd() ?: association.memberEnds[1] ?: return null

        // 自动描述线型和端点形状
        val type = AssociationTypeHelper.getElementTypeId(source.isNavigable,target.isNavigable,source.aggregation,target.aggregation)
        // The line style comes from AssociationTypeHelper, but the icon still comes from the type
        // registered for the association's EClass.
        val iconUrl = typeRegistry[association.eClass()].getOrNull()?.iconIdentify

        //子元素
        val children = association.ownedElements.filter { it !is Relationship && it !is Connector && it !is ActivityEdge && it !is Transition  }.mapNotNull {
            labelVisitorRegistry[it.eClass()].getOrNull()?.visit(it) // 允许部分未提供的 LabelViewer，不算闭合错误
        }

        // AssociationLabelProvider is given target before source. The association's own non-edge
        // children are attached beneath the edge label.
        return visitEdge(association, type, AssociationLabelProvider(association, target, source), iconUrl(iconUrl)).also {
            it.children?.addAll(children)
        }
    }

    /**
     * 活动图连接
     */
    protected fun visitActivityEdge(activityEdge: ActivityEdge): GLabel {
        // Source and target are cast to NamedElement below, so a null or unnamed endpoint throws.
        val source = activityEdge.source
        val target = activityEdge.target

        val type = typeRegistry[activityEdge.eClass()].getOrNull()

        return visitEdge(activityEdge, type?.elementTypeId, EdgeLabelProvider(activityEdge, source as NamedElement, target as NamedElement), iconUrl(type?.iconIdentify))
    }

    /**
     * 状态图转换
     */
    protected fun visitTransition(transition: Transition): GLabel {
        val source = transition.source
        val target = transition.target

        val type = typeRegistry[transition.eClass()].getOrNull()

        // Unlike other edges, a transition gets the full visitChildren pass, which adds its
        // relations, connectors, diagrams and owned elements beneath it.
        val label = visitEdge(transition, type?.elementTypeId, EdgeLabelProvider(transition, source as NamedElement, target as NamedElement), iconUrl(type?.iconIdentify))
        // 挂载子元素
        label.children?.addAll(visitChildren(transition))
        return label
    }

    /**
     * Shared builder for every edge kind: it combines the type id, the origin's model id, the
     * provider's text and the icon into one GLabel.
     */
    fun visitEdge(origin: EObject, type: String?, labelProvide: LabelProvide, iconUrl: String?): GLabel {
        return GLabelExtensionBuilder(type).let {
            it.id(index().getModelId(origin))
            it.text(labelProvide.provideLabel())
            it.icon(iconUrl)

            it.build()
        }
    }
}
