/*
 * Lays out the SysML v2 diagram palette profile by calling rootGroup ten times on the given
 * profile, starting with the common group.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.PaletteProfile

object SysML2DiagramProfileLambda : PaletteProfileLambda {
    override fun invoke(profile: PaletteProfile): Unit = with(profile) {
        //common group first.
        rootGroup(
            commonGroup
        )

        // Only the items/ports/attributes, connectors and actions groups pass isExpanded = true.
        // The other rootGroup calls leave that argument at its default.
        rootGroup(itemsPortsAttributesGroup, isExpanded = true)

        rootGroup(connectorsGroup, isExpanded = true)

        rootGroup(specializationsGroup)

        rootGroup(otherRelationsGroup)

        rootGroup(actionsGroup, isExpanded = true)

        rootGroup(otherActionsGroup)

        rootGroup(statesGroup)

        rootGroup(casesGroup)

        rootGroup(requirementsAndConstraintsGroup)

    }
}
