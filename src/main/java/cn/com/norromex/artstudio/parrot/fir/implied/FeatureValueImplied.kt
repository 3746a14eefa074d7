/*
 * Adds implied relationships to SysML feature chain expressions and to valued features, using
 * create to build new feature chains. Both chain-expression functions take the first
 * input-direction owned feature and that feature's first owned feature. One makes the inner
 * feature redefine the expression's target feature; the other makes the result subset the chain of
 * parameter, then inner feature. applyFeatureValuationSubsetting makes a feature subset the chain
 * of each value expression and that expression's result.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import cn.com.norromex.artstudio.parrot.fir.addRedefinition
import cn.com.norromex.artstudio.parrot.fir.addSubsetting
import cn.com.norromex.artstudio.parrot.fir.getOwnedSpec
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.SysmlFactory

fun applyFeatureChainSourceTargetRedefinition(expression: FeatureChainExpression) {
    // If either lookup finds nothing, the function returns and the expression is left unchanged.
    val sourceParameter = expression.ownedFeature.find { it.direction === FeatureDirectionKind.IN }
        ?: return
    val sourceTarget = sourceParameter.ownedFeature.firstOrNull()
        ?: return
    sourceTarget.addRedefinition(expression.getTargetFeature(), isImplied = true)
}

fun applyFeatureChainResultSubsetting(expression: FeatureChainExpression) {
    val sourceParameter = expression.ownedFeature.find { it.direction === FeatureDirectionKind.IN }
        ?: return
    val sourceTarget = sourceParameter.ownedFeature.firstOrNull()
        ?: return
    val result = expression.result
    if (result != null) {
        result.addSubsetting(create(listOf(sourceParameter, sourceTarget)), isImplied = true)
    }
}

fun applyFeatureValuationSubsetting(feature: Feature) {
    // Applies only to features with no direction whose owned specializations are all implied,
    // which includes features with none.
    if (feature.direction == null && feature.getOwnedSpec().all { it.isIsImplied }) {
        for (featureValue in feature.ownedMembership.filterIsInstance<FeatureValue>()) {
            val value = featureValue.value ?: continue
            val result = value.result ?: continue
            feature.addSubsetting(create(listOf(value, result)), isImplied = true)
        }
    }
}

fun create(features: List<Feature>, implied: Boolean = true): Feature {
    require(features.isNotEmpty()) { "A feature chain must contain at least one feature" }
    val chain = SysmlFactory.eINSTANCE.createFeature()
    ScopeFactory.createFeatureChainScope(null, chain)
    for (feature in features) {
        val chaining = SysmlFactory.eINSTANCE.createFeatureChaining()
        // Chainings are added in list order, so listOf(a, b) gives the chain a, then b.
        chaining.setIsImplied(implied)
        chaining.setChainingFeature(feature)
        chain.ownedRelationship.add(chaining)
    }
    return chain
}
