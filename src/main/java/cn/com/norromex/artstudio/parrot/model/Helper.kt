/*
 * Holds the lazily loaded library loader config and the extensions that find a namespace's single
 * library package and its name.
 */
package cn.com.norromex.artstudio.parrot.model

import cn.com.norromex.artstudio.parrot.common.NotFoundResourceException
import cn.com.norromex.artstudio.parrot.common.ProjectResourceLoader
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Package

private const val CONFIG_FILE_NAME = "config/library-loader.json"

/**
 * Loaded on first access; if the loader returns null, NotFoundResourceException is thrown and the
 * next access tries the load again.
 */
val libraryLoaderConfig: LibraryLoaderConfig by
    lazy {
        ProjectResourceLoader.loadOrNull(CONFIG_FILE_NAME, LibraryLoaderConfig::class.java)
            ?: throw NotFoundResourceException("library-loader.json")
    }

/**
 * 获取namespace下的通用唯一size为1的Package
 */
fun Namespace.getLibraryPackage(): Package =
    (this.ownedRelationship.firstOrNull()?.ownedRelatedElement?.firstOrNull() as? Package)
        ?: throw IllegalArgumentException()

/**
 * Throws LibraryPackageEmptyNameException when the package has no name, on top of
 * getLibraryPackage's own failure cases.
 */
fun Namespace.getLibraryPackageName(): String = this.getLibraryPackage().name ?: throw LibraryPackageEmptyNameException()
