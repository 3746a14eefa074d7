/*
 * Builds one SimpleCommand for an IncludeUseCaseUsage. When run, it writes the resolved target
 * into the element's performedAction feature, found by name through reflective EMF access. Only
 * the first string in newValueList counts.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.IncludeUseCaseUsage

/**
 * UseCase Included 引用变更策略
 * 处理 IncludeUseCaseUsage 的 useCaseIncluded 属性变更
 */
class UseCaseIncludedChangeStrategy : ReferenceChangeStrategy {
  override fun isSupported(semantic: EObject, reference: EReference): Boolean {
    return semantic is IncludeUseCaseUsage && reference.name == "useCaseIncluded"
  }

  override fun buildCommands(
    selectedId: String,
    semantic: EObject,
    reference: EReference,
    newValueList: List<String>,
    service: DefaultPropertyChangeService
  ): List<Command> = buildList {
    val newValue = newValueList.firstOrNull()
    add(SimpleCommand(semantic) { obj ->
      val element = obj as Element
      // The lookup happens at run time; if the element's EClass has no such feature, the command
      // changes nothing.
      val performedActionFeature = element.eClass().getEStructuralFeature("performedAction")
      if (performedActionFeature != null) {
        // An empty list, which gives null, and the <UNSPECIFIED> choice both clear the feature.
        // Any other string is passed to service.resolveNewObject, and its result is stored as
        // returned.
        if (newValue != null && newValue != "<UNSPECIFIED>") {
          val newObject = service.resolveNewObject(element, newValue)
          element.eSet(performedActionFeature, newObject)
        } else {
          element.eSet(performedActionFeature, null)
        }
      }
    })
  }
}
