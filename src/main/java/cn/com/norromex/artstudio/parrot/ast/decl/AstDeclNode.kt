package cn.com.norromex.artstudio.parrot.ast.decl

import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement

/** 声明节点接口 */
interface AstDeclNode : AstNode {
  /**
   * The metadata annotations of the declaration; builders append to it.
   */
  val metadata: MutableList<AstNode>
  var modifier: AstModifier
  var visibilityKind: AstVisibilityKind
  var declaration: AstDeclaration
  var body: AstStatement?
}
