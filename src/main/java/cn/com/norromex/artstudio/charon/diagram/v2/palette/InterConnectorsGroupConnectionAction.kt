/*
 * Supplies a connectionType group with connectionType, nAryConnectionType and connectionDefType,
 * in that order. The entries and their order are identical to ConnectorsGroupConnectionAction, so
 * a change to one leaves the other unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectionDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.nAryConnectionType

internal object InterConnectorsGroupConnectionAction : (PaletteGroupDefine) -> Unit {
  override fun invoke(group: PaletteGroupDefine) {
    group.item(connectionType)
    group.item(nAryConnectionType)
    group.item(connectionDefType)
  }
}
