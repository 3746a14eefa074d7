/*
 * Holds one parsed usage: a declaration, which defaults to a new one, an optional value expression
 * and a statement that stays mutable after construction.
 */
package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement

data class UsageResult(
    val declaration: AstDeclaration = AstDeclaration(),
    val valueExpression: AstNode?,
    var statement: AstStatement?,
)
