package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider

/**
 * 描述符提供者的通用配置信息。
 *
 * 该配置类用于设定描述符（Descriptor）生成时的显示行为，
 * 例如是否显示构造型、关键字、名称等标签前缀。
 */
interface DescriptorProviderConfig : Map<String, Boolean> {

    /**
     * 是否在图元的首部直接显示关键词。
     *
     * 通常用于决定是否在名称标签前展示类型关键字（如 “class”、“interface”）。
     *
     * @return 如果应显示关键词则返回 `true`
     */
    fun showHeadKeyword(): Boolean

    /**
     * 是否在图元的首部直接显示构造型。
     *
     * 构造型通常用于标识图元的附加分类信息，如 "<<entity>>" 或 "<<block>>"。
     *
     * @return 如果应显示构造型则返回 `true`
     */
    fun showHeadStereotype(): Boolean

    /**
     * 是否在图元的首部直接显示名称标签。
     *
     * 若为 `true`，图形标签部分将显示该图元的名称。
     *
     * @return 如果应显示名称标签则返回 `true`
     */
    fun showHeadNamedLabel(): Boolean

    /**
     * 返回该描述符提供者的所有自定义布尔类键值对参数。
     *
     * 通常用于动态扩展或组合多个图形描述项。
     *
     * @return 键值对形式的配置参数映射
     */
    fun args(): Map<String, Boolean>
}
