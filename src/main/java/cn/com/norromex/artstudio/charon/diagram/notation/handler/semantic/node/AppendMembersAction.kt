/*
 * Adapts a call to CompartmentMemberSync.appendMembersToCompartment into an (EObject?) -> Unit
 * callback, with the compartment ids, members and order ids fixed at construction.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

/** Appends [members] to the compartment of the given root. */
internal class AppendMembersAction(
    private val compConstDefine: String,
    private val compSemanticTypeId: String,
    private val members: List<Element>,
    private val semanticOrderIds: List<String>,
) : (EObject?) -> Unit {
    override fun invoke(root: EObject?) {
        // The as? cast turns a null or non-UContainable root into null rather than throwing
        // ClassCastException.
        CompartmentMemberSync.appendMembersToCompartment(
            root as? UContainable, compConstDefine, compSemanticTypeId, members, semanticOrderIds,
        )
    }
}
