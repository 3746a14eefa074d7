/*
 * Binds the SysML ConcernDefinition metaclass to a fixed schema string and the "concernDef" name
 * prefix. Creation and all other behaviour are inherited unchanged from AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.requirements

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ConcernDefinition
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 关注点定义节点：提供模式标识、EClass 和默认名称。
 */
object ConcernDefinitionDefDefine : AbstractV2NodeDefine<ConcernDefinition>() {
  override fun schemaId(): String {
    return "Systems-Requirements-ConcernDefinition"
  }

  /**
   * Read from the SysML package singleton on each access rather than stored in this object.
   */
  override val eClass: EClass get() {
    return SysmlPackage.eINSTANCE.concernDefinition
  }

  override fun getDefaultName(element: ConcernDefinition): String {
    return "concernDef"
  }
}
