package cn.com.norromex.artstudio.charon.glsp.server.actions

/**
 * Tells the client the outcome of a SaveModelAction, with the file URI and args of the request.
 */
class SaveModelResultAction(val isSuccess: Boolean) : Action(KIND) {
    var fileUri: String? = null
    var args: Map<String, String>? = null

    companion object {
        const val KIND = "saveModelResult"
    }
}
