/*
 * Adapts a plain four-argument lambda to EdgeFunctional, so a command can delegate func to it and
 * invoke it later with owner, element, source and target.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance.edge

import cn.com.norromex.artstudio.charon.uml.base.command.component.func.EdgeFunctional
import org.eclipse.emf.ecore.EObject

/**
 * It still backs the delegated func of SemanticEdgeCreateCommand, which is also deprecated.
 */
@Deprecated(message = "Remove soon after")
class FunctionalEdgeImpl<O : EObject, E : EObject, S : EObject, T : EObject>(
    val f: (O, E, S, T) -> Unit
) : EdgeFunctional<O, E, S, T> {
    /**
     * Returns the wrapped function without calling it.
     */
    override val func: (O, E, S, T) -> Unit get() {
        return f
    }
}
