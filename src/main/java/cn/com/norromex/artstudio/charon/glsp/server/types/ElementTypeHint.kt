package cn.com.norromex.artstudio.charon.glsp.server.types

/**
 * What the client may do with the elements of one element type. `dynamic` asks the client to
 * check each concrete case with the server (MUST_VALID_TYPE_HINT).
 */
abstract class ElementTypeHint() {
    var elementTypeId: String? = null

    @get:JvmName("isRepositionable")
    var repositionable: Boolean = false

    @get:JvmName("isDeletable")
    var deletable: Boolean = false

    var dynamic: TypeHintDynamicEnum = TypeHintDynamicEnum.NOT_DYNAMIC

    /**
     * CSS classes the client puts on elements of this type.
     */
    var cssClasses: List<String>? = null

    constructor(elementTypeId: String?, repositionable: Boolean, deletable: Boolean) : this() {
        this.elementTypeId = elementTypeId
        this.repositionable = repositionable
        this.deletable = deletable
    }

    /**
     * True when the client must ask the server about each concrete case.
     */
    fun isDynamic(): Boolean = dynamic == TypeHintDynamicEnum.MUST_VALID_TYPE_HINT

    fun setDynamic(dynamic: Boolean) {
        this.dynamic = if (dynamic) TypeHintDynamicEnum.MUST_VALID_TYPE_HINT else TypeHintDynamicEnum.NOT_DYNAMIC
    }
}
