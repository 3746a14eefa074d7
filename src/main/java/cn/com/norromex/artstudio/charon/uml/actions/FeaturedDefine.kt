/*
 * Adds to NodeDefine a creation overload that also takes an optional target feature of the owner.
 */
package cn.com.norromex.artstudio.charon.uml.actions

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

@Deprecated(message = "Remove soon after")
interface FeaturedDefine<E : EObject> :
    NodeDefine<E> {
    /**
     * The implementors shown treat a null feature as a request for the plain two-argument
     * createCommand.
     */
    fun createCommand(owner: EObject, element: E, feature: EStructuralFeature?): DeferredResultCommand<E>
}
