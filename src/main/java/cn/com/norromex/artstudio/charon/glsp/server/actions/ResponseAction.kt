package cn.com.norromex.artstudio.charon.glsp.server.actions

/**
 * An action sent in answer to a request; responseId is the requestId of that request, or empty.
 */
abstract class ResponseAction(kind: String) : Action(kind) {
    var responseId: String = ""

    companion object {
        /**
         * Ties the response to the request when the request is a RequestAction and the response a
         * ResponseAction; any other pair is returned unchanged.
         */
        @JvmStatic
        fun <A : Action> respond(request: Action, response: A): A {
            if (request is RequestAction<*> && response is ResponseAction) {
                response.responseId = request.requestId
            }
            return response
        }
    }
}
