package cn.com.norromex.artstudio.charon.diagram.tree.menu

class TomlConfigHelper(private val menuConfig: Map<*, *>) {
    /**
     * @param beginGet 是否是递归的第一层
     */
    fun getFilterGroup(elementType: String, beginGet: Boolean = true): Set<String> {
        // An unknown element type yields an empty set.
        val targetMap = getConfig(menuConfig, elementType) ?: return setOf()
        val configFilterGroups = getFilterGroup(targetMap)
        val enableExt = getEnableFilterGroupExt(targetMap)
        // Only the top level checks the flag. Recursive levels always merge their ext parent's
        // groups.
        if (beginGet && !enableExt) {
            return configFilterGroups
        }
        val ext = getExt(targetMap) ?: return configFilterGroups
        val parentFilterGroup = getFilterGroup(ext, false)
        // For example, {a} from the parent and {b} here give {a, b}.
        return parentFilterGroup + configFilterGroups
    }

    fun getFilterItems(elementType: String): Set<String> {
        val targetMap = getConfig(menuConfig, elementType) ?: return setOf()
        return getFilterItems(targetMap)
    }

    private fun getConfig(config: Map<*, *>, elementType: String): Map<*, *>? = config[elementType] as? Map<*, *>

    private fun getFilterGroup(target: Map<*, *>): Set<String> = getNames(target, "filterGroup")

    private fun getFilterItems(target: Map<*, *>): Set<String> = getNames(target, "filterItems")

    private fun getEnableFilterGroupExt(target: Map<*, *>): Boolean = target["enableFilterGroupExt"] as? Boolean ?: false

    private fun getExt(target: Map<*, *>): String? = target["ext"] as? String

    private fun getNames(target: Map<*, *>, key: String): Set<String> =
        (target[key] as? List<*>)?.filterIsInstance<String>()?.toSet() ?: setOf()
}
