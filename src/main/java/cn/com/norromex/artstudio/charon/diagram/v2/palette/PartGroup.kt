/*
 * Adds partType and partDefinitionType to a palette group. ItemsPortsAttributesRootGroup applies
 * it inside the group it opens for partType, so partType also appears here as the first item.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.partDefinitionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.partType

/**
 * 构件组
 */
object PartGroup : (PaletteGroupDefine) -> Unit {
    override fun invoke(group: PaletteGroupDefine) {
        group.item(partType)
        group.item(partDefinitionType)
    }
}
