/*
 * Registers the schema node for SysML port usages, supplying the port usage EClass and port as the
 * default name while inheriting its create path from AbstractFeatureDefine.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.SysmlPackage

object PortUsageDefine : AbstractFeatureDefine<PortUsage>() {
    override fun schemaId(): String = "Systems-Ports-PortUsage"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.portUsage
    }

    override fun getDefaultName(element: PortUsage): String {
        return "port"
    }
}
