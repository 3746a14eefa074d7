/*
 * Builds the interconnection root section of the palette: one standalone bind item plus four
 * nested groups for the connection, allocation, flow and interface types. Each nested group is
 * filled by a separate builder applied to that group's receiver.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteRootGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.allocationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.bindType
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.flowType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2InterfaceType

/**
 * 互连组
 */
object InterConnectorsRootGroup : (PaletteRootGroupDefine) -> Unit {
    override fun invoke(rootGroup: PaletteRootGroupDefine) {
        rootGroup.group(connectionType) { InterConnectorsGroupConnectionAction(this) }
        rootGroup.item(bindType)
        rootGroup.group(allocationType) { InterConnectorsGroupAllocationAction(this) }
        // flowType is passed to group here and is also the first item FlowGroup adds, so it is
        // registered both as the group's type and as an entry inside it.
        rootGroup.group(flowType) { FlowGroup(this) }
        rootGroup.group(sysML2InterfaceType) { SysML2InterfaceGroup(this) }
    }
}
