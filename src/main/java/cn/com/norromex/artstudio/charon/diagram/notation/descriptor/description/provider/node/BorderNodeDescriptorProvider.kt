/*
 * Builds descriptors for ports that sit on a node's border. The port direction and outPercent come
 * from the constructor, and the port side and layout come from the call's args. The dimension hook
 * gives a 15 by 15 size when none is given. The remaining args are copied onto the descriptor, a
 * template default size is applied, and a detached label is added last.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.BorderNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.ADimension
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.PortDirection
import cn.com.norromex.artstudio.charon.diagram.notation.putTemplateDefaultSize
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * A null configuration is passed, so the base class falls back to DefaultDescriptorProviderConfig;
 * percent defaults to 0.5.
 */
open class BorderNodeDescriptorProvider(
    val elementType: ElementType<*>? = null,
    val portDirection: PortDirection = PortDirection.None,
    val percent: Double = 0.5
) : AbstractShapeDescriptorProvider<BorderNodeDescriptor>(null) {

    companion object {

        /**
         * This value is used for both width and height when no dimension is supplied.
         */
        private const val DEFAULT_PORT_SIZE = 15.0
    }

    /**
     * Creates an empty descriptor, lets the lambda fill it, and returns it.
     */
    fun BorderNode(borderNodeDescriptor: (BorderNodeDescriptor) -> Unit): BorderNodeDescriptor {
        val descriptor = BorderNodeDescriptor()
        borderNodeDescriptor.invoke(descriptor)
        return descriptor
    }

    override fun getDimension(dimension: GDimension?): GDimension {

        // An ADimension is duplicated with its own copy(), and any other non-null dimension with
        // GraphUtil.copy. Null yields a new 15.0 by 15.0 dimension, so this override never returns
        // null.
        return if (dimension is ADimension) {
            dimension.copy()
        } else {
            dimension?.let { GraphUtil.copy(it) } ?: GraphUtil.dimension(DEFAULT_PORT_SIZE, DEFAULT_PORT_SIZE)
        }
    }

    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>
    ): BorderNodeDescriptor {
        return BorderNode { descriptor ->
            descriptor.portSide = args["portSide"] as? String ?: ""
            descriptor.layout = args["layout"] as? String
            descriptor.semanticSupplier = semanticSupplier
            descriptor.position = position
            descriptor.dimension = dimension
            elementType?.let {
                descriptor.gModelTypeProvider = gModelTypeProvider(it.elementTypeId)
                descriptor.args["semanticType"] = it.define.semanticTypeId
            }
            descriptor.direction = this.portDirection.value
            descriptor.outPercent = this.percent
            // Runs after "semanticType" is set, so a "semanticType" entry in args replaces the
            // element type's value. For example, {"portSide":"left","layout":"grid","x":null} adds
            // only "portSide"="left", because "layout" is excluded by key and "x" is skipped as
            // null.
            args.filterKeys { key ->
                key !in setOf("semanticSupplier", "position", "dimension", "layout")
            }.forEach { t, u ->
                u?.let { descriptor.args[t] = it }
            }

            // Runs after the args copy, so anything it writes is not overwritten by the caller's
            // args.
            descriptor.args.putTemplateDefaultSize(dimension)

            descriptor.DetachLabel()
        }
    }

    /**
     * The returned provider ignores both the default graph-model type and the semantic supplier,
     * and it always answers with the given element type id.
     */
    fun gModelTypeProvider(elementTypeId: String): GModelTypeProvider {
        return object : GModelTypeProvider {
            override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String {
                return elementTypeId
            }
        }
    }
}
