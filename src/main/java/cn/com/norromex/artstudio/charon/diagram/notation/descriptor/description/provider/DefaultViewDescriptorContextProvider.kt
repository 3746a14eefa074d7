/*
 * View context that keeps the view label, together with any extra entries from argsMap, in the
 * inherited argument map.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider

import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * 默认的图形视图描述符上下文提供者。
 *
 * - [semanticSupplier] 关联的语义实例提供者
 * - [viewLabel] 视图标签
 * - [argsMap] 参数映射
 */
class DefaultViewDescriptorContextProvider(
    semanticSupplier: Supplier<out EObject?>?,
    viewLabel: String? = null,
    argsMap: Map<String, Any?> = emptyMap()
) : AbstractDescriptorContextProvider(semanticSupplier), ViewDescriptorContextProvider {

    /**
     * The viewLabel key is written after argsMap is copied in, so any viewLabel entry in argsMap
     * is handled first and the parameter last.
     */
    init {
        putAllArg(argsMap)
        putArg("viewLabel", viewLabel)
    }

    override val viewLabel: String? get() = args()["viewLabel"] as? String
}
