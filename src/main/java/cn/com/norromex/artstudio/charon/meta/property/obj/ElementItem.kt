/*
 * Groups PropertyItem entries under a name and an optional extends list, which defaults to null.
 */
package cn.com.norromex.artstudio.charon.meta.property.obj

import com.fasterxml.jackson.annotation.JsonInclude

class ElementItem(
    val name: String,
    val extends: List<String>? = null,
) {

    /**
     * Left out of the JSON when no entries have been added.
     */
    @get:JsonInclude(JsonInclude.Include.NON_EMPTY)
    val propertyItems: MutableList<PropertyItem> = ArrayList()
}
