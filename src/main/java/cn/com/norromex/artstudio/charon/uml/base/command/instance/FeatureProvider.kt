/*
 * Provides a fixed feature, chosen at construction, whose value may be null.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance

import jakarta.inject.Provider
import org.eclipse.emf.ecore.EStructuralFeature

class FeatureProvider(val feature: EStructuralFeature?): Provider<EStructuralFeature> {

    override fun get(): EStructuralFeature? {
        return feature
    }
}
