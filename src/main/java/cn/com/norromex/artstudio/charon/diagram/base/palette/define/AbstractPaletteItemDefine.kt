/*
 * Common base for palette entries: the type id, label, icon and sort key that every entry exposes,
 * plus an optional creation trigger. sortString and triggerCreation stay writable after
 * construction.
 */
package cn.com.norromex.artstudio.charon.diagram.base.palette.define

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction

sealed class AbstractPaletteItemDefine {
    /**
     * 元素类型标识符
     * 例如：`"zen-gml:Package"`
     */
    abstract val elementTypeId: String?

    /**
     * 用于配色板显示的标签，如：`"Package"`
     */
    abstract val label: String

    /**
     * 用于配色板显示的图标标识符，如：`"charon_diagram_package_22_16"`
     */
    abstract val iconIdentify: String?

    /**
     * 用于排序的字符串
     */
    abstract var sortString: String?

    /**
     * 触发元素创建的配置
     */
    abstract var triggerCreation: TriggerElementCreationAction?
}
