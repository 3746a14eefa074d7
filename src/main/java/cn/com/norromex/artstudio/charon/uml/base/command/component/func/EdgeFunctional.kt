package cn.com.norromex.artstudio.charon.uml.base.command.component.func

import org.eclipse.emf.ecore.EObject

/**
 * 两个元素关系的添加方法
 */
interface EdgeFunctional<O: EObject, E: EObject, S: EObject, T: EObject> {

    /**
     * 每一种类型的关系都有不同的关系添加方法
     */
    val func: (owner: O, parent: E, target: S, instance: T) -> Unit
}
