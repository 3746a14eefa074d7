/*
 * Builds the tree label for a SysML element and its whole subtree. visit first makes the element's
 * own label from its registered type, model id, name and icon. It then appends children in a fixed
 * order: a "relations" group with one edge label per owned relationship, then labels for diagrams
 * related to the element, then labels from the registry visitor for each other owned element.
 * Relationship labels use this same visitor's visit for their own owned elements.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

import cn.com.norromex.artstudio.charon.common.resource.RelationsIconProvider
import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsContext
import cn.com.norromex.artstudio.charon.diagram.base.palette.iconUrl
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.AbstractLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitorRegistry
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GLabelExtensionBuilder
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.EdgeLabelProvider

import com.google.inject.Inject

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.SysmlPackage

open class EssentialElementLabelVisitor : AbstractLabelVisitor() {
  @Inject
  lateinit var labelVisitorRegistry: LabelVisitorRegistry

  override val eClass: EClass
    get() = SysmlPackage.eINSTANCE.element

  override fun visitChildren(e: EObject): List<GLabel> {
    // Callers must pass only Element instances; any other EObject makes this cast throw
    // ClassCastException.
    e as Element
    val relation = visitRelation(e)
    val gLabels =
      e.ownedElement
        .filter { it !is Relationship }
        .mapNotNull { child ->
          labelVisitorRegistry.get(child.eClass()).getOrNull()?.visit(child)
        }
    val diagrams = visitDiagrams(e)
    return listOfNotNull(
      relation,
      *diagrams.toTypedArray(),
      *gLabels.toTypedArray(),
    )
  }

  /**
   * Unnamed elements fall back to an empty string; overrides may return null instead.
   */
  open fun getLabel(element: Element): String? = element.name ?: ""

  override fun visitSelf(e: EObject): GLabel {
    val elementType = typeRegistry.get(e.eClass()).getOrNull()
    return GLabelExtensionBuilder(elementType?.elementTypeId)
      .id(index().getModelId(e))
      .text(getLabel(e as Element))
      .icon(iconUrl(elementType?.iconIdentify))
      .build()
  }

  private fun visitDiagrams(e: Element): List<GLabel> =
    index()
      .getRelatedDiagramsBySemantic(e)
      .map { it as UDiagram }
      .mapNotNull {
        labelVisitorRegistry.getDiagramVisitor().visit(it)
      }

  override fun visit(e: EObject): GLabel {
    val self = visitSelf(e)
    // If the built label has no children list, the child labels are not attached.
    self.children?.addAll(visitChildren(e))
    return self
  }

  fun visitRelation(e: Element): GLabel? {
    val relationChildren = relationChildren(e)
    if (relationChildren.isEmpty()) return null
    val relationGLabelBuilder = GLabelExtensionBuilder("label:group_edges")
    relationGLabelBuilder.text("relations")
    // The suffix keeps the group's id apart from the element's own label id, so model id abc gives
    // abc_relations; the id is null when the element has no model id.
    relationGLabelBuilder.id(index().getModelId(e)?.let { it + "_relations" })
    relationGLabelBuilder.icon(iconUrl(RelationsIconProvider().identify))
    relationGLabelBuilder.addAll(visitRelationChildren(relationChildren))
    return relationGLabelBuilder.build()
  }

  fun relationChildren(e: Element): List<Element> = e.ownedElement.filterIsInstance<Relationship>()

  open fun visitRelationChildren(elements: List<Element>): List<GLabel> =
    elements.mapNotNull {
      if (it is Relationship) visitRelationship(it) else null
    }

  protected fun visitRelationship(relationship: Relationship): GLabel? {
    // Only the first source and target are used; if either is missing, the label falls back to the
    // relationship name below.
    val s = relationship.source.getOrNull(0)
    val t = relationship.target.getOrNull(0)
    val elementType = typeRegistry.get(relationship.eClass()).getOrNull()
    val childrenLabels =
      relationship.ownedElement
        .filter { it.owningMembership !is EndFeatureMembership }
        .map { visit(it) }
    val edgeLabel =
      if (s != null && t != null) {
        EdgeLabelProvider(relationship, s, t, typeName = relationshipTypeName(relationship))
          .provideLabel() ?: ""
      } else {
        relationship.name ?: ""
      }
    return visitEdge(relationship, elementType?.elementTypeId, edgeLabel, iconUrl(elementType?.iconIdentify)).also {
      it.children?.addAll(childrenLabels)
    }
  }

  private fun relationshipTypeName(relationship: Relationship): String? {
    // EdgeLabelProvider gets a type name only when the tree shows essential items only; otherwise
    // it gets null.
    val showEssentialOnly = TreeDisplayOptionsContext.resolve().showEssentialOnly
    return if (showEssentialOnly) {
      TreeViewKeywordResolver.resolveTypeName(relationship, true)
    } else {
      null
    }
  }

  fun visitEdge(
    origin: EObject,
    type: String?,
    edgeLabel: String,
    iconUrl: String?,
  ): GLabel =
    GLabelExtensionBuilder(type)
      .id(index().getModelId(origin))
      .text(edgeLabel)
      .icon(iconUrl)
      .build()
}
