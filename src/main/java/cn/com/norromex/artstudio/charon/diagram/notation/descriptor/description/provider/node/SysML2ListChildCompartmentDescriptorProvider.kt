/*
 * Builds list-style child compartment descriptors whose notation type is always
 * "TSysML2MemberList" and whose GModel type is always the elementTypeId given at construction.
 * getDescriptor creates the descriptor, attaches a type provider from propertyGModelTypeProvider,
 * and then copies a few selected args onto it. The position and dimension parameters are not used.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.ListChildCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * elementTypeId is passed unchanged to the type provider of every descriptor built here, while
 * config goes only to the base provider.
 */
class SysML2ListChildCompartmentDescriptorProvider(
    config: DescriptorProviderConfig?,
    private val elementTypeId: String
) : AbstractNodeDescriptorProvider(config) {

    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>
    ): AbstractNodeDescriptor {
        // An anonymous subclass fixes the notation type to "TSysML2MemberList" without needing a
        // dedicated named class.
        val descriptor = object : ListChildCompartmentDescriptor(semanticSupplier) {
            override fun notationType(): String = "TSysML2MemberList"
        }.also {
            it.semanticSupplier = semanticSupplier
            // Each call creates a fresh provider, and its type answer never depends on the args
            // copied below.
            it.gModelTypeProvider = propertyGModelTypeProvider(elementTypeId)
        }
        // Only these three keys are copied, and only when present with a non-null value; other
        // incoming args never reach the descriptor.
        args["compSemanticTypeId"]?.let {
            descriptor.args["compSemanticTypeId"] = it
        }
        args["compConstDefine"]?.let {
            descriptor.args["compConstDefine"] = it
        }
        args["semanticType"]?.let {
            descriptor.args["semanticType"] = it
        }
        return descriptor
    }

    /**
     * The parameter shadows the class property of the same name, but getDescriptor passes that
     * property, so both hold the same value there.
     */
    private fun propertyGModelTypeProvider(elementTypeId: String): GModelTypeProvider {
        return object : GModelTypeProvider {
            /**
             * Ignores both the default type and the semantic element, so every node built here
             * reports elementTypeId as its GModel type.
             */
            override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String {
                return elementTypeId
            }
        }
    }
}
