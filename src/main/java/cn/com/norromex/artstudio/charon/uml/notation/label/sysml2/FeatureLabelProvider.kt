/*
 * Builds a feature's label by joining five parts in a fixed order: multiplicity, typing,
 * subsetting, redefinition and value. Each of the first four parts comes from its own provider,
 * and the value part comes from the feature's FeatureValue relationships rendered through
 * ExpressionLabelProvider. The includeImpliedSubsettings flag is passed to both the subsetting
 * provider and the redefinition provider.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.MultiplicityRange

class FeatureLabelProvider(
    private val feature: Feature,
    private val includeImpliedSubsettings: Boolean = false,
) : LabelProvide {

    override fun provideLabel(): String {
        // Only a MultiplicityRange gets a label; any other multiplicity kind, or none, adds an
        // empty string.
        val multiplicityRangeLabelProvider = run {
            val multiplicity = feature.multiplicity
            if (multiplicity is MultiplicityRange) {
                MultiplicityRangeLabelProvider(multiplicity)
            } else {
                null
            }
        }
        val featureTypingLabelProvider = FeaturetypingLabelProvider(feature)
        val subsettingLabelProvider = SubsettingLabelProvider(feature, includeImpliedSubsettings)
        val redefinitionLabelProvider = RedefinitionLabelProvider(feature, includeImpliedSubsettings)
        val multiplicityRangeLabel = multiplicityRangeLabelProvider?.provideLabel() ?: ""
        val typeLabel = featureTypingLabelProvider.provideLabel()
        val subsettingLabel = subsettingLabelProvider.provideLabel()
        val redefinitionLabel = redefinitionLabelProvider.provideLabel()
        val valuePartLabel = valuePartLabel()
        // Parts are joined with no separator, so any spacing has to come from the parts
        // themselves.
        return multiplicityRangeLabel + typeLabel + subsettingLabel + redefinitionLabel + valuePartLabel
    }

    private fun valuePartLabel(): String {
        return feature.ownedRelationship
            .filterIsInstance<FeatureValue>()
            .mapNotNull { featureValue ->
                val valueLabel = ExpressionLabelProvider(featureValue.value).provideLabel()
                // A value whose expression renders blank is dropped entirely, so no bare operator
                // is left behind.
                if (valueLabel.isBlank()) {
                    return@mapNotNull null
                }
                // isIsDefault adds the default prefix and isIsInitial picks ":=" over "=". An
                // initial default value therefore reads as default, :=, value, and a plain one as
                // =, value. When a feature has several values, each one is appended in turn.
                val defaultPrefix = if (featureValue.isIsDefault) "default${singleSpace()}" else ""
                val operator = if (featureValue.isIsInitial) ":=" else "="
                singleSpace() + defaultPrefix + operator + singleSpace() + valueLabel
            }
            .joinToString("")
    }

}
