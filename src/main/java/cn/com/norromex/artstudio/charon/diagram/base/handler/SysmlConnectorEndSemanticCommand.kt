/*
 * Semantic step of a connector end reconnection, handing the reference subsetting and the new
 * feature to setupReferenceSubsetting.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.uml.base.define.setupReferenceSubsetting

internal class SysmlConnectorEndSemanticCommand(
  private val newFeature: org.eclipse.syson.sysml.Feature
) : (org.eclipse.emf.ecore.EObject?) -> Unit {
  override fun invoke(it: org.eclipse.emf.ecore.EObject?) {
    // A null or non-ReferenceSubsetting argument makes this cast throw.
    setupReferenceSubsetting(it as org.eclipse.syson.sysml.ReferenceSubsetting, newFeature)
  }
}
