/*
 * Final namespace import node that must be built with all four import settings passed explicitly,
 * and that dispatches to visitAstNamespaceImport.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstNamespaceImport
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstNamespaceImportImpl : AstImportImpl, AstNamespaceImport {

    /**
     * The arguments go unchanged to the import base; a null pathExpression makes symbol reads
     * return null and drops symbol writes.
     */
    constructor(
        isImportAll: Boolean,
        isWildcard: Boolean,
        isRecursive: Boolean,
        pathExpression: AstExpression?
    ) : super(isImportAll, isWildcard, isRecursive, pathExpression)

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstNamespaceImport(this)
    }
}
