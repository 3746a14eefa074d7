/*
 * Turns a DataItem and its descendants into a tree of GLabels. visit builds the item's own label
 * through visitSelf, then appends the labels from visitChildren. Each child item comes first,
 * visited recursively by this same visitor. Then comes one label per diagram that the index
 * reports as related to the item, rendered by the registry's diagram visitor.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.data.DataItem
import cn.com.norromex.artstudio.charon.data.DataPackage
import cn.com.norromex.artstudio.charon.diagram.base.palette.iconUrl
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GLabelExtensionBuilder
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

/**
 * [cn.com.norromex.artstudio.charon.data.DataItem] 的
 * label 访问器
 */
class DataItemLabelVisitor : AbstractLabelVisitor() {

    @Inject
    lateinit var labelVisitorRegistry: LabelVisitorRegistry

    override fun visitChildren(e: EObject): List<GLabel> {
        e as DataItem

        val children = e.children.mapNotNull {
            visit(it!!)
        }

        val diagramLabels = visitDiagrams(e)

        // Child item labels come first, then the labels of related diagrams.
        return children + diagramLabels
    }

    override fun visitSelf(e: EObject): GLabel? {
        val elementType = typeRegistry[e.eClass()].getOrNull()

        e as DataItem

        // The label text comes from the property named "name". A missing property or a non-String
        // value gives empty text.
        val name = e.properties.firstOrNull { it.name == "name" }

        return GLabelExtensionBuilder(type = elementType?.elementTypeId)
            .id(index().getModelId(e))
            .text(name?.value as? String ?: "")
            .icon(iconUrl(e.schemaId))
            .build()
    }

    private fun visitDiagrams(e: DataItem): List<GLabel> {
        val uDiagramLabels = index().getRelatedDiagramsBySemantic(e).mapNotNull {
            labelVisitorRegistry.getDiagramVisitor().visit(it)
        }

        return uDiagramLabels
    }

    override fun visit(e: EObject): GLabel? {
        // When visitSelf returns null, the safe call short-circuits: children are never visited
        // and the whole subtree is dropped.
        val self = visitSelf(e)
        self?.children?.addAll(visitChildren(e))

        return self
    }


    override val eClass: EClass get() = DataPackage.Literals.DATA_ITEM
}
