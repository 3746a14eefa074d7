package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider

/**
 * 图形标签描述符上下文提供者。
 *
 * 负责收集和提供描述符运行所需的上下文信息。
 */
interface ViewDescriptorContextProvider : DescriptorContextProvider {

    /**
     * 获得视图标签。
     */
    val viewLabel: String?
}
