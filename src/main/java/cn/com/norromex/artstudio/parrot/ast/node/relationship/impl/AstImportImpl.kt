/*
 * Abstract base for import and expose nodes: constructor flags and an optional path expression
 * describe the import, and the binding and enclosing scope start as null until they are assigned.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

/**
 * All constructor parameters have defaults, which expose subclasses rely on by calling the
 * no-argument form.
 */
abstract class AstImportImpl(
    override var isImportAll: Boolean = false,

    override var isWildcard: Boolean = false,

    override var isRecursive: Boolean = false,

    override var pathExpression: AstExpression? = null
) : AstRelationshipImpl(), AstImport {

    override var importBinding: ImportBinding? = null

    override var enclosingScope: Scope? = null

    /**
     * The resolved symbol is stored on the path expression, not on the import, so reading and
     * writing it go through pathExpression.
     */
    override var symbol: Element?
        get() = pathExpression?.symbol
        set(value) {
            // With no path expression the write is dropped and the getter keeps returning null.
            pathExpression?.symbol = value
        }

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstImport(this)
    }
}
