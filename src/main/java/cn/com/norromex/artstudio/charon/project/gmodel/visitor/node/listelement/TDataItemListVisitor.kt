/*
 * Renders a list entry for a DataItem as a label showing the item's name, with the id taken from
 * the IdGenerator.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement

import cn.com.norromex.artstudio.charon.data.DataItem
import cn.com.norromex.artstudio.charon.data.name
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull

class TDataItemListVisitor : TAbstractListVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement? {
        // The semantic element must be in the index and be a DataItem, otherwise the cast fails.
        val dataItem = info.index.getModel(uTypeElement.semantic.elementId).getOrNull() as DataItem
        val name = dataItem.name
        // String interpolation turns a null name into the text "null". The alignment is fixed at
        // (1.0, 1.0).
        return GLabelBuilder(uTypeElement.gModelType)
            .id(idGenerator.getOrCreateId(uTypeElement))
            .text("$name")
            .alignment(1.0, 1.0)
            .build()
    }


}
