/*
 * Defines a derivation variant of the connection definition node: it shares the
 * connection-definition schema id and EClass but gets its own semantic type id. On creation inside
 * a namespace, it wraps the new definition in an owning membership and names it from a base name
 * plus an index. It then adds one metadata usage and two end requirement usages, "#original" and
 * "#derive", and each end holds its own metadata usage and multiplicity.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object DerivationDefDefine : AbstractV2NodeDefine<ConnectionDefinition>() {
    override fun schemaId(): String = "Systems-Connections-ConnectionDefinition"
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.connectionDefinition

    /**
     * The "_derivation" suffix is needed because schemaId and eClass alone match
     * ConnectionDefinitionDefine and would not tell the two node kinds apart.
     */
    override val semanticTypeId: String
        get() = "${SYSML2}_${schemaId()}_derivation"

    /**
     * This is the base name that doCreate extends with an index. Because it is a non-empty
     * constant, it always passes the isNotEmpty check.
     */
    override fun getDefaultName(element: ConnectionDefinition): String {
        return "connection def"
    }

    /**
     * Attaching the element and building its children happen inside the lambda handed to
     * SemanticNodeCreateCommand, not in doCreate itself.
     */
    override fun doCreate(owner: EObject, element: ConnectionDefinition): DeferredResultCommand<ConnectionDefinition> {
        // The lambda adds to owner.ownedRelationship through the smart-cast Namespace. Any other
        // owner is therefore rejected with IllegalContainerException before a command is built.
        if (owner !is Namespace) {
            throw IllegalContainerException()
        }
        // The lambda's second argument is the element being placed, while the owner it uses is the
        // captured Namespace. The definition is first attached through an OwningMembership.
        return SemanticNodeCreateCommand(owner = owner, element = element, f = { o, cla ->
            val ownerMembership = SysmlFactory.eINSTANCE.createOwningMembership()
            ownerMembership.ownedRelatedElement.add(cla)
            owner.ownedRelationship.add(ownerMembership)

            val name = getDefaultName(cla)
            if (name.isNotEmpty()) {
                // The index from getIndex is appended to the base name. For example, if it
                // returned 3, the declared name would become "connection def3".
                val realName = name + getIndex(owner, cla)
                cla.declaredName = realName
            }

            //子元素
            //metadata
            run {
                // A metadata usage is attached to the definition itself through its own owning
                // membership, separate from the ones on each end.
                val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                val metadata = SysmlFactory.eINSTANCE.createMetadataUsage()
                membership.ownedRelatedElement.add(metadata)
                cla.ownedRelationship.add(membership)
            }

            run {
                // Each end requirement sits in an EndFeatureMembership rather than an
                // OwningMembership, which marks it as an end of the connection definition.
                val membership1 = SysmlFactory.eINSTANCE.createEndFeatureMembership()
                val reqOriginal = SysmlFactory.eINSTANCE.createRequirementUsage()
                // isEnd is also set on the feature itself, matching the end membership that will
                // hold it.
                reqOriginal.isEnd = true
                //name
                reqOriginal.declaredName = "#original"
                //metadata
                run {
                    val membership2 = SysmlFactory.eINSTANCE.createOwningMembership()
                    val metadata2 = SysmlFactory.eINSTANCE.createMetadataUsage()
                    membership2.ownedRelatedElement.add(metadata2)
                    reqOriginal.ownedRelationship.add(membership2)
                }
                run {
                    val membership2 = SysmlFactory.eINSTANCE.createOwningMembership()
                    // Each end also receives a multiplicity element, created here without any
                    // bounds set.
                    val multiplicity2 = SysmlFactory.eINSTANCE.createMultiplicity()
                    membership2.ownedRelatedElement.add(multiplicity2)
                    reqOriginal.ownedRelationship.add(membership2)
                }
                // The end goes into its membership only after its own children are added, and then
                // the membership joins the definition. As a result, "#original" comes before
                // "#derive" in ownedRelationship.
                membership1.ownedRelatedElement.add(reqOriginal)
                cla.ownedRelationship.add(membership1)
            }
            run {
                // The second end mirrors the first in structure; only its declared name differs.
                val membership1 = SysmlFactory.eINSTANCE.createEndFeatureMembership()
                val reqDerive = SysmlFactory.eINSTANCE.createRequirementUsage()
                reqDerive.isEnd = true
                //name
                reqDerive.declaredName = "#derive"
                //metadata
                run {
                    val membership2 = SysmlFactory.eINSTANCE.createOwningMembership()
                    val metadata2 = SysmlFactory.eINSTANCE.createMetadataUsage()
                    membership2.ownedRelatedElement.add(metadata2)
                    reqDerive.ownedRelationship.add(membership2)
                }
                run {
                    val membership2 = SysmlFactory.eINSTANCE.createOwningMembership()
                    val multiplicity2 = SysmlFactory.eINSTANCE.createMultiplicity()
                    membership2.ownedRelatedElement.add(multiplicity2)
                    reqDerive.ownedRelationship.add(membership2)
                }
                membership1.ownedRelatedElement.add(reqDerive)
                cla.ownedRelationship.add(membership1)
            }

        })
    }
}
