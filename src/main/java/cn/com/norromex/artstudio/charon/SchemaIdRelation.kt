/*
 * Answers two queries over the SysMLv2 and KerML packages: which schema ids an element may
 * contain, and which schema ids may sit at a relationship's source and target ends. Each query
 * finds its schema in SysMLv2 before KerML and widens it to all ancestors with collectAllTypes. It
 * then adds matches from typed attributes and from text searches of constraint bodies. An id found
 * in neither package yields empty sets.
 */
package cn.com.norromex.artstudio.charon

import cn.com.norromex.artstudio.charon.meta.obj.PackageItem
import cn.com.norromex.artstudio.charon.meta.obj.RootPackageItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaItem

/**
 * The result merges three sources: containment attributes of the schema and its ancestors, SysMLv2
 * schemas whose constraints restrict owningType to the matching definition or usage, and SysMLv2
 * schemas whose constraints mention the library path.
 */
fun getContainableElements(schemaId: String): Set<String> {
    val containableElements = mutableSetOf<String>()
    val targetSchema = sysMLv2Package.getSchemaItem(schemaId) ?: kerMLPackage.getSchemaItem(schemaId) ?: return containableElements
    val typeName = extractTypeName(targetSchema)
    // For example, the name "PartUsage" gives definitionName "PartDefinition" and usageName
    // "PartUsage". A name with neither suffix leaves both equal to the name.
    val definitionName = typeName.replace("Usage", "Definition")
    val usageName = typeName.replace("Definition", "Usage")
    val targetTypes = mutableSetOf<String>()
    collectAllTypes(targetSchema, sysMLv2Package, kerMLPackage, targetTypes)
    targetTypes.forEach { typeId ->
        val schema = sysMLv2Package.getSchemaItem(typeId) ?: kerMLPackage.getSchemaItem(typeId)
        schema?.attributes?.forEach { attr ->
            val type = attr.type
            if (attr.isContainment() && type != null) {
                containableElements.add(type)
            }
        }
    }
    // A body matches only when it contains owningType.oclIsKindOf(...) naming either form. Only
    // SysMLv2 schemas are scanned here, not KerML.
    findAllSchemas(sysMLv2Package).forEach { schema ->
        schema.constraints.forEach { constraint ->
            constraint.specification?.body?.let { body ->
                if ((body.contains(definitionName) || body.contains(usageName)) &&
                    (body.contains("owningType.oclIsKindOf($definitionName)") ||
                            body.contains("owningType.oclIsKindOf($usageName)"))
                ) {
                    containableElements.add(schema.id)
                }
            }
        }
    }
    val libraryPath = extractLibraryPath(schemaId, targetSchema)
    if (libraryPath != null) {
        // A path such as "Parts::Part" matches any constraint body containing "Parts::Part::", so
        // the schema's own qualified library members pull their constraining schemas in.
        findAllSchemas(sysMLv2Package).forEach { schema ->
            schema.constraints.forEach { constraint ->
                constraint.specification?.body?.let { body ->
                    if (body.contains("${libraryPath}::")) {
                        containableElements.add(schema.id)
                    }
                }
            }
        }
    }
    return containableElements
}

private fun extractTypeName(schema: SchemaItem): String {
    return schema.name
}

/**
 * The first constraint with specializesFromLibrary('A::B::C') yields "A::B". A captured path
 * without "::" is skipped. Otherwise the id is used: "Systems-Parts-PartUsage" splits into three
 * parts, giving package "Parts" and type "PartUsage" stripped to "Part", so the result is
 * "Parts::Part". Ids with fewer than three hyphen parts give null.
 */
private fun extractLibraryPath(schemaId: String, schema: SchemaItem): String? {
    schema.constraints.forEach { constraint ->
        constraint.specification?.body?.let { body ->
            val regex = "specializesFromLibrary\\('([^']+)'\\)".toRegex()
            val match = regex.find(body)
            if (match != null) {
                val libraryPath = match.groupValues[1]
                val parts = libraryPath.split("::")
                if (parts.size >= 2) {
                    return "${parts[0]}::${parts[1]}"
                }
            }
        }
    }
    val parts = schemaId.split("-")
    if (parts.size >= 3) {
        val packageName = parts[parts.size - 2]
        val typeName = parts[parts.size - 1]
        val baseTypeName = typeName.replace("Usage", "").replace("Definition", "")
        return "$packageName::$baseTypeName"
    }
    return null
}

/**
 * Walks generalizations depth first and adds each schema id once. The visited check comes before
 * recursion, so cycles and shared ancestors stop the walk. Parent ids found in neither package are
 * skipped.
 */
private fun collectAllTypes(
    schema: SchemaItem, sysMLv2Package: RootPackageItem, kerMLPackage: RootPackageItem, result: MutableSet<String>
) {
    if (result.contains(schema.id)) {
        return
    }
    result.add(schema.id)
    schema.generalizations.forEach { parentId ->
        val parentSchema = sysMLv2Package.getSchemaItem(parentId) ?: kerMLPackage.getSchemaItem(parentId)
        if (parentSchema != null) {
            collectAllTypes(parentSchema, sysMLv2Package, kerMLPackage, result)
        }
    }
}

/**
 * Flattens the package tree depth first, placing a package's own schemas before those of its
 * subpackages.
 */
private fun findAllSchemas(packageItem: PackageItem): List<SchemaItem> {
    val schemas = mutableListOf<SchemaItem>()
    schemas.addAll(packageItem.schemas)
    packageItem.packages.forEach { pkg ->
        schemas.addAll(findAllSchemas(pkg))
    }
    return schemas
}

/**
 * Returns the pair (sources, targets). Four passes fill it, in this order: sourceType/targetType
 * attributes, source/target attributes, end-like attributes, and oclIsKindOf types taken from
 * constraints.
 */
fun getRelationshipEnds(relationshipSchemaId: String): Pair<Set<String>, Set<String>> {
    val sourceEnds = mutableSetOf<String>()
    val targetEnds = mutableSetOf<String>()
    val relationshipSchema = sysMLv2Package.getSchemaItem(relationshipSchemaId)
        ?: kerMLPackage.getSchemaItem(relationshipSchemaId)
        ?: return Pair(sourceEnds, targetEnds)
    val relationshipTypes = mutableSetOf<String>()
    collectAllTypes(relationshipSchema, sysMLv2Package, kerMLPackage, relationshipTypes)
    relationshipTypes.forEach { typeId ->
        val schema = sysMLv2Package.getSchemaItem(typeId) ?: kerMLPackage.getSchemaItem(typeId)
        schema?.attributes?.forEach { attr ->
            when (attr.name) {
                "sourceType" -> attr.type?.let { sourceEnds.add(it) }
                "targetType" -> attr.type?.let { targetEnds.add(it) }
            }
        }
    }
    relationshipTypes.forEach { typeId ->
        val schema = sysMLv2Package.getSchemaItem(typeId) ?: kerMLPackage.getSchemaItem(typeId)
        schema?.attributes?.forEach { attr ->
            when (attr.name) {
                "source" -> attr.type?.let { sourceEnds.add(it) }
                "target" -> attr.type?.let { targetEnds.add(it) }
            }
        }
    }
    relationshipTypes.forEach { typeId ->
        val schema = sysMLv2Package.getSchemaItem(typeId) ?: kerMLPackage.getSchemaItem(typeId)
        // An attribute named with an "End" suffix, or one redefining associationEnd, counts for
        // both sides. The generic Feature and AssociationEnd types are left out.
        schema?.attributes?.forEach { attr ->
            if (attr.name.endsWith("End") ||
                attr.redefined?.contains("associationEnd") == true ||
                attr.redefined?.contains("Association-associationEnd") == true
            ) {
                attr.type?.let { endType ->
                    if (endType != "Core-Features-Feature" && endType != "Kernel-Associations-AssociationEnd") {
                        sourceEnds.add(endType)
                        targetEnds.add(endType)
                    }
                }
            }
        }
    }
    relationshipSchema.constraints.forEach { constraint ->
        constraint.specification?.body?.let { body ->
            val typePattern = "oclIsKindOf\\(([A-Za-z]+(?:Definition|Usage))\\)".toRegex()
            typePattern.findAll(body).forEach { match ->
                val typeName = match.groupValues[1]
                val matchingSchemas = findAllSchemas(sysMLv2Package) + findAllSchemas(kerMLPackage)
                matchingSchemas.forEach { schema ->
                    if (schema.name == typeName || schema.name.contains(typeName)) {
                        sourceEnds.add(schema.id)
                        targetEnds.add(schema.id)
                    }
                }
            }
        }
    }
    return Pair(sourceEnds, targetEnds)
}
