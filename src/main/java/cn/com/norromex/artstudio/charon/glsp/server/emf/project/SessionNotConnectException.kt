package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * [会话][sessionId]未连接[工程][applicationId]下[图][diagramId]异常
 *
 * @param applicationId 工程id
 * @param diagramId 图id
 * @param sessionId 会话id
 */
class SessionNotConnectException(sessionId: String, diagramId: String, applicationId: String) : GLSPServerException("session#$sessionId not connect on diagram#$diagramId project $applicationId")
