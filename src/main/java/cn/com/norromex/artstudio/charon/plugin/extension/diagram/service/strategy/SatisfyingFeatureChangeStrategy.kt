/*
 * Adds a satisfying feature to a satisfy requirement usage as one deferred edit. isSupported
 * selects this strategy by type and reference name, and buildCommands takes the first new value.
 * When the SimpleCommand block runs, it resolves that value through the service and wraps the
 * result in a new membership.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.eclipse.syson.sysml.SysmlFactory

/**
 * Strategy for `satisfyingFeature` on [org.eclipse.syson.sysml.SatisfyRequirementUsage].
 *
 * Resolves the target [Element] through the service and appends it in a new `OwningMembership`.
 * Existing memberships are left untouched; a null or `<UNSPECIFIED>` value adds nothing.
 */
class SatisfyingFeatureChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is SatisfyRequirementUsage && reference.name == "satisfyingFeature"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        // An empty list gives null, so the command changes nothing; entries after the first are
        // ignored.
        val newValue = newValueList.firstOrNull()

        val command = SimpleCommand(semantic) { owner ->
            owner as Element
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                val resolved = service.resolveNewObject(owner, newValue)
                // A value the service does not turn into an Element is dropped silently. Because
                // nothing is removed first, each successful run appends another membership.
                if (resolved is Element) {
                    val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                    membership.ownedRelatedElement.add(resolved)
                    owner.ownedRelationship.add(membership)
                }
            }
        }

        return mutableListOf<Command>(command)
    }
}
