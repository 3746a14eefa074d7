package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement

/**
 * 用法补全结果（BNF: UsageCompletion）
 *
 * UsageCompletion = ValuePart | DefinitionPart
 */
data class UsageCompletionResult(
    /** 值部分（可为 null） */
    val valueExpression: AstNode?,
    /** 定义部分或分号 */
    val statement: AstStatement,
)
