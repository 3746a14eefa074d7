package cn.com.norromex.artstudio.charon.diagram.base.config

import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.writeText
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/**
 * The loader takes the first element-customization.yaml on disk that has entries; one without
 * entries is passed over for the next source.
 */
class ArtStudioCustomizationLoaderTest {

    /** Loads with the working folder at [dir], whose config/element-customization.yaml holds [yaml]. */
    private fun loadFrom(dir: Path, yaml: String): ArtStudioCustomization {
        Files.createDirectories(dir.resolve("config")).resolve("element-customization.yaml").writeText(yaml)
        val userDir = System.getProperty("user.dir")
        System.setProperty("user.dir", dir.toString())
        // config is then looked up on disk, not on the classpath, so the packaged file does not come first
        System.setProperty("charon.resource.fileSystemFolders", "config")
        try {
            return ArtStudioCustomizationLoader.load()
        } finally {
            System.setProperty("user.dir", userDir)
            System.clearProperty("charon.resource.fileSystemFolders")
        }
    }

    @Test
    fun aFileWithEntriesIsTakenAndAnEmptyOneIsPassedOver(@TempDir dir: Path) {
        val own = loadFrom(dir, "Id: own\nCustomizations:\n  - SchemaId: Kernel-Packages-Package\n    MetaName: Package\n")
        assertEquals("own", own.id)
        assertEquals(listOf("Kernel-Packages-Package"), own.customizations.map { it.schemaId })

        val next = loadFrom(dir, "Id: empty\nCustomizations: []\n")
        assertNotEquals("empty", next.id)
        assertTrue(next.customizations.isNotEmpty())
    }
}
