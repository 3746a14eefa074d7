/*
 * Adds the attributeType and attributeDefType entries to a palette group, in that order.
 * ItemsPortsAttributesRootGroup applies it inside the group it opens for attributeType.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.attributeDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.attributeType

/**
 * 属性组
 */
object AttributeGroup : (PaletteGroupDefine) -> Unit {
    override fun invoke(group: PaletteGroupDefine) {
        group.item(attributeType)
        group.item(attributeDefType)
    }
}
