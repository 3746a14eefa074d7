/*
 * Extensions that add entries to a section: itemGroup builds an item, runs the block to fill its
 * children, then appends it.
 */
package cn.com.norromex.artstudio.charon.meta.diagram.palette

import java.util.UUID

fun PaletteSection.itemGroup(
    name: String,
    icon: String,
    metaclass: String,
    receiver: PaletteItem.() -> Unit
): PaletteItem {
    // The block runs before the add, so the group is already filled when it enters the section.
    val itemGroup = PaletteItem(UUID.randomUUID().toString(), name, metaclass, icon, mutableListOf())
        .apply(receiver)
    paletteItems.add(itemGroup)

    return itemGroup
}

/**
 * Like itemGroup without a block; the returned item can still take children through
 * PaletteItem.item.
 */
fun PaletteSection.item(name: String, icon: String, metaclass: String): PaletteItem {
    val item = PaletteItem(UUID.randomUUID().toString(), name, metaclass, icon, mutableListOf())
    paletteItems.add(item)

    return item
}
