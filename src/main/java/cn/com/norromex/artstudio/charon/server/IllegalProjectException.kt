/*
 * Error for an invalid project, with status 4003 and reason IllegalProject.
 */
package cn.com.norromex.artstudio.charon.server

class IllegalProjectException :
    CharonServerException(4003, REASON, "Illegal project") {
    companion object {
        private const val REASON: String = "IllegalProject"
    }
}
