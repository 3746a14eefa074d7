/*
 * Maps a relationship to the elements it owns, as a lazy sequence that can be chained into further
 * filters.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Relationship

/** The elements a membership owns (its ownedRelatedElement). */
internal object MembershipOwnedElements : (Relationship) -> Sequence<Element> {
    /**
     * The list is read only when the sequence is iterated.
     */
    override fun invoke(it: Relationship): Sequence<Element> = it.ownedRelatedElement.asSequence()
}
