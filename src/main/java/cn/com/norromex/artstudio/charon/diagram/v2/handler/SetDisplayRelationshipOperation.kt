/*
 * Operation asking to show relationships of one type for one or more selected diagram elements.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.diagram.v2.context.action.RelationshipType
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

class SetDisplayRelationshipOperation : Operation(KIND) {
    /**
     * The handler reads this only when notationElementIds holds no non-blank id.
     */
    var notationElementId: String? = null   // 兼容单选
    var notationElementIds: List<String>? = null     // 多选
    var relationshipType: RelationshipType? = null

    companion object {
        const val KIND = "setDisplayRelationship"
    }
}
