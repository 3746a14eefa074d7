/*
 * Registers BindingConnector as an edge kind whose source and target are both typed as Namespace,
 * under a Kernel-Connectors schema id.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.BindingConnector
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object BindingConnectorDefine : AbstractV2EdgeDefine<BindingConnector, Namespace, Namespace>() {
    override fun schemaId(): String{
        return "Kernel-Connectors-BindingConnector"
    }
    /**
     * The custom getter reads the BindingConnector metaclass from the SysML package on each
     * access.
     */
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.bindingConnector
}
