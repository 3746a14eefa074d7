/*
 * Reads the General View palette profile and checks its group structure. It checks the ids of the
 * first four root groups and the contents of the first nested group inside the second root group.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteItemDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.partDefinitionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.partType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/** The General View palette: root groups in profile order, nested groups hold their own items. */
class SysML2DiagramProfileTest {
    @Test
    fun buildsGroupsWithTheirItems() {
        val roots = sysML2DiagramProfile.rootGroups()
        // Only the first four root groups are pinned, so groups added after them do not affect
        // this assertion.
        assertEquals(
            listOf("common-group", "items-ports-attributes-group", "connectors-group", "specializations-group"),
            roots.take(4).map { it.id },
        )
        // The first item of the second root group must itself be a group, or the cast fails. That
        // group's own element type is the part type.
        val partGroup = roots[1].items().first() as PaletteGroupDefine
        assertEquals(partType.define.semanticTypeId, partGroup.elementTypeId)
        // Inside the nested group the part item comes before the part definition item.
        assertEquals(
            listOf(partType.define.semanticTypeId, partDefinitionType.define.semanticTypeId),
            partGroup.items().map { (it as PaletteItemDefine).elementTypeId },
        )
    }
}
