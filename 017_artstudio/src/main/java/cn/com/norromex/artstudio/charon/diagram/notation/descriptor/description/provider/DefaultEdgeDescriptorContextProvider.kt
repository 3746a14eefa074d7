package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * 默认的边描述符上下文提供者。
 *
 * - [semanticSupplier] 关联的语义实例提供者
 * - [sourceSemantic] 源图形语义实例
 * - [sourceNotationSupplier] 源图形语义标签由图形节点还是图形边承载
 * - [targetSemantic] 目标图形语义实例
 * - [targetNotationSupplier] 目标图形语义标签由图形节点还是图形边承载
 */
class DefaultEdgeDescriptorContextProvider(
    semanticSupplier: Supplier<EObject>?,
    sourceSemantic: Supplier<EObject?>?,
    sourceNotationSupplier: Supplier<UContainable?>?,
    targetSemantic: Supplier<EObject?>?,
    targetNotationSupplier: Supplier<UContainable?>?
) : AbstractDescriptorContextProvider(semanticSupplier), EdgeDescriptorContextProvider {

    /**
     * Keys must match the strings the getters below read.
     */
    init {
        putArg("sourceSemantic", sourceSemantic)
        putArg("sourceNotationSupplier", sourceNotationSupplier)
        putArg("targetSemantic", targetSemantic)
        putArg("targetNotationSupplier", targetNotationSupplier)
    }

    /**
     * 获得源图形语义实例提供者。
     */
    override fun getSourceSemantic(): Supplier<EObject?>? {
        // as? gives null instead of throwing when the value is not a Supplier; the type argument
        // is erased, so a supplier of another element type passes here and fails only where its
        // result is used.
        return args()["sourceSemantic"] as? Supplier<EObject?>
    }

    /**
     * 源图形语义标签由图形节点还是图形边承载
     */
    override fun getSourceNotationSupplier(): Supplier<UContainable?>? {
        return args()["sourceNotationSupplier"] as? Supplier<UContainable?>
    }

    /**
     * 获得目标图形语义实例提供者。
     */
    override fun getTargetSemantic(): Supplier<EObject?>? {
        return args()["targetSemantic"] as? Supplier<EObject?>
    }

    /**
     * 目标图形语义标签由图形节点还是图形边承载
     */
    override fun getTargetNotationSupplier(): Supplier<UContainable?>? {
        return args()["targetNotationSupplier"] as? Supplier<UContainable?>
    }
}
