/*
 * Base for a tree of diagram descriptors in which each parent hands its defaults to each child as
 * the child is added. add() runs applyDescriptor before storing the child, so a child's own
 * non-null semanticSupplier and layout are kept, while args from the parent overwrite equal keys.
 * Layout options pass down only when disableLayoutOptions is false, which it is not by default.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLayoutOptions
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

abstract class AbstractDescriptor<T : UContainable> : Descriptor<T> {

    var semanticSupplier: Supplier<out EObject?>? = null

    val layoutOptions: GLayoutOptions = GLayoutOptions()

    var disableLayoutOptions = true

    var layout: String? = null

    val args = mutableMapOf<String, Any>()

    var decorations: List<GDecoration>? = emptyList()

    var gModelTypeProvider: GModelTypeProvider = DefaultGModelTypeProvider()

    private val descriptors = mutableListOf<AbstractDescriptor<*>>()

    override fun gModelType(): String {
        // The provider sees the default type and semantic supplier; a null answer falls back to
        // the bare default, e.g. "comp".
        return gModelTypeProvider.gModelType(defaultGModelType(), semanticSupplier) ?: defaultGModelType()
    }

    fun descriptions(): List<AbstractDescriptor<*>> {
        // Returns a snapshot, so callers cannot change the children list behind add().
        return descriptors.toList()
    }

    protected fun add(description: AbstractDescriptor<*>) {
        applyDescriptor(description)
        descriptors.add(description)
    }

    abstract fun instance(): T


    /**
     * Children that are added later are not updated if this descriptor's values change afterwards.
     */
    protected open fun applyDescriptor(descriptor: AbstractDescriptor<*>) {
        if (descriptor.semanticSupplier == null) {
            descriptor.semanticSupplier = semanticSupplier
        }
        if (!disableLayoutOptions) {
            descriptor.layoutOptions.putAll(layoutOptions)
        }
        if (descriptor.layout == null) {
            descriptor.layout = layout
        }
        descriptor.args.putAll(args)
    }
}
