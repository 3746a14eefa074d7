/*
 * Concrete package node on the namespace implementation; library packages subclass it and override
 * accept again.
 */
package cn.com.norromex.artstudio.parrot.ast.node.impl

import cn.com.norromex.artstudio.parrot.ast.node.AstPackage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstPackage implementation
 */
open class AstPackageImpl : AstNamespaceImpl(), AstPackage {
  override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstPackage(this)
}
