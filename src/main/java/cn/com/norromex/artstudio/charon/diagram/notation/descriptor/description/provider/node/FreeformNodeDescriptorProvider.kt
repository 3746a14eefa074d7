/*
 * Builds the node descriptor for a freeform container: a head with optional keyword, stereotype,
 * name and parallel labels, plus text lines taken from the semantic element, and optionally a
 * separator and a freeform compartment. getDescriptor first resolves two lines from the semantic
 * element. For an assignment action, it builds "target := value" from its target and
 * replacementValues parameters. For a literal expression, it uses the rendered expression label.
 * Constructor settings and caller args are copied into the descriptor's args before the head is
 * built, and label visibility comes from the show* checks.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.FreeformCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.ExpressionLabelProvider
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AssignmentActionUsage
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.LiteralExpression
import org.eclipse.syson.sysml.NullExpression
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.ReferenceUsage

/**
 * keywordValue is passed as is to KeywordLabel. When elementType is null, no gModelTypeProvider or
 * semanticType arg is set. createCompartment alone decides whether the separator and compartment
 * are added.
 */
open class FreeformNodeDescriptorProvider(
    config: DescriptorProviderConfig?,
    val keywordValue: String? = null,
    val elementType: ElementType<*>? = null,
    val cornerRadius: Double? = null,
    val createCompartment: Boolean = false,
    val decorType: String? = null,
) : AbstractNodeDescriptorProvider(config) {

    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>,
    ): AbstractNodeDescriptor {
        // Each resolver calls semanticSupplier.get() itself and returns null when the element is
        // not of its expected type, so the head simply omits that line.
        val assignTargetValueLine: String? = resolveAssignTargetValueLine(semanticSupplier)
        val literalValueLine: String? = resolveLiteralValueLine(semanticSupplier)
        return ContainerNode {
            this.semanticSupplier = semanticSupplier
            this.position = position
            this.dimension = dimension
            elementType?.let {
                this.gModelTypeProvider = gModelTypeProvider(it.elementTypeId)
                this.args["semanticType"] = it.define.semanticTypeId
            }
            cornerRadius?.let {
                this.args["cornerRadius"] = it
            }
            // Caller args are written after semanticType and cornerRadius, so a caller value under
            // the same key replaces them. Null values are skipped and the four listed keys are
            // never copied. For example, {"cornerRadius": 4.0, "position": p} gives cornerRadius
            // 4.0 and ignores position.
            args.filterNot { it.key in setOf("semanticSupplier", "position", "dimension", "layoutOptions") }.forEach {
                it.value?.let { v -> this.args[it.key] = v }
            }
            Head {
                if (showHeadKeyword()) {
                    KeywordLabel(keywordValue)
                }
                if (showHeadStereotype()) {
                    StereotypeLabel()
                }
                if (showHeadNamedLabel()) {
                    NamedLabel()
                }
                if (showParallelLabel()) {
                    ParallelLabel()
                }
                // The assignment line needs both the flag and non-blank text. The literal line
                // below has no flag and depends only on its text.
                if (showAssignTargetValueLabel()) {
                    if (!assignTargetValueLine.isNullOrBlank()) {
                        NamedLabel(assignTargetValueLine, "label:as_label")
                    }
                }
                if (!literalValueLine.isNullOrBlank()) {
                    NamedLabel(literalValueLine, "label:as_label")
                }
            }
            // The separator is created even when hidden; its visibility comes from config, which
            // defaults to true.
            if (createCompartment) {
                Separator(showFreeformSeparator())
                FreeformCompartment {}
            }
        }
    }

    fun showFreeformSeparator(): Boolean {
        return config.getOrDefault("showFreeformSeparator", true)
    }

    private fun showAssignTargetValueLabel(): Boolean {
        // A missing or non-Boolean value counts as false, so the label is opt-in.
        return this["showAssignTargetValueLabel"] as? Boolean == true
    }

    private fun showParallelLabel(): Boolean {
        return this["showParallelLabel"] as? Boolean == true
    }

    private fun resolveAssignTargetValueLine(semanticSupplier: Supplier<out EObject?>?): String? {
        val assign = semanticSupplier?.get() as? AssignmentActionUsage ?: return null
        val targetText = formatAssignTargetSide(assign)
        val valueText = formatAssignReplacementValues(assign)
        // A missing side reads as "null". For example, a target chain x → y with a value
        // expression named v gives "y := v".
        return "$targetText := $valueText"
    }

    private fun resolveLiteralValueLine(semanticSupplier: Supplier<out EObject?>?): String? {
        val expression = semanticSupplier?.get() as? LiteralExpression ?: return null
        val label = ExpressionLabelProvider(expression).provideLabel()
        // A blank label becomes null, so no empty head label is added.
        return label.ifBlank { null }
    }

    /**
     * Only parameter memberships owned directly by the assignment are searched. The first
     * reference usage whose declaredName matches exactly wins.
     */
    private fun findParameterReferenceUsage(assign: AssignmentActionUsage, paramName: String): ReferenceUsage? =
        assign.ownedRelationship.asSequence()
            .mapNotNull { it as? ParameterMembership }
            .flatMap { it.ownedRelatedElement.asSequence() }
            .mapNotNull { it as? ReferenceUsage }
            .firstOrNull { it.declaredName == paramName }

    /** 赋值动作 `target` 参数下嵌套 reference 链的最内层名。 */
    private fun formatAssignTargetSide(assign: AssignmentActionUsage): String {
        // The loop descends through the first nested reference under each level's feature
        // memberships until none is left. For example, target → a → b yields "b".
        val targetParam = findParameterReferenceUsage(assign, "target") ?: return "null"
        var current: ReferenceUsage = targetParam
        var nested: ReferenceUsage? = firstNestedReferenceUnderFeatureMembership(current)
        while (nested != null) {
            current = nested
            nested = firstNestedReferenceUnderFeatureMembership(current)
        }
        return current.declaredName?.takeIf { it.isNotBlank() } ?: "null"
    }

    private fun firstNestedReferenceUnderFeatureMembership(ref: ReferenceUsage): ReferenceUsage? =
        ref.ownedRelationship.asSequence()
            .mapNotNull { it as? FeatureMembership }
            .flatMap { it.ownedRelatedElement.asSequence() }
            .mapNotNull { it as? ReferenceUsage }
            .firstOrNull()

    /** 直接使用赋值动作 `replacementValues` 参数上紧邻 [FeatureValue] 的表达式名。 */
    private fun formatAssignReplacementValues(assign: AssignmentActionUsage): String {
        val valueParam = findParameterReferenceUsage(assign, "replacementValues") ?: return "null"
        // Only the first FeatureValue is read, and from it the first owned element that is an
        // Expression.
        val expr = valueParam.ownedRelationship
            .asSequence()
            .mapNotNull { it as? FeatureValue }
            .firstOrNull()
            ?.ownedRelatedElement
            ?.firstOrNull { it is Expression } as? Expression
        if (expr == null || expr is NullExpression) {
            return "null"
        }
        // This uses name rather than declaredName, unlike the target side.
        return expr.name?.takeIf { it.isNotBlank() } ?: "null"
    }

    /**
     * The builder lambda is applied to a new descriptor, which is returned. The method is open so
     * subclasses can supply a different compartment.
     */
    open fun FreeformCompartment(
        receiver: FreeformCompartmentDescriptor.() -> Unit,
    ): FreeformCompartmentDescriptor {
        val descriptor = FreeformCompartmentDescriptor()
        descriptor.receiver()
        return descriptor
    }

    /**
     * The returned provider ignores the default type and the supplier and always answers with
     * elementTypeId.
     */
    fun gModelTypeProvider(elementTypeId: String): GModelTypeProvider = object : GModelTypeProvider {
        override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String {
            return elementTypeId
        }
    }
}
