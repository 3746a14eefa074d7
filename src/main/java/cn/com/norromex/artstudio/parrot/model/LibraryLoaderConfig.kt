/*
 * Carries a library path as a data class whose default is an empty string.
 */
package cn.com.norromex.artstudio.parrot.model

data class LibraryLoaderConfig(
    val libraryPath: String = ""
)
