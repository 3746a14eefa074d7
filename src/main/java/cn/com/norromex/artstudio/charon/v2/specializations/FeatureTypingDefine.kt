/*
 * Builds FeatureTyping edges. The command is owned by the nearest namespace at or above the given
 * owner. When the command runs, it ties a Feature source to a Type target and stores the
 * relationship among the source feature's owned relationships. The endpoints are only declared as
 * Namespace, so the Feature/Type check happens at execution, where a mismatch throws
 * IllegalArgumentException.
 */
package cn.com.norromex.artstudio.charon.v2.specializations

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type

object FeatureTypingDefine : AbstractV2EdgeDefine<FeatureTyping, Namespace, Namespace>() {
  override fun schemaId(): String {
    return "Core-Features-FeatureTyping"
  }

  override val eClass: EClass get() {
    return SysmlPackage.eINSTANCE.featureTyping
  }

  /**
   * The default name prefix for this edge is empty.
   */
  override fun getDefaultName(element: FeatureTyping): String {
    return ""
  }

  override fun doCreate(
    owner: EObject,
    element: FeatureTyping,
    source: Namespace,
    target: Namespace
  ): DeferredResultCommand<FeatureTyping> {
    // 1. 向上查找最近的 Namespace 容器
    val namespace = findNearestNamespace(owner)
    // An owner with no namespace anywhere in its container chain is rejected before a command
    // exists.
    if (namespace == null) {
      throw IllegalContainerException()
    }
    val namespaceOwner: Namespace = namespace // 类型固定为 Namespace
    // The command receives the found namespace in place of the original owner, which may itself be
    // a non-namespace element.
    return SemanticEdgeCreateCommand(namespaceOwner, element, source, target) { o, e, s, t ->
      generateDefaultName(o, e)
      if (s is Feature && t is Type) {
        // The source becomes the typed feature and the target its type, so drawing from a usage to
        // a definition types that usage.
        e.typedFeature = s
        e.type = t
        // 将关系添加到 source 的 ownedRelationship
        s.ownedRelationship.add(e)
      } else {
        // 处理类型不匹配的情况
        throw IllegalArgumentException(
          "FeatureTyping 的端点必须是 (Feature, Type)，但实际是 source: ${s.eClass().name}, target: ${t.eClass().name}"
        )
      }
    }
  }

  /**
   * 向上递归查找最近的 Namespace 类型容器。
   */
  private fun findNearestNamespace(obj: EObject): Namespace? {
    var current: EObject? = obj
    // The check starts with obj itself, so a namespace owner returns itself. The walk ends at the
    // root, whose eContainer() is null.
    while (current != null) {
      if (current is Namespace) {
        return current
      }
      current = current.eContainer()
    }
    return null
  }
}
