/*
 * Mutable holder pairing a dynamic-menu flag with the component type's context menu items.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.types

import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem

/**
 *
 * 组件类型的右键菜单信息
 *
 *
 */
class TypeContextMenuInfo(
    /**
     *是否包含动态菜单
     */
    var hasDynamic: Boolean,
    /**
     * 上下文菜单项
     */
    var contextMenus: List<MenuItem>,
) {
    /**
     * Defaults to no dynamic menu and an empty list.
     */
    constructor() : this(false, listOf())
}
