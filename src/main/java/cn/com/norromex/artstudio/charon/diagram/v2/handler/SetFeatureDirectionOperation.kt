/*
 * Request for the setFeatureDirection operation; target should name a SetFeatureDirectionTarget
 * constant, and other values are rejected.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

class SetFeatureDirectionOperation : Operation(KIND) {

    companion object {
        const val KIND = "setFeatureDirection"
    }

    var notationElementId: String? = null

    var target: String? = null

}
