/*
 * Builds the descriptor for a freeform diagram node whose head carries a shape decoration and, for
 * accept and send actions, an extra text label taken from the semantic model. getDescriptor first
 * resolves the accept payload type name and the send "payload to receiver" line from the supplied
 * element. It then assembles a container node with a head and, when enabled, a separator and a
 * freeform compartment. The head holds a decoration node plus optional keyword, stereotype, name
 * and payload labels. Each payload label appears only when its option is exactly true and its
 * resolved text is non-blank.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.NullExpression
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SendActionUsage

/**
 * Adds shapeDecor to the parent's constructor arguments; it selects which decoration helper fills
 * the head's nested node.
 */
open class ShapeDecorFreeformNodeDescriptorProvider(
    config: DescriptorProviderConfig?,
    keywordValue: String? = null,
    elementType: ElementType<*>? = null,
    cornerRadius: Double? = null,
    createCompartment: Boolean = false,
    val shapeDecor: ShapeDecorKind
) : FreeformNodeDescriptorProvider(config, keywordValue, elementType, cornerRadius, createCompartment) {

    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>
    ): AbstractNodeDescriptor {
        // Both values are resolved before the builder runs, and each is null when the supplied
        // element is not the matching action type, so the label checks below simply skip.
        val acceptPayloadTypeName = resolveAcceptPayloadTypeName(semanticSupplier)
        val sendPayloadReceiverLine = resolveSendPayloadReceiverLine(semanticSupplier)
        return ContainerNode {
            this.semanticSupplier = semanticSupplier
            this.position = position
            this.dimension = dimension

            elementType?.run {
                // The qualified receiver is needed because inside run the plain this is the
                // element type, not this provider.
                gModelTypeProvider = this@ShapeDecorFreeformNodeDescriptorProvider.gModelTypeProvider(elementTypeId)
                this@ContainerNode.args["semanticType"] = define.semanticTypeId
            }
            if (cornerRadius != null) {
                this.args["cornerRadius"] = cornerRadius
            }
            Head {
                ContainerNode {
                    // The nested decoration node drops the semantic supplier and the semantic type
                    // id, so it stays a purely visual child of the head.
                    this.semanticSupplier = null
                    this.args.remove("semanticType")

                    // Only the two pentagon kinds draw anything; any other kind leaves the nested
                    // node empty.
                    when (shapeDecor) {
                        ShapeDecorKind.PENTAGON_RIGHT_OUT -> addShapeDecorPentagonRightOut()
                        ShapeDecorKind.PENTAGON_LEFT_IN -> addShapeDecorPentagonLeftIn()
                        else -> {}
                    }
                }

                if (showHeadKeyword()) {
                    KeywordLabel(keywordValue)
                }
                if (showHeadStereotype()) {
                    StereotypeLabel()
                }
                if (showHeadNamedLabel()) {
                    NamedLabel()
                }
                // 简洁视图：显示 accept 的 payload 类型名（若已建模）
                if (showAcceptPayloadTypeLabel()) {
                    if (!acceptPayloadTypeName.isNullOrBlank()) {
                        NamedLabel(acceptPayloadTypeName, "label:as_label")
                    }
                }
                // 简洁视图：显示 send 的 payload to receiver
                if (showSendPayloadReceiverLabel()) {
                    if (!sendPayloadReceiverLine.isNullOrBlank()) {
                        NamedLabel(sendPayloadReceiverLine, "label:as_label")
                    }
                }
            }
            if (createCompartment) {
                Separator(showFreeformSeparator())
                FreeformCompartment {  }
            }
        }
    }

    /**
     * Comparing with true means a missing, null or non-Boolean option counts as off.
     */
    private fun showAcceptPayloadTypeLabel(): Boolean =
        this["showAcceptPayloadTypeLabel"] == true

    private fun showSendPayloadReceiverLabel(): Boolean =
        this["showSendPayloadReceiverLabel"] == true

    /**
     * Example: a payload expression named "order" and a receiver with no value give "order to
     * null"; each missing part becomes the text "null", never a null result.
     */
    private fun resolveSendPayloadReceiverLine(semanticSupplier: Supplier<out EObject?>?): String? {
        val send =
            semanticSupplier?.get() as? SendActionUsage ?: return null
        val payload = formatSendParameterDisplay(send, "payload")
        val receiver = formatSendParameterDisplay(send, "receiver")
        return "$payload to $receiver"
    }

    /**
     * Looks only at ReferenceUsages owned directly by ParameterMemberships and returns the first
     * whose declared name matches, in ownership order.
     */
    private fun findOwnedReferenceUsageByName(
        send: SendActionUsage,
        name: String
    ): ReferenceUsage? =
        send.ownedRelationship
            .asSequence()
            .filterIsInstance<ParameterMembership>()
            .flatMap { it.ownedRelatedElement.asSequence() }
            .filterIsInstance<ReferenceUsage>()
            .firstOrNull { it.declaredName == name }

    /**
     * A missing parameter, a missing FeatureValue, a NullExpression, or an expression with no or a
     * blank name all render as the literal text "null".
     */
    private fun formatSendParameterDisplay(send: SendActionUsage, paramName: String): String {
        val ref = findOwnedReferenceUsageByName(send, paramName) ?: return "null"
        val expr = ref.ownedRelationship
            .filterIsInstance<FeatureValue>()
            .firstOrNull()
            ?.ownedRelatedElement
            ?.filterIsInstance<Expression>()
            ?.firstOrNull()
        return when {
            expr is NullExpression -> "null"
            expr == null -> "null"
            else -> expr.name?.takeIf { it.isNotBlank() } ?: "null"
        }
    }

    /**
     * Only the first type of the payload parameter is used, and only if it is an ItemDefinition
     * with a non-blank declared name; otherwise the result is null and no label is shown.
     */
    private fun resolveAcceptPayloadTypeName(semanticSupplier: Supplier<out EObject?>?): String? {
        val accept =
            semanticSupplier?.get() as? AcceptActionUsage ?: return null
        return accept.payloadParameter
            ?.type
            ?.firstOrNull()
            ?.let { it as? ItemDefinition }
            ?.declaredName
            ?.takeIf { it.isNotBlank() }
    }
}
