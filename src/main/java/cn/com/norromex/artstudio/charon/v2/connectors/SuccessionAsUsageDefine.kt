/*
 * Describes successions as usages as edges between two namespaces. Each end becomes an end feature
 * membership owning one end usage, whose kind follows the connected feature, and that usage owns a
 * reference subsetting set up by setupReferenceSubsetting with the owner context.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import cn.com.norromex.artstudio.charon.uml.base.define.setupReferenceSubsetting

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.SuccessionAsUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Usage

object SuccessionAsUsageDefine : AbstractV2EdgeDefine<SuccessionAsUsage, Namespace, Namespace>() {

    override fun schemaId(): String = "Systems-Connections-SuccessionAsUsage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.successionAsUsage

    override fun createEndFeatureMembership(feature: Feature, ownerContext: Namespace?): EndFeatureMembership =
        SysmlFactory.eINSTANCE.createEndFeatureMembership().apply {
            // port ends stay ports, anything else becomes a reference usage
            val memberToBeAdded: Usage = if (feature is PortUsage) {
                SysmlFactory.eINSTANCE.createPortUsage()
            } else {
                // A part usage end, for example, gets a reference usage here.
                SysmlFactory.eINSTANCE.createReferenceUsage()
            }
            // Both branches produce an end, so the flag is set once after the choice.
            memberToBeAdded.isEnd = true
            ownedRelatedElement.add(memberToBeAdded)
            SysmlFactory.eINSTANCE.createReferenceSubsetting().also {
                // Here the helper runs before the subsetting is attached, and no referenced
                // feature is set directly, unlike in InterfaceUsageDefine.
                setupReferenceSubsetting(it, feature, ownerContext)
                memberToBeAdded.ownedRelationship.add(it)
            }
        }
}
