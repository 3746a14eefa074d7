/*
 * Operation of kind createRelationship, carrying a nullable notation element id and an
 * incoming-direction flag that defaults to false.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

class CreateRelationshipOperation : Operation(KIND) {
    companion object {
        const val KIND: String = "createRelationship"
    }

    var notationElementId: String? = null
    var isInComing: Boolean = false
}
