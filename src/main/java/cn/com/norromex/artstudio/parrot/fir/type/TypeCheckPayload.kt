/*
 * Defines a closed set of type-check requests, each tied to the AST node it came from;
 * relationship variants carry two possibly-null SysML elements, while expression checks carry the
 * AST expression itself.
 */
package cn.com.norromex.artstudio.parrot.fir.type

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import org.eclipse.syson.sysml.Element as SysmlElement

/**
 * Being sealed, a when over these variants can be exhaustive without an else branch.
 */
sealed interface TypeCheckPayload {
    val ownerNode: AstNode

    /**
     * Either side may be null, so consumers must handle unresolved elements.
     */
    data class Specialization(
        override val ownerNode: AstNode,
        val specific: SysmlElement?,
        val general: SysmlElement?,
    ) : TypeCheckPayload

    data class Subclassification(
        override val ownerNode: AstNode,
        val specific: SysmlElement?,
        val general: SysmlElement?,
    ) : TypeCheckPayload

    data class FeatureTyping(
        override val ownerNode: AstNode,
        val typedFeature: SysmlElement?,
        val target: SysmlElement?,
    ) : TypeCheckPayload

    /**
     * Holds no resolved elements, only the expression.
     */
    data class Expression(
        override val ownerNode: AstNode,
        val expression: AstExpression,
    ) : TypeCheckPayload
}
