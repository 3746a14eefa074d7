/*
 * Labels a typed element by its name label plus the text of its type.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.uml.notation.label.uml.type.TypeLabelProvider
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.TypedElement
import org.eclipse.uml2.uml.UMLPackage

class NameWithTypeLabelProvider : NamedElementLabelVisitor() {
    override val eClass: EClass get() = UMLPackage.Literals.TYPED_ELEMENT

    override fun getLabel(e: EObject): String? {
        // If there is no type text, the plain name label is returned; otherwise a null name
        // becomes empty and the type text is appended with no separator added here.
        val type = TypeLabelProvider(e as TypedElement).type()
            ?: return super.getLabel(e)
        return (super.getLabel(e) ?: "") + type
    }

}
