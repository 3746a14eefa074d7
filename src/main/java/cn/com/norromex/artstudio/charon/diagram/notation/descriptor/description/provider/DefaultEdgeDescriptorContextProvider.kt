/*
 * Builds an edge context that keeps its source and target suppliers in the inherited argument map
 * under fixed string keys, not in fields. The init block writes them, and each getter reads its
 * key back through args() with a safe cast, so the key strings in both places must match exactly.
 */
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
    semanticSupplier: Supplier<out EObject?>?,
    sourceSemantic: Supplier<out EObject?>?,
    sourceNotationSupplier: Supplier<out UContainable?>?,
    targetSemantic: Supplier<out EObject?>?,
    targetNotationSupplier: Supplier<out UContainable?>?
) : AbstractDescriptorContextProvider(semanticSupplier), EdgeDescriptorContextProvider {

    /**
     * Runs after the superclass constructor, so the semantic supplier has already been passed up
     * before these four entries are added.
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
    override val sourceSemantic: Supplier<out EObject?>? get() {
        // The cast only checks that the value is a Supplier, because its type argument is erased
        // at runtime. A missing or non-Supplier value gives null, but a Supplier of the wrong
        // element type is not caught here.
        return args()["sourceSemantic"] as? Supplier<EObject?>
    }

    /**
     * 源图形语义标签由图形节点还是图形边承载
     */
    override val sourceNotationSupplier: Supplier<out UContainable?>? get() {
        return args()["sourceNotationSupplier"] as? Supplier<UContainable?>
    }

    /**
     * 获得目标图形语义实例提供者。
     */
    override val targetSemantic: Supplier<out EObject?>? get() {
        return args()["targetSemantic"] as? Supplier<EObject?>
    }

    /**
     * 目标图形语义标签由图形节点还是图形边承载
     */
    override val targetNotationSupplier: Supplier<out UContainable?>? get() {
        return args()["targetNotationSupplier"] as? Supplier<UContainable?>
    }
}
