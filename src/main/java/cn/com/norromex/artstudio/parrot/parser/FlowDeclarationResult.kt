/*
 * Carries one parsed flow: its declaration, optional valueExpression and ofNode, and its source
 * and target lists.
 */
package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration

/**
 * Every field has a default, so an empty result needs no arguments.
 */
data class FlowDeclarationResult(
    val declaration: AstDeclaration = AstDeclaration(),
    val valueExpression: AstNode? = null,
    val ofNode: AstDeclNode? = null,
    val sources: List<AstNode> = emptyList(),
    val targets: List<AstNode> = emptyList()
)
