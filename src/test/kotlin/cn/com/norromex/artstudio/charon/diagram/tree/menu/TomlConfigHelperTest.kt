package cn.com.norromex.artstudio.charon.diagram.tree.menu

import cn.com.norromex.artstudio.charon.common.readTomlConfig
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * Tree menu filters: a table's groups, plus those of its ext table when enableFilterGroupExt is
 * set; exact items per table. The shipped menu-config.toml is read the way DefaultMenuFactory reads it.
 */
class TomlConfigHelperTest {

    @Test
    fun filterGroupsMergeTheExtTableAndItemsStayPerTable() {
        val config = readTomlConfig("menu-config.toml", Map::class.java) as Map<*, *>
        assertEquals(setOf<String>(), TomlConfigHelper(config).getFilterGroup("LibraryPackage"))

        val helper = TomlConfigHelper(
            mapOf(
                "PartUsage" to mapOf("filterGroup" to listOf("Usage"), "filterItems" to listOf("PortUsage"), "enableFilterGroupExt" to true, "ext" to "Usage"),
                "Usage" to mapOf("filterGroup" to listOf("Definition"), "ext" to "Element"),
                "Element" to mapOf("filterGroup" to listOf("Comment")),
                "Package" to mapOf("filterGroup" to listOf("Usage"), "ext" to "Element"),
            )
        )
        assertEquals(setOf("Usage", "Definition", "Comment"), helper.getFilterGroup("PartUsage"))
        assertEquals(setOf("Usage"), helper.getFilterGroup("Package"))
        assertEquals(setOf("PortUsage"), helper.getFilterItems("PartUsage"))
        assertEquals(setOf<String>(), helper.getFilterItems("Unknown"))
    }
}
