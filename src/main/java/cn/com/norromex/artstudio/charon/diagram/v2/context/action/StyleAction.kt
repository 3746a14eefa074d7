/*
 * A context-menu action of kind styleSetting; its companion holds the constant id and label of the
 * menu item that triggers it.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

// 右键菜单样式设置。[elementId] 为触发菜单的元素 id。
class StyleAction(val elementId: String) : Action("styleSetting") {
    companion object {
        // 菜单项 id
        const val MENU_ID = "style"
        const val MENU_LABEL = "Style"
    }
}
