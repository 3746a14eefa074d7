/*
 * Defines how a feature-typing edge is created between two Namespace elements. The base handler,
 * configured with featureTypingType, calls these hooks. createSemanticInstance supplies a blank
 * FeatureTyping, createSemanticCommand wraps it in a FeatureTypingDefine command, and
 * getSemanticOwnerFunc makes the source element its owner. After the semantic command, a refresh
 * of the typed feature's source-end text is appended. The target end is drawn with the
 * hollow-arrow-with-dot decoration.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.specializations

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.featureTypingType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.specializations.FeatureTypingDefine

import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Namespace

/**
 * Feature Typing 创建控制器
 */
class FeatureTypingCreateOperationHandler :
  SysML2EdgeCreateHandler<FeatureTyping, Namespace, Namespace>(featureTypingType) {

  /**
   * 设置是否显示头部刻板印象
   */
  override fun showHeadStereotype(): Boolean {
    return false;
  }

  /**
   * 设置装饰器
   */
  override fun createDecorations(): List<GDecoration> {
    val trgDecor = setDecorationFeature("target", "as-hollow-arrow-with-dot")
    return listOf(trgDecor)
  }


  /**
   * 在语义指令后追加源端文本刷新
   */
  override fun appendPostGraphViewEdgeCreationCommands(
    operation: CreateEdgeOperation, compoundCommand: CompoundCommand, semanticCommand: DeferredResultCommand<FeatureTyping>
  ) {
    // The lambda picks the element whose text is refreshed from the created relationship. The safe
    // cast yields null when that result is not a FeatureTyping, leaving no feature to refresh.
    appendSourceEndTextRefreshAfterSemanticCommand(operation, compoundCommand, semanticCommand) { rel ->
      (rel as? FeatureTyping)?.typedFeature
    }
  }

  /**
   * 创建语义指令
   */
  override fun createSemanticCommand(
    owner: EObject, semantic: FeatureTyping, source: Namespace, target: Namespace
  ): DeferredResultCommand<FeatureTyping> {
    return FeatureTypingDefine.createCommand(owner, semantic, source, target)
  }

  override fun createSemanticInstance(): FeatureTyping {
    return FeatureTypingDefine.newInstance()
  }

  /**
   * The returned function ignores the Namespace it is called with and always yields
   * sourceSemantic, so the owner is fixed when the function is built.
   */
  override fun getSemanticOwnerFunc(
    sourceSemantic: Namespace, targetSemantic: Namespace
  ): (Namespace) -> EObject {
    // 由源端元素拥有
    return { sourceSemantic }
  }
}
