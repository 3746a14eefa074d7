/*
 * Serves as the block for the requirement group, but its body is empty, so it adds nothing to that
 * group.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine

object RequirementsAndConstraintsRequirementLambda : PaletteGroupDefineLambda {
    override fun invoke(group: PaletteGroupDefine): Unit = with(group) {
    }
}
