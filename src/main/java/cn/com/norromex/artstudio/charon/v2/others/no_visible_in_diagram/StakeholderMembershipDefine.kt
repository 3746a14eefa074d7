/*
 * Registers StakeholderMembership as an edge definition whose source and target are both typed as
 * Namespace, keyed by its schema id and bound to its EClass.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import java.net.URL
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.StakeholderMembership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object StakeholderMembershipDefine :
    AbstractV2EdgeDefine<StakeholderMembership, Namespace, Namespace>() {
    override fun schemaId(): String = "Systems-Requirements-StakeholderMembership"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.stakeholderMembership

    /**
     * Borrows the SubjectMembership SVG from the classpath; a missing resource gives null, and any
     * exception during lookup is logged by its message and also gives null.
     */
    override val iconUrl: URL?
        get() = try {
            this::class.java.classLoader.getResource("custom-icons/sysml2/Systems-Requirements-SubjectMembership.svg")
        } catch (exception: Exception) {
            logger.warn(exception.message)
            null
        }
}
