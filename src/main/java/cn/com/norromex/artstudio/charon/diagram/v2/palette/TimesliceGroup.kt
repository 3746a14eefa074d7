/*
 * Adds timesliceType and snapshotType as plain items, then adds metaclass groups for
 * anyTimesliceType and anySnapshotType. ItemsPortsAttributesRootGroup applies it inside the group
 * it opens for timesliceType.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.anySnapshotType
import cn.com.norromex.artstudio.charon.diagram.notation.types.anyTimesliceType
import cn.com.norromex.artstudio.charon.diagram.notation.types.snapshotType
import cn.com.norromex.artstudio.charon.diagram.notation.types.timesliceType

/**
 * 时间切片组
 */
object TimesliceGroup : (PaletteGroupDefine) -> Unit {
    override fun invoke(group: PaletteGroupDefine) {
        group.item(timesliceType)
        group.item(snapshotType)
        // Among these group objects, addMetaclassGroup is called only here; every other object
        // uses item alone.
        group.addMetaclassGroup(anyTimesliceType)
        group.addMetaclassGroup(anySnapshotType)
    }
}
