/*
 * Builds one SimpleCommand for a RequirementVerificationMembership. It stores the chosen target in
 * the element's referencedConstraint feature, which it looks up reflectively by name. Only the
 * first entry of newValueList is read, and selectedId and reference are unused.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.RequirementVerificationMembership

/**
 * VerifiedRequirement 引用变更策略
 * 处理 RequirementVerificationMembership 的 verifiedRequirement 属性变更
 */
class VerifiedRequirementChangeStrategy : ReferenceChangeStrategy {
  override fun isSupported(semantic: EObject, reference: EReference): Boolean {
    return semantic is RequirementVerificationMembership && reference.name == "verifiedRequirement"
  }

  override fun buildCommands(
    selectedId: String,
    semantic: EObject,
    reference: EReference,
    newValueList: List<String>,
    service: DefaultPropertyChangeService
  ): List<Command> =
    buildList {
      val newValue = newValueList.firstOrNull()
      add(SimpleCommand(semantic) { obj ->
        val element = obj as Element
        // If the EClass has no feature by this name, the lambda skips both the set and the clear,
        // so the model stays as it was.
        val constraintFeature = element.eClass().getEStructuralFeature("referencedConstraint")
        if (constraintFeature != null) {
          // Both null, from an empty list, and the <UNSPECIFIED> choice unset the feature. Any
          // other id goes through service.resolveNewObject, and the result is written directly.
          if (newValue != null && newValue != "<UNSPECIFIED>") {
            val newObject = service.resolveNewObject(element, newValue)
            element.eSet(constraintFeature, newObject)
          } else {
            element.eSet(constraintFeature, null)
          }
        }
      })
    }
}
