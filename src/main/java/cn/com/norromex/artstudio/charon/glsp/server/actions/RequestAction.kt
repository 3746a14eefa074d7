package cn.com.norromex.artstudio.charon.glsp.server.actions

/**
 * An action that expects a response action of type Res carrying the same id as responseId.
 */
abstract class RequestAction<Res : ResponseAction>(kind: String) : Action(kind) {
    var requestId: String = ""
}
