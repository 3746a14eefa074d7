package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.AbstractDescriptor

/**
 * 描述符提供者。See [AbstractDescriptor].
 */
interface DescriptorProvider<T : AbstractDescriptor<*>> {

    /**
     * 应用上下文提供者，并获得语义描述符。
     *
     * - [contextProvider] 描述符上下文提供者
     */
    fun applyAndGet(contextProvider: DescriptorContextProvider?): T
}
