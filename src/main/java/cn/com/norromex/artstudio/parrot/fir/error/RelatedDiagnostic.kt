package cn.com.norromex.artstudio.parrot.fir.error

import cn.com.norromex.artstudio.parrot.ast.SourceRange

/**
 * 相关诊断信息
 * 用于链接相关诊断或提供附加上下文
 */
data class RelatedDiagnostic(
    val message: String,
    val range: SourceRange?
)
