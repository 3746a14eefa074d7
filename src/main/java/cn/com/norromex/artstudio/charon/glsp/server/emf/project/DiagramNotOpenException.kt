package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * 在工程[applicationId]下[图未打开][Diagram]异常
 *
 * @param diagramId 图id
 * @constructor 图id、工程id
 */
class DiagramNotOpenException(diagramId: String, applicationId: String) : GLSPServerException("diagram#$diagramId not open on project $applicationId")
