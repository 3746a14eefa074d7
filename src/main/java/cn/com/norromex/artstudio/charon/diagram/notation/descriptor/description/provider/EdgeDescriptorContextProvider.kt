package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * 边描述符上下文提供者。
 *
 * 负责收集边描述符的上下文信息。
 */
interface EdgeDescriptorContextProvider : DescriptorContextProvider {

    /**
     * 获得源头关联语义实例提供者。
     */
    val sourceSemantic: Supplier<out EObject?>?

    /**
     * 获得源头图形语义标签由图形节点还是图形边承载
     */
    val sourceNotationSupplier: Supplier<out UContainable?>?

    /**
     * 获得目标关联语义实例提供者。
     */
    val targetSemantic: Supplier<out EObject?>?

    /**
     * 获得目标图形语义标签由图形节点还是图形边承载
     */
    val targetNotationSupplier: Supplier<out UContainable?>?
}
