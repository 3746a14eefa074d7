/*
 * Accepts Classifier descriptors whose qualified name and element id equal the parent identity
 * pair. A null part matches only null, and non-Classifier symbols fail even when both values
 * match.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolDescriptor
import org.eclipse.syson.sysml.Classifier

private class ParentClassifierMatcher(private val parentIdentity: Pair<String?, String?>) : (FirSymbolDescriptor) -> Boolean {
    override fun invoke(candidate: FirSymbolDescriptor): Boolean {
        return candidate.symbol is Classifier && candidate.id.qualifiedName == parentIdentity.first
                && candidate.elementId == parentIdentity.second
    }
}
