/*
 * Adds the flowType and flowDefType entries to a palette group, in that order.
 * InterConnectorsRootGroup applies it inside the group it opens under flowType.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.flowDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.flowType

/**
 * 流组
 */
object FlowGroup : (PaletteGroupDefine) -> Unit {
    override fun invoke(group: PaletteGroupDefine) {
        group.item(flowType)
        group.item(flowDefType)
    }
}
