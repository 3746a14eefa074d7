/*
 * Creates a command that places a new activity node inside a LoopNode through
 * SemanticFeaturedCreateCommandWrapper. Its callback adds the node to the loop's nodes list and,
 * for many-valued features only, generates a name for it.
 */
package cn.com.norromex.artstudio.charon.uml.actions.command

import cn.com.norromex.artstudio.charon.uml.actions.TimeEventActionDefine
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.wrapper.SemanticFeaturedCreateCommandWrapper
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import java.util.Locale
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.AcceptEventAction
import org.eclipse.uml2.uml.ActivityNode
import org.eclipse.uml2.uml.LoopNode
import org.eclipse.uml2.uml.TimeEvent

object LoopNodeOwner {
    @Suppress("UNCHECKED_CAST")
    fun <E : ActivityNode> createActionCommand(
        owner: LoopNode,
        element: E,
        feature: EStructuralFeature
    ): DeferredResultCommand<E> =
        SemanticFeaturedCreateCommandWrapper(owner, element, feature) { o: LoopNode, a: E ->
            o.nodes.add(a)
            // A single-valued feature skips naming, though the node is still added to nodes.
            if (feature.isMany)
                a.name =
                    if (a is AcceptEventAction && a.triggers.any { it.event is TimeEvent }) {
                        // An accept-event action with any TimeEvent trigger gets a name based on
                        // the lowercased TimeEventActionDefine.identify, scoped to the loop node.
                        generateNamedElementName(
                            a,
                            o,
                            TimeEventActionDefine.identify.lowercase(Locale.getDefault())
                        )
                    } else {
                        generateNamedElementName(a, o)
                    }
        } as DeferredResultCommand<E>
}
