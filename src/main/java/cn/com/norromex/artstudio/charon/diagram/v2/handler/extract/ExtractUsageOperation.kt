/*
 * An operation of kind "extractUsage" that carries the id of the notation element it targets.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.extract

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

class ExtractUsageOperation : Operation("extractUsage") {
    companion object {
        const val KIND = "extractUsage"
    }

    var notationElementId: String? = null
}
