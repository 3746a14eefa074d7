/*
 * Carries a definition prefix's modifier plus an optional multiplicity and extension expression
 * nodes, empty by default.
 */
package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.AstNode

class DefinitionPrefixResult(
    val modifier: AstModifier,
    val multiplicity: AstNode? = null,
    val extensionExpressions: List<AstNode> = listOf(),
)
