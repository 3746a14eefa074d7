/*
 * Creates reference usages that a Namespace owner holds through a subject membership, names them
 * "subj" and marks them as inputs. doCreate builds the deferred SemanticNodeCreateCommand that
 * does the wrapping, attaching and naming. createAfter sets the direction, and the base class
 * decides when that runs. Owners that are not namespaces are rejected.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object SubjectDefine : AbstractV2NodeDefine<ReferenceUsage>() {
    override fun schemaId(): String {
        return "Systems-DefinitionAndUsage-ReferenceUsage"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.referenceUsage

    override fun getDefaultName(element: ReferenceUsage): String {
        return "subj"
    }

    override fun doCreate(
        owner: EObject,
        element: ReferenceUsage
    ): DeferredResultCommand<ReferenceUsage> {
        return when (owner) {
            is Namespace -> {
                SemanticNodeCreateCommand(owner, element) { container, newEle ->
                    val relationship = SysmlFactory.eINSTANCE.createSubjectMembership()

                    relationship.ownedRelatedElement.add(newEle)

                    // The membership is attached to the owner captured by doCreate, not to the
                    // lambda's container parameter.
                    owner.ownedRelationship.add(relationship)

                    // No index is appended, so every subject created this way gets the same
                    // declared name "subj".
                    newEle.setDeclaredName(getDefaultName(newEle))
                }
            }

            else -> {
                throw IllegalContainerException()
            }
        }
    }

    override fun createAfter(owner: EObject, element: ReferenceUsage) {
        // Sets the direction on the element passed in, so every subject created through this
        // define becomes an input feature.
        element.direction = FeatureDirectionKind.IN
    }
}
