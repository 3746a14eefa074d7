/*
 * Builds ElementType descriptors that pair a Define with a display label and a prefixed type id.
 * Each public gen method fixes a category prefix (node, edge, port or label) and a default shape
 * id, then delegates to generate. Generate joins the prefix and id, and applies a label policy to
 * the Define's EClass. The object holds no mutable state, so calls need no particular order.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import cn.com.norromex.artstudio.charon.uml.base.define.Define
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

object Typer {
    private const val nodePrefix = "node:"
    private const val edgePrefix = "edge:"
    private const val portPrefix = "port:"
    private const val labelPrefix = "label:"

    /**
     * The id is prefix plus elementTypeId when that is non-null; passing null explicitly falls
     * back to define.semanticTypeId. For example, genNodeType(d) yields "node:as_rect", while
     * genNodeType(d, null) yields "node:" followed by d.semanticTypeId.
     */
    private fun <E : EObject> generate(
        define: Define<E>,
        labelGeneratePolicy: (EClass) -> String,
        prefix: String,
        elementTypeId: String? = null
    ) = ElementType(
        labelGeneratePolicy(define.eClass),
        if (elementTypeId != null) prefix + elementTypeId
        else prefix + define.semanticTypeId,
        define
    )

    /**
     * The seven node variants here and below differ only in their default elementTypeId, and all
     * of them use nodePrefix.
     */
    fun <E : EObject> genNodeType(
        define: Define<E>,
        elementTypeId: String? = "as_rect",
        policy: (EClass) -> String = ::defaultPolicy,
    ) = generate(define, policy, nodePrefix, elementTypeId)

    fun <E : EObject> genCircleType(
        define: Define<E>,
        elementTypeId: String? = "as_circle",
        policy: (EClass) -> String = ::defaultPolicy,
    ) = generate(define, policy, nodePrefix, elementTypeId)

    fun <E : EObject> genDiamondType(
        define: Define<E>,
        elementTypeId: String? = "as_diamond",
        policy: (EClass) -> String = ::defaultPolicy,
    ) = generate(define, policy, nodePrefix, elementTypeId)

    fun <E : EObject> genCrossType(
        define: Define<E>,
        elementTypeId: String? = "as_cross",
        policy: (EClass) -> String = ::defaultPolicy,
    ) = generate(define, policy, nodePrefix, elementTypeId)

    fun <E : EObject> genPackageType(
        define: Define<E>,
        elementTypeId: String? = "as_package",
        policy: (EClass) -> String = ::defaultPolicy,
    ) = generate(define, policy, nodePrefix, elementTypeId)

    fun <E : EObject> genPackage2Type(
        define: Define<E>,
        elementTypeId: String? = "as_package2",
        policy: (EClass) -> String = ::defaultPolicy,
    ) = generate(define, policy, nodePrefix, elementTypeId)

    fun <E : EObject> genNoteType(
        define: Define<E>,
        elementTypeId: String? = "as_note",
        policy: (EClass) -> String = ::defaultPolicy,
    ) = generate(define, policy, nodePrefix, elementTypeId)

    fun <E : EObject> genEdgeType(
        define: Define<E>,
        elementTypeId: String? = "as_edge",
        policy: (EClass) -> String = ::defaultPolicy
    ) = generate(define, policy, edgePrefix, elementTypeId)

    /**
     * The default id is the same as for genNodeType, but the prefix differs, so the two become
     * "port:as_rect" and "node:as_rect".
     */
    fun <E : EObject> genPortType(
        define: Define<E>,
        elementTypeId: String? = "as_rect",
        policy: (EClass) -> String = ::defaultPolicy
    ) = generate(define, policy, portPrefix, elementTypeId)

    fun <E : EObject> genLabelType(
        define: Define<E>,
        elementTypeId: String? = "as_label",
        policy: (EClass) -> String = ::defaultPolicy
    ) = generate(define, policy, labelPrefix, elementTypeId)

    /**
     * The default label is the EClass name unchanged, and every gen method uses it when no policy
     * is given.
     */
    fun defaultPolicy(eClass: EClass): String = eClass.name
}
