/*
 * Labels a CollaborationUse as its name followed by colon(), a single space and the name of its
 * type. The suffix is added only when a type is set; otherwise the inherited label is returned
 * unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.uml.notation.label.colon
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvider

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.CollaborationUse
import org.eclipse.uml2.uml.UMLPackage

/**
 * [CollaborationUseLabelProvider]访问[CollaborationUse]模型的标签及其子级标签
 */
class CollaborationUseLabelProvider : NamedElementLabelVisitor() {
    override val eClass: EClass
        get() = UMLPackage.Literals.COLLABORATION_USE

    override fun getLabel(e: EObject): String? {
        val element = e as CollaborationUse
        val type = element.getType()
        if (type != null) {
            val typeName: String = colon() + singleSpace() + NameLabelProvider(type).name()
            // A null name is turned into an empty string, so an unnamed use still shows the type
            // part instead of the text "null".
            return (super.getLabel(e) ?: "") + typeName
        }
        return super.getLabel(e)
    }
}
