/*
 * Sort key selector that gives the start offset of a descriptor's selection range, or null when
 * rangeFor finds no selection range.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.SymbolRangeType
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolDescriptor
import cn.com.norromex.artstudio.parrot.fir.symbol.rangeFor

private object SelectionStartOffsetKey : (FirSymbolDescriptor) -> Comparable<*>? {
    override fun invoke(descriptor: FirSymbolDescriptor): Comparable<*>? {
        return descriptor.rangeFor(SymbolRangeType.SELECTION_RANGE)?.startOffset
    }
}
