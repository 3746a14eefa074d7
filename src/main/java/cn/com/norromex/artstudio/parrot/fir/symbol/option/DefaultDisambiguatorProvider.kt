/*
 * Chooses the disambiguator index for a symbol: a root namespace takes a per-file index that
 * SymbolIdCache looks up by resource URI, and any other unnamed symbol asks its scope for an index
 * keyed by its formatted kind.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol.option

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.symbol.SymbolIdCache
import cn.com.norromex.artstudio.parrot.fir.toSymbolKind
import org.eclipse.syson.sysml.Element

class DefaultDisambiguatorProvider(
    val symbol: Element,
    val scope: Scope?
) : DisambiguatorProvider {
    override fun get(identifier: String?): Int? {
        val kind = symbol.toSymbolKind()
        
        if (kind == "Root_Namespace") {
            val fileUri = symbol.eResource()?.uri?.toString()
            val index = SymbolIdCache.getRootNamespaceIndex(fileUri)
            // A null cached index falls through to the general rule below.
            if (index != null) {
                return index
            }
        }
        
        // Named symbols get no index, and a missing scope also yields null.
        return if (identifier != null) {
            null
        } else {
            scope?.disambiguator(SymbolId.format(kind))
        }
    }
}
