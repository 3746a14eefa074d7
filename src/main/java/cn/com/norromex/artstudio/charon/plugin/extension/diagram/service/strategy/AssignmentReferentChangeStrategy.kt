/*
 * Replaces the referent of an AssignmentActionUsage when an edit targets the reference named
 * "referent". isSupported selects that case. buildCommands returns one SimpleCommand whose block
 * first removes the existing referent memberships. If a name was supplied, it then attaches a
 * newly created Feature under a fresh OwningMembership. The new value is read when the command is
 * built, while the model changes are written inside the command block.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.AssignmentActionUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory

/**
 * [AssignmentActionUsage.getReferent]
 */
class AssignmentReferentChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is AssignmentActionUsage && reference.name == "referent"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first entry is used, and an empty list yields null, so the command only clears
        // the referent. For ["speed"], a Feature declared as speed replaces any earlier referent.
        val newValue = newValueList.firstOrNull()

        commands.add(
            SimpleCommand(semantic) {
                // isSupported admits only AssignmentActionUsage, which is an Element, so objects
                // routed through it pass this cast; any other object throws here.
                val element = it as Element

                // Every owning membership, other than feature memberships such as parameters, that
                // owns any Feature is removed, so after this the element holds at most the one
                // referent membership added below.
                val existingMemberships = element.ownedRelationship
                    .filterIsInstance<OwningMembership>()
                    .filter { om -> om !is FeatureMembership }
                    .filter { om -> om.ownedRelatedElement.any { elem -> elem is Feature } }
                    .toList()
                if (existingMemberships.isNotEmpty()) {
                    element.ownedRelationship.removeAll(existingMemberships.toSet())
                }

                // Null or the "<UNSPECIFIED>" marker leaves the element with no referent
                // membership, which is how the referent gets unset.
                if (newValue != null && newValue != "<UNSPECIFIED>") {
                    // The value becomes the declared name of a new Feature; it is not looked up as
                    // an existing model element.
                    val feature = SysmlFactory.eINSTANCE.createFeature().apply {
                        declaredName = newValue
                    }

                    val membership = SysmlFactory.eINSTANCE.createOwningMembership().apply {
                        ownedRelatedElement.add(feature)
                    }

                    element.ownedRelationship.add(membership)
                }
            },
        )
        return commands
    }
}
