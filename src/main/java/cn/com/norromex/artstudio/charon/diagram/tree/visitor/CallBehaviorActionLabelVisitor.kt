/*
 * Labels a CallBehaviorAction with its own name, followed by colon() and the called behavior's
 * name, or with the name alone when no behavior is set.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.uml.notation.label.colon

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.CallBehaviorAction
import org.eclipse.uml2.uml.UMLPackage

/**
 * [CallBehaviorActionLabelVisitor]访问{@link CallBehaviorAction}模型的标签及其子级标签
 */
class CallBehaviorActionLabelVisitor : NamedElementLabelVisitor() {
    override val eClass: EClass
        get() = UMLPackage.Literals.CALL_BEHAVIOR_ACTION

    override fun getLabel(e: EObject): String? {
        val element = e as CallBehaviorAction
        val behavior = element.getBehavior()
        // The name, colon() and the behavior name are separated by single spaces on both sides of
        // colon().
        return if (behavior == null) {
            super.getLabel(e)
        } else super.getLabel(e) + " " + colon() + " " + behavior.getName()
    }
}
