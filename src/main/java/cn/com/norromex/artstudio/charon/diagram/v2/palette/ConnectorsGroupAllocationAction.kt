/*
 * Supplies the allocationType group opened by ConnectorsGroupRootAction with the allocationType
 * item, which matches the group key, followed by allocationDefType.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.allocationDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.allocationType

internal object ConnectorsGroupAllocationAction : (PaletteGroupDefine) -> Unit {
  override fun invoke(group: PaletteGroupDefine) {
    group.item(allocationType)
    group.item(allocationDefType)
  }
}
