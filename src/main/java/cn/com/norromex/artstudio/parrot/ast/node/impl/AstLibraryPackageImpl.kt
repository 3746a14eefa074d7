/*
 * Concrete package node that stores a mutable standard flag from its constructor and sends
 * visitors to the library-package hook.
 */
package cn.com.norromex.artstudio.parrot.ast.node.impl

import cn.com.norromex.artstudio.parrot.ast.node.AstLibraryPackage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstLibraryPackage implementation
 */
open class AstLibraryPackageImpl(
  isStandard: Boolean,
) : AstPackageImpl(), AstLibraryPackage {
  override var isStandard: Boolean = isStandard

  /**
   * Replaces the inherited package dispatch.
   */
  override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstLibraryPackage(this)
}
