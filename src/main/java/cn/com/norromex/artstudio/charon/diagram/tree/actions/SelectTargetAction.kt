/*
 * Action payload naming a source element, a semantic type id and a direction, typed by its class's
 * simple name.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.actions

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

class SelectTargetAction(
    val sourceElementId: String,
    val semanticTypeId: String,
    val direction: String,
) : Action(SelectTargetAction::class.simpleName!!)
