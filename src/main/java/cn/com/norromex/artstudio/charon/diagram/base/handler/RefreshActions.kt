/*
 * Builds refresh actions for the affected diagram ids in list order, asking the handler's refresh
 * action factory once per diagram and concatenating the results into one list.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

internal class RefreshActions(
  private val affectedDiagramIds: List<String>,
  private val handler: OverrideOperationActionHandler,
) : () -> List<Action?> {
  override fun invoke(): List<Action?> {
    val newActions = java.util.ArrayList<Action?>()
    for (affectedDiagramId in affectedDiagramIds) {
      newActions.addAll(handler.diagramRefreshActionFactory.create(affectedDiagramId))
    }
    return newActions
  }
}
