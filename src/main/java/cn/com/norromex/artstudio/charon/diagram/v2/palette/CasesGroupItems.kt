/*
 * Singleton function object that fills a given palette group with two entries, the SysML2 use case
 * type and then the use case definition type, usable wherever a group builder block is expected.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2UseCaseType
import cn.com.norromex.artstudio.charon.diagram.notation.types.useCaseDefType

internal object CasesGroupItems: (PaletteGroupDefine) -> Unit {
    override fun invoke(group: PaletteGroupDefine) {
        group.item(sysML2UseCaseType)
        group.item(useCaseDefType)
    }
}
