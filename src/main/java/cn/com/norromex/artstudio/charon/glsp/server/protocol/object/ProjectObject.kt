/*
 * Exposes one project session through the project protocol by passing each call to objects the
 * session owns. Action traffic (broadcast, unicast, process) goes to the session's project action
 * dispatcher. Diagram session lookup, creation and removal go to its diagram session manager, and
 * the Optional from a single-session lookup is turned into a nullable value. Project
 * initialization builds its result from the session's project config and returns it through
 * handleInitializeProjectSessionArgs as an already-completed future. Apart from the session and
 * the manager read from it, no state is kept here.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol.`object`

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage
import cn.com.norromex.artstudio.charon.glsp.server.internal.session.project.ProjectConfig
import cn.com.norromex.artstudio.charon.glsp.server.protocol.ProjectProtocol
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectResult
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.ProjectConfigResult
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSession
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionManager
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession

import java.util.concurrent.CompletableFuture

import kotlin.jvm.optionals.getOrNull

import org.slf4j.LoggerFactory

class ProjectObject(val session: ProjectSession) : ProjectProtocol {

    /**
     * Read once from session when the object is built; every diagram session call below goes
     * through this reference.
     */
    private val diagramSessionManager = session.diagramSessionManager

    companion object {
        val LOGGER = LoggerFactory.getLogger(ProjectObject::class.java)
    }

    override fun initializeProjectSession(
        protocolVersion: String, params: InitializeProjectSessionParameters
    ): CompletableFuture<InitializeProjectResult> {
        val projectConfig: ProjectConfig = session.projectConfig
        // The config's toString() text becomes the lspEndpoint of the result, and the caller's
        // protocolVersion is passed back unchanged.
        val result = InitializeProjectResult(protocolVersion, projectConfig.toProjectConfigResult())
        val args = params.args
        return handleInitializeProjectSessionArgs(result, args)
    }


    /**
     * As a member extension, this can only be called inside ProjectObject or within its scope.
     */
    fun ProjectConfig.toProjectConfigResult(): ProjectConfigResult {
        return ProjectConfigResult(this.toString())
    }

    override fun broadcast(actionMessage: ActionMessage) {
        session.projectActionDispatcher.broadcast(actionMessage)
    }

    override fun unicast(actionMessage: ActionMessage) {
        session.projectActionDispatcher.unicast(actionMessage)
    }

    override fun unicast(sessionId: String, action: Action) {
        session.projectActionDispatcher.unicast(sessionId, action)
    }

    override fun unicastAll(sessionId: String, actions: List<Action>) {
        session.projectActionDispatcher.unicastAll(sessionId, actions)
    }

    override fun process(actionMessage: ActionMessage) {
        session.projectActionDispatcher.process(actionMessage)
    }

    override fun processAll(actionMessages: List<ActionMessage>) {
        session.projectActionDispatcher.processAll(actionMessages)
    }

    override fun getDiagramSession(sessionId: String): DiagramSession? {
        // An empty Optional from the manager becomes null, so callers get null for an unknown
        // sessionId.
        return diagramSessionManager.getDiagramSession(sessionId).getOrNull()
    }


    override fun getDiagramSessions(diagramId: String): List<DiagramSession> {
        return diagramSessionManager.getDiagramSessions(diagramId)
    }

    override fun getDiagramSessions(): List<DiagramSession> {
        return diagramSessionManager.diagramSessions
    }

    override fun getOrCreateDiagramSession(params: InitializeDiagramSessionParameters): DiagramSession {
        return diagramSessionManager.getOrCreateDiagramSession(params)
    }

    override fun createDiagramSession(params: InitializeDiagramSessionParameters?): DiagramSession {
        return diagramSessionManager.createDiagramSession(params)
    }

    override fun removeDiagramSession(sessionId: String): Boolean {
        // Both removeDiagramSession overloads dispose the session through the manager and return
        // its Boolean result.
        return diagramSessionManager.disposeDiagramSession(sessionId)
    }

    override fun removeDiagramSession(diagramSession: DiagramSession): Boolean {
        return diagramSessionManager.disposeDiagramSession(diagramSession)
    }


    fun handleInitializeProjectSessionArgs(
        result: InitializeProjectResult, args: Map<String, String>
    ): CompletableFuture<InitializeProjectResult> {

        // args is not read here, and the future is already complete, so callers of
        // initializeProjectSession get the result without waiting.
        return CompletableFuture.completedFuture(result)
    }

}
