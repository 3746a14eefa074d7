/*
 * Lets a handler build a deferred-result command yielding an E for the given semantic owner and
 * notation container.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject

interface SemanticCommandCreator<E: EObject> {

    /**
     * 创建语义指令
     */
    fun createSemanticCommand(owner: EObject, notationOwner: UContainable): DeferredResultCommand<E>
}
