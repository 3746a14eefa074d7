/*
 * Makes a composite verification case usage subset
 * VerificationCases::VerificationCase::subVerificationCases when a verification case definition or
 * usage owns it. Non-composite usages and other owners return without changes.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.VerificationCaseDefinition
import org.eclipse.syson.sysml.VerificationCaseUsage

class CheckVerificationCaseUsageSubVerificationCaseSpecialization(
    private val symbol: VerificationCaseUsage,
    private val specializations: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        if (!symbol.isIsComposite) return
        val ot = symbol.owningType
        if (ot is VerificationCaseDefinition || ot is VerificationCaseUsage) {
            specializations.subsettingFeature(symbol, "VerificationCases::VerificationCase::subVerificationCases")
        }
    }
}
