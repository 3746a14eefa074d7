/*
 * Builds the EMF commands that rewrite a SysML connector's end feature memberships when its source
 * or target property is edited. A source edit points the reference subsetting of the first end at
 * the chosen feature, or adds a first end if there are none. A target edit treats every later end
 * as a target and reconciles those ends with the resolved list. All model changes happen inside
 * the lambda given to a SimpleCommand on the connector, not while the command list is built.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.base.define.setupReferenceSubsetting
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Connector
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.SysmlFactory

class ConnectorEndFeatureChangeStrategy : ReferenceChangeStrategy {

    /**
     * Matching is by reference name only, so any reference called sourceFeature or targetFeature
     * on a Connector is handled here.
     */
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is Connector &&
                (reference.name == "targetFeature" || reference.name == "sourceFeature")
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val connector = semantic as Connector
        val commands = mutableListOf<Command>()

        if (reference.name == "sourceFeature") {
            // Single source
            val newValue = newValueList.firstOrNull() ?: return commands
            val newObject = service.resolveNewObject(connector, newValue) ?: return commands
            if (newObject !is Feature) return commands
            commands.add(SimpleCommand(connector) { obj ->
                val conn = obj as Connector
                val existingEnds = conn.ownedRelationship.filterIsInstance<EndFeatureMembership>()
                if (existingEnds.isNotEmpty()) {
                    val firstEnd = existingEnds.first()
                    val endFeature = firstEnd.ownedRelatedElement.filterIsInstance<Feature>().firstOrNull()
                    // If the first end has no Feature or that feature has no ReferenceSubsetting,
                    // the chain yields null and nothing is changed.
                    val subsetting = endFeature?.ownedRelationship?.filterIsInstance<ReferenceSubsetting>()?.firstOrNull()
                    subsetting?.let { setupReferenceSubsetting(it, newObject) }
                } else {
                    conn.ownedRelationship.add(createEndFeatureMembership(newObject))
                }
            })
        } else {
            // Multi target
            val newObjects = newValueList.mapNotNull { service.resolveNewObject(connector, it) }.filterIsInstance<Feature>()
            commands.add(SimpleCommand(connector) { obj ->
                val conn = obj as Connector
                val existingEnds = conn.ownedRelationship.filterIsInstance<EndFeatureMembership>()
                // The first end is the source; the remaining ends are targets
                val targetEnds = if (existingEnds.size > 1) existingEnds.subList(1, existingEnds.size) else emptyList()
                val currentTargetFeatures = targetEnds.mapNotNull { end ->
                    val refFeature = end.ownedRelatedElement.filterIsInstance<Feature>().firstOrNull()
                        ?.ownedRelationship?.filterIsInstance<ReferenceSubsetting>()?.firstOrNull()
                        ?.referencedFeature
                    getTargetFeature(refFeature)
                }
                // Ends whose target cannot be resolved get a null target here and are kept,
                // because only non-null targets missing from the new list are removed.
                val toRemove = targetEnds.filter { end ->
                    val refFeature = end.ownedRelatedElement.filterIsInstance<Feature>().firstOrNull()
                        ?.ownedRelationship?.filterIsInstance<ReferenceSubsetting>()?.firstOrNull()
                        ?.referencedFeature
                    val targetFeature = getTargetFeature(refFeature)
                    targetFeature != null && !newObjects.contains(targetFeature)
                }
                conn.ownedRelationship.removeAll(toRemove)
                // Taken from the ends as they were before removal. For example, current targets
                // {A, B} and new list [B, C] remove A's end, keep B's end and append an end for C.
                val existingFeatures = currentTargetFeatures.toSet()
                newObjects.filter { !existingFeatures.contains(it) }.forEach { feature ->
                    conn.ownedRelationship.add(createEndFeatureMembership(feature))
                }
            })
        }
        return commands
    }

    // For a chained feature, the last chaining feature is the actual target
    private fun getTargetFeature(feature: Feature?): Feature? {
        if (feature == null) return null
        val chainings = feature.ownedRelationship.filterIsInstance<FeatureChaining>()
        return if (chainings.isNotEmpty()) {
            // If the last chaining feature is not a Feature, the result is null and the caller
            // treats the end as having no target.
            chainings.last().chainingFeature as? Feature
        } else {
            feature
        }
    }

    /**
     * Produces an end membership that owns a ReferenceUsage flagged as an end. The usage's
     * ReferenceSubsetting is set to the given feature, which is the same shape the source and
     * target readers above walk through.
     */
    private fun createEndFeatureMembership(feature: Feature): EndFeatureMembership {
        val membership = SysmlFactory.eINSTANCE.createEndFeatureMembership()
        val referenceUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
        referenceUsage.isEnd = true
        val referenceSubsetting = SysmlFactory.eINSTANCE.createReferenceSubsetting()
        setupReferenceSubsetting(referenceSubsetting, feature)
        referenceUsage.ownedRelationship.add(referenceSubsetting)
        membership.ownedRelatedElement.add(referenceUsage)
        return membership
    }
}
