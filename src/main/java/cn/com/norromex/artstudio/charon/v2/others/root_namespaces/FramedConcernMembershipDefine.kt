/*
 * Ties this namespace-to-namespace edge define to its schema id and EClass, and gives it an icon
 * read from the class loader, so each use of the define sees these same values.
 */
package cn.com.norromex.artstudio.charon.v2.others.root_namespaces

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.VariantMembershipDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlPackage
import java.net.URL

/**
 * Edge element type is OwningMembership between namespaces, while the EClass it reports is
 * FramedConcernMembership.
 */
object FramedConcernMembershipDefine : AbstractV2EdgeDefine<OwningMembership, Namespace, Namespace>() {

    override fun schemaId(): String = "Systems-Requirements-FramedConcernMembership"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.framedConcernMembership
    }

    /**
     * Looked up again on every access. A missing resource makes getResource return null, while a
     * thrown lookup error is logged through VariantMembershipDefine's logger and also yields null.
     */
    override val iconUrl: URL?
        get() = try {
            this.javaClass.getClassLoader().getResource("custom-icons/sysml2/Core-Types-FeatureMembership.svg")
        } catch (ex: Exception) {
            VariantMembershipDefine.logger.warn(ex.message)
            null
        }
}
