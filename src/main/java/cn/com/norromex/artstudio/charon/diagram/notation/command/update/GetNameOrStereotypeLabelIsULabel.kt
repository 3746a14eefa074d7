/*
 * Stateless predicate that accepts any value and returns true only when it is a ULabel.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel

private object GetNameOrStereotypeLabelIsULabel : (Any?) -> Boolean {
    override fun invoke(ge: Any?): Boolean {
        return ge is ULabel
    }
}
