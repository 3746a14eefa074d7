/*
 * Request payload: the id of the targeted notation element and the negation value, held in
 * isNegated rather than checked.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

class SetIsNegatedOperation : Operation(KIND) {

    companion object {
        const val KIND = "setIsNegated"
    }

    var notationElementId: String? = null

    var isNegated: Boolean = false
}
