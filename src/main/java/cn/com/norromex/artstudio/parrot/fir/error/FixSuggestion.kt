package cn.com.norromex.artstudio.parrot.fir.error

import cn.com.norromex.artstudio.parrot.ast.SourceRange

/**
 * 快速修复建议
 */
data class FixSuggestion(
    val message: String,
    val replacement: String? = null,
    val range: SourceRange? = null
)
