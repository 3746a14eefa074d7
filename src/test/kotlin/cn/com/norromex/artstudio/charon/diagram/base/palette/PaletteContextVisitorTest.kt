/*
 * Turns a palette group with two items into a palette item and checks the children. Only the item
 * with a creation trigger shows up as a child, under an id prefixed by the group id, and the
 * group's expanded flag is carried over.
 */
package cn.com.norromex.artstudio.charon.diagram.base.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.AbstractPaletteItemDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteItemDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.proxy.DefaultPaletteItemStructure
import cn.com.norromex.artstudio.charon.diagram.base.palette.proxy.PaletteItemStructure
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerNodeCreationAction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PaletteContextVisitorTest {

    @Test
    fun `a palette group lists the tools that can create, under ids prefixed by the group`() {
        val trigger = TriggerNodeCreationAction("part-usage")
        val defines = listOf<AbstractPaletteItemDefine>(
            PaletteItemDefine("part-usage", "Part", "A", triggerCreation = trigger),
            PaletteItemDefine("no-handler", "Orphan", "B"),
        )
        // Everything is delegated to DefaultPaletteItemStructure except items(), which returns the
        // two defines above.
        val structure = object : PaletteItemStructure by DefaultPaletteItemStructure() {
            override fun items(): List<AbstractPaletteItemDefine> = defines
        }
        val group = PaletteGroupDefine("parts", null, "Parts", null, "A", isExpanded = true, structure = structure)

        val item = PaletteContextVisitor(emptySet()).visitPaletteGroupItem(group)

        assertEquals("parts", item.id)
        assertTrue((item as PaletteItemExtension).isExpanded)
        // The id joins "parts", "palette-item-part-usage", the label "Part" and a trailing -0, so
        // it comes out as parts_palette-item-part-usage_Part-0.
        assertEquals(listOf("parts_palette-item-part-usage_Part-0"), item.children.map { it.id })
        // The child's only action is the very trigger given to the define.
        assertEquals(listOf(trigger), item.children.single().actions)
    }
}
