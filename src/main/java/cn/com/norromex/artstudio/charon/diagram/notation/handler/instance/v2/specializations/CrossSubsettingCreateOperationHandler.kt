/*
 * Plugs the cross-subsetting edge into the shared SysML2 edge-creation flow. The base handler is
 * built with crossSubsettingType and default routing, and this class hides the head stereotype and
 * hands both instance and command creation to CrossSubsettingDefine. Unlike the sibling handlers,
 * it overrides no decorations and appends no source-end text refresh after the semantic command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.specializations

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.crossSubsettingType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.CrossSubsettingDefine

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.CrossSubsetting
import org.eclipse.syson.sysml.Namespace

/**
 * Cross Subsetting 创建控制器
 */
class CrossSubsettingCreateOperationHandler :
  SysML2EdgeCreateHandler<CrossSubsetting, Namespace, Namespace>(crossSubsettingType) {

  override fun showHeadStereotype(): Boolean {
    return false
  }

  /**
   * 创建语义指令
   */
  override fun createSemanticCommand(
    owner: EObject, semantic: CrossSubsetting, source: Namespace, target: Namespace
  ): DeferredResultCommand<CrossSubsetting> {
    // The relationship built by createSemanticInstance arrives here as semantic, and owner, source
    // and target are passed on unchanged.
    return CrossSubsettingDefine.createCommand(owner, semantic, source, target);
  }

  override fun createSemanticInstance(): CrossSubsetting {
    return CrossSubsettingDefine.newInstance()
  }

}
