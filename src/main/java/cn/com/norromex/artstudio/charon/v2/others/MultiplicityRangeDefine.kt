/*
 * Defines how a SysML multiplicity range node is created: it supplies a schema id and EClass, and
 * its doCreate picks the containment from the owner's type. A Multiplicity or Feature owner gets
 * the new range wrapped in a fresh owning membership, which the deferred SemanticNodeCreateCommand
 * appends to the container's owned relationships. Any other Namespace falls back to the inherited
 * creation, and any other owner is rejected with IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Multiplicity
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object MultiplicityRangeDefine : AbstractV2NodeDefine<MultiplicityRange>() {
    override fun schemaId(): String {
        return "Kernel-Multiplicities-MultiplicityRange"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.multiplicityRange

    override fun doCreate(
        owner: EObject,
        element: MultiplicityRange
    ): DeferredResultCommand<MultiplicityRange> {
        // Branches are tested in order, so an owner matching several types takes the first match;
        // an owner matching none throws before any command is built.
        return when (owner) {
            is Multiplicity -> {
                SemanticNodeCreateCommand(owner, element) { container, newEle ->
                    val relationship = SysmlFactory.eINSTANCE.createOwningMembership()

                    // The range goes into the membership before the membership is attached, so the
                    // container only ever receives a filled relationship.
                    relationship.ownedRelatedElement.add(newEle)

                    container.ownedRelationship.add(relationship)
                }
            }

            is Feature -> {
                SemanticNodeCreateCommand(owner, element) { container, newEle ->
                    val relationship = SysmlFactory.eINSTANCE.createOwningMembership()

                    relationship.ownedRelatedElement.add(newEle)

                    container.ownedRelationship.add(relationship)
                }
            }

            is Namespace -> {
                super.doCreate(owner, element)
            }

            else -> throw IllegalContainerException()
        }
    }
}
