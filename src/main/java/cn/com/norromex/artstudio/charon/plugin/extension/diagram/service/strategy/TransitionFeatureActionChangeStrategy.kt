/*
 * Brings the effect or trigger actions of a TransitionUsage in line with a chosen set of existing
 * ActionUsages. Both references share this code and differ only in the TransitionFeatureKind of
 * the memberships touched. buildCommands resolves the incoming values up front. Its single command
 * then diffs them against the current memberships of that kind, removing stale ones and adding
 * missing ones, and leaves memberships of the other kind alone. TriggerActionChangeStrategy also
 * reports support for triggerAction.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.TransitionFeatureKind
import org.eclipse.syson.sysml.TransitionFeatureMembership
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.SysmlFactory

/**
 * transition 的 effectAction 和 triggerAction 属性共用同一个实现
 * KerML 中 effect 和 trigger 的区别在于 TransitionFeatureMembership 的 kind 属性
 */
class TransitionFeatureActionChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is TransitionUsage &&
                (reference.name == "effectAction" || reference.name == "triggerAction")
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val transition = semantic as TransitionUsage
        val commands = mutableListOf<Command>()
        // Any reference other than triggerAction maps to EFFECT, and isSupported only admits
        // effectAction here.
        val kind = if (reference.name == "triggerAction") TransitionFeatureKind.TRIGGER else TransitionFeatureKind.EFFECT

        // Values are resolved through the service when the commands are built, not when they run.
        // Values that resolve to nothing or to a non-ActionUsage are dropped, and the set removes
        // duplicates while keeping input order.
        val newObjects = newValueList.filterNotNull()
            .mapNotNull { service.resolveNewObject(transition, it) }
            .filterIsInstance<ActionUsage>()
            .toSet()

        commands.add(
            SimpleCommand(semantic) {
                val trans = it as TransitionUsage

                // 取当前 kind 的 membership list
                val existingMemberships = trans.ownedRelationship
                    .filterIsInstance<TransitionFeatureMembership>()
                    .filter { it.kind == kind }

                val currentFeatures = existingMemberships.mapNotNull { it.transitionFeature }
                    .filterIsInstance<ActionUsage>()
                    .toSet()

                // 删除不在 newObjects 里的
                val toRemove = existingMemberships.filter { it.transitionFeature !in newObjects }
                // Example: current features {A, B} and new values {B, C} remove A's membership
                // here and add one for C below, while B's membership stays. An empty input removes
                // every membership of this kind.
                trans.ownedRelationship.removeAll(toRemove)

                // 添加不在现有里的
                val toAdd = newObjects.filter { it !in currentFeatures }
                toAdd.forEach { actionUsage ->
                    val membership = SysmlFactory.eINSTANCE.createTransitionFeatureMembership()
                    membership.kind = kind
                    // The new membership refers to the resolved ActionUsage as its member element
                    // rather than owning it.
                    membership.memberElement = actionUsage
                    trans.ownedRelationship.add(membership)
                }
            },
        )

        return commands
    }
}
