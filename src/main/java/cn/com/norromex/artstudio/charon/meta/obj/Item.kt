/*
 * Read-only shape of every model item, plus the JSON field order that its subtypes repeat.
 */
package cn.com.norromex.artstudio.charon.meta.obj

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * isMetaclass defaults to false. Because it is READ_ONLY, it is written to JSON but ignored when
 * JSON is read back.
 */
@JsonPropertyOrder("id", "name", "qualifiedName", "metaclass", "isMetaclass", "comment", "owner")
interface Item {

	val id: String

	@get:JsonInclude(JsonInclude.Include.NON_EMPTY)
	val name: String

	@get:JsonInclude(JsonInclude.Include.NON_EMPTY)
	val qualifiedName: String
	val metaclass: String

	@get:JsonInclude(JsonInclude.Include.NON_NULL)
	val owner: String?

	@get:JsonInclude(JsonInclude.Include.NON_NULL)
	val comment: String?

	@get:JsonProperty(access = JsonProperty.Access.READ_ONLY)
	val isMetaclass: Boolean
		get() = false
}
