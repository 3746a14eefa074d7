/*
 * Builds deferred commands that place a UML element into one containment feature of an Activity,
 * paired with a callback that receives the activity and the element. Each public factory fixes the
 * feature (owned nodes, partitions or structured nodes) and supplies a default callback that names
 * the element. All of them pass through the private helper, which wraps everything in a
 * FeaturedSemanticNodeCommand. Control nodes share the owned-node path but default to a callback
 * that does nothing.
 */
package cn.com.norromex.artstudio.charon.uml.actions.command

import cn.com.norromex.artstudio.charon.uml.actions.TimeEventActionDefine
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.FeaturedSemanticNodeCommand
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.AcceptEventAction
import org.eclipse.uml2.uml.Action
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ActivityNode
import org.eclipse.uml2.uml.ActivityPartition
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.TimeEvent
import org.eclipse.uml2.uml.UMLPackage
import java.util.Locale

object ActivityOwner {
    /**
     * Shared helper; the caller's feature decides which Activity list the element is placed under.
     */
    private fun <E : EObject> createCommand(
        owner: Activity,
        action: E,
        feature: EStructuralFeature,
        f: (Activity, E) -> Unit
    ): DeferredResultCommand<E> = FeaturedSemanticNodeCommand(owner, action, feature, f)

    // Default callback for control nodes: leaves the node unchanged.
    private fun <E : ActivityNode> empty(activity: Activity, action: E) {}

    fun <E : ActivityNode> createNodeCommand(
        owner: Activity,
        action: E,
        f: (Activity, E) -> Unit = { o, a ->
            if (a is AcceptEventAction) {
                // Only an accept event action with at least one TimeEvent trigger gets the
                // TimeEventActionDefine type name; a TimeEvent-free accept event action takes the
                // same path as every other node.
                if (a.triggers.any { it.event is TimeEvent }) {
                    // Lowercasing uses the JVM default locale, so the resulting text can vary with
                    // that locale.
                    val identify = TimeEventActionDefine.identify.lowercase(Locale.getDefault())
                    a.name = generateNamedElementName(a, o, typeName = identify, filterClass = Action::class.java)
                } else {
                    a.name = generateNamedElementName(a, o, filterClass = Action::class.java)
                }
            } else {
                a.name = generateNamedElementName(a, o, filterClass = Action::class.java)
            }
        }
    ): DeferredResultCommand<E> = createCommand(
        owner,
        action,
        UMLPackage.Literals.ACTIVITY__OWNED_NODE,
        f
    )

    /**
     * Reuses createNodeCommand, so the target is still ACTIVITY__OWNED_NODE, but the default
     * callback leaves the name untouched.
     */
    fun <E : ActivityNode> createControlNodeCommand(
        owner: Activity,
        action: E,
        f: (Activity, E) -> Unit = ::empty
    ): DeferredResultCommand<E> = createNodeCommand(owner, action, f)

    /**
     * The partition's default name is generated without an Action filter class.
     */
    fun createPartitionCommand(
        owner: Activity,
        action: ActivityPartition,
        f: (Activity, ActivityPartition) -> Unit = { o, a ->
            a.name = generateNamedElementName(a, o)
        }
    ): DeferredResultCommand<ActivityPartition> = createCommand(
        owner,
        action,
        UMLPackage.Literals.ACTIVITY__PARTITION,
        f
    )

    /**
     * Structured nodes go into ACTIVITY__STRUCTURED_NODE rather than the owned-node feature.
     */
    fun <E : StructuredActivityNode> createStructuredNodeCommand(
        owner: Activity,
        action: E,
        f: (Activity, E) -> Unit = { o, a ->
            a.name = generateNamedElementName(a, o, filterClass = Action::class.java)
        }
    ): DeferredResultCommand<E> = createCommand(
        owner,
        action,
        UMLPackage.Literals.ACTIVITY__STRUCTURED_NODE,
        f
    )
}
