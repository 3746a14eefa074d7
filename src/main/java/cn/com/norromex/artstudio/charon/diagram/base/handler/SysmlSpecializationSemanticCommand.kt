/*
 * Semantic step of a specialization reconnection: the flag sends the relationship to the handler's
 * source or target reconnect, ignoring the argument.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

internal class SysmlSpecializationSemanticCommand(
  private val reconnectSource: Boolean,
  private val handler: OverrideReconnectEdgeOperationHandler,
  private val rel: org.eclipse.syson.sysml.Relationship,
  private val oldOwner: org.eclipse.syson.sysml.Element?,
  private val newElement: org.eclipse.syson.sysml.Element
) : (org.eclipse.emf.ecore.EObject?) -> Unit {
  override fun invoke(it: org.eclipse.emf.ecore.EObject?) {
    if (reconnectSource) {
      // A source reconnect needs the old owner; if it is null, checkNotNull throws
      // IllegalStateException here.
      handler.reconnectSpecializationSource(rel, checkNotNull(oldOwner), newElement)
    } else {
      handler.reconnectSpecializationTarget(rel, newElement)
    }
  }
}
