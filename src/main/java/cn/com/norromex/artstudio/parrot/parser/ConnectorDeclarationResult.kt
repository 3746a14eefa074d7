/*
 * Parser result pairing a connector declaration with its source and target end nodes; each field
 * has a default, the lists empty.
 */
package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration

data class ConnectorDeclarationResult(
    val declaration: AstDeclaration = AstDeclaration(),
    val fromEnds: List<AstNode> = listOf(),
    val toEnds: List<AstNode> = listOf(),
)
