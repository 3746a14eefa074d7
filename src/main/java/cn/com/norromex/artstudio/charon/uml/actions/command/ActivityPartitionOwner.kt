/*
 * Builds deferred-result commands that put a new activity node or sub-partition under an
 * ActivityPartition, each with a callback that names the new element by default. Every node
 * command goes through createNodeCommand, whose anonymous FeaturedSemanticNodeCommand subclass
 * also files the node into lists in doExecuteAfter, and control nodes reuse that path with a no-op
 * callback. Callbacks are cast, unchecked, to EObject-typed lambdas.
 */
package cn.com.norromex.artstudio.charon.uml.actions.command

import cn.com.norromex.artstudio.charon.uml.actions.TimeEventActionDefine
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.FeaturedSemanticNodeCommand
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import java.util.Locale
import org.eclipse.emf.common.util.EList
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.AcceptEventAction
import org.eclipse.uml2.uml.ActivityNode
import org.eclipse.uml2.uml.ActivityPartition
import org.eclipse.uml2.uml.TimeEvent
import org.eclipse.uml2.uml.UMLPackage

object ActivityPartitionOwner {
    // 创建空的 Action 命名函数
    private fun <E : ActivityNode> empty(activityPartition: ActivityPartition, action: E) {
    }

    /**
     * By default, an accept-event action with any TimeEvent trigger is named against the
     * partition, using the lowercased TimeEventActionDefine.identify. Every other node is named
     * against the partition's containing activity.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E : ActivityNode> createNodeCommand(
        owner: ActivityPartition,
        action: E,
        f: (ActivityPartition, E) -> Unit = { o, a ->
            a.name =
                if (a is AcceptEventAction && a.triggers.any {
                        it.event is TimeEvent
                    }) {
                    generateNamedElementName(
                        a,
                        o,
                        TimeEventActionDefine.identify.lowercase(Locale.getDefault())
                    )
                } else {
                    generateNamedElementName(a, o.containingActivity())
                }
        }
    ): DeferredResultCommand<E> {
        val reference = UMLPackage.Literals.ACTIVITY_PARTITION__NODE
        return object : FeaturedSemanticNodeCommand<EObject, ActivityNode>(
            owner,
            action,
            reference,
            f as (EObject, ActivityNode) -> Unit
        ) {
            /**
             * In UML a partition's node reference does not own its nodes, so the instance also
             * goes into the activity's ownedNode containment list. Nothing happens when root is
             * not an ActivityPartition, and the activity step is skipped when the partition has no
             * containing activity.
             */
            override fun doExecuteAfter(root: EObject?, instance: ActivityNode) {
                (root as? ActivityPartition)?.let { ap ->
                    (ap.eGet(feature) as? EList<ActivityNode>)?.add(instance)
                    // 同时加入所属 Activity 的节点列表
                    ap.containingActivity()?.eGet(UMLPackage.Literals.ACTIVITY__OWNED_NODE)?.let {
                        (it as? EList<ActivityNode>)?.add(instance)
                    }
                }
            }
        } as DeferredResultCommand<E>
    }

    /**
     * Keeps the two list insertions of createNodeCommand, but with the default empty callback the
     * control node is left unnamed.
     */
    fun <E : ActivityNode> createControlNodeCommand(
        owner: ActivityPartition,
        action: E,
        f: (ActivityPartition, E) -> Unit = ::empty
    ): DeferredResultCommand<E> = createNodeCommand(owner, action, f)

    fun createPartitionCommand(
        owner: ActivityPartition,
        action: ActivityPartition,
        f: (ActivityPartition, ActivityPartition) -> Unit = { o, a ->
            a.name = generateNamedElementName(a, o)
        }
    ): DeferredResultCommand<ActivityPartition> =
        createCommand(owner, action, UMLPackage.Literals.ACTIVITY_PARTITION__SUBPARTITION, f)

    /**
     * Unlike createNodeCommand, this adds no doExecuteAfter step, so sub-partitions never enter an
     * activity's ownedNode list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <E : EObject> createCommand(
        owner: ActivityPartition,
        action: E,
        feature: EStructuralFeature,
        f: (ActivityPartition, E) -> Unit
    ): DeferredResultCommand<E> =
        FeaturedSemanticNodeCommand(owner, action, feature, f as (EObject, E) -> Unit) as DeferredResultCommand<E>
}
