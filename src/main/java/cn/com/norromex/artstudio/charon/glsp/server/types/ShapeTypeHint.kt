package cn.com.norromex.artstudio.charon.glsp.server.types

/**
 * Type hint of a node: may it be resized, moved to another parent, and which element types it
 * may contain.
 */
open class ShapeTypeHint() : ElementTypeHint() {
    @get:JvmName("isResizable")
    var resizable: Boolean = false

    @get:JvmName("isReparentable")
    var reparentable: Boolean = false

    var containableElementTypeIds: List<String>? = null

    @JvmOverloads
    constructor(
        elementTypeId: String?, repositionable: Boolean, deletable: Boolean, resizable: Boolean,
        reparentable: Boolean, containableElementTypeIds: List<String>? = null,
    ) : this() {
        this.elementTypeId = elementTypeId
        this.repositionable = repositionable
        this.deletable = deletable
        this.resizable = resizable
        this.reparentable = reparentable
        this.containableElementTypeIds = containableElementTypeIds
    }
}
