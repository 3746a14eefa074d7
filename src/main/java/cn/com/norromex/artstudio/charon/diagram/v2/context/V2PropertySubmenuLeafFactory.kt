/*
 * Builds a toggleable context-menu leaf that carries one action, its group, an optional sort key
 * and the current toggled state, with the remaining MenuItem slots filled by null, true and an
 * empty child list.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import java.util.Collections

object V2PropertySubmenuLeafFactory {
    fun toggleLeaf(
        id: String,
        label: String,
        toggled: Boolean,
        group: String?,
        operation: Action,
        sortString: String? = null,
    ): MenuItem {
        return MenuItem(
            id,
            label,
            listOf(operation),
            null,
            sortString,
            group,
            null,
            true,
            toggled,
            Collections.emptyList(),
        )
    }
}
