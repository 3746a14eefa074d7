/*
 * Fills a root palette group with a nested group keyed by sysML2UseCaseType, whose contents
 * CasesGroupSysML2UseCaseAction supplies, followed by a single includeUseCaseType item.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteRootGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.includeUseCaseType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2UseCaseType

internal object CasesGroupRootAction : (PaletteRootGroupDefine) -> Unit {
  override fun invoke(rootGroup: PaletteRootGroupDefine) {
    // The block re-adds sysML2UseCaseType as an item, so the group's key type also appears inside
    // it.
    rootGroup.group(sysML2UseCaseType, block = CasesGroupSysML2UseCaseAction)
    rootGroup.item(includeUseCaseType)
  }
}
