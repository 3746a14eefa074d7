/*
 * Request for the setIsComposite operation, carrying the target notation id and the checkbox
 * state, which defaults to false.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

class SetIsCompositeOperation : Operation(KIND) {

    companion object {
        const val KIND = "setIsComposite"
    }

    var notationElementId: String? = null

    var checked: Boolean = false
}
