/*
 * Type node built on the namespace node; it owns a mutable feature list and sends visitors to
 * visitAstType.
 */
package cn.com.norromex.artstudio.parrot.ast.node.classifier.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstType
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstNamespaceImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstTypeImpl: AstNamespaceImpl(), AstType {
    /**
     * Starts empty, and because it is a var, the whole list can be replaced as well as edited in
     * place.
     */
    override var ownedFeature: MutableList<AstNode> = ArrayList()
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstType(this)
}
