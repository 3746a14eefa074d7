package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * [图不存在][Diagram]异常
 *
 * @param diagramId 图id
 */
class DiagramNotExistException(diagramId: String) : GLSPServerException("diagram $diagramId not exist")
