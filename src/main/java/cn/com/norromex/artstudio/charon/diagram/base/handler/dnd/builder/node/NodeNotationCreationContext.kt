/*
 * Carries the inputs for creating one node notation: its semantic object, an optional location
 * that may be relative, the owning container and string arguments.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import org.eclipse.emf.ecore.EObject

data class NodeNotationCreationContext(
    val semantic: EObject,
    val location: GPoint?, val isRelativePosition: Boolean,
    val notationOwner: UContainable,
    val args: Map<String, String> = emptyMap()
) {
    /**
     * Set after construction through setSupplier, and declared outside the constructor, so it
     * takes no part in equals, hashCode or copy.
     */
    private lateinit var notationSupplier: () -> UContainable

    fun setSupplier(supplier: () -> UContainable) {
        notationSupplier = supplier
    }

    // Reads the supplier at call time; yields null when no supplier was set
    val supplierOrNull: () -> UContainable?
        get() = if (::notationSupplier.isInitialized) {
            { notationSupplier() }
        } else {
            { null }
        }
}
