/*
 * Watches change notifications across an EMF containment tree and singles out those from a SysML
 * Element whose feature ID, taken relative to Notification, equals the sentinel -1.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import org.eclipse.emf.common.notify.Notification
import org.eclipse.emf.ecore.util.EContentAdapter
import org.eclipse.syson.sysml.Element

class ImplicitSpecializationContentAdapter(
  private val modelState: ModelState,
) : EContentAdapter() {
  override fun notifyChanged(msg: Notification) {
    // The superclass call keeps this adapter attached to newly added contents and removes it from
    // removed ones.
    super.notifyChanged(msg)

    if(msg.getFeatureID(Notification::class.java) == TYPE_IMPLICIT_SPECS_SENTINEL && msg.notifier is Element){

    }
  }

  companion object{
    const val TYPE_IMPLICIT_SPECS_SENTINEL = -1
  }
}
