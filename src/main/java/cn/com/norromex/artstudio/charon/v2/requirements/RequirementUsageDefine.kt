/*
 * Maps the SysML RequirementUsage metaclass to its schema string and the "requirement" name
 * prefix, with creation inherited from AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.requirements

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 需求使用节点：提供模式标识、EClass 和默认名称。
 */
object RequirementUsageDefine : AbstractV2NodeDefine<RequirementUsage>() {
  override fun schemaId(): String {
    return "Systems-Requirements-RequirementUsage"
  }

  override val eClass: EClass get() {
    return SysmlPackage.eINSTANCE.requirementUsage
  }

  /**
   * The prefix is constant whatever element is passed in.
   */
  override fun getDefaultName(element: RequirementUsage): String {
    return "requirement"
  }
}
