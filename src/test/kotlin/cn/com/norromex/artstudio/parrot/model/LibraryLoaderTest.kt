/*
 * Checks that preloading the standard library makes its packages listable and its qualified names
 * resolvable. After LibraryLoader.preloadStandardLibraries(), the package list must hold five
 * named packages, and five qualified names, including nested members, must resolve.
 * Actions::Action must resolve to an ActionDefinition, and the library context's symbol index must
 * not be empty.
 */
package cn.com.norromex.artstudio.parrot.model

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * The start preloads the standard library from config/library-loader.json's libraryPath; the
 * library packages and members the code names are found by name.
 */
class LibraryLoaderTest {

    @Test
    fun standardLibraryPreloadsAndResolvesTheNamesTheCodeUses() {
        // Called before any lookup, so every assertion below sees the loaded library.
        LibraryLoader.preloadStandardLibraries()
        val names = LibraryLoader.getAllLibraryPackage().map { it.declaredName }
        // The full list of package names is the failure message, so a missing package shows what
        // was loaded instead.
        assertTrue(names.containsAll(listOf("Base", "ScalarValues", "Parts", "Actions", "StandardViewDefinitions")), names.toString())
        for (name in listOf("ScalarValues::Real", "Actions::Action::subactions", "Occurrences::HappensBefore::earlierOccurrence",
                "VerificationCases::VerificationCase::obj::requirementVerifications", "StandardViewDefinitions::GeneralView")) {
            // The name itself is the failure message, and the first unresolved name stops the
            // loop.
            assertNotNull(LibraryLoader.resolveElement(name), name)
        }
        // The ?. chain turns an unresolved type into null, so the test fails on the comparison
        // rather than with an exception.
        assertEquals("ActionDefinition", LibraryLoader.resolveType("Actions::Action")?.eClass()?.name)
        assertTrue(LibraryLoader.getStandardLibraryContext().symbolIndex.descriptors().isNotEmpty())
    }
}
