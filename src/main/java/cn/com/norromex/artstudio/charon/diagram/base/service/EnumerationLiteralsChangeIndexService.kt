/*
 * Reorders the owned literals of a UML enumeration, using the inherited index checks and reporting
 * only the enumeration as affected.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service

import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.Enumeration
import org.eclipse.uml2.uml.EnumerationLiteral
import org.eclipse.uml2.uml.UMLPackage

class EnumerationLiteralsChangeIndexService : AbstractChangeIndexService<Enumeration, EnumerationLiteral>() {
    override val targetFeature: EStructuralFeature
        get() = UMLPackage.Literals.ENUMERATION__OWNED_LITERAL

    override val root: Class<Enumeration>
        get() = Enumeration::class.java
    override val target: Class<EnumerationLiteral>
        get() = EnumerationLiteral::class.java

    override fun getValues(root: Enumeration): Collection<EnumerationLiteral> {
        // The live ownedLiterals list is returned, and the base class's move command edits it in
        // place.
        return root.ownedLiterals
    }
}
