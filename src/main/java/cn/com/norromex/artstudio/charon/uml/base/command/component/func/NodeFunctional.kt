/*
 * Holds a function that links an instance directly to its owner.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.component.func

import org.eclipse.emf.ecore.EObject

/**
 * 同一元素直接关系添加方法
 */
interface NodeFunctional<O: EObject, E: EObject> {

    val func: (owner: O, instance: E) -> Unit
}
