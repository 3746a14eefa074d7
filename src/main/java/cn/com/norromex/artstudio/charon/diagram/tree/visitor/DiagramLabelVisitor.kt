/*
 * Renders a UDiagram as a single leaf label with no children. Its id comes from the index's
 * notation id and its text from UViewLabelProvider. Its icon comes from the first matching diagram
 * definition.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.diagram.base.palette.iconUrl
import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.label.UViewLabelProvider
import cn.com.norromex.artstudio.charon.diagram.tree.TreeDiagramIcons
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GLabelExtensionBuilder
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

/**
 * [UDiagram] label 访问器
 */
class DiagramLabelVisitor : AbstractLabelVisitor() {

    override val eClass: EClass get() = NotationPackage.Literals.UDIAGRAM

    override fun visitChildren(e: EObject): List<GLabel> {
        return emptyList()
    }

    override fun visitSelf(e: EObject): GLabel? {
        e as UDiagram

        // The label type embeds the diagram's gModelType, so a gModelType of "class" gives
        // "label:uml_Diagram:class".
        val builder = GLabelExtensionBuilder(type = "label:uml_Diagram:${e.gModelType}").apply {
            id(index().getNotationId(e))
            text(UViewLabelProvider(e as UView).provideLabel())
        }

        val defines = diagramDefineRegistry.diagramDefines

        // Only the first definition whose diagramTypeId equals gModelType supplies an icon. With
        // no match, the label is built without one.
        defines.firstOrNull { e.gModelType == it.diagramTypeId }?.let {
            builder.icon(iconUrl(TreeDiagramIcons.treeNodeIconIdentify(it.identify)))
        }

        return builder.build()
    }

    override fun visit(e: EObject): GLabel? {
        return visitSelf(e)
    }

}
