/*
 * Builder functions that create palette sections, each with a fresh random UUID id. The
 * PaletteConfig extensions also append each section to paletteGroup, in call order.
 */
package cn.com.norromex.artstudio.charon.meta.diagram.palette

import java.util.UUID

/**
 * Built once at top level, so its ids are fixed for the life of the process; the nested item call
 * binds to the PaletteItem receiver.
 */
val CommonGroup = section("common-group", "Common") {
    itemGroup("Note", "note", "") {
        item("Note", "note", "")
        item("Note(HTML Text)", "note-html", "")
    }
}

/**
 * Returns the section without attaching it anywhere; pass it to PaletteConfig.section(instance) to
 * add it.
 */
fun section(name: String, icon: String, receiver: PaletteSection.() -> Unit): PaletteSection {
    return PaletteSection(UUID.randomUUID().toString(), name, icon).apply(receiver)
}

fun PaletteConfig.section(name: String, icon: String, receiver: PaletteSection.() -> Unit): PaletteSection {
    val section = PaletteSection(UUID.randomUUID().toString(), name, icon).apply(receiver)
    paletteGroup.add(section)

    return section
}

/**
 * Does not check for duplicates, so adding the same instance twice lists it twice.
 */
fun PaletteConfig.section(instance: PaletteSection): PaletteSection {
    paletteGroup.add(instance)

    return instance
}
