/*
 * Creates PerformActionUsage nodes for state entry, do and exit behaviour; subclasses supply only
 * the subaction kind and the schema id suffix. The schema id and default name are derived from
 * those two abstract values. doCreate returns a SemanticNodeCreateCommand whose callback attaches
 * the new action to its owner: a StateUsage or StateDefinition gets a StateSubactionMembership
 * tagged with the kind, and any other Namespace gets a plain FeatureMembership.
 */
package cn.com.norromex.artstudio.charon.v2.states

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import java.util.Locale
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateSubactionKind
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

abstract class AbstractStateUsageActionDefine : AbstractV2NodeDefine<PerformActionUsage>() {
    override fun schemaId(): String {
        return "Systems-States-StateUsage-$schemaIdSuffix"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.performActionUsage
    }

    abstract val stateSubactionKind: StateSubactionKind

    abstract val schemaIdSuffix: String

    /**
     * Maps the kind to a name prefix; any kind other than ENTRY, DO or EXIT falls back to
     * performAction.
     */
    override fun getDefaultName(element: PerformActionUsage): String {
        return when (stateSubactionKind) {
            StateSubactionKind.ENTRY -> "entryAction"
            StateSubactionKind.DO -> "doAction"
            StateSubactionKind.EXIT -> "exitAction"
            else -> "performAction"
        }
    }

    override fun doCreate(owner: EObject, element: PerformActionUsage): DeferredResultCommand<PerformActionUsage> {
        // Only a Namespace can hold the membership relationships added in the callback, so
        // anything else is rejected before a command is built.
        if (owner !is Namespace) {
            throw IllegalContainerException()
        }
        return SemanticNodeCreateCommand(
            owner,
            element
        ) { o, cla: PerformActionUsage ->
            if (o is StateUsage || o is StateDefinition) {
                val relationship = SysmlFactory.eINSTANCE.createStateSubactionMembership()
                relationship.kind = stateSubactionKind
                relationship.ownedRelatedElement.add(cla)
                o.ownedRelationship.add(relationship)
                val defaultName = getDefaultName(cla)
                if (defaultName.isNotEmpty()) {
                    // The getIndex result is appended as is, so an index of 2 on the entry define
                    // yields entryAction2.
                    val index = getIndex(owner, cla)
                    cla.declaredName = "$defaultName$index"
                }
                // Returns early so the FeatureMembership fallback below is not also added.
                return@SemanticNodeCreateCommand
            }
            // Fallback path ignores getDefaultName: it uses the lowercased EClass name of element
            // plus getIndex + 1, so a result of 2 gives performactionusage3.
            val relationship = SysmlFactory.eINSTANCE.createFeatureMembership()
            relationship.ownedRelatedElement.add(cla)
            o.ownedRelationship.add(relationship)
            val size = getIndex(owner, element)
            cla.declaredName = "${element.eClass().name.lowercase(Locale.ROOT)}${size + 1}"
        }
    }
}
