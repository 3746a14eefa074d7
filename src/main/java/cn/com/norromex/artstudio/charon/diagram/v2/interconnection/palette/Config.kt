/*
 * Defines the interconnection diagram's palette profile by listing, through the profile builder,
 * which shared v2 palette groups sit at the top level and in what order.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.interconnection.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.PaletteProfile
import cn.com.norromex.artstudio.charon.diagram.base.palette.profile
import cn.com.norromex.artstudio.charon.diagram.v2.palette.commonGroup
import cn.com.norromex.artstudio.charon.diagram.v2.palette.interConnectorsGroup
import cn.com.norromex.artstudio.charon.diagram.v2.palette.itemsPortsAttributesGroup
import cn.com.norromex.artstudio.charon.diagram.v2.palette.otherRelationsGroup
import cn.com.norromex.artstudio.charon.diagram.v2.palette.requirementsAndConstraintsGroup
import cn.com.norromex.artstudio.charon.diagram.v2.palette.specializationsGroup

/**
 * As a top-level val, the profile is built once when this file's class initializes, and each
 * palette request reuses the same object.
 */
val SysML2InterconnectionDiagramProfile: PaletteProfile = profile("v2-interconnection-flow-profile") {
    rootGroup(commonGroup)
    // Only this group and interConnectorsGroup pass true as the second argument; what that flag
    // does is decided inside rootGroup.
    rootGroup(itemsPortsAttributesGroup, true)
    rootGroup(interConnectorsGroup, true)
    rootGroup(specializationsGroup)
    rootGroup(otherRelationsGroup)
    rootGroup(requirementsAndConstraintsGroup)
}
