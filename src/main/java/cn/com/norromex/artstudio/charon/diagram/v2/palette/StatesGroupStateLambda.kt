/*
 * Fills the state group with the state usage item and then the state definition item.
 * StatesGroupRootLambda passes this object as the block for that group.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.stateDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.stateType

object StatesGroupStateLambda : PaletteGroupDefineLambda {
    override fun invoke(group: PaletteGroupDefine): Unit = with(group) {

        item(
            stateType
        )

        item(
            stateDefType
        )
    }
}
