/*
 * Tests a FirSymbolDescriptor against a fixed qualified name and element id, accepting only
 * Classifier symbols.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolDescriptor
import org.eclipse.syson.sysml.Classifier

private class CandidateClassifierMatcher(
    private val qualifiedName: String,
    private val elementId: String
) : (FirSymbolDescriptor) -> Boolean {
    /**
     * All three checks must pass, so a non-Classifier symbol with matching names is rejected.
     */
    override fun invoke(candidate: FirSymbolDescriptor): Boolean {
        return candidate.symbol is Classifier && candidate.id.qualifiedName == qualifiedName
                && candidate.elementId == elementId
    }
}
