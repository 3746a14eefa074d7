/*
 * Adds edge rules to the element type hint: whether edges of the type may be routed, and which
 * element type ids may sit at the source and target end, where null means no list was given. The
 * JvmName annotations give the list properties' Java getters other names, so
 * getSourceElementTypeIds and getTargetElementTypeIds can return the same lists wrapped in
 * Optional without a signature clash.
 */
package cn.com.norromex.artstudio.charon.glsp.server.types

import java.util.Optional

/**
 * Type hint of an edge: may it be routed, and which element types it may connect. A missing list
 * allows any source or target.
 */
open class EdgeTypeHint() : ElementTypeHint() {
    @get:JvmName("isRoutable")
    var routable: Boolean = false

    @get:JvmName("getSourceElementTypeIdList")
    var sourceElementTypeIds: List<String>? = null

    @get:JvmName("getTargetElementTypeIdList")
    var targetElementTypeIds: List<String>? = null

    constructor(
        elementTypeId: String?, repositionable: Boolean, deletable: Boolean, routable: Boolean,
        dynamic: Boolean, sourceElementTypeIds: List<String>?, targetElementTypeIds: List<String>?,
    ) : this() {
        this.elementTypeId = elementTypeId
        this.repositionable = repositionable
        this.deletable = deletable
        this.routable = routable
        // Maps true to MUST_VALID_TYPE_HINT and false to NOT_DYNAMIC through the base class.
        setDynamic(dynamic)
        this.sourceElementTypeIds = sourceElementTypeIds
        this.targetElementTypeIds = targetElementTypeIds
    }

    /**
     * Same as the full constructor with dynamic false, so the hint stays NOT_DYNAMIC.
     */
    constructor(
        elementTypeId: String?, repositionable: Boolean, deletable: Boolean, routable: Boolean,
        sourceElementTypeIds: List<String>?, targetElementTypeIds: List<String>?,
    ) : this(elementTypeId, repositionable, deletable, routable, false, sourceElementTypeIds, targetElementTypeIds)

    fun getSourceElementTypeIds(): Optional<List<String>> = Optional.ofNullable(sourceElementTypeIds)

    fun getTargetElementTypeIds(): Optional<List<String>> = Optional.ofNullable(targetElementTypeIds)

    fun addSourceElementTypeId(vararg elementTypeIds: String) {
        // Appends to a new list, starting from an empty one when the field was null, and keeps
        // duplicates; e.g. null plus "a", "b" gives [a, b], so that end is now limited to the
        // listed ids.
        sourceElementTypeIds = sourceElementTypeIds.orEmpty() + elementTypeIds
    }

    fun addTargetElementTypeId(vararg elementTypeIds: String) {
        targetElementTypeIds = targetElementTypeIds.orEmpty() + elementTypeIds
    }
}
