/*
 * Creates reference-subsetting edges between two Namespace elements, routed Manhattan style as set
 * in the base handler constructor with referenceSubsettingType. The head stereotype is hidden and
 * the target end gets the hollow-arrow-with-dot2 decoration. ReferenceSubsettingDefine supplies
 * the blank instance and the command that adds it under the owner. After that command, a refresh
 * of the referencing feature's source-end text is appended to the same compound command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.specializations

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.EdgeRoutingType
import cn.com.norromex.artstudio.charon.diagram.notation.types.referenceSubsettingType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.specializations.ReferenceSubsettingDefine

import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ReferenceSubsetting

/**
 * Reference Subsetting 创建控制器
 */
class ReferenceSubsettingCreateOperationHandler :
  SysML2EdgeCreateHandler<ReferenceSubsetting, Namespace, Namespace>(
    referenceSubsettingType, routingType = EdgeRoutingType.MANHATTAN
  ) {

  /**
   * 创建装饰器
   */
  override fun createDecorations(): List<GDecoration> {
    // This is the only decoration listed, so it is the only end-specific styling this handler
    // requests.
    val trgDecor = setDecorationFeature("target", "as-hollow-arrow-with-dot2")
    return listOf(trgDecor)
  }

  /**
   * 隐藏头部刻板印象
   */
  override fun showHeadStereotype(): Boolean {
    return false
  }

  /**
   * 在语义指令后追加源端文本刷新
   */
  override fun appendPostGraphViewEdgeCreationCommands(
    operation: CreateEdgeOperation,
    compoundCommand: CompoundCommand,
    semanticCommand: DeferredResultCommand<ReferenceSubsetting>
  ) {
    // The lambda maps the created relationship to its referencingFeature, whose text is refreshed.
    // If the result is not a ReferenceSubsetting, the safe cast gives null.
    appendSourceEndTextRefreshAfterSemanticCommand(operation, compoundCommand, semanticCommand) { rel ->
      (rel as? ReferenceSubsetting)?.referencingFeature
    }
  }

  /**
   * 创建语义指令
   */
  override fun createSemanticCommand(
    owner: EObject, semantic: ReferenceSubsetting, source: Namespace, target: Namespace
  ): DeferredResultCommand<ReferenceSubsetting> {
    // As in the other handlers, owner, semantic, source and target are forwarded unchanged to the
    // define object, which builds the deferred command.
    return ReferenceSubsettingDefine.createCommand(owner, semantic, source, target);
  }

  override fun createSemanticInstance(): ReferenceSubsetting {
    return ReferenceSubsettingDefine.newInstance()
  }
}
