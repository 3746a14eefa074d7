/*
 * Describes interface usages as edges between two namespaces. Each connected end becomes an end
 * feature membership that owns a port usage, whose reference subsetting points at the connected
 * feature and is then passed to setupReferenceSubsetting with the owner context.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import cn.com.norromex.artstudio.charon.uml.base.define.setupReferenceSubsetting

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object InterfaceUsageDefine: AbstractV2EdgeDefine<InterfaceUsage, Namespace, Namespace>() {

    override fun schemaId(): String = "Systems-Interfaces-InterfaceUsage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.interfaceUsage

    /**
     * Every interface usage gets an empty default name instead of one derived from the element.
     */
    override fun getDefaultName(element: InterfaceUsage): String = ""

    override fun createEndFeatureMembership(feature: Feature, ownerContext: Namespace?): EndFeatureMembership =
        SysmlFactory.eINSTANCE.createEndFeatureMembership().apply {
            // Always a port usage, whatever kind of feature the end connects.
            val portUsage = SysmlFactory.eINSTANCE.createPortUsage().apply {
                isEnd = true
                // resolves to the membership's list, the port usage is its owned end
                ownedRelatedElement.add(this)
            }
            SysmlFactory.eINSTANCE.createReferenceSubsetting().also {
                it.referencedFeature = feature
                portUsage.ownedRelationship.add(it)
            }.also {
                // Called once the subsetting is already owned by the port usage and already
                // references the feature.
                setupReferenceSubsetting(it, feature, ownerContext)
            }
        }

}
