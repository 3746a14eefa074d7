/*
 * Replaces a ViewDefinition's nested views with at most one new ViewUsage named after the chosen
 * value, inside a single SimpleCommand. The lambda first removes every OwningMembership that owns
 * a ViewUsage. Then, for a real value, it adds a fresh membership holding a new usage, so repeated
 * edits never pile up views. The value is stored as declaredName; service is not used to resolve
 * an existing element.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.ViewDefinition
import org.eclipse.syson.sysml.ViewUsage

/**
 * View 引用变更策略
 * 处理 ViewDefinition 的 view 属性变更
 */
class ViewChangeStrategy : ReferenceChangeStrategy {
  override fun isSupported(semantic: EObject, reference: EReference): Boolean {
    return semantic is ViewDefinition && reference.name == "view"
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
      // Filtering on an owned ViewUsage leaves the definition's other memberships untouched.
      val existingMemberships = element.ownedRelationship.filterIsInstance<OwningMembership>()
        .filter { om -> om.ownedRelatedElement.any { it is ViewUsage } }
      if (existingMemberships.isNotEmpty()) {
        // Removing the whole membership takes its ViewUsage out of the definition along with it.
        element.ownedRelationship.removeAll(existingMemberships.toSet())
      }
      // For null or <UNSPECIFIED>, the command stops after the removal and leaves no view. For
      // example, choosing "Overview" after an earlier "Main" leaves one ViewUsage named Overview.
      if (newValue != null && newValue != "<UNSPECIFIED>") {
        val view = SysmlFactory.eINSTANCE.createViewUsage()
        view.declaredName = newValue
        val membership = SysmlFactory.eINSTANCE.createOwningMembership()
        membership.ownedRelatedElement.add(view)
        element.ownedRelationship.add(membership)
      }
    })
  }
}
