/*
 * Semantic step of a dependency reconnection: the flag picks the client or the supplier list, and
 * the handler's replaceDependencyEnd gets that list with the old and new element.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

internal class SysmlDependencySemanticCommand(
  private val reconnectSource: Boolean,
  private val handler: OverrideReconnectEdgeOperationHandler,
  private val dep: org.eclipse.syson.sysml.Dependency,
  private val oldElement: org.eclipse.syson.sysml.Element,
  private val newElement: org.eclipse.syson.sysml.Element
) : (org.eclipse.emf.ecore.EObject?) -> Unit {
  override fun invoke(it: org.eclipse.emf.ecore.EObject?) {
    if (reconnectSource) {
      // Handle client feature
      handler.replaceDependencyEnd(dep.client, oldElement, newElement)
      // Only a source reconnect also moves the dependency's owning membership, and it does so
      // after the client end is handled.
      handler.moveDependencyOwningMembership(dep, oldElement, newElement)
    } else {
      // Handle supplier feature
      handler.replaceDependencyEnd(dep.supplier, oldElement, newElement)
    }
  }
}
