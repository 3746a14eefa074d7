/*
 * Class-like schema element that holds generalization references as strings, plus attribute,
 * operation and constraint members. Each list is dropped from JSON when empty.
 */
package cn.com.norromex.artstudio.charon.meta.obj

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder("id", "name", "qualifiedName", "metaclass", "isMetaclass", "comment", "owner", "generalizations", "attributes", "operations", "constraints")
open class SchemaItem(
	id: String,
	name: String,
	qualifiedName: String,
	metaclass: String,
	comment: String?,
	owner: String?,

	@get:JsonInclude(JsonInclude.Include.NON_EMPTY)
	val generalizations: MutableList<String> = mutableListOf(),

	@get:JsonInclude(JsonInclude.Include.NON_EMPTY)
	val attributes: MutableList<SchemaPropertyItem> = mutableListOf(),

	@get:JsonInclude(JsonInclude.Include.NON_EMPTY)
	val operations: MutableList<SchemaOperationItem> = mutableListOf(),

	@get:JsonInclude(JsonInclude.Include.NON_EMPTY)
	val constraints: MutableList<SchemaConstraintItem> = mutableListOf()

) : AbstractItem(
	id = id,
	name = name,
	qualifiedName = qualifiedName,
	metaclass = metaclass,
	comment = comment,
	owner = owner
) {
	/**
	 * Only the exact metaclass "Class" counts, so "Interface" or "class" gives false. Unlike in
	 * PackageItem, this value is not ignored, so it is written to JSON.
	 */
	override val isMetaclass: Boolean
		get() = metaclass == "Class"
}
