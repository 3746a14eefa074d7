/*
 * Extension properties that keep a semantic type id in the args map of creation actions and
 * operations, and fall back to elementTypeId when none is stored.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction

var TriggerElementCreationAction.semanticTypeId: String?
    get() = args[SEMANTIC_TYPE_ID] as String?
    set(semanticTypeId) {
        // Assigning null is ignored, so an id already stored stays in place.
        if (semanticTypeId == null) return
        args[SEMANTIC_TYPE_ID] = semanticTypeId
    }

val TriggerElementCreationAction.semanticOrElementTypeId: String?
    get() {
        // With no stored id and elementTypeId "node", this yields "node". A stored non-String
        // value makes the cast throw.
        return (args[SEMANTIC_TYPE_ID] as String?) ?: elementTypeId
    }

var CreateOperation.semanticTypeId: String?
    get() = args[SEMANTIC_TYPE_ID] as String?
    set(semanticTypeId) {
        if (semanticTypeId == null) return
        args[SEMANTIC_TYPE_ID] = semanticTypeId
    }

val CreateOperation.semanticOrElementTypeId: String?
    get() {
        return (args[SEMANTIC_TYPE_ID] as String?) ?: elementTypeId
    }
