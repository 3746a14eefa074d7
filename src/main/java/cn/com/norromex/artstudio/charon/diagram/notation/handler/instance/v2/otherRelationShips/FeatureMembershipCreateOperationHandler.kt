/*
 * Plugs feature membership edges into the generic SysML2 edge creation flow by creating a fresh
 * FeatureMembership and passing the building of the deferred create command to
 * FeatureMembershipDefine. createDecorations always supplies a filled diamond at the source. The
 * edge descriptor provider built by getDescriptorProvider instead recomputes that source diamond
 * for each descriptor from the member feature's composite flag. No semantic owner function is
 * overridden here, so ownership follows the base handler.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.otherRelationShips

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.AbstractEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.EdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.featureMembershipType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.FeatureMembershipDefine

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.Namespace

class FeatureMembershipCreateOperationHandler : SysML2EdgeCreateHandler<FeatureMembership, Namespace, Namespace>(featureMembershipType) {
    override fun createSemanticCommand(
        owner: EObject,
        semantic: FeatureMembership,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<FeatureMembership> {
        return FeatureMembershipDefine.createCommand(owner, semantic, source, target)
    }

    override fun createSemanticInstance(): FeatureMembership {
        return FeatureMembershipDefine.newInstance()
    }

    override fun showHeadStereotype(): Boolean {
        return false
    }

    override fun createDecorations(): List<GDecoration> {
        val source = setDecorationFeature("source", "as-filled-diamond")
        return listOf(source)
    }

    /**
     * A new anonymous provider is created on each call. Its decors field is overwritten on every
     * getDescriptor call, so it always holds the decoration of the membership described most
     * recently.
     */
    override fun getDescriptorProvider(config: DefaultDescriptorProviderConfig): EdgeDescriptorProvider {
        return object : EdgeDescriptorProvider(
            config,
            null,
            featureMembershipType,
            emptyList(),
            false
        ) {
            override fun getDescriptor(
                semanticElement: Supplier<out EObject?>?,
                sourceSemantic: Supplier<out EObject?>?,
                sourceNotationSupplier: Supplier<out UContainable?>?,
                targetSemantic: Supplier<out EObject?>?,
                targetNotationSupplier: Supplier<out UContainable?>?,
                args: Map<String, Any?>
            ): AbstractEdgeDescriptor {
                // The member feature is memberElement when that is a Feature, otherwise the first
                // owned related element if that is a Feature, else null. A null supplier, a null
                // result, or a value that is not a FeatureMembership also ends at null.
                val memberFeature = semanticElement?.get()?.let {
                    val rel = it as? FeatureMembership
                    rel?.memberElement as? Feature ?: rel?.ownedRelatedElement?.firstOrNull() as? Feature
                }

                // Composite member features get a filled diamond, others a hollow one
                decors = (
                    listOf(
                        setDecorationFeature("source",
                            if (memberFeature?.isIsComposite == true)
                                "as-filled-diamond"
                            else
                            "as-hollow-diamond"
                        )
                    )
                )

                // decors is set before delegating, and every argument reaches super.getDescriptor
                // unchanged. For example, a membership whose member has isComposite true gets a
                // filled diamond, while a null member feature falls to the hollow one.
                return super.getDescriptor(
                    semanticElement,
                    sourceSemantic,
                    sourceNotationSupplier,
                    targetSemantic,
                    targetNotationSupplier,
                    args
                )
            }
        }
    }
}
