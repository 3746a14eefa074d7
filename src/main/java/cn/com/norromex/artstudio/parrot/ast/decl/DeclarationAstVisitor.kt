package cn.com.norromex.artstudio.parrot.ast.decl

/** Visitor interface for AST traversal */
interface DeclarationAstVisitor<T> {
  
  // Element Declaration AST visitors
  fun visitAstDeclNode(node: AstDeclNode): T
  fun visitAstDeclaration(node: AstDeclaration): T
  fun visitAstConnectorDeclaration(node: AstConnectorDeclaration): T
  /**
   * AstIdentification.accept dispatches through AstVisitor, not through this interface.
   */
  fun visitAstIdentification(node: AstIdentification): T
}
