/*
 * Contract for a project-level endpoint that processes action messages, dispatches project
 * actions, starts a project session, and keeps a registry of diagram sessions that can be listed,
 * looked up by session id or diagram id, created, reused and removed.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol

import cn.com.norromex.artstudio.charon.glsp.server.di.project.ProjectActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectResult
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSession
import java.util.concurrent.CompletableFuture

interface ProjectProtocol : Protocol, ProjectActionDispatcher {

    fun initializeProjectSession(protocolVersion: String, params: InitializeProjectSessionParameters): CompletableFuture<InitializeProjectResult>

    fun getDiagramSessions(): List<DiagramSession>

    /**
     * The nullable return covers a session id with no matching session.
     */
    fun getDiagramSession(sessionId: String): DiagramSession?

    fun getDiagramSessions(diagramId: String): List<DiagramSession>

    /**
     * Unlike createDiagramSession, this takes non-null parameters and may hand back an existing
     * session.
     */
    fun getOrCreateDiagramSession(params: InitializeDiagramSessionParameters): DiagramSession

    fun createDiagramSession(params: InitializeDiagramSessionParameters?): DiagramSession

    /**
     * Removal is offered by id or by instance, and both report the outcome as a Boolean.
     */
    fun removeDiagramSession(sessionId: String): Boolean

    fun removeDiagramSession(diagramSession: DiagramSession): Boolean


}
