package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider

import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * 符上下文提供者。
 *
 * 负责收集和提供描述符运行所需的上下文信息。
 *
 * @see AbstractDescriptorProvider
 */
interface DescriptorContextProvider : Map<String, Any?> {

    /**
     * 获得关联的语义实例提供者。
     */
    val semanticSupplier: Supplier<out EObject?>?

    /**
     * 获得额外描述符提供者参数。
     */
    fun args(): Map<String, Any?> = emptyMap()
}
