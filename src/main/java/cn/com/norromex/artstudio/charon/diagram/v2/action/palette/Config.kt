/*
 * Declares the palette layout for the action-flow diagram as a profile named
 * "v2-action-flow-profile". Seven shared root groups are added in the order written.
 * V2ActionDiagramPaletteItemProvider reads this value each time palette items are requested.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.action.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.PaletteProfile
import cn.com.norromex.artstudio.charon.diagram.base.palette.profile
import cn.com.norromex.artstudio.charon.diagram.v2.palette.actionConnectorsGroup
import cn.com.norromex.artstudio.charon.diagram.v2.palette.actionsGroup
import cn.com.norromex.artstudio.charon.diagram.v2.palette.commonGroup
import cn.com.norromex.artstudio.charon.diagram.v2.palette.otherActionsGroup
import cn.com.norromex.artstudio.charon.diagram.v2.palette.otherRelationsGroup
import cn.com.norromex.artstudio.charon.diagram.v2.palette.requirementsAndConstraintsGroup
import cn.com.norromex.artstudio.charon.diagram.v2.palette.specializationsGroup

internal val SysML2ActionDiagramProfile: PaletteProfile = profile("v2-action-flow-profile") {
    rootGroup(commonGroup)
    // The second argument true is given only to actionsGroup, actionConnectorsGroup and
    // otherActionsGroup; the other four calls use rootGroup's default for that parameter.
    rootGroup(actionsGroup, true)
    rootGroup(actionConnectorsGroup, true)
    rootGroup(specializationsGroup)
    rootGroup(otherRelationsGroup)
    rootGroup(otherActionsGroup, true)
    rootGroup(requirementsAndConstraintsGroup)
}
