/*
 * Registers ObjectiveMembership as an edge definition with both ends typed as Namespace, keyed by
 * its schema id and bound to its EClass.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import java.net.URL
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ObjectiveMembership
import org.eclipse.syson.sysml.SysmlPackage

object ObjectiveMembershipDefine :
    AbstractV2EdgeDefine<ObjectiveMembership, Namespace, Namespace>() {
    override fun schemaId(): String = "Systems-Cases-ObjectiveMembership"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.objectiveMembership

    /**
     * Reuses the FeatureMembership SVG from the classpath; getResource yields null when it is
     * absent, and any exception is logged by its message and also yields null.
     */
    override val iconUrl: URL?
        get() = try {
            this::class.java.classLoader.getResource("custom-icons/sysml2/Core-Types-FeatureMembership.svg")
        } catch (exception: Exception) {
            logger.warn(exception.message)
            null
        }
}
