/*
 * Maps a requirement-constraint membership to the elements it owns, as a lazy sequence for
 * chaining.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.RequirementConstraintMembership

/** The elements a constraint membership owns (its ownedRelatedElement). */
internal object RequirementConstraintOwnedElements : (RequirementConstraintMembership) -> Sequence<Element> {
    /**
     * The list is read only when the sequence is iterated.
     */
    override fun invoke(it: RequirementConstraintMembership): Sequence<Element> = it.ownedRelatedElement.asSequence()
}
