/*
 * Base for edge descriptor providers. It unpacks a context provider into a semantic supplier,
 * source and target suppliers and args, then passes them to the subclass's abstract getDescriptor.
 * When no config is given, a DefaultDescriptorProviderConfig is used. applyAndGet takes the same
 * path, so building and applying an edge descriptor go through one method.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.AbstractEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.AbstractDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.EdgeDescriptorContextProvider

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject

abstract class AbstractEdgeDescriptorProvider(config: DescriptorProviderConfig?) :
    AbstractDescriptorProvider<AbstractEdgeDescriptor>(
        config ?: DefaultDescriptorProviderConfig()
    ) {
    /**
     * Subclasses build the edge descriptor here. Any supplier may be null, but args is never null:
     * it is an empty map when the context has none.
     */
    protected abstract fun getDescriptor(
        semanticElement: Supplier<out EObject?>?,
        sourceSemantic: Supplier<out EObject?>?,
        sourceNotationSupplier: Supplier<out UContainable?>?,
        targetSemantic: Supplier<out EObject?>?,
        targetNotationSupplier: Supplier<out UContainable?>?,
        args: Map<String, Any?>
    ): AbstractEdgeDescriptor

    override fun getDescriptor(contextProvider: DescriptorContextProvider?): AbstractEdgeDescriptor {
        // A context that is not an EdgeDescriptorContextProvider is still accepted. The safe cast
        // gives null, so all four source and target suppliers are passed as null, while the
        // semantic supplier and args still come from the context.
        val edgeDescriptorContextProvider = contextProvider as? EdgeDescriptorContextProvider
        val semanticSupplier = contextProvider?.semanticSupplier
        val sourceSemantic = edgeDescriptorContextProvider?.sourceSemantic
        val sourceNotationSupplier = edgeDescriptorContextProvider?.sourceNotationSupplier
        val targetSemantic = edgeDescriptorContextProvider?.targetSemantic
        val targetNotationSupplier = edgeDescriptorContextProvider?.targetNotationSupplier
        // A null context or null args yields an empty map, so subclasses can index args without
        // null checks.
        val args = contextProvider?.args() ?: mapOf()
        return getDescriptor(
            semanticElement = semanticSupplier,
            sourceSemantic = sourceSemantic,
            sourceNotationSupplier = sourceNotationSupplier,
            targetSemantic = targetSemantic,
            targetNotationSupplier = targetNotationSupplier,
            args,
        )
    }

    /**
     * Applying adds nothing beyond building here: the result of getDescriptor is returned
     * unchanged.
     */
    override fun applyAndGet(contextProvider: DescriptorContextProvider?): AbstractEdgeDescriptor {
        return getDescriptor(contextProvider)
    }
}
