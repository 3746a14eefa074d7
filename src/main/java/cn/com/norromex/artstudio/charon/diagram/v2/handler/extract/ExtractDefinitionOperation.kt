/*
 * Carries the id of the selected notation for the extractDefinition operation.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.extract

class ExtractDefinitionOperation : cn.com.norromex.artstudio.charon.glsp.server.operations.Operation(KIND) {
    companion object {
        const val KIND = "extractDefinition"

    }

    var notationElementId: String? = null
}
