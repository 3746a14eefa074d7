/*
 * Package tree node holding child packages and schemas; each list is written to JSON only when it
 * is not empty.
 */
package cn.com.norromex.artstudio.charon.meta.obj

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder("id", "name", "qualifiedName", "metaclass", "isMetaclass", "comment", "owner", "packages", "schemas")
open class PackageItem(
	id: String,
	name: String,
	qualifiedName: String,
	metaclass: String,
	comment: String?,
	owner: String? = null,

	@get:JsonInclude(JsonInclude.Include.NON_EMPTY)
	val packages: MutableList<PackageItem> = mutableListOf(),

	@get:JsonInclude(JsonInclude.Include.NON_EMPTY)
	val schemas: MutableList<SchemaItem> = mutableListOf()

) : AbstractItem(
	id = id,
	name = name,
	qualifiedName = qualifiedName,
	metaclass = metaclass,
	comment = comment,
	owner = owner
) {
	/**
	 * Keeps the inherited false value but drops isMetaclass from the JSON of this package and of
	 * RootPackageItem.
	 */
	@get:JsonIgnore
	override val isMetaclass: Boolean
		get() {
			return super.isMetaclass
		}

	@JsonIgnore
	fun getSchemaItem(schemaId: String): SchemaItem? {
		// Searches depth-first: the package's own schemas come first, then each child package in
		// list order. The first match wins, and the result is null when no schema below has that
		// id.
		return this.schemas.firstOrNull { item -> item.id == schemaId }
			?: this.packages.firstNotNullOfOrNull { pkg -> pkg.getSchemaItem(schemaId) }
	}
}
