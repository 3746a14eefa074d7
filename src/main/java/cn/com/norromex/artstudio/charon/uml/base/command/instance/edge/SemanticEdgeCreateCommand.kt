/*
 * Wraps an already-built edge element and a callback: execution passes owner, element, source and
 * target to the callback, reached as func through the delegated FunctionalEdgeImpl, and instance()
 * returns the stored element unchanged.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance.edge

import cn.com.norromex.artstudio.charon.uml.base.command.component.CreateCommand
import cn.com.norromex.artstudio.charon.uml.base.command.component.func.EdgeFunctional
import org.eclipse.emf.ecore.EObject

@Deprecated(message = "Remove soon after")
class SemanticEdgeCreateCommand<O : EObject, E : EObject, S : EObject, T : EObject>(
    val owner: O,
    val element: E,
    val source: S,
    val target: T,
    f: (O, E, S, T) -> Unit,
) : CreateCommand<E>(owner),
    EdgeFunctional<O, E, S, T> by FunctionalEdgeImpl(f) {

    override fun execute(instance: E) {
        func.invoke(owner, element, source, target)
    }

    override fun instance() = element
}
