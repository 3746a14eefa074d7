/*
 * Registers six action entries directly on a root palette section, with no nested groups: assign,
 * send, accept, if, while and for. The calls run top to bottom, so moving a line changes the order
 * in which the types are registered with the section.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteRootGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.acceptType
import cn.com.norromex.artstudio.charon.diagram.notation.types.assignType
import cn.com.norromex.artstudio.charon.diagram.notation.types.forType
import cn.com.norromex.artstudio.charon.diagram.notation.types.ifType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sendType
import cn.com.norromex.artstudio.charon.diagram.notation.types.whileType

/**
 * 其他动作组
 */
object OtherActionsRootGroup : (PaletteRootGroupDefine) -> Unit {
    override fun invoke(rootGroup: PaletteRootGroupDefine) {
        rootGroup.item(assignType)
        rootGroup.item(sendType)
        rootGroup.item(acceptType)
        rootGroup.item(ifType)
        rootGroup.item(whileType)
        rootGroup.item(forType)
    }
}
