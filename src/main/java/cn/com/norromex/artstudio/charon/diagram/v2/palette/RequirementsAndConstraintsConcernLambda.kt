/*
 * Fills the concern group: when called with that group, it adds the concern usage item and then
 * the concern definition item.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.concernDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.concernType

object RequirementsAndConstraintsConcernLambda : PaletteGroupDefineLambda {
    override fun invoke(group: PaletteGroupDefine): Unit = with(group) {
        item(
            concernType
        )
        item(
            concernDefType
        )
    }
}
