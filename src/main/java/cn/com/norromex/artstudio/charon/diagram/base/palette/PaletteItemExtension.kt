package cn.com.norromex.artstudio.charon.diagram.base.palette

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette.PaletteItem

/**
 * 配色板分组条目：在 PaletteItem 之上带有是否展开的标记
 */
class PaletteItemExtension(
    id: String,
    label: String,
    action: TriggerElementCreationAction?,
    val isExpanded: Boolean = false,
) : PaletteItem(id, label, action)
