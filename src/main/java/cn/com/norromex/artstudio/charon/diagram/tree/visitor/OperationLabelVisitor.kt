/*
 * Labels an operation with the operation label provider instead of the plain named-element text,
 * and keeps the inherited handling of children.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.uml.notation.label.uml.OperationLabelProvider
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Operation
import org.eclipse.uml2.uml.UMLPackage

class OperationLabelVisitor : NamedElementLabelVisitor() {
    override val eClass: EClass get() {
        return UMLPackage.Literals.OPERATION;
    }

    override fun getLabel(e: EObject): String? {
        // Any input that is not an Operation throws ClassCastException at this cast.
        return OperationLabelProvider(e as Operation)
            .provideLabel()
    }
}
