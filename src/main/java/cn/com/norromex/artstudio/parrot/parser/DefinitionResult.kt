/*
 * Pairs a parsed declaration with an optional body statement, which is null when absent.
 */
package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement

data class DefinitionResult(
    val declaration: AstDeclaration = AstDeclaration(),
    val body: AstStatement? = null
)
