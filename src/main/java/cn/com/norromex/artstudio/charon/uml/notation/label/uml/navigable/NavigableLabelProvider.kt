/*
 * Chooses the navigability separator for an element: an association whose first two member ends
 * are both navigable, or both not navigable, gets the plain separator, and anything else gets the
 * one-direction arrow.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml.navigable

import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.Property

class NavigableLabelProvider(val element: Element) : NavigableLabelProvide {

    override fun navigability(): String? {
        if (
            element is Association &&
            ((element.memberEnds[0] as Property).isNavigable && (element.memberEnds[1] as Property).isNavigable ||
            !(element.memberEnds[0] as Property).isNavigable && !(element.memberEnds[1] as Property).isNavigable)
        ) {
            return NAVIGABLE_NOT_IN_ONE_DIRECTION
        }

        return NAVIGABLE_IN_ONE_DIRECTION
    }
}
