/*
 * Creates a PerformActionUsage node on the diagram as an editable freeform box with the keyword
 * "perform action" and a 4.0 corner radius. PerformActionUsageDefine supplies the semantic side
 * and PackageableNodeCreateAdapter places it. The adapter's command is returned unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.performActionType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.v2.actions.PerformActionUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class PerformActionUsageCreateOperationHandler : SysML2NodeCreateHandler(performActionType) {
  override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
    val notationCommandCreator = CreatorFactory.createFreeformNodeCreator(
      true,   // edit
      keywordValue = "perform action",
      elementType = performActionType,
      cornerRadius = 4.0
    )
    // The cast to NodeDefine<*> passes the define object where the adapter expects the generic
    // node define type.
    val nodeCreateAdapter = PackageableNodeCreateAdapter(
      state.modelIndex,
      diagramId,
      PerformActionUsageDefine as NodeDefine<*>,
      notationCommandCreator
    )
    // No owner or library lookup happens here, so the result depends only on the adapter.
    return nodeCreateAdapter.createCommand(operation)
  }
}
