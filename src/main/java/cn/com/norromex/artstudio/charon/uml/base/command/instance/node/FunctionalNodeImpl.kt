/*
 * Wraps a plain (O, E) -> Unit function as a NodeFunctional, returning the same function object
 * from func on every read.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance.node

import cn.com.norromex.artstudio.charon.uml.base.command.component.func.NodeFunctional

import org.eclipse.emf.ecore.EObject

/**
 * 从[f]创建出一个[NodeFunctional]的最简实现
 */
@Deprecated("Remove soon after")
class FunctionalNodeImpl<O : EObject, E : EObject>(private val f: (O, E) -> Unit) : NodeFunctional<O, E> {

    override val func: (O, E) -> Unit
        get() = f

}
