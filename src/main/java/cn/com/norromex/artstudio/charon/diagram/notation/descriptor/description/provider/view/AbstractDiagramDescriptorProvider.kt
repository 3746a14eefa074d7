/*
 * Turns a descriptor context into the arguments for a diagram descriptor, then hands the building
 * to subclasses. The getDescriptor that takes a context resolves three things: the semantic
 * supplier, a view label from the context's "viewLabel" entry or else the supplied named element's
 * name, and a heading from getHeadingText. It passes these with the context args to the abstract
 * overload. Diagram creates a DiagramDescriptor, sets its supplier and label, and then runs the
 * builder block on it.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.AbstractViewDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.DiagramDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorContextProvider
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.NamedElement
import java.util.function.Supplier

abstract class AbstractDiagramDescriptorProvider : AbstractViewDescriptorProvider() {
    override fun getDescriptor(contextProvider: DescriptorContextProvider?): AbstractViewDescriptor<*> {
        val semanticSupplier = contextProvider?.semanticSupplier

        // A "viewLabel" entry that is not a String is treated like a missing one, so the label
        // falls back to the element name.
        val viewLabel = contextProvider?.getOrDefault("viewLabel", null) as? String
            ?: (semanticSupplier?.get() as? NamedElement)?.name

        val headingLabel = getHeadingText(semanticSupplier, viewLabel)

        return getDescriptor(semanticSupplier, viewLabel, headingLabel, contextProvider?.args() ?: emptyMap())
    }

    abstract fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        viewLabel: String?,
        headingLabel: String?,
        args: Map<String, Any?>
    ): AbstractViewDescriptor<*>

    protected open fun getHeadingText(supplier: Supplier<out EObject?>?, viewLabel: String? = null): String? {
        val element = supplier?.get() as? Element ?: return null
        val ownerName = element.owner?.eClass()?.name
        return "$ownerName $viewLabel"
    }

    fun Diagram(
        diagramTypeId: String,
        semanticSupplier: Supplier<out EObject?>? = null,
        viewLabel: String? = null,
        receiver: DiagramDescriptor.() -> Unit
    ): DiagramDescriptor {
        val diagramDescriptor = DiagramDescriptor(diagramTypeId)
        diagramDescriptor.semanticSupplier = semanticSupplier
        diagramDescriptor.viewLabel = viewLabel
        // The fields are set before the block runs, so the block can read or override them.
        receiver(diagramDescriptor)
        return diagramDescriptor
    }
}
