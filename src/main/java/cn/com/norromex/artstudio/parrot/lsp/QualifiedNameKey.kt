/*
 * Sort key selector that returns the qualified name from a descriptor's id.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolDescriptor

private object QualifiedNameKey : (FirSymbolDescriptor) -> Comparable<*>? {
    override fun invoke(descriptor: FirSymbolDescriptor): Comparable<*>? {
        return descriptor.id.qualifiedName
    }
}
