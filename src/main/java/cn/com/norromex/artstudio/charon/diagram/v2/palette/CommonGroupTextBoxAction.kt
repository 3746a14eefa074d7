/*
 * Supplies the textBoxType group opened by CommonGroupRootAction with two items: the plain text
 * box matching the group key, then textBoxHtmlType.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.textBoxHtmlType
import cn.com.norromex.artstudio.charon.diagram.notation.types.textBoxType

internal object CommonGroupTextBoxAction : (PaletteGroupDefine) -> Unit {
  override fun invoke(group: PaletteGroupDefine) {
    group.item(textBoxType)
    group.item(textBoxHtmlType)
  }
}
