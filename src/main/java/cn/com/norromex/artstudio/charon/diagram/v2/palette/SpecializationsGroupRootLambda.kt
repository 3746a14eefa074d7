/*
 * Adds five relationship items to a palette group in a fixed sequence, with no nested groups:
 * subclassification and feature typing first, then subsetting, reference subsetting and
 * redefinition.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.featureTypingType
import cn.com.norromex.artstudio.charon.diagram.notation.types.redefinitionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.referenceSubsettingType
import cn.com.norromex.artstudio.charon.diagram.notation.types.subclassificationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.subsettingType

/**
 * Specializations root group,
 * holding the specialization relationship items.
 */
object SpecializationsGroupRootLambda : PaletteGroupDefineLambda {
    /**
     * The object keeps no state, so every call adds the same five entries. Invoking it twice on
     * one group would pass each type to item twice.
     */
    override fun invoke(group: PaletteGroupDefine): Unit = with(group) {
        item(
            subclassificationType
        )
        item(
            featureTypingType
        )

        item(
            subsettingType
        )

        item(
            referenceSubsettingType
        )

        item(
            redefinitionType
        )
    }
}
