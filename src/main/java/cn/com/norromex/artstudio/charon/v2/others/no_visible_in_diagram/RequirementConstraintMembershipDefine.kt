/*
 * Registers RequirementConstraintMembership as an edge definition whose source and target are both
 * typed as Namespace, keyed by its schema id and bound to its EClass.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import java.net.URL
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.RequirementConstraintMembership
import org.eclipse.syson.sysml.SysmlPackage

object RequirementConstraintMembershipDefine :
    AbstractV2EdgeDefine<RequirementConstraintMembership, Namespace, Namespace>() {
    override fun schemaId(): String = "Systems-Requirements-RequirementConstraintMembership"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.requirementConstraintMembership

    /**
     * Shares the FeatureMembership SVG rather than a dedicated icon; a missing resource gives
     * null, and any exception is logged by its message and likewise gives null.
     */
    override val iconUrl: URL?
        get() = try {
            this::class.java.classLoader.getResource("custom-icons/sysml2/Core-Types-FeatureMembership.svg")
        } catch (exception: Exception) {
            logger.warn(exception.message)
            null
        }
}
