/*
 * Binds the SysML variant membership EClass to a constant schema id as a node definition, and
 * overrides the icon with a bundled relationship SVG from the classpath.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.VariantMembership
import java.net.URL

object VariantMembershipDefine : AbstractV2NodeDefine<VariantMembership>() {

    override fun schemaId(): String = "Systems-DefinitionAndUsage-VariantMembership"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.variantMembership

    /**
     * getResource returns null when the file is missing. If the lookup throws, the message is
     * logged as a warning and null is returned, so no icon is shown.
     */
    override val iconUrl: URL?
        get() = try {
            this.javaClass.getClassLoader().getResource("custom-icons/sysml2/relationship.svg")
        } catch (ex: Exception) {
            logger.warn(ex.message)
            null
        }
}
