/*
 * Root object of a palette, holding its sections in paletteGroup; Jackson leaves the list out of
 * the output when it is empty.
 */
package cn.com.norromex.artstudio.charon.meta.diagram.palette

import com.fasterxml.jackson.annotation.JsonInclude

class PaletteConfig(
    @get:JsonInclude(JsonInclude.Include.NON_EMPTY)
    val paletteGroup: MutableList<PaletteSection> = mutableListOf()
)
