/*
 * Stateless predicate that returns true only for UCompartment instances; null and any other value
 * give false.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment

private object FindEdgeNameLabelIsUCompartment : (Any?) -> Boolean {
    override fun invoke(ge: Any?): Boolean {
        return ge is UCompartment
    }
}
