/*
 * Builds the states section: a state group whose contents come from StatesGroupStateLambda,
 * followed by flat items for exhibit state and transition.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.exhibitStateType
import cn.com.norromex.artstudio.charon.diagram.notation.types.stateType
import cn.com.norromex.artstudio.charon.diagram.notation.types.transitionType

object StatesGroupRootLambda : PaletteGroupDefineLambda {
    override fun invoke(group: PaletteGroupDefine): Unit = with(group) {

        // stateType creates the nested group, and the block also adds stateType as an item inside
        // it.
        group(
            stateType,
            block = StatesGroupStateLambda
        )

        item(
            exhibitStateType
        )
        item(
            transitionType
        )
    }

}
