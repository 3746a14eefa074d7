/*
 * A palette group that is both an entry and a container. Its item and group calls are delegated to
 * the structure it was built with, so children added inside a builder block land in that structure
 * and come back from items().
 */
package cn.com.norromex.artstudio.charon.diagram.base.palette.define

import cn.com.norromex.artstudio.charon.diagram.base.palette.proxy.DefaultPaletteItemStructure
import cn.com.norromex.artstudio.charon.diagram.base.palette.proxy.PaletteItemStructure
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction

/**
 * Each group gets a fresh structure by default, so groups never share children unless a structure
 * is passed in.
 */
open class PaletteGroupDefine(
    val id: String,
    elementTypeId: String?,
    label: String,
    iconIdentify: String?,
    sortString: String?,
    isExpanded: Boolean = false,
    protected val structure: PaletteItemStructure = DefaultPaletteItemStructure(),
    triggerCreation: TriggerElementCreationAction? = null,
) : AbstractPaletteItemDefine(), PaletteItemStructure by structure {

    override val elementTypeId: String? = elementTypeId
    override val label: String = label
    override val iconIdentify: String? = iconIdentify
    override var sortString: String? = sortString
    override var triggerCreation: TriggerElementCreationAction? = triggerCreation

    /**
     * 工具组面板中的条目可以增加折叠功能
     */
    open var isExpanded: Boolean = isExpanded
}
