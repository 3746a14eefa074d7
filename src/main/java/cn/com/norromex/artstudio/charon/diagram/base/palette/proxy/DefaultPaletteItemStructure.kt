/*
 * Default container behind palette groups: it builds items and groups, stamps each with a
 * one-character sort key from a running counter, and keeps them in insertion order. Nested groups
 * get their own structure, so each level numbers its children from 'A' independently.
 */
package cn.com.norromex.artstudio.charon.diagram.base.palette.proxy

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.AbstractPaletteItemDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteItemDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction

class DefaultPaletteItemStructure : PaletteItemStructure {
    private val list = mutableListOf<AbstractPaletteItemDefine>()

    /**
     * Shared by items and groups; the first child gets "A", the second "B", and so on.
     */
    private var sortCount = 'A'
    override fun item(
        type: ElementType<*>,
        title: String,
        triggerAction: TriggerElementCreationAction?,
    ): PaletteItemDefine {
        val itemDefine = PaletteItemDefine(
            elementTypeId = type.define.semanticTypeId,
            label = title,
            sortString = sortCount.toString(),
            iconIdentify = type.iconIdentify,
            triggerCreation = triggerAction,
        )
        list.add(itemDefine)
        sortCount++
        return itemDefine
    }

    override fun group(
        label: String,
        elementTypeId: String?,
        icon: String?,
        triggerCreation: TriggerElementCreationAction?,
        receiver: PaletteGroupDefine.() -> Unit,
    ): PaletteGroupDefine {
        // The label doubles as the id, so groups with equal labels get equal ids.
        val paletteGroupDefine = PaletteGroupDefine(
            id = label,
            elementTypeId = elementTypeId,
            label = label,
            iconIdentify = icon,
            sortString = sortCount.toString(),
            structure = DefaultPaletteItemStructure(),
            triggerCreation = triggerCreation,
        )
        // The block runs against the new group's own structure, so its children do not advance
        // this counter; the group is appended only after the block returns, and not at all if it
        // throws.
        receiver(paletteGroupDefine)
        sortCount++
        list.add(paletteGroupDefine)
        return paletteGroupDefine
    }

    override fun group(
        type: ElementType<*>,
        triggerAction: TriggerElementCreationAction?,
        block: PaletteGroupDefine.() -> Unit,
    ): PaletteGroupDefine {
        return group(
            type.label,
            type.define.semanticTypeId,
            type.iconIdentify,
            triggerAction,
            block
        )
    }

    /**
     * Returns the live backing list, so later additions show up to earlier callers.
     */
    override fun items(): List<AbstractPaletteItemDefine> {
        return list
    }
}
