/*
 * Adds requirementType followed by requirementDefType to whatever palette group it is applied to.
 * It follows the same type-then-definition pairing as the other two-entry group objects.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.requirementDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.requirementType

/**
 * 需求组
 */
object RequirementGroup : (PaletteGroupDefine) -> Unit {
    override fun invoke(group: PaletteGroupDefine) {
        group.item(requirementType)
        group.item(requirementDefType)
    }
}
