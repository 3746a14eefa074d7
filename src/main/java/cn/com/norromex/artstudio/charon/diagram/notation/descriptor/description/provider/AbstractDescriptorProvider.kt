package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.AbstractDescriptor

/**
 * 抽象的描述符提供者。
 *
 * - [config] 描述符提供者的配置信息
 */
abstract class AbstractDescriptorProvider<T : AbstractDescriptor<*>>(protected val config: DescriptorProviderConfig = DefaultDescriptorProviderConfig()) : DescriptorProvider<T>, DescriptorProviderConfig by config {

    /**
     * 获得语义描述符。
     *
     * 每次调用，都应该是返回一个新的对象，除非这个语义描述符不依赖上下文信息而存在。
     *
     * - [contextProvider] 描述符上下文提供者
     */
    protected abstract fun getDescriptor(contextProvider: DescriptorContextProvider?): T
}
