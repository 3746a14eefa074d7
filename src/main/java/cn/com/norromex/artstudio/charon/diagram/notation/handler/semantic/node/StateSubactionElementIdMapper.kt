/*
 * Maps any element to its elementId; the result may be null.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.Element

internal object StateSubactionElementIdMapper : (Element) -> String? {
    override fun invoke(it: Element): String? = it.elementId
}
