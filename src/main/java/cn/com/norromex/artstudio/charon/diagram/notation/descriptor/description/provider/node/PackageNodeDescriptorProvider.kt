/*
 * Builds the descriptor tree for a package node. It copies the semantic supplier, position and
 * dimension onto a ContainerNode, and adds the semantic type and corner radius when they are
 * configured. It then forwards the caller's remaining args and applies the template default size.
 * Last, it adds a header holding the keyword, stereotype and name labels that are switched on,
 * plus an optional empty freeform compartment.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.putTemplateDefaultSize
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

class PackageNodeDescriptorProvider(
    config: DescriptorProviderConfig?,
    keywordValue: String? = null,
    elementType: ElementType<*>? = null,
    cornerRadius: Double? = null,
    createCompartment: Boolean = false,
    decorType: String? = null
) :
    FreeformNodeDescriptorProvider(config, keywordValue, elementType, cornerRadius, createCompartment, decorType) {

    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>
    ): AbstractNodeDescriptor = ContainerNode {
        this.semanticSupplier = semanticSupplier
        this.position = position
        this.dimension = dimension
        // With a null elementType, neither gModelTypeProvider nor the semanticType arg is set
        // here.
        elementType?.let {
            gModelTypeProvider = gModelTypeProvider(it.elementTypeId)
            this.args["semanticType"] = it.define.semanticTypeId
        }
        cornerRadius?.let { this.args["cornerRadius"] = it }
        // Keys already applied through the descriptor's own properties are not copied as plain args
        val skipKeySet = setOf("semanticSupplier", "position", "dimension", "layoutOptions")
        // Null values are dropped. Because this runs after semanticType and cornerRadius are
        // stored, a caller key with the same name overwrites them: args {"cornerRadius": 4.0,
        // "position": p} leaves cornerRadius at 4.0 and skips position.
        args.filterKeys { k -> !skipKeySet.contains(k) }.forEach { (k, v) -> v?.let { this.args[k] = it } }
        // Runs after the copy, with the dimension parameter, which may be null.
        this.args.putTemplateDefaultSize(dimension)

        Head("comp:as_package_header") {
            if (showHeadKeyword()) {
                KeywordLabel(keywordValue)
            }
            if (showHeadStereotype()) {
                StereotypeLabel()
            }
            if (showHeadNamedLabel()) {
                NamedLabel()
            }
        }

        // The compartment is added only when the flag is true, and its block adds nothing.
        if (createCompartment) {
            FreeformCompartment {
            }
        }
    }
}
