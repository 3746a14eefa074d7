/*
 * Fills the common root palette group with two nested groups and then three plain items.
 * CommonGroupTextBoxAction supplies the textBoxType group and CommonGroupSeparatorAction supplies
 * the horizontalSeparatorType group. The items are documentation, comment and image-from-file.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteRootGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.commentType
import cn.com.norromex.artstudio.charon.diagram.notation.types.documentationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.horizontalSeparatorType
import cn.com.norromex.artstudio.charon.diagram.notation.types.imageFromFileType
import cn.com.norromex.artstudio.charon.diagram.notation.types.textBoxType

internal object CommonGroupRootAction : (PaletteRootGroupDefine) -> Unit {
  override fun invoke(rootGroup: PaletteRootGroupDefine) {
    // Entries are added in the order of these calls, so reordering lines changes the order in
    // which groups and items are added.
    rootGroup.group(textBoxType, block = CommonGroupTextBoxAction)
    rootGroup.group(horizontalSeparatorType, block = CommonGroupSeparatorAction)
    rootGroup.item(documentationType)
    rootGroup.item(commentType)
    rootGroup.item(imageFromFileType)
  }
}
