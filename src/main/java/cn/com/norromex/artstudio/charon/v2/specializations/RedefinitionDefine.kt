/*
 * Creates Redefinition edges between two features. The nearest namespace at or above the owner
 * becomes the command's owner. When the command runs, the source is recorded as redefining the
 * target and takes ownership of the relationship. Endpoint types are only checked inside the
 * command, where anything other than two Features raises IllegalArgumentException. The structure
 * and the private container search match the feature typing edge define.
 */
package cn.com.norromex.artstudio.charon.v2.specializations

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Redefinition 边：source 为重新定义的特征（redefiningFeature），
 * target 为被重新定义的特征（redefinedFeature）。
 */
object RedefinitionDefine : AbstractV2EdgeDefine<Redefinition, Namespace, Namespace>() {
  override fun schemaId(): String {
    return "Core-Features-Redefinition"
  }

  override val eClass: EClass get() {
    return SysmlPackage.eINSTANCE.redefinition
  }

  /**
   * The default name prefix is empty for this edge.
   */
  override fun getDefaultName(element: Redefinition): String {
    return ""
  }

  override fun doCreate(
    owner: EObject,
    element: Redefinition,
    source: Namespace,
    target: Namespace
  ): DeferredResultCommand<Redefinition> {
    // 1. 向上查找最近的 Namespace 容器
    val namespace = findNearestNamespace(owner)
    // Fails fast with IllegalContainerException when no container up to the root is a Namespace.
    if (namespace == null) {
      throw IllegalContainerException()
    }
    val namespaceOwner: Namespace = namespace // 类型固定为 Namespace
    // The namespace, not the original owner, is handed to the command.
    return SemanticEdgeCreateCommand(namespaceOwner, element, source, target) { o, e, s, t ->
      generateDefaultName(o, e)
      // Both ends must be Features, so one usage redefining another passes, while a definition at
      // either end fails.
      if (s is Feature && t is Feature) {
        // After both ends are set, the edge is added to the source's ownedRelationship, which
        // places it under the redefining feature in the containment tree.
        e.redefiningFeature = s
        e.redefinedFeature = t
        // 将关系添加到 source 的 ownedRelationship
        s.ownedRelationship.add(e)
      } else {
        // 处理类型不匹配的情况
        throw IllegalArgumentException(
          "Redefinition 的端点必须是 Feature 类型，但实际是 source: ${s.eClass().name}, target: ${t.eClass().name}"
        )
      }
    }
  }

  /**
   * 向上递归查找最近的 Namespace 类型容器。
   */
  private fun findNearestNamespace(obj: EObject): Namespace? {
    var current: EObject? = obj
    // The object itself is tested before its containers, and the loop ends once eContainer()
    // returns null at the root.
    while (current != null) {
      if (current is Namespace) {
        return current
      }
      current = current.eContainer()
    }
    return null
  }
}
