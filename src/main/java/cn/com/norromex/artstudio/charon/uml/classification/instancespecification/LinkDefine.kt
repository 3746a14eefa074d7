/*
 * Defines Link as an edge kind: its trigger builds an edge-creation action rather than a node one,
 * and its semantic id prefixes identify with as_.
 */
package cn.com.norromex.artstudio.charon.uml.classification.instancespecification

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerEdgeCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActions

data object LinkDefine : InstanceSpecificationAbstractDefine() {
    override val identify: String
        get() = "Link"

    /**
     * The trigger id resolves to edge:as_Link, and subType carries the simple class name,
     * LinkDefine.
     */
    override fun getTriggerAction(): TriggerElementCreationAction =
        TriggerEdgeCreationActionExtension(
            elementTypeId = "edge:$semanticTypeId",
            requiredAdds = listOf(createRequestContextAction()), args = mutableMapOf("subType" to this::class.simpleName)
        )

    override val semanticTypeId: String
        get() = "as_$identify"

    /**
     * Subclass that adds a list of context-action requests to a plain edge-creation action.
     */
    private class TriggerEdgeCreationActionExtension(
        elementTypeId: String?,
        var requiredAdds: List<RequestContextActions>,
        args: MutableMap<String, String?>,
    ) : TriggerEdgeCreationAction(elementTypeId, args)
}
