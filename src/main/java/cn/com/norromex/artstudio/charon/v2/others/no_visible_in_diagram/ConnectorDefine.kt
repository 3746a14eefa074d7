/*
 * Registers the kernel Connector as a node kind, whereas BindingConnectorDefine uses the edge base
 * class.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Connector
import org.eclipse.syson.sysml.SysmlPackage

object ConnectorDefine : AbstractV2NodeDefine<Connector>() {
    /**
     * The custom getter reads the Connector metaclass from the SysML package on each access.
     */
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.connector

    override fun schemaId(): String{
        return "Kernel-Connectors-Connector"
    }
}
