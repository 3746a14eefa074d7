/*
 * Declares a producer of functions that turn a semantic owner EObject into a UView.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.creator.view

import cn.com.norromex.artstudio.charon.diagram.notation.UView
import org.eclipse.emf.ecore.EObject

@Deprecated("Remove soon after")
interface DiagramCreator<T: UView> {
    fun buildCreator(): (EObject) -> T
}
