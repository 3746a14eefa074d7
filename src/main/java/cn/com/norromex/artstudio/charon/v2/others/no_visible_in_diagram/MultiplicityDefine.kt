/*
 * Defines how a SysML Multiplicity node is created, with containment chosen by the owner's kind. A
 * Feature gets a new OwningMembership that wraps the multiplicity. Any other Namespace goes to the
 * inherited creation, and any other owner is rejected.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Multiplicity
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object MultiplicityDefine : AbstractV2NodeDefine<Multiplicity>() {
    override fun schemaId(): String = "Core-Types-Multiplicity"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.multiplicity
    }

    /**
     * Only builds the command: the Feature branch captures owner and element in a lambda, and the
     * Namespace branch passes both unchanged to the base class.
     */
    override fun doCreate(owner: EObject, element: Multiplicity): DeferredResultCommand<Multiplicity> {
        // Kotlin's when takes the first matching branch, so the Feature case must stay above the
        // Namespace case for any owner that matches both.
        return when (owner) {
            // A feature owns its multiplicity through an owning membership
            is Feature ->
                SemanticNodeCreateCommand<Feature, Multiplicity>(owner, element) { feature, multiplicity ->
                    feature.ownedRelationship.add(
                        SysmlFactory.eINSTANCE.createOwningMembership()
                            .also { it.ownedRelatedElement.add(multiplicity) },
                    )
                }

            is Namespace ->
                super.doCreate(owner, element)

            else -> throw IllegalContainerException()
        }
    }
}
