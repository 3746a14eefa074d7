/*
 * Supplies the flowType group opened by ConnectorsGroupRootAction with the flowType item, which
 * matches the group key, followed by flowDefType.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.flowDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.flowType

internal object ConnectorsGroupFlowAction : (PaletteGroupDefine) -> Unit {
  override fun invoke(group: PaletteGroupDefine) {
    group.item(flowType)
    group.item(flowDefType)
  }
}
