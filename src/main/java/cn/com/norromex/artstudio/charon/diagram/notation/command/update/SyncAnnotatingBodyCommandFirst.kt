/*
 * No-op callback: it accepts any EObject, including null, and does nothing.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import org.eclipse.emf.ecore.EObject

private object SyncAnnotatingBodyCommandFirst : (EObject?) -> Unit {
    override fun invoke(it: EObject?) {}
}
