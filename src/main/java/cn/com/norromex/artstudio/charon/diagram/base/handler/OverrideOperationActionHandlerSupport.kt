/*
 * Two helpers for operation handling: one gathers the ids of nested SysML elements under an EMF
 * object, and the other decides whether an operation is a label edit that only changes displayed
 * text.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.ApplyLabelEditOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

/**
 * Gather ids of semantic [Element] descendants using [idOf] for each node.
 */
fun collectDescendantSemanticIds(root: EObject, idOf: (EObject) -> String?): Set<String> {
  val result = LinkedHashSet<String>()
  // The walk goes depth first through every child, including non-Element ones, so elements below
  // non-Element containers are still found; the root itself is never added.
  fun walk(node: EObject) {
    node.eContents().forEach { child ->
      if (child is Element) {
        val id = idOf(child)
        if (!id.isNullOrBlank()) {
          result.add(id)
        }
      }
      walk(child)
    }
  }
  walk(root)
  return result
}

/**
 * 属性面板中仅修改文本显示的标签特性。
 */
private val TEXT_ONLY_LABEL_FEATURES = setOf(
  "declaredName",
  "name",
  "declaredShortName",
  "memberShortName",
  "body",
  "language",
)

/**
 * labelId 不含 '*' 时视为纯文本编辑；否则按 '*' 之后的特性名判断。
 */
fun isTextOnlyLabelEdit(operation: Operation): Boolean {
  if (operation !is ApplyLabelEditOperation) {
    return false
  }
  val labelId = operation.labelId
  // Example: "abc*type" is not text-only, while "abc" and "abc* name" are.
  if (!labelId.contains("*")) {
    return true
  }
  val featureName = labelId.substringAfter("*").trim()
  return featureName in TEXT_ONLY_LABEL_FEATURES
}
