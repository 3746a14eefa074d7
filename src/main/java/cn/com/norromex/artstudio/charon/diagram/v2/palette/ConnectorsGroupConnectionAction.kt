/*
 * Supplies the connectionType group opened by ConnectorsGroupRootAction with three items in call
 * order: connectionType, which matches the group key, then nAryConnectionType and
 * connectionDefType.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectionDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.nAryConnectionType

internal object ConnectorsGroupConnectionAction : (PaletteGroupDefine) -> Unit {
  override fun invoke(group: PaletteGroupDefine) {
    group.item(connectionType)
    group.item(nAryConnectionType)
    group.item(connectionDefType)
  }
}
