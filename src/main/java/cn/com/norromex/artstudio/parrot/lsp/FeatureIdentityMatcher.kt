/*
 * Accepts Feature descriptors whose qualified name and element id, taken as a pair, equal the
 * selected identity.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolDescriptor
import org.eclipse.syson.sysml.Feature

private class FeatureIdentityMatcher(private val selectedIdentity: Pair<String?, String?>) : (FirSymbolDescriptor) -> Boolean {
    /**
     * Pair equality compares each part with equals, so (null, "x") matches only a null name with
     * id "x".
     */
    override fun invoke(candidate: FirSymbolDescriptor): Boolean {
        return candidate.symbol is Feature && (candidate.id.qualifiedName to candidate.elementId) == selectedIdentity
    }
}
