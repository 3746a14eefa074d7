/*
 * Removes the captured SysML element from its EMF container when invoked, ignoring the object
 * passed in.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Element

internal class DeleteElementCommand(
  private val element: Element,
) : (EObject?) -> Unit {
  override fun invoke(it: EObject?) {
    EcoreUtil.remove(element)
  }
}
