/*
 * Maps a Relationship to a lazy sequence over its owned related elements.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Relationship

internal object OwnedRelatedElements : (
    Relationship
) -> Sequence<Element> {

    /**
     * The sequence is a view over the live list, so changes made before iteration are seen.
     */
    override fun invoke(it: Relationship) = it.ownedRelatedElement.asSequence()

}
