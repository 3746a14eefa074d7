/*
 * Error for a missing project, with status 4002; its reason keeps the Exception suffix.
 */
package cn.com.norromex.artstudio.charon.server

class ProjectNotExistException() :
    CharonServerException(4002, REASON, "Project not exists") {
    companion object {
        private const val REASON: String = "ProjectNotExistException"
    }
}
