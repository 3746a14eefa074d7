/*
 * Maps the flow end schema id to the SysML FlowEnd class and supplies its palette icon from a
 * bundled feature SVG.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.FlowEnd
import org.eclipse.syson.sysml.SysmlPackage
import java.net.URL

object FlowEndDefine : AbstractV2NodeDefine<FlowEnd>() {
    override fun schemaId(): String = "Kernel-Interactions-FlowEnd"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.flowEnd

    /**
     * Resolved from the classpath on each access; an exception is logged as a warning and null is
     * returned instead.
     */
    override val iconUrl: URL? get() {
        return try {
            this.javaClass.classLoader.getResource("custom-icons/sysml2/Core-Features-Feature.svg")
        } catch (e: Exception) {
            logger.warn(e.message)
            null
        }
    }
}
