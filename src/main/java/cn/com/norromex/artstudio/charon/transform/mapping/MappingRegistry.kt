package cn.com.norromex.artstudio.charon.transform.mapping

import org.eclipse.emf.ecore.EObject

/**
 * Mapping 注册表 — 管理所有 Mapping 实例。
 * <p>
 * 支持按源类型查找匹配的 Mapping，
 * 通过 [Mapping.filter] 进行二次过滤。
 */
class MappingRegistry {

    /**
     * Registration order is kept, and duplicates are allowed. findMappings returns every match in
     * that order. Matching compares only the simple class name with the EClass name, so the
     * package is ignored.
     */
    private val mappings = mutableListOf<MainMapping<*, *>>()

    /**
     * 注册一个 Mapping。
     */
    fun register(mapping: MainMapping<*, *>) {
        mappings.add(mapping)
    }

    /**
     * 批量注册。
     */
    fun registerAll(vararg newMappings: MainMapping<*, *>) {
        mappings.addAll(newMappings)
    }

    /**
     * 根据源对象查找所有匹配的 Mapping。
     * <p>
     * 匹配逻辑：
     * 1. Mapping.sourceEClassName 匹配源 EClass 名
     * 2. Mapping.filter(source) 返回 true
     */
    fun <S : EObject> findMappings(source: S): List<MainMapping<S, *>> =
        mappings
            .filter { m -> m.sourceEClassName == source.eClass().name }
            .map { @Suppress("UNCHECKED_CAST") (it as MainMapping<S, *>) }
            .filter { it.filter(source) }

    /**
     * 已注册的 Mapping 数量。
     */
    fun size(): Int = mappings.size

    /**
     * 清空注册。
     */
    fun clear() = mappings.clear()
}
