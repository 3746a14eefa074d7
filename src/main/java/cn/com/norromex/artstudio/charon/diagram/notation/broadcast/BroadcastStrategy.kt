package cn.com.norromex.artstudio.charon.diagram.notation.broadcast

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import org.eclipse.emf.ecore.EObject

/**
 * Declared as a fun interface so a strategy can be passed as a lambda.
 */
fun interface BroadcastStrategy {

    /**
     * Determines which views should be notified of a change to the given semantic element.
     * @return the notation model table of need broadcast
     */
    fun getNeedBroadcastView(
        semanticOwner: EObject,
        notationOwner: UContainable?,
    ): Map<UContainable, List<UContainable>>
}
