/*
 * Picks a descriptor's source or selection range for the requested kind, falling back to the other
 * when it is absent.
 */
@file:JvmName("FirSymbolDescriptorKt")

package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.SymbolRangeType
import cn.com.norromex.artstudio.parrot.ast.SourceRange

fun FirSymbolDescriptor.rangeFor(type: SymbolRangeType): SourceRange? {
    // Returns null only when both ranges are null.
    return when (type) {
        SymbolRangeType.SOURCE_RANGE -> sourceRange ?: selectionRange
        SymbolRangeType.SELECTION_RANGE -> selectionRange ?: sourceRange
    }
}
