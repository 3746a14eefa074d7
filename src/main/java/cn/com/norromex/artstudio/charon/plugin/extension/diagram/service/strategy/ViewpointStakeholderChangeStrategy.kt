/*
 * Replaces the stakeholder of a viewpoint definition or viewpoint usage. isSupported accepts only
 * a ViewpointDefinition or ViewpointUsage whose reference is named viewpointStakeholder.
 * buildCommands returns one command that first removes the stakeholder memberships owning a
 * PartUsage. It then adds one fresh membership owning a new PartUsage named after the requested
 * value, unless that value is missing or the <UNSPECIFIED> marker.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.StakeholderMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.ViewpointDefinition
import org.eclipse.syson.sysml.ViewpointUsage

/**
 * viewpointStakeholder 引用修改策略。
 */
class ViewpointStakeholderChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return (semantic is ViewpointDefinition || semantic is ViewpointUsage) &&
                reference.name == "viewpointStakeholder"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first entry is used; an empty list yields null, which leaves the viewpoint with
        // no stakeholder once the command runs.
        val newValue = newValueList.firstOrNull()

        // The edit is deferred into the command; the lambda casts its argument to Element, which
        // throws ClassCastException for anything else.
        commands.add(SimpleCommand(semantic) { obj ->
            val element = obj as Element
            // 清除已有的 PartUsage Membership
            val existingMemberships = element.ownedRelationship.filterIsInstance<StakeholderMembership>()
                .filter { om -> om.ownedRelatedElement.any { it is PartUsage } }
                .toList()
            if (existingMemberships.isNotEmpty()) {
                // Every stakeholder membership holding a PartUsage is dropped, not just one. Removal
                // precedes the add so the new membership survives.
                element.ownedRelationship.removeAll(existingMemberships.toSet())
            }

            // 创建新的 PartUsage
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                // A new PartUsage is created each time rather than pointing at an existing part,
                // so "Operator" gives a fresh part declared as Operator.
                val part = SysmlFactory.eINSTANCE.createPartUsage()
                part.declaredName = newValue
                val om = SysmlFactory.eINSTANCE.createStakeholderMembership()
                om.ownedRelatedElement.add(part)
                element.ownedRelationship.add(om)
            }
        })
        return commands
    }
}
