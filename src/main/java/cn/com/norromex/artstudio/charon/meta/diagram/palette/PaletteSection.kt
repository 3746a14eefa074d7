/*
 * A top-level palette grouping of items and item groups. Jackson writes its fields in a fixed
 * order and drops paletteItems when empty; PaletteItem has no such annotation.
 */
package cn.com.norromex.artstudio.charon.meta.diagram.palette

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder("id", "name", "icon", "paletteItems")
class PaletteSection(
    val id: String,
    val name: String,
    val icon: String,
    @get:JsonInclude(JsonInclude.Include.NON_EMPTY)
    val paletteItems: MutableList<PaletteItem> = mutableListOf()
) {
    override fun toString(): String {
        return "$id, $name"
    }
}
