/*
 * Adds three interface entries to a palette group: sysML2InterfaceType, nAryInterfaceType and
 * interfaceDefType. InterConnectorsRootGroup applies it inside the group it opens for
 * sysML2InterfaceType, so that type is also this group's first item.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.interfaceDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.nAryInterfaceType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2InterfaceType

/**
 * 接口组
 */
object SysML2InterfaceGroup : (PaletteGroupDefine) -> Unit {
    override fun invoke(group: PaletteGroupDefine) {
        group.item(sysML2InterfaceType)
        group.item(nAryInterfaceType)
        group.item(interfaceDefType)
    }
}
