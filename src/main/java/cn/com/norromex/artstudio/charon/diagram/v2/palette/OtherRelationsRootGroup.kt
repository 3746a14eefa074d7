/*
 * Registers three relationship entries directly on a root palette section, in the order the calls
 * appear: dependency, annotation and feature membership. Unlike the connection and allocation
 * entries in InterConnectorsRootGroup, none of them gets its own nested group.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteRootGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.annotationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.featureMembershipType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2DependencyType

/**
 * 其他关系组
 */
object OtherRelationsRootGroup : (PaletteRootGroupDefine) -> Unit {
    override fun invoke(rootGroup: PaletteRootGroupDefine) {
        rootGroup.item(sysML2DependencyType)
        rootGroup.item(annotationType)
        rootGroup.item(featureMembershipType)
    }
}
