package cn.com.norromex.artstudio.charon.diagram.base.config

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * The start's customization step loads element-customization.yaml into the cache the create-element
 * and create-view menus, tree keywords and relationship menus read.
 */
class ArtStudioCustomizationLoaderTest {

    @Test
    fun customizationReloadFillsTheCache() {
        val config = ArtStudioCustomizationLoader.reload()
        assertTrue(config.customizations.all { it.isValid } && config.customizations.isNotEmpty())
        val cache = ArtStudioCustomizationCache.INSTANCE
        assertEquals("Systems-Parts-PartUsage", cache.getSchemaIdByMetaName("PartUsage"))
        assertEquals("part def", cache.getEntry("Systems-Parts-PartDefinition")?.abbreviation)
        assertTrue("Systems-Parts-PartUsage" in cache.getAllowedMembers("Kernel-Packages-Package"))
        assertTrue("v2-diagram" in cache.getAllowedViews("Systems-Parts-PartDefinition"))
        assertEquals("Systems-DefinitionAndUsage-Usage", cache.getSuperType("Systems-Parts-PartUsage"))
        assertTrue(cache.isRelationship("Core-Features-FeatureTyping"))
    }
}
