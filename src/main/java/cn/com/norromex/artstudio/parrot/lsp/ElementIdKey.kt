/*
 * Sort key selector that returns a descriptor's element id and passes a null id through unchanged.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolDescriptor

private object ElementIdKey : (FirSymbolDescriptor) -> Comparable<*>? {
    override fun invoke(descriptor: FirSymbolDescriptor): Comparable<*>? {
        return descriptor.elementId
    }
}
