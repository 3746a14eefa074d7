/*
 * Describes connection usages as diagram edges joining two namespaces, mapping the
 * connection-usage schema id to the ConnectionUsage EClass. The default-name hook answers with a
 * constant value, whatever the element.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object ConnectionDefine : AbstractV2EdgeDefine<ConnectionUsage, Namespace, Namespace>() {
    override fun schemaId(): String = "Systems-Connections-ConnectionUsage"
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.connectionUsage

    override fun getDefaultName(element: ConnectionUsage): String {
        return ""
    }
}
