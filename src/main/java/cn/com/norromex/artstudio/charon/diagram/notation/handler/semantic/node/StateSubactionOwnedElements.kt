/*
 * Maps a state-subaction membership to the elements it owns, as a lazy sequence that can be
 * chained element by element.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.StateSubactionMembership

/** The elements a subaction membership owns (its ownedRelatedElement). */
internal object StateSubactionOwnedElements : (StateSubactionMembership) -> Sequence<Element> {
    /**
     * The list is read only when the sequence is iterated.
     */
    override fun invoke(it: StateSubactionMembership): Sequence<Element> = it.ownedRelatedElement.asSequence()
}
