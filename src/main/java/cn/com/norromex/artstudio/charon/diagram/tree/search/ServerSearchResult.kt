package cn.com.norromex.artstudio.charon.diagram.tree.search

import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.SetContextActions
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction

/**
 * Search result variant of [SetContextActions] that also carries a new root model.
 */
class ServerSearchResult(
    actions: List<LabeledAction>,
    args: Map<String, String>,
    val newRoot: GModelRoot,
) : SetContextActions(actions, args)
