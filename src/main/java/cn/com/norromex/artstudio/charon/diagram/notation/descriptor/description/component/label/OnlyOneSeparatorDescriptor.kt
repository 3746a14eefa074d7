/*
 * Stops a container from getting a second separator. Before handing off to the wrapped separator
 * descriptor, it checks whether the container already holds a child with the same separator type
 * strings.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

class OnlyOneSeparatorDescriptor(
    private val uContainer: UContainable,
    private val separatorDescriptor: SeparatorDescriptor = SeparatorDescriptor()
) : SeparatorDescriptor() {

    override fun accept(visitor: Visitor): ULabel? {
        // The match uses both the model type and the notation type, which this class inherits
        // unchanged from SeparatorDescriptor.
        val isPresent = uContainer.children.any { child ->
            child.gModelType == this.gModelType() && child.notationType == this.notationType()
        }

        // Null means no new label is made when the container already has a separator.
        return if (isPresent) null else separatorDescriptor.accept(visitor)
    }
}
