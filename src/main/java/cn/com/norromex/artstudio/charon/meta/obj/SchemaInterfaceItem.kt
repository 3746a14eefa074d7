/*
 * Abstract base for schema members that need a non-null owner and receive a Specification after
 * construction.
 */
package cn.com.norromex.artstudio.charon.meta.obj

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * Schema 成员条目（如 SchemaConstraintItem）的公共父类，带有可选的 specification。
 */
@JsonPropertyOrder("id", "name", "qualifiedName", "metaclass", "isMetaclass", "comment", "owner", "specification")
abstract class SchemaInterfaceItem(
	id: String,
	name: String,
	qualifiedName: String,
	metaclass: String,
	comment: String?,
	owner: String,
) : AbstractItem(id, name, qualifiedName, metaclass, comment, owner) {

	/**
	 * The annotation targets the backing field, and a null specification is left out of JSON.
	 */
	@field:JsonInclude(JsonInclude.Include.NON_NULL)
	var specification: Specification? = null
}
