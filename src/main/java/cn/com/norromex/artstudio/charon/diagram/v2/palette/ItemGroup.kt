/*
 * Adds the itemType and itemDefType entries to a palette group, in that order.
 * ItemsPortsAttributesRootGroup applies it inside the group it opens for itemType.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.itemDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.itemType

/**
 * 项组
 */
object ItemGroup : (PaletteGroupDefine) -> Unit {
    override fun invoke(group: PaletteGroupDefine) {
        group.item(itemType)
        group.item(itemDefType)
    }
}
