/*
 * Creates subclassification edges between two Namespace elements with the default routing, since
 * only subclassificationType is passed to the base handler. The head stereotype is hidden and the
 * target end is marked with a plain hollow arrow. SubclassificationDefine supplies the blank
 * relationship and the command that adds it. After the semantic command, a refresh of the
 * subclassifier's source-end text is appended to the compound command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.specializations

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.subclassificationType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.specializations.SubclassificationDefine

import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Subclassification

/**
 * Subclassification 的 创建
 */
class SubclassificationCreateOperationHandler :
  SysML2EdgeCreateHandler<Subclassification, Namespace, Namespace>(subclassificationType) {

  /**
   * 是否显示头部刻板印象
   */
  override fun showHeadStereotype(): Boolean {
    return false
  }

  /**
   * 创建装饰器
   */
  override fun createDecorations(): List<GDecoration> {
    // The plain hollow-arrow style is the one the sibling handlers extend with a dot, dot2 or line
    // variant.
    val trgDecor = setDecorationFeature("target", "as-hollow-arrow")
    return listOf(trgDecor)
  }

  /**
   * 在语义指令后追加源端文本刷新
   */
  override fun appendPostGraphViewEdgeCreationCommands(
    operation: CreateEdgeOperation,
    compoundCommand: CompoundCommand,
    semanticCommand: DeferredResultCommand<Subclassification>
  ) {
    // The refreshed element is the subclassifier of the created relationship. A result that is not
    // a Subclassification becomes null through the safe cast.
    appendSourceEndTextRefreshAfterSemanticCommand(operation, compoundCommand, semanticCommand) { rel ->
      (rel as? Subclassification)?.subclassifier
    }
  }

  /**
   * 创建语义指令
   */
  override fun createSemanticCommand(
    owner: EObject, semantic: Subclassification, source: Namespace, target: Namespace
  ): DeferredResultCommand<Subclassification> {
    // owner comes from the base handler's owner function, because getSemanticOwnerFunc is not
    // overridden here.
    return SubclassificationDefine.createCommand(owner, semantic, source, target)
  }

  override fun createSemanticInstance(): Subclassification {
    return SubclassificationDefine.newInstance()
  }
}
