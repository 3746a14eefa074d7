/*
 * Appends a leaf child with a random UUID id to a group item. The argument order name, icon,
 * metaclass differs from the constructor's order.
 */
package cn.com.norromex.artstudio.charon.meta.diagram.palette

import java.util.UUID

fun PaletteItem.item(name: String, icon: String, metaclass: String): PaletteItem {
    val paletteItem = PaletteItem(UUID.randomUUID().toString(), name, metaclass, icon)
    paletteItems.add(paletteItem)

    return paletteItem
}
