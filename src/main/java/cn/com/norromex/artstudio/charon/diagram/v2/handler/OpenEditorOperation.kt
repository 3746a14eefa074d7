/*
 * Operation carrying one element id, tagged with the kind constant defined in its companion.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

class OpenEditorOperation(val elementId: String) : Operation(KIND) {
    companion object {
        const val KIND: String = "openeditor"
    }
}
