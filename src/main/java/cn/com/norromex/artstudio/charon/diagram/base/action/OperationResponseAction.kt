package cn.com.norromex.artstudio.charon.diagram.base.action

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

/**
 * Tells the client which elements an operation affected and their model-tree path.
 */
class OperationResponseAction : Action(kind = "operationResponse") {
    var relatedElementIds: List<String> = emptyList()
    var path: List<String> = emptyList()
    var operationKind: String = ""
}
