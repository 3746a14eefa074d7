/*
 * Operation asking to display swimlanes for the clicked diagram element, optionally naming an
 * owner element.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

class SetDisplaySwimlanesOperation : Operation(KIND) {
    /**
     * 点击“显示泳道”的目标图形 id
     */
    var notationElementId: String? = null

    /**
     * owner（可选）
     */
    var ownerElementId: String? = null

    companion object {
        const val KIND = "setDisplaySwimlanes"
    }
}
