/*
 * Labels a parameter as its direction, then its base label, then its type name.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Parameter
import org.eclipse.uml2.uml.UMLPackage

class ParameterLabelVisitor : NamedElementLabelVisitor() {
    override val eClass: EClass get() {
        return UMLPackage.Literals.PARAMETER
    }

    override fun getLabel(e: EObject): String? {
        val direction = (e as Parameter).direction
        val type = (e as Parameter).type
        val typeSuffix = if (type != null) " : ${type.name}" else ""
        val label = super.getLabel(e);

        // For example, direction in, label x and type Integer give "in x : Integer"; a blank label
        // gives "in : Integer", and no type drops the suffix.
        return if (!label.isNullOrBlank()) {
            "$direction $label$typeSuffix"
        } else {
            "$direction$typeSuffix"
        }
    }
}
