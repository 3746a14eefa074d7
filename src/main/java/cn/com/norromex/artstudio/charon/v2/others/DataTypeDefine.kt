/*
 * Singleton node define for SysML DataType, supplying only its schema id and EClass; all other
 * behaviour is inherited unchanged.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.DataType
import org.eclipse.syson.sysml.SysmlPackage

object DataTypeDefine : AbstractV2NodeDefine<DataType>() {

    override fun schemaId(): String = "Kernel-DataTypes-DataType"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.dataType
}
