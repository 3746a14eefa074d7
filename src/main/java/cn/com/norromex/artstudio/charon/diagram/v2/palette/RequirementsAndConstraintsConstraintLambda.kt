/*
 * Fills the constraint group: when called with that group, it adds the constraint usage item and
 * then the constraint definition item, in the same pattern as the concern group.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.constraintDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.constraintType

object RequirementsAndConstraintsConstraintLambda : PaletteGroupDefineLambda {
    override fun invoke(group: PaletteGroupDefine): Unit = with(group) {
        item(
            constraintType
        )
        item(
            constraintDefType
        )
    }
}
