/*
 * Pairs a list of context menu items with a flag for dynamic entries.
 */
package cn.com.norromex.artstudio.charon.diagram.base.keyboard

import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem

data class ContextMenuInfo(val hasDynamic: Boolean = false, val contextMenus: List<MenuItem>)
