/*
 * Keeps boolean display flags for descriptor providers in one backing map that is also this
 * object's Map contents, so the getters, args(), the put methods and the Map view all share the
 * same entries.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider

/**
 * 默认的描述符提供者自定义参数。
 *
 * - [showHeadKeyword] 是否开启直接显示头部关键词
 * - [showHeadStereotype] 是否开启直接显示头部构造型
 * - [showHeadNamedLabel] 是否开启直接显示头部名称标签
 */
class DefaultDescriptorProviderConfig(
    showHeadKeyword: Boolean = false,
    showHeadStereotype: Boolean = true,
    showHeadNamedLabel: Boolean = true,
    args: Map<String, Boolean>? = emptyMap()
) : AbstractMap<String, Boolean>(), DescriptorProviderConfig {

    /**
     * Extra args go in first and the three named flags after, so the named flags win on a clash:
     * passing args with showHeadKeyword=true while the parameter keeps its default false stores
     * false.
     */
    private val argsMap = mutableMapOf<String, Boolean>().apply {
        args?.let { putAll(it) }
        put("showHeadKeyword", showHeadKeyword)
        put("showHeadStereotype", showHeadStereotype)
        put("showHeadNamedLabel", showHeadNamedLabel)
    }

    override fun showHeadKeyword() = argsMap["showHeadKeyword"] ?: true

    override fun showHeadStereotype() = argsMap["showHeadStereotype"] ?: true

    override fun showHeadNamedLabel() = argsMap["showHeadNamedLabel"] ?: true

    /**
     * Returns a copy, so later put calls do not change a map that has already been handed out.
     */
    override fun args(): Map<String, Boolean> = argsMap.toMap()

    /**
     * 将指定的键值更新到当前描述符提供者参数中。
     *
     * - [other] 要更新的键值对
     */
    fun putAll(other: Map<String, Boolean>) {
        argsMap.putAll(other)
    }

    /**
     * 将指定的键值更新到当前描述符提供者参数中。
     *
     * - [key] 键
     * - [value] 值
     */
    fun put(key: String, value: Boolean) {
        argsMap[key] = value
    }

    override val entries: Set<Map.Entry<String, Boolean>>
        get() = argsMap.entries
}
