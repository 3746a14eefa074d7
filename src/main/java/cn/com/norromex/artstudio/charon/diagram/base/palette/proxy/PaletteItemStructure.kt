/*
 * The builder contract for palette contents: callers add items and nested groups, then read them
 * back through items().
 */
package cn.com.norromex.artstudio.charon.diagram.base.palette.proxy

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.AbstractPaletteItemDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteItemDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction

interface PaletteItemStructure {
    /**
     * The title defaults to the element type's label, so item(type) is enough for the common case.
     */
    fun item(
        type: ElementType<*>,
        title: String = type.label,
        triggerAction: TriggerElementCreationAction? = null,
    ): PaletteItemDefine

    fun group(
        label: String,
        elementTypeId: String?,
        icon: String?,
        triggerCreation: TriggerElementCreationAction? = null,
        receiver: PaletteGroupDefine.() -> Unit,
    ): PaletteGroupDefine

    /**
     * In the default implementation this takes the group's label, element type id and icon from
     * the element type.
     */
    fun group(
        type: ElementType<*>,
        triggerAction: TriggerElementCreationAction? = null,
        block: PaletteGroupDefine.() -> Unit,
    ): PaletteGroupDefine

    fun items(): List<AbstractPaletteItemDefine>
}
