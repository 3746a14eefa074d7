/*
 * Supplies an allocationType group with allocationType then allocationDefType. These are the same
 * two entries, in the same order, as ConnectorsGroupAllocationAction.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.allocationDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.allocationType

internal object InterConnectorsGroupAllocationAction : (PaletteGroupDefine) -> Unit {
  override fun invoke(group: PaletteGroupDefine) {
    group.item(allocationType)
    group.item(allocationDefType)
  }
}
