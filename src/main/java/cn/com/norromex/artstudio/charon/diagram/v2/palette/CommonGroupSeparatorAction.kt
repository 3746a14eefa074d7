/*
 * Supplies the horizontalSeparatorType group opened by CommonGroupRootAction with three items in
 * call order: horizontal separator, vertical separator, then rectangular shape. The first item
 * matches the group's key type.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.horizontalSeparatorType
import cn.com.norromex.artstudio.charon.diagram.notation.types.rectangularShapeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.verticalSeparatorType

internal object CommonGroupSeparatorAction : (PaletteGroupDefine) -> Unit {
  override fun invoke(group: PaletteGroupDefine) {
    group.item(horizontalSeparatorType)
    group.item(verticalSeparatorType)
    group.item(rectangularShapeType)
  }
}
