/*
 * Concrete namespace node whose accept calls the namespace visit hook; package nodes extend it and
 * override that dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.node.impl

import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstNamespace implementation
 */
open class AstNamespaceImpl : AstElementImpl(), AstNamespace {

  override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstNamespace(this)
}
