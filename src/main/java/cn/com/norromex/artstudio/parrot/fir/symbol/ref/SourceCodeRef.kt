package cn.com.norromex.artstudio.parrot.fir.symbol.ref

import cn.com.norromex.artstudio.parrot.ast.SourceRange

/**
 * 位于源码中的符号
 */
class SourceCodeRef(
    val fileId: String,
    val range: SourceRange,
    override val origin: SymbolOrigin = SymbolOrigin.SOURCE
) : SourceRef
