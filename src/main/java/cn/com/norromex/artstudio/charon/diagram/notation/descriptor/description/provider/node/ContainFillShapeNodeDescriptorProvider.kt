package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.putTemplateDefaultSize
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.ADimension
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.NameLabelProvider
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import java.util.function.Supplier

/**
 * Provider that converts a [FilledShapeNodeDescriptor] into an [AbstractNodeDescriptor].
 */
class ContainFillShapeNodeDescriptorProvider(
    val filledDesc: FilledShapeNodeDescriptor,
) : AbstractNodeDescriptorProvider() {

    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>,
    ): AbstractNodeDescriptor {
        return ContainerNode {
            this.semanticSupplier = semanticSupplier
            this.position = position
            this.dimension = dimension
            // Override the GModel type with the element type of the filled shape.
            gModelTypeProvider = object : GModelTypeProvider {
                // The default type and supplier are ignored, so every node from this provider
                // reports the filled shape's element type id.
                override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String =
                    filledDesc.elementType.elementTypeId
            }
            // Store the semantic type of the filled shape.
            this.args["semanticType"] = filledDesc.elementType.define.semanticTypeId
            // Forward all remaining args, excluding keys already handled above.
            val skipKeys = setOf("semanticSupplier", "position", "dimension")
            // This runs after semanticType is set, so an arg with that key overwrites it.
            args.filterKeys { it !in skipKeys }
                .forEach { (k, v) -> v?.let { this.args[k] = it } }
            // boundsOnly shapes skip the minWidth/minHeight layout constraints.
            if (!filledDesc.boundsOnly) {
                // A minimum carried by an ADimension wins. A plain GDimension or null falls back
                // to the descriptor's value.
                layoutOptions.minWidth(((dimension as? ADimension)?.minWidth) ?: filledDesc.minWidth)
                layoutOptions.minHeight(((dimension as? ADimension)?.minHeight) ?: filledDesc.minHeight)
            }
            // Apply any user-defined layoutOptions from args;
            // these take priority over the defaults above
            (args["layoutOptions"] as? Map<*, *>)?.forEach { (k, v) ->
                (k as? String)?.let { key -> layoutOptions[key] = v }
            }

            // When the display name is blank, no detach label is created, yet hideDetachLabel
            // stays unset because the descriptor still allows one.
            if (filledDesc.withDetachLabel && hasDisplayName(semanticSupplier)) {
                DetachLabel()
            }

            if (!filledDesc.withDetachLabel) {
                this.args["hideDetachLabel"] = true
            }

            if (filledDesc.withInnerDiamond) {
                // A non-null customDecorType takes precedence over decorType.
                val decorType = filledDesc.customDecorType ?: filledDesc.decorType
                addShapeDecorInnerFill(decorType, filledDesc.fillPercent)
            }

            if (filledDesc.withHeadingLabel) {
                NamedLabel(gModelType = filledDesc.headingLabelGModelType)
            }
            if (filledDesc.boundsOnly) {
                // Mark the shape as a pure bounds carrier.
                this.args["boundsOnly"] = true
            }
            // Record the template-instantiation default size in the args.
            if (filledDesc.recordDefaultSize) {
                this.args.putTemplateDefaultSize(dimension)
            }
        }
    }

    private fun hasDisplayName(semanticSupplier: Supplier<out EObject?>?): Boolean {
        // A null supplier, a null result or a non-Element semantic object counts as having no
        // name.
        val element = semanticSupplier?.get() as? Element ?: return false
        return !NameLabelProvider(element).name().isNullOrBlank()
    }

}
