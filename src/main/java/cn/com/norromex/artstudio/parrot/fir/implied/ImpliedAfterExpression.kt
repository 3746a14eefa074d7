/*
 * Adds implied specializations to features at the ImpliedAfterExpression stage: valuation
 * subsetting, and cross subsetting for end features that own a cross feature. Each check runs
 * inside safeRun, labelled with its own name. A cross subsetting targets a feature chain ending in
 * the owned cross feature, and the chain's first feature depends on how many other ends the owning
 * type has.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.addCrossSubsetting
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import org.eclipse.syson.sysml.Feature

class ImpliedAfterExpression(nameResolver: NameResolver,
                             firSymbolFactory: FirSymbolFactory,
                             index: FirSymbolIndex,
                             reporter: DiagnosticReporter,
                             globalScope: GlobalScope,
                             stage: InterpretStage
) : ImpliedRule(
    nameResolver, firSymbolFactory, index, reporter, globalScope, stage,
    InterpretStage.ImpliedAfterExpression
) {
    fun checkFeatureValuationSpecialization(symbol: Feature) = safeRun(symbol, "checkFeatureValuationSpecialization") {
        applyFeatureValuationSubsetting(symbol)
    }

    fun checkFeatureCrossingSpecialization(symbol: Feature) = safeRun(symbol, "checkFeatureCrossingSpecialization") {
        // Only end features that have an owned cross feature get cross subsetting; any other
        // feature is left unchanged.
        if (symbol.isIsEnd && symbol.ownedCrossFeature() != null) {

            val endFeature = symbol.owningType.endFeature
            val otherEnds = endFeature.filter { it != symbol }
            // An owning type with 2 ends leaves 1 other end here; with 3 ends, 2 remain and the
            // n-ary branch runs.
            if (otherEnds.size == 1) {  // binary association
                otherEnds.first()?.let {
                    symbol.addCrossSubsetting(createFeatureChain(it, symbol.ownedCrossFeature()), true)
                }
            } else {  // n-ary association
                (symbol.ownedCrossFeature().featuringType.first() as? Feature)?.let {
                    // The chain starts from the cross feature's first featuring type, and only
                    // when that type is a Feature.
                    symbol.addCrossSubsetting(createFeatureChain(it, symbol.ownedCrossFeature()), true)
                }
            }
        }
    }
}
