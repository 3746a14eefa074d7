package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

/**
 * Sets the [org.eclipse.syson.sysml.PortionKind] on an
 * [org.eclipse.syson.sysml.OccurrenceUsage], or removes it.
 */
class SetPortionKindOperation : Operation("setPortionKind") {
    /**
     * Null or blank makes the handler return no command.
     */
    var notationElementId: String? = null

    /** "TIMESLICE", "SNAPSHOT", or "NONE". */
    var target: String? = null

    /**
     * Must stay equal to the kind string passed to the Operation constructor.
     */
    companion object {
        const val KIND = "setPortionKind"
    }
}
