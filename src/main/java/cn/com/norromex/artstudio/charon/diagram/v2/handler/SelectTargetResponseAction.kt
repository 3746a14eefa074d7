/*
 * Response carrying the candidate target nodes, with the source id, semantic type and direction
 * copied from the request.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction

class SelectTargetResponseAction(
    val sourceElementId: String,
    val semanticTypeId: String,
    val direction: String,
    val nodes: List<TargetNode>,
) : ResponseAction(SELECT_TARGET_RESPONSE_KIND)
