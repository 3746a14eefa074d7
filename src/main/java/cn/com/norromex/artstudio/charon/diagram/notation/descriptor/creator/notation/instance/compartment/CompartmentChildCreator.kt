/*
 * Finds the compartment to use by matching childType among a container node's direct children.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.compartment

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable

class CompartmentChildCreator(childType: String) : AbstractCompartmentChildCreator(childType) {

    override fun foundUCompartment(containerNode: UContainable): UContainable? {
        // Only the first matching UCompartment is used; null makes the base class build the full
        // compartment structure.
        return containerNode.children.firstOrNull {
            it is UCompartment && it.childType == this.childType
        }
    }

}
