/*
 * Operation of kind displayport whose only payload is a nullable notation element id.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

class DisplayPortOperation : Operation(KIND) {
    companion object {
        const val KIND: String = "displayport"
    }

    var notationElementId: String? = null
}
