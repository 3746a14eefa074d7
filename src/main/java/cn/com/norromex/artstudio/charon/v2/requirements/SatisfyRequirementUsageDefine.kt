/*
 * Maps the SysML SatisfyRequirementUsage metaclass to its schema string and the
 * "satisfyRequirement" name prefix. All node creation behaviour comes from AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.requirements

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 需求满足使用节点：提供模式标识、EClass 和默认名称。
 */
object SatisfyRequirementUsageDefine : AbstractV2NodeDefine<SatisfyRequirementUsage>() {
  override fun schemaId(): String {
    return "Systems-Requirements-SatisfyRequirementUsage"
  }

  override val eClass: EClass get() {
    return SysmlPackage.eINSTANCE.satisfyRequirementUsage
  }

  /**
   * The prefix is constant and does not depend on the element.
   */
  override fun getDefaultName(element: SatisfyRequirementUsage): String {
    return "satisfyRequirement"
  }
}
