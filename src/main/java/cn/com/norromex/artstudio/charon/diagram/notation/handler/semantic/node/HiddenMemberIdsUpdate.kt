package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import org.eclipse.emf.ecore.EObject

/** Adds ids to the compartment's hidden member ids and removes the given ids. */
internal class HiddenMemberIdsUpdate(private val add: Set<String>, private val remove: Set<String>)
    : (EObject?) -> Unit {
    /**
     * Anything but a UCompartment, including null, is ignored.
     */
    override fun invoke(it: EObject?) {
        (it as? UCompartment)?.also { comp ->
            val next = CompartmentMemberSync.readHiddenMemberIds(comp).toMutableSet()
            next.addAll(add)
            // Runs after addAll, so an id present in both add and remove ends up removed.
            next.removeAll(remove)
            CompartmentMemberSync.writeHiddenMemberIds(comp, next)
        }
    }
}
