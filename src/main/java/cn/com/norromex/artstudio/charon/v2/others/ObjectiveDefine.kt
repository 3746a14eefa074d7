/*
 * Creates Documentation elements under a Namespace owner, named from the default "doc" plus an
 * index. Inside the deferred SemanticNodeCreateCommand, the documentation is placed in an owning
 * membership. That membership is held by a new requirement usage, which is added to the owner
 * through an objective membership. Owners that are not namespaces are rejected with
 * IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Documentation
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object ObjectiveDefine : AbstractV2NodeDefine<Documentation>() {
    override fun schemaId(): String {
        return "Root-Annotations-Documentation"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.documentation

    override fun getDefaultName(element: Documentation): String {
        return "doc"
    }

    override fun doCreate(owner: EObject, element: Documentation): DeferredResultCommand<Documentation> {
        return when (owner) {
            is Namespace -> {
                SemanticNodeCreateCommand(owner, element) { container, newEle ->
                    val relationship = SysmlFactory.eINSTANCE.createOwningMembership()
                    relationship.ownedRelatedElement.add(newEle)

                    // The declared name joins the default name and the value from getIndex; if
                    // getIndex returns 2, the name becomes doc2.
                    val defaultName = getDefaultName(newEle)

                    newEle.setDeclaredName(
                        defaultName + getIndex(
                            owner,
                            newEle
                        )
                    )

                    // The documentation is wrapped in a requirement usage held by an objective membership
                    val objMembership = SysmlFactory.eINSTANCE.createObjectiveMembership()

                    // The requirement usage exists only to hold the documentation's membership and
                    // has no name set here.
                    val ref = SysmlFactory.eINSTANCE.createRequirementUsage()

                    ref.ownedRelationship.add(relationship)

                    objMembership.ownedRelatedElement.add(ref)

                    // The whole chain is built before it is attached, so the owner gains exactly
                    // one new objective membership per call.
                    owner.ownedRelationship.add(objMembership)
                }
            }

            else -> throw IllegalContainerException()
        }
    }
}
