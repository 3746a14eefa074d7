/*
 * Holds either a fixed Descriptor or a DescriptorProvider with its context, selected by way, and
 * yields the result through the descriptor property.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.Descriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProvider

/**
 * DescriptorDelegation 一个描述符的委托者
 * 委托时，可以直接提供描述符，也可以提供[DescriptorProvider]，在获取时再由其决定具体的描述符
 */
class DescriptorDelegation(
    private val descriptorProvider: DescriptorProvider<*>? = null,
    private val contextProvider: DescriptorContextProvider? = null,
    private val way: DelegationWay = DelegationWay.DescriptorProviderWay,
    private val descriptorField: Descriptor<*>? = null,
) {

    /**
     * Sets way to DescriptorWay, so only descriptorField is ever read.
     */
    constructor(descriptor: Descriptor<*>) : this(null, way = DelegationWay.DescriptorWay, descriptorField = descriptor)
    constructor(
        descriptorProvider: DescriptorProvider<*>, contextProvider: DescriptorContextProvider
    ) : this(
        descriptorProvider,
        contextProvider,
        DelegationWay.DescriptorProviderWay
    )

    val descriptor
        get(): Descriptor<*> {
            return when (way) {
                DelegationWay.DescriptorWay -> descriptorField!!
                DelegationWay.DescriptorProviderWay -> {
                    descriptorProvider!!.applyAndGet(contextProvider) as Descriptor<*>
                }
            }
        }

    enum class DelegationWay {
        DescriptorWay,
        DescriptorProviderWay
    }
}
