package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolDescriptor

/** Position-based symbol hit. */
data class LspSymbolHit(
    val descriptor: FirSymbolDescriptor,
    val kind: LspSymbolHitKind,
    val hitRange: SourceRange,
)
