/*
 * Reads menu filter settings for one element type from a parsed configuration map. getFilterItems
 * returns only that type's own items. getFilterGroup can also merge groups inherited along "ext"
 * links. Missing tables or keys, and non-string entries, yield empty sets.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu

class TomlConfigHelper(private val menuConfig: Map<*, *>) {
    /**
     * @param beginGet 是否是递归的第一层
     */
    fun getFilterGroup(elementType: String, beginGet: Boolean = true): Set<String> {
        val targetMap = getConfig(menuConfig, elementType) ?: return setOf()
        val configFilterGroups = getFilterGroup(targetMap)
        val enableExt = getEnableFilterGroupExt(targetMap)
        // Inheritance starts only if the first table sets the flag. Deeper levels follow their ext
        // link whatever their own flag says.
        if (beginGet && !enableExt) {
            return configFilterGroups
        }
        val ext = getExt(targetMap) ?: return configFilterGroups
        // For example, A {enableFilterGroupExt=true, ext="B", filterGroup=["x"]} with B
        // {filterGroup=["y"]} gives getFilterGroup("A") = {y, x}.
        val parentFilterGroup = getFilterGroup(ext, false)
        return parentFilterGroup + configFilterGroups
    }

    fun getFilterItems(elementType: String): Set<String> {
        val targetMap = getConfig(menuConfig, elementType) ?: return setOf()
        return getFilterItems(targetMap)
    }

    // One table of menu-config.toml per EClass name: filterGroup, filterItems, enableFilterGroupExt, ext.
    private fun getConfig(map: Map<*, *>, key: String): Map<*, *>? = map[key] as? Map<*, *>

    private fun getFilterGroup(map: Map<*, *>): Set<String> = getStrings(map["filterGroup"])

    private fun getFilterItems(map: Map<*, *>): Set<String> = getStrings(map["filterItems"])

    /**
     * Only a Boolean true enables the flag, so a string "true" does not.
     */
    private fun getEnableFilterGroupExt(map: Map<*, *>): Boolean = map["enableFilterGroupExt"] == true

    private fun getExt(map: Map<*, *>): String? = map["ext"] as? String

    private fun getStrings(value: Any?): Set<String> =
        (value as? Collection<*>)?.filterIsInstance<String>()?.toSet() ?: setOf()
}
