/*
 * Predicate that keeps relationships whose EClass is exactly SysML ObjectiveMembership.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.SysmlPackage

internal object ObjectiveMembershipFilter : (Relationship) -> Boolean {
    /**
     * Looked up once, when the object is initialized.
     */
    private val objectiveMembership = SysmlPackage.eINSTANCE.objectiveMembership

    /**
     * Exact EClass match, so subclasses of ObjectiveMembership do not pass.
     */
    override fun invoke(it: Relationship): Boolean = it.eClass() == objectiveMembership
}
