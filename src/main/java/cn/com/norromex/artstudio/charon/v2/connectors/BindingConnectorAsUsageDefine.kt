/*
 * Describes binding connectors as diagram edges whose two ends are namespaces, mapping the
 * binding-connector schema id to the BindingConnectorAsUsage EClass. The default-name hook answers
 * with a constant value instead of deriving anything from the element.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.BindingConnectorAsUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object BindingConnectorAsUsageDefine : AbstractV2EdgeDefine<BindingConnectorAsUsage, Namespace, Namespace>() {
    override fun schemaId(): String = "Systems-Connections-BindingConnectorAsUsage"
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.bindingConnectorAsUsage

    override fun getDefaultName(element: BindingConnectorAsUsage): String {
        return ""
    }
}
