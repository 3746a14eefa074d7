/*
 * Builds a new PaletteConfig through a receiver block, replaces the item's paletteConfig with it
 * and returns it.
 */
@file:JvmName("DiagramSchemaItemKt")

package cn.com.norromex.artstudio.charon.meta.obj

import cn.com.norromex.artstudio.charon.meta.diagram.palette.PaletteConfig

fun DiagramSchemaItem.paletteConfig(receiver: PaletteConfig.() -> Unit): PaletteConfig {
	val config = PaletteConfig()
	config.receiver()
	this.paletteConfig = config

	return this.paletteConfig!!
}
