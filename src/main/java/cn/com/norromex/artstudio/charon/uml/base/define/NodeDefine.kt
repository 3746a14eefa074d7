/*
 * Node version of the edge definition, taking only owner and element: createCommand is abstract
 * and returns a DeferredResultCommand for E, while both hooks have empty defaults.
 */
package cn.com.norromex.artstudio.charon.uml.base.define

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject

/**
 * 节点定义
 *
 * Node Definition
 *
 * E Eobject类型 Eobject type
 */
interface NodeDefine<E : EObject> : Define<E> {

    fun createBefore(
        owner: EObject, element: E
    ) {
    }

    fun createCommand(
        owner: EObject, element: E
    ): DeferredResultCommand<E>

    fun createAfter(
        owner: EObject, element: E
    ) {
    }
}
