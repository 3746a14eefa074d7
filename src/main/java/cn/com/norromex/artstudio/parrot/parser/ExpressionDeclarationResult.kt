package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration

/**
 * 声明以及表达式
 */
data class ExpressionDeclarationResult(
    val declaration: AstDeclaration,
    val expression: AstNode?
)
