/*
 * A create command over a fixed owner and element. Executing it calls the given function with the
 * owner and the instance. The function is held in a FunctionalNodeImpl and exposed as func.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance.node

import cn.com.norromex.artstudio.charon.uml.base.command.component.CreateCommand
import cn.com.norromex.artstudio.charon.uml.base.command.component.func.NodeFunctional

import org.eclipse.emf.ecore.EObject

/**
 * 语义节点的创建指令，以指定的方法覆盖[NodeFunctional.func]在创建或执行指令时指定图元关联方法。
 *
 * @param O 作为语义节点宿主对象的类型，应该是[EMF对象][EObject]的实现类
 * @param E 目标节点对象的类型，应该是[EMF对象][EObject]的实现类
 *
 * @see [FeaturedSemanticNodeCommand]
 */
@Deprecated("Remove soon after")
open class SemanticNodeCreateCommand<O : EObject, E : EObject>(val owner: O, val element: E, f: (O, E) -> Unit) :
    CreateCommand<E>(owner),
    NodeFunctional<O, E> {

    /**
     * Assigned once in init and never replaced, so func returns the same function for the
     * command's lifetime.
     */
    val fImpl: FunctionalNodeImpl<O, E>

    init {
        fImpl = FunctionalNodeImpl(f)
    }

    override val func: (O, E) -> Unit
        get() = fImpl.func

    override fun instance(): E = element

    override fun execute(instance: E) {
        // Uses the instance argument rather than the stored element.
        func(owner, instance)
    }
}
