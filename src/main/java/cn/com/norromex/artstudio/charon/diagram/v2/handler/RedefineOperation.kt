/*
 * Operation tagged with its companion's kind constant that carries a notation id and a semantic
 * id.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

class RedefineOperation : Operation(KIND) {
    /**
     * Both ids stay null until assigned after construction.
     */
    var notationElementId: String? = null
    var semanticElementId: String? = null

    companion object {
        const val KIND: String = "redefine"
    }
}
