/*
 * Builds a new SysML Feature that stands for a chain of features. A feature-chain scope is set up
 * for it first, then each input feature is added in list order as a FeatureChaining in its owned
 * relationships.
 */
package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory

object FeatureChainFactory {
    /**
     * Creates a feature that owns a feature chain made of [features].
     */
    fun create(features: List<Feature>, implied: Boolean = true): Feature {
        // An empty list throws IllegalArgumentException before anything is created.
        require(features.isNotEmpty()) { "A feature chain must contain at least one feature" }

        return SysmlFactory.eINSTANCE.createFeature().also { feature ->
            ScopeFactory.createFeatureChainScope(null, feature)
            features.forEach { chainingFeature ->
                feature.ownedRelationship += SysmlFactory.eINSTANCE.createFeatureChaining().apply {
                    this.isIsImplied = implied
                    this.chainingFeature = chainingFeature
                }
            }
        }
    }
}
