/*
 * Error for an existing project, with status 4001 and reason ProjectAlreadyExist.
 */
package cn.com.norromex.artstudio.charon.server

class ProjectAlreadyExistException :
    CharonServerException(4001, REASON, "Project already exists") {
    companion object {
        private const val REASON: String = "ProjectAlreadyExist"
    }
}
