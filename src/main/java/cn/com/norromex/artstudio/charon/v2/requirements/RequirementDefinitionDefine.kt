/*
 * Maps the SysML RequirementDefinition metaclass to its schema string and the "requirementDef"
 * name prefix, and leaves node creation to the AbstractV2NodeDefine defaults.
 */
package cn.com.norromex.artstudio.charon.v2.requirements

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 需求定义节点：提供模式标识、EClass 和默认名称。
 */
object RequirementDefinitionDefine : AbstractV2NodeDefine<RequirementDefinition>() {
  override fun schemaId(): String {
    return "Systems-Requirements-RequirementDefinition"
  }

  override val eClass: EClass get() {
    return SysmlPackage.eINSTANCE.requirementDefinition
  }

  /**
   * The element argument is ignored, so every requirement definition gets the same prefix.
   */
  override fun getDefaultName(element: RequirementDefinition): String {
    return "requirementDef"
  }
}
