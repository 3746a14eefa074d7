/*
 * Supplies the derivationType group opened by ConnectorsGroupRootAction with three items in call
 * order: derivationType, which matches the group key, then nAryDerivationType and
 * derivationDefType.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.derivationDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.derivationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.nAryDerivationType

internal object ConnectorsGroupDerivationAction : (PaletteGroupDefine) -> Unit {
  override fun invoke(group: PaletteGroupDefine) {
    group.item(derivationType)
    group.item(nAryDerivationType)
    group.item(derivationDefType)
  }
}
