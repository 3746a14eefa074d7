/*
 * Fills the interface group that ConnectorsGroupRootAction keys by sysML2InterfaceType, adding
 * three palette items in a fixed order.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.interfaceDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.nAryInterfaceType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2InterfaceType

/**
 * Implementing the function type directly lets this singleton be passed itself as the block
 * argument of rootGroup.group.
 */
internal object ConnectorsGroupInterfaceAction : (PaletteGroupDefine) -> Unit {
  override fun invoke(group: PaletteGroupDefine) {
    // sysML2InterfaceType is the group key and goes first; nAryInterfaceType and interfaceDefType
    // follow it.
    group.item(sysML2InterfaceType)
    group.item(nAryInterfaceType)
    group.item(interfaceDefType)
  }
}
