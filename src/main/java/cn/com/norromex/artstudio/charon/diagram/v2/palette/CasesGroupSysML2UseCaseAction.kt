/*
 * Supplies the contents of the sysML2UseCaseType group opened by CasesGroupRootAction: one item of
 * that same type, matching the group's key.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2UseCaseType

internal object CasesGroupSysML2UseCaseAction : (PaletteGroupDefine) -> Unit {
  override fun invoke(group: PaletteGroupDefine) {
    group.item(sysML2UseCaseType)
  }
}
