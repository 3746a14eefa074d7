/*
 * Gives every wrapped element the same navigability text, " to ", whatever the element is.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.uml.navigable.NavigableLabelProvide
import org.eclipse.syson.sysml.Element

class NavigableLabelProvider(val element: Element) : NavigableLabelProvide {
    override fun navigability(): String {
        return " to "
    }
}
