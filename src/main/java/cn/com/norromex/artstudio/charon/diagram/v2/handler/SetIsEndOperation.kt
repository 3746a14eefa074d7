/*
 * Request payload: the id of the targeted notation element and the end-feature value to apply.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

class SetIsEndOperation : Operation(KIND) {

    companion object {
        const val KIND = "setIsEnd"
    }

    var notationElementId: String? = null

    var checked: Boolean = false
}
