/*
 * Parses an inline TOML text with the shared tomlMapper into a Map and checks what
 * TomlConfigHelper returns for child groups and items to hide.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.tomlMapper
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * The model explorer's context menu hides child groups and items by the tables of menu-config.toml.
 */
class TomlConfigHelperTest {

    private val config = tomlMapper.readValue(
        """
        [Usage]
        filterGroup = ["Relationship"]

        [PartUsage]
        filterGroup = ["Comment"]
        filterItems = ["Documentation"]
        enableFilterGroupExt = true
        ext = "Usage"

        [PortUsage]
        filterGroup = ["Comment"]
        ext = "Usage"
        """.trimIndent(),
        Map::class.java
    )

    @Test
    fun filtersComeFromTheElementTableAndItsEnabledExt() {
        val helper = TomlConfigHelper(config)
        // PartUsage names ext "Usage" and sets enableFilterGroupExt, so Usage's "Relationship"
        // joins its own "Comment".
        assertEquals(setOf("Relationship", "Comment"), helper.getFilterGroup("PartUsage"))
        // PortUsage also names ext "Usage" but does not enable it, so only its own "Comment" is
        // returned. ActionUsage has no table at all and gets an empty set.
        assertEquals(setOf("Comment"), helper.getFilterGroup("PortUsage"))
        assertEquals(setOf("Documentation"), helper.getFilterItems("PartUsage"))
        assertEquals(emptySet<String>(), helper.getFilterGroup("ActionUsage"))
    }
}
