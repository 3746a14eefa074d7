/*
 * Decides which views are told about a change to a semantic element, as a map from each view to
 * the notation elements to update in it. For a package or root namespace the result is at most the
 * given notation owner mapped to itself; other owners are resolved through BaseIndexHelper.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.broadcast

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.state.BaseIndexHelper
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace

open class BaseBroadcastStrategy(
    protected val index: ModelIndex
) : BroadcastStrategy {

    protected val indexHelper = BaseIndexHelper(index)

    override fun getNeedBroadcastView(
        semanticOwner: EObject, notationOwner: UContainable?
    ): Map<UContainable, List<UContainable>> {
        if (semanticOwner is org.eclipse.uml2.uml.Package ||
            (semanticOwner is Namespace && semanticOwner.owner == null)) {
            return notationOwner?.let { mapOf(it to listOf(it)) } ?: mapOf()
        }

        val needBroadcastView = indexHelper.getViewNotationMapBySemanticElement(semanticOwner)

        // With a notation owner, each found view keeps its key but its list becomes just that
        // owner, and an empty result falls back to the owner mapped to itself; without one, the
        // index map is returned unchanged.
        return notationOwner?.let { n ->
            needBroadcastView.mapValues { listOf(n) }
                .let { map ->
                    if (map.isEmpty()) mapOf(n to listOf(n)) else map
                }
        } ?: needBroadcastView
    }
}
