/*
 * A concrete featured create command over a fixed owner and element. The owner also serves as the
 * root, so the linking done after execution attaches the element to the owner. Execute runs the
 * supplied function with the owner and element.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance.feature

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

/**
 * 语义节点的创建指令，并提供基于语义的特性关联实现，在执行指令时执行特性关联。
 *
 * @param O 作为语义节点宿主对象的类型，应该是[EMF对象][EObject]的实现类
 * @param E 目标节点对象的类型，应该是[EMF对象][EObject]的实现类
 *
 * @see [SemanticNodeCreateCommand]
 */
@Deprecated("Remove soon after")
open class FeaturedSemanticNodeCommand<O : EObject, E : EObject>(val owner: O,
                                                                 val element: E,
                                                                 override val feature: EStructuralFeature,
                                                                 private val f: (O, E) -> Unit) :
    FeaturedCreateCommand<E>(owner, feature) {

    /**
     * Always the element given at construction; no new object is built.
     */
    override fun instance(): E = element

    override fun execute(instance: E) {
        f(owner, element)
    }
}
