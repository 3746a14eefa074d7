/*
 * Parses five YAML model archives from the "archive" resources into top-level RootPackageItem
 * values, each paired with the File it was read from. As top-level properties of one file, they
 * are all read together, in declaration order, the first time any of them is accessed.
 */
package cn.com.norromex.artstudio.charon

import cn.com.norromex.artstudio.charon.common.ResourceProvider
import cn.com.norromex.artstudio.charon.meta.yamlMapper
import cn.com.norromex.artstudio.charon.meta.obj.RootPackageItem

import java.io.File

val umlMetamodelFile: File =
    ResourceProvider.getResource("archive", "UML.metamodel.yaml").toFile()
val metamodelRootPackage: RootPackageItem = yamlMapper.readValue(umlMetamodelFile, RootPackageItem::class.java)

val primitiveTypesFile: File =
    ResourceProvider.getResource("archive", "PrimitiveTypes.yaml").toFile()
val primitiveTypesPackage: RootPackageItem = yamlMapper.readValue(primitiveTypesFile, RootPackageItem::class.java)

val umlFile: File = ResourceProvider.getResource("archive", "UML.yaml").toFile()
val umlPackage: RootPackageItem = yamlMapper.readValue(umlFile, RootPackageItem::class.java)

val kerMLFile: File = ResourceProvider.getResource("archive", "KerML.yaml").toFile()
val kerMLPackage: RootPackageItem = yamlMapper.readValue(kerMLFile, RootPackageItem::class.java)

/**
 * SysMLv2 and KerML are the two packages searched by the schema relation queries, with SysMLv2
 * looked up first.
 */
val sysMLv2File: File = ResourceProvider.getResource("archive", "SysMLv2.yaml").toFile()
val sysMLv2Package: RootPackageItem = yamlMapper.readValue(sysMLv2File, RootPackageItem::class.java)
