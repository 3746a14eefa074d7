/*
 * Describes connector usages as diagram edges between namespaces. Its own schema id is mapped to
 * the ConnectionUsage EClass, the same EClass ConnectionDefine uses, and naming is left to the
 * base class.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object ConnectorAsUsageDefine : AbstractV2EdgeDefine<ConnectionUsage, Namespace, Namespace>() {
    override fun schemaId(): String = "Systems-Connections-ConnectorAsUsage"
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.connectionUsage
}
