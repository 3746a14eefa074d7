/*
 * Guice module that publishes one diagram session's identity and context to its injector. The four
 * ids are all bound as String and told apart only by their qualifier annotations, so an injection
 * point must carry the matching annotation to receive the right value. The project session and
 * GLSP server are bound as ready-made instances, so every injection receives the objects passed to
 * the constructor.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.diagram

import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramType
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.OriginClientId
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.SessionId
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPServer
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession

import com.google.inject.AbstractModule

/**
 * 图和会话模块
 *
 * @property originClientId 发起客户端id
 * @property diagramId 图id
 * @property sessionId 会话id
 * @property diagramType 图类型
 * @property projectSession 项目会话
 * @property glspServer GLSP服务
 */
class DiagramSessionInfoModule(
    val originClientId: String,
    val diagramId: String,
    val sessionId: String,
    val diagramType: String,
    val projectSession: ProjectSession,
    val glspServer: GLSPServer,
) : AbstractModule() {
    override fun configure() {
        super.configure()
        // Guice allows each qualified key to be bound only once per injector; a second binding
        // fails when the injector is created.
        bind(String::class.java).annotatedWith(OriginClientId::class.java).toInstance(originClientId)
        bind(String::class.java).annotatedWith(SessionId::class.java).toInstance(sessionId)
        bind(String::class.java).annotatedWith(DiagramType::class.java).toInstance(diagramType)
        bind(String::class.java).annotatedWith(DiagramId::class.java).toInstance(diagramId)
        bind(ProjectSession::class.java).toInstance(projectSession)
        bind(GLSPServer::class.java).toInstance(glspServer)
    }
}
