/*
 * Creates redefinition edges between two Namespace elements, with Manhattan routing passed to the
 * base handler alongside redefinitionType. The head stereotype is hidden and the target end
 * carries the hollow-arrow-with-line decoration. RedefinitionDefine supplies both the blank
 * instance and the command. Once the semantic command is in the compound command, the redefining
 * feature's source-end text is refreshed.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.specializations

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.EdgeRoutingType
import cn.com.norromex.artstudio.charon.diagram.notation.types.redefinitionType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.specializations.RedefinitionDefine

import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Redefinition

/**
 * Re-Definition 创建控制器
 */
class ReDefinitionCreateOperationHandler :
  SysML2EdgeCreateHandler<Redefinition, Namespace, Namespace>(
    redefinitionType, routingType = EdgeRoutingType.MANHATTAN
  ) {

  /**
   * 显示头部刻板印象
   */
  override fun showHeadStereotype(): Boolean {
    return false
  }

  /**
   * 创建装饰器
   */
  override fun createDecorations(): List<GDecoration> {
    // Only one decoration is returned, and it is keyed to the target end.
    val trgDecor = setDecorationFeature("target", "as-hollow-arrow-with-line")
    return listOf(trgDecor)
  }


  /**
   * 在语义指令后追加源端文本刷新
   */
  override fun appendPostGraphViewEdgeCreationCommands(
    operation: CreateEdgeOperation, compoundCommand: CompoundCommand, semanticCommand: DeferredResultCommand<Redefinition>
  ) {
    // The refreshed text belongs to the redefiningFeature of the created relationship. A result
    // that is not a Redefinition maps to null through the safe cast.
    appendSourceEndTextRefreshAfterSemanticCommand(operation, compoundCommand, semanticCommand) { rel ->
      (rel as? Redefinition)?.redefiningFeature
    }
  }

  /**
   * 创建 语义指令
   */
  override fun createSemanticCommand(
    owner: EObject, semantic: Redefinition, source: Namespace, target: Namespace
  ): DeferredResultCommand<Redefinition> {
    // owner comes from the base handler's owner function, because this class, unlike the
    // feature-typing handler, does not override getSemanticOwnerFunc.
    return RedefinitionDefine.createCommand(owner, semantic, source, target);
  }

  override fun createSemanticInstance(): Redefinition {
    return RedefinitionDefine.newInstance()
  }

}
