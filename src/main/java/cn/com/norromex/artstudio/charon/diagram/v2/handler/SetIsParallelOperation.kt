package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

/**
 * Sets the `isParallel` flag on a [org.eclipse.syson.sysml.StateUsage] or [org.eclipse.syson.sysml.StateDefinition].
 */
class SetIsParallelOperation : Operation("setIsParallel") {
    /**
     * Null or blank makes the handler return no command.
     */
    var notationElementId: String? = null
    var isIsParallel: Boolean = false

    /**
     * Must stay equal to the kind string passed to the Operation constructor.
     */
    companion object {
        /** Operation kind of the isParallel toggle request. */
        const val KIND = "setIsParallel"
    }
}
