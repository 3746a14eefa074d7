/*
 * Builds a member compartment descriptor from a semantic supplier and an args map, with an
 * optional heading label showing the provider's name. The child type is read from args under
 * "childType". Non-null args are copied into the descriptor's own args before the head is added.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.compartment

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.AbstractCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.MemberCompartmentDescriptor
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject

class MemberCompartmentDescriptorProvider(val name: String? = null) :
    AbstractCompartmentDescriptorProvider(null) {
    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>
    ): AbstractCompartmentDescriptor {
        // A missing key and a non-String value both give an empty child type rather than a failed
        // cast.
        val childType = args["childType"] as? String ?: ""
        return MemberCompartmentWithHead(childType) {
            this.semanticSupplier = semanticSupplier
            // Null values are dropped, so {childType="x", k=null} copies only childType into the
            // descriptor's args.
            args.forEach { (k, v) -> v?.let { this.args[k] = it } }
            // With no name the compartment gets no head at all.
            if (name != null) {
                Head {
                    NamedLabel(name, "label:as_comp_heading")
                }
            }
        }
    }

    protected fun MemberCompartmentWithHead(
        childType: String,
        nodeDescription: MemberCompartmentDescriptor.() -> Unit
    ): MemberCompartmentDescriptor {
        val memberCompartmentDescriptor = MemberCompartmentDescriptor(childType)
        memberCompartmentDescriptor.nodeDescription()
        return memberCompartmentDescriptor
    }
}
