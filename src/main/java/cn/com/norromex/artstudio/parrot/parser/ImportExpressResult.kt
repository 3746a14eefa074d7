/*
 * Carries one parsed import expression with its wildcard and recursive flags.
 */
package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement

/**
 * Only body is a var, so it can be set after construction.
 */
data class ImportExpressResult(
    val expression: AstExpression,
    val isWildcard: Boolean = false,
    val isRecursive: Boolean = false,
    var body: AstStatement? = null
)
