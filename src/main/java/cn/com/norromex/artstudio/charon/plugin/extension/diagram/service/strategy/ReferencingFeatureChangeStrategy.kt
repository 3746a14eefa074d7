/*
 * Moves a ReferenceSubsetting to a different owning Feature, which changes the Feature whose
 * ownedRelationship holds it. The new owner is resolved from the first id while the list is built.
 * A single SimpleCommand then detaches the relationship from its current owner and attaches it to
 * the new one.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.ReferenceSubsetting

class ReferencingFeatureChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(
        semantic: EObject,
        reference: EReference
    ): Boolean {
        return semantic is ReferenceSubsetting &&
                "referencingFeature" == reference.name
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {

        val commands = mutableListOf<Command>()
        val rs = semantic as ReferenceSubsetting
        val s = newValueList.firstOrNull()
        val newFeature = s?.let {
            service.resolveNewObject(rs, s) as? Feature
        }

        commands += SimpleCommand(rs) {
            val referenceSubsetting = it as ReferenceSubsetting
            val oldOwner = referenceSubsetting.owningRelatedElement as? Feature
            // When the old and new owner are the same object, nothing moves. If no Feature was
            // resolved, the relationship is only removed from its old owner. If the old owner is
            // not a Feature, the relationship is only added to the new one.
            if (oldOwner != newFeature) {
                oldOwner?.ownedRelationship?.remove(referenceSubsetting)
                newFeature?.ownedRelationship?.add(referenceSubsetting)
            }
        }

        return commands
    }
}
