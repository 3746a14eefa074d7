/*
 * Stores a named, versioned list of element items and answers name lookups with elements whose
 * property lists include those inherited through their extends names. The first lookup resolves
 * every element at once and caches the result until addElementItem clears it, so a missing parent
 * or a cycle anywhere makes every lookup throw.
 */
package cn.com.norromex.artstudio.charon.meta.property.obj

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude

class PropertySpec(
    val name: String,
    val version: String
) {
    @get:JsonInclude(JsonInclude.Include.NON_EMPTY)
    val elementItems = mutableListOf<ElementItem>()

    @get:JsonIgnore
    private val rawElementMap: Map<String, ElementItem>
        // With duplicate names, the last element wins.
        get() = elementItems.associateBy { pos -> pos.name }

    @Volatile
    private var mergedElementCache: Map<String, ElementItem>? = null

    @get:JsonIgnore
    private val mergedElementMap: Map<String, ElementItem>
        get() = mergedElementCache ?: rawElementMap.let { rawMap ->
            rawMap.mapValues { (_, elementItem) ->
                mergeElement(elementItem, rawMap, mutableSetOf())
            }
        }.also { mergedElementCache = it }

    fun addElementItem(elementItem: ElementItem) {
        this.elementItems.add(elementItem)
        // The next lookup rebuilds all merged elements, including those inheriting from the new
        // item.
        mergedElementCache = null
    }

    fun getElementItemByName(name: String): ElementItem? = this.mergedElementMap[name]


    /**
     * 合并元素（处理继承）
     */
    private fun mergeElement(
        element: ElementItem,
        rawMap: Map<String, ElementItem>,
        visited: MutableSet<String>
    ): ElementItem {
        // visited holds the current chain, so for A extends B and B extends A, resolving A fails
        // with A -> B -> A.
        if (element.name in visited) {
            throw IllegalStateException("Circular inheritance detected: ${visited.joinToString(" -> ")} -> ${element.name}")
        }

        val parentNames = element.extends
        // 没有父类则直接返回当前元素的深拷贝
        if (parentNames.isNullOrEmpty()) {
            return createDeepCopy(element)
        }

        visited.add(element.name)

        // 收集所有继承的属性
        val mergedProperties = mutableListOf<PropertyItem>()

        // Parents are read in listed order, and the first parent to supply a property name keeps
        // it.
        parentNames.forEach { parentName ->
            val parent = rawMap[parentName]
                ?: throw IllegalStateException("Element '${element.name}' extends '$parentName' but parent not found")
            val mergedParent = mergeElement(parent, rawMap, visited)
            // 添加父类属性（避免重复）
            mergedParent.propertyItems.forEach { parentProp ->
                if (mergedProperties.none { it.name == parentProp.name }) {
                    mergedProperties.add(parentProp)
                }
            }
        }

        // Names leave the set once their parents are done, so two parents sharing an ancestor is
        // not taken as a cycle.
        visited.remove(element.name)

        // 应用当前元素的属性
        element.propertyItems.forEach { childProp ->
            mergedProperties.removeIf { it.name == childProp.name }
            // Child properties replace inherited ones of the same name and move to the end: parent
            // [x, y] and child [y, z] give [x, child y, z].
            mergedProperties.add(childProp)
        }

        return ElementItem(element.name, element.extends).apply {
            propertyItems += mergedProperties
        }
    }

    private fun createDeepCopy(element: ElementItem): ElementItem {
        return ElementItem(element.name, element.extends).apply {
            // Each property gets its own copy of the filters list, so changing it on the result
            // leaves the stored element unchanged.
            propertyItems += element.propertyItems.map { property ->
                PropertyItem(
                    property.name,
                    property.isContainment,
                    property.isReadOnly,
                    property.multiplicity,
                    property.controlType,
                    property.filters.toMutableList()
                )
            }
        }
    }

}
