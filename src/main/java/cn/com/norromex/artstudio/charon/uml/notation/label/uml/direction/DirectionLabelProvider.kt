/*
 * Builds a direction label from a UML parameter's direction literal as text, followed by whatever
 * singleSpace() returns, so the label never ends without that separator.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml.direction

import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import org.eclipse.uml2.uml.Parameter

class DirectionLabelProvider(private val parameterElement: Parameter) : DirectionLabelProvide {
    override fun direction(): String? {
        return parameterElement.direction.toString() + singleSpace()
    }
}
