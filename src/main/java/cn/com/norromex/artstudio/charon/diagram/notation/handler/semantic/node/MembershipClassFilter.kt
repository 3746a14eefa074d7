/*
 * Predicate that keeps relationships whose EClass equals the one supplied at construction.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Relationship

internal class MembershipClassFilter(private val membershipEClass: EClass) : (Relationship) -> Boolean {
    /**
     * Exact equality, so subclass instances of membershipEClass are rejected.
     */
    override fun invoke(it: Relationship): Boolean = it.eClass() == membershipEClass
}
