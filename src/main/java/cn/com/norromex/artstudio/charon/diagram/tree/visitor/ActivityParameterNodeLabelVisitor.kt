/*
 * Labels an ActivityParameterNode by appending its type text to a name.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.uml.notation.label.uml.type.TypeLabelProvider

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.ActivityParameterNode
import org.eclipse.uml2.uml.TypedElement
import org.eclipse.uml2.uml.UMLPackage

/**
 * [ActivityParameterNodeLabelVisitor]访问[ActivityParameterNode]模型的标签及其子级标签
 */
class ActivityParameterNodeLabelVisitor : NamedElementLabelVisitor() {
    override val eClass: EClass
        get() = UMLPackage.Literals.ACTIVITY_PARAMETER_NODE

    /**
     * Fallback order: a non-blank own name plus the type; otherwise the linked parameter's label
     * plus the type; otherwise the type alone. If the node has no name, no parameter and no type,
     * the result is "<>". A blank own name counts as missing, so the parameter's label is used.
     */
    override fun getLabel(e: EObject): String? {
        val type = TypeLabelProvider(e as TypedElement).type() ?: ""
        val element = e as ActivityParameterNode
        val param = element.getParameter()
        val label = super.getLabel(e)
        if (label != null && label.isNotBlank()) {
            return label + type
        }
        return if (param != null) {
            ParameterLabelVisitor().getLabel(param) + type
        } else {
            type.ifEmpty {
                "<>"
            }
        }
    }
}
