/*
 * Gives typed access to two entries of the request's args map, the semantic type ids of source and
 * target, with fallbacks to the edge type.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.typehints

/**
 * The cast throws if a value that is not a String is stored under the key.
 */
internal val RequestCheckEdgeAction.sourceSemanticTypeId
    get() = args["semanticTypeId"] as String?

internal fun RequestCheckEdgeAction.setSourceSemanticTypeId(semanticTypeId: String?)
{
    // A null id leaves the map untouched instead of storing a null entry, so any earlier value
    // stays.
    if (semanticTypeId == null) return
    args["semanticTypeId"] = semanticTypeId
}

/**
 * With no semanticTypeId entry the edge type is returned instead.
 */
internal val RequestCheckEdgeAction.sourceSemanticOrElementTypeId
    get() = (args["semanticTypeId"] as String?) ?: edgeType

internal val RequestCheckEdgeAction.targetSemanticTypeId
    get() = args["targetSemanticTypeId"] as String?

internal fun RequestCheckEdgeAction.setTargetSemanticTypeId(semanticTypeId: String?)
{
    if (semanticTypeId == null) return
    args["targetSemanticTypeId"] = semanticTypeId
}

internal val RequestCheckEdgeAction.targetSemanticOrElementTypeId
    get() = (args["targetSemanticTypeId"] as String?) ?: edgeType
