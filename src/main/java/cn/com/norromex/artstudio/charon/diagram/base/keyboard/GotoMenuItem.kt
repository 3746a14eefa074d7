/*
 * A context menu item that carries its actions like any MenuItem, plus a hasDynamic flag.
 */
package cn.com.norromex.artstudio.charon.diagram.base.keyboard

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActions
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem

/**
 * "Goto" menu item whose children the client fetches with its RequestContextActions when opened.
 */
class GotoMenuItem(
    id: String,
    label: String,
    actions: List<Action>,
    isEnabled: Boolean,
    icon: String?,
    sortString: String?,
) : MenuItem(id, label, actions, isEnabled, icon, sortString) {

    /**
     * False for items built through the primary constructor; only the secondary constructor sets
     * it.
     */
    var hasDynamic: Boolean = false

    /**
     * Uses a fixed id, the label "Goto", enabled, no icon or sort string, and the given request as
     * its only action.
     */
    constructor(requestContextActions: RequestContextActions) :
        this("goto-menu-item", "Goto", listOf(requestContextActions), true, null, null) {
        hasDynamic = true
    }
}
