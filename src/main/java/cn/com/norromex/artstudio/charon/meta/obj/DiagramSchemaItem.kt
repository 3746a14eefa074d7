/*
 * Diagram schema entry whose qualifiedName always equals its name and whose comment and owner stay
 * null. Empty stereotype and resource lists are left out of JSON.
 */
package cn.com.norromex.artstudio.charon.meta.obj

import cn.com.norromex.artstudio.charon.meta.diagram.palette.PaletteConfig

import com.fasterxml.jackson.annotation.JsonInclude

class DiagramSchemaItem(
	id: String,
	name: String,
	metaclass: String,

	val icon: String,

	@get:JsonInclude(JsonInclude.Include.NON_EMPTY)
	val stereotypes: MutableList<String> = mutableListOf(),

	@get:JsonInclude(JsonInclude.Include.NON_EMPTY)
	val requiredResources: MutableList<String> = mutableListOf(),

) : AbstractItem(
	id = id,
	name = name,
	qualifiedName = name, // 这里的 qualifiedName 值与 name 一致
	metaclass = metaclass
) {
	/**
	 * Stays null until assigned and is left out of JSON while null.
	 */
	@get:JsonInclude(JsonInclude.Include.NON_NULL)
	var paletteConfig: PaletteConfig? = null
}
