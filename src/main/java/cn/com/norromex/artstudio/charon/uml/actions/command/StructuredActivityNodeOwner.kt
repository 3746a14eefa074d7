/*
 * Builds deferred commands that put an activity node inside a structured activity node, targeting
 * the STRUCTURED_ACTIVITY_NODE__NODE feature, and runs a callback on the owner and the new node.
 * Every public entry point goes through the private createCommand, which wraps them in a
 * FeaturedSemanticNodeCommand. By default, ordinary nodes get a generated name. Control nodes use
 * the same path with a no-op callback, so their callback sets no name.
 */
package cn.com.norromex.artstudio.charon.uml.actions.command

import cn.com.norromex.artstudio.charon.uml.actions.TimeEventActionDefine
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.FeaturedSemanticNodeCommand
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.common.util.EList
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.AcceptEventAction
import org.eclipse.uml2.uml.ActivityNode
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.SequenceNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.TimeEvent
import org.eclipse.uml2.uml.UMLPackage
import java.util.Locale

object StructuredActivityNodeOwner {
    /**
     * Fixes the feature argument, so callers only choose the owner, the node and the callback.
     */
    private fun <E : EObject> createCommand(
        owner: StructuredActivityNode,
        action: E,
        feature: EStructuralFeature,
        f: (StructuredActivityNode, E) -> Unit,
    ): DeferredResultCommand<E> =
        FeaturedSemanticNodeCommand(
            owner,
            action,
            feature,
            f,
        )

    /**
     * The default callback passes the sibling list as a lambda, so it is read only when
     * generateNamedElementName asks for it. That list is executableNodes when the owner is a
     * SequenceNode and ownedElements otherwise. Any trigger with a TimeEvent counts, not just the
     * first. The identify value is lowercased with the default locale. Any other node passes a
     * null typeName.
     */
    fun <E : ActivityNode> createNodeCommand(
        owner: StructuredActivityNode,
        action: E,
        f: (StructuredActivityNode, E) -> Unit = { o, a ->
            val elementsProvider:()->EList<out Element> = {
                ((o as?SequenceNode)?.executableNodes ?: o.ownedElements)
            }
            a.name =
                generateNamedElementName(
                    a,
                    // accept actions triggered by a time event are named after the time event action type
                    typeName = if ((a as? AcceptEventAction)?.triggers?.firstOrNull { it.event is TimeEvent } != null)
                        TimeEventActionDefine.identify.lowercase(Locale.getDefault())
                    else null,
                    ownedElementsProvider = elementsProvider,
                )
        },
    ): DeferredResultCommand<E> =
        createCommand(owner, action, UMLPackage.Literals.STRUCTURED_ACTIVITY_NODE__NODE, f)

    /**
     * Does nothing and serves as the default callback for control nodes.
     */
    private fun <E : ActivityNode> empty(structuredActivityNode: StructuredActivityNode, action: E) {
    }

    /**
     * Reuses createNodeCommand but swaps its naming default for empty. Passing an explicit f still
     * replaces that default.
     */
    fun <E : ActivityNode> createControlNodeCommand(
        owner: StructuredActivityNode,
        action: E,
        f: (StructuredActivityNode, E) -> Unit = { o, a -> empty(o, a) },
    ) =
        createNodeCommand(owner, action, f)
}
