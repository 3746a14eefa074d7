/*
 * A single palette entry tied to an element type, with equality defined by type id and label only.
 */
package cn.com.norromex.artstudio.charon.diagram.base.palette.define

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction

/**
 * 配色板条目
 */
open class PaletteItemDefine(
    elementTypeId: String,
    label: String,
    sortString: String?,
    iconIdentify: String? = null,
    triggerCreation: TriggerElementCreationAction? = null,
) : AbstractPaletteItemDefine() {

    override val elementTypeId: String = elementTypeId
    override val label: String = label
    override var sortString: String? = sortString
    override val iconIdentify: String? = iconIdentify
    override var triggerCreation: TriggerElementCreationAction? = triggerCreation

    /**
     * Icon, sort key and trigger are ignored here; when the other item has an empty elementTypeId
     * the result is false, even for the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PaletteItemDefine) return false
        if (other.elementTypeId.isEmpty()) return false
        if (this.elementTypeId != other.elementTypeId) return false
        if (this.label != other.label) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal items hash alike; for example, an id hash h and
     * a label hash g give h*31+g.
     */
    override fun hashCode(): Int {
        return elementTypeId.hashCode() * 31 + label.hashCode()
    }


}
