/*
 * Adds sysML2PortType and portDefType to a palette group. ItemsPortsAttributesRootGroup applies it
 * inside the group it opens for sysML2PortType, so that type also appears here as the first item.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.portDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2PortType

/**
 * 端口组
 */
object SysML2PortGroup : (PaletteGroupDefine) -> Unit {
    override fun invoke(group: PaletteGroupDefine) {
        group.item(sysML2PortType)
        group.item(portDefType)
    }
}
