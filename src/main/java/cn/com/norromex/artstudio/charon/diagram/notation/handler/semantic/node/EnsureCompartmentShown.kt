/*
 * Deferred action that, given a notation root, hands CompartmentMemberSync the members to append
 * to one compartment, in the given semantic order.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

internal class EnsureCompartmentShown(
    private val compConstDefine: String,
    private val compSemanticTypeId: String,
    private val missingMembers: List<Element>,
    private val orderIds: List<String>,
) : (
    EObject?
) -> Unit {

    override fun invoke(root: EObject?) {
        val container = root as? UContainable

        // A root that is not a UContainable is passed on as a null container.
        CompartmentMemberSync.appendMembersToCompartment(
            container = container,
            compConstDefine = compConstDefine,
            compSemanticTypeId = compSemanticTypeId,
            members = missingMembers,
            semanticOrderIds = orderIds,
        )
    }

}
