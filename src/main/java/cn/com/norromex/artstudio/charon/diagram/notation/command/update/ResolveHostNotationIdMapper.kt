/*
 * Maps a graph element to the ModelIndex notation id of its host element, or null when no host is
 * found.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.onNode
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

private class ResolveHostNotationIdMapper(private val index: ModelIndex) : (UGraphElement) -> String? {
    override fun invoke(ge: UGraphElement): String? {
        // The host is the element itself if it is a UTypeElement, else onNode(), else the element
        // if it is a UEdge, else the nearest UEdge found by walking owners until one is null.
        val host = ge as? UTypeElement
            ?: ge.onNode()
            ?: when (ge) {
                is UEdge -> ge
                else -> generateSequence(ge.owner) { it.owner }.firstOrNull { it is UEdge }
            } as UTypeElement?
        return if (host != null) index.getNotationId(host) else null
    }
}
