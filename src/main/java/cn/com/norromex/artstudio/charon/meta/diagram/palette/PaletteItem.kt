/*
 * A palette entry that can nest child entries, so one class serves both as a leaf item and as a
 * group.
 */
package cn.com.norromex.artstudio.charon.meta.diagram.palette

import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder("id", "name", "metaclass", "icon", "paletteItems")
class PaletteItem(
    val id: String,
    val name: String,
    val metaclass: String,
    val icon: String,
    val paletteItems: MutableList<PaletteItem> = mutableListOf()
) {
    /**
     * Shows only id and name, for example "<uuid>, Note".
     */
    override fun toString(): String {
        return "$id, $name"
    }
}
