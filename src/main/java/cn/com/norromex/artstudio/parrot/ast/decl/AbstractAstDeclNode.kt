/*
 * Gives AstDeclNode implementations default state: an empty metadata list, the default modifier,
 * PUBLIC visibility, a new AstDeclaration and no body, and any of these can be set after
 * construction.
 */
package cn.com.norromex.artstudio.parrot.ast.decl

import cn.com.norromex.artstudio.parrot.ast.AbstractAstNode
import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement

abstract class AbstractAstDeclNode : AbstractAstNode(), AstDeclNode {
  /**
   * Mutable so builders can append.
   */
  override val metadata: MutableList<AstNode> = ArrayList()
  override var modifier: AstModifier = AstModifier.default()
  override var visibilityKind: AstVisibilityKind = AstVisibilityKind.PUBLIC
  /**
   * Each instance gets its own AstDeclaration, and its identification carries a newly generated
   * random UUID as element ID.
   */
  override var declaration: AstDeclaration = AstDeclaration()
  override var body: AstStatement? = null
}
