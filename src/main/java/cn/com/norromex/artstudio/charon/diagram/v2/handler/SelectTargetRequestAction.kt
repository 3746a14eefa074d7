/*
 * Request asking the server for candidate target nodes, answered by a SelectTargetResponseAction.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.actions.RequestAction

/**
 * 请求：获取候选 sysml 元素树数据
 */
class SelectTargetRequestAction(
    val sourceElementId: String,
    val semanticTypeId: String,
    val direction: String,
) : RequestAction<SelectTargetResponseAction>(SELECT_TARGET_REQUEST_KIND) {
    /**
     * No-argument constructor that sets every field to an empty string.
     */
    constructor() : this(
        sourceElementId = "",
        semanticTypeId = "",
        direction = "",
    )
}
