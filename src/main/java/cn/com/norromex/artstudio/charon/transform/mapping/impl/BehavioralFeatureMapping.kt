/*
 * Maps UML BehavioralFeatures other than Operations to SysML Features. transform creates the
 * feature with direction IN. postProcess adds one nested feature per owned parameter and then
 * attaches the result to its parent through TransformHelpers.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.BehavioralFeature
import org.eclipse.uml2.uml.Operation

/**
 * UML BehavioralFeature → SysMLv2 Feature (non-operation)
 *
 * Fallback for behavioral features that are not Operations.
 */
class BehavioralFeatureMapping : MainMapping<BehavioralFeature, Feature> {
    override val sourceType = BehavioralFeature::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.feature

    override fun filter(source: BehavioralFeature): Boolean {
        return source !is Operation
    }

    override fun transform(source: BehavioralFeature, context: TransformContext): Feature {
        val feature = SysmlFactory.eINSTANCE.createFeature()
        feature.declaredName = source.name
        // The outer feature's direction is always IN, whatever the source's parameters are. Only
        // the nested parameter features get their own directions.
        feature.direction = FeatureDirectionKind.IN
        return feature
    }

    override fun postProcess(source: BehavioralFeature, target: Feature, context: TransformContext) {
        // Map parameters to nested features
        val ownedParameters = source.ownedParameters
        // A null parameter list adds no nested features, but the feature is still attached to its
        // parent below.
        if (ownedParameters != null) {
            for (param in ownedParameters) {
                val paramFeature = SysmlFactory.eINSTANCE.createFeature()
                paramFeature.declaredName = param.name
                // Each parameter's UML direction is converted by mapParameterDirection.
                paramFeature.direction = mapParameterDirection(param.direction)

                // Each parameter gets its own ParameterMembership, which both owns the feature and
                // names it as the member. The features are added in ownedParameters order.
                val membership = SysmlFactory.eINSTANCE.createParameterMembership()
                membership.memberElement = paramFeature
                membership.ownedRelatedElement.add(paramFeature)
                target.ownedRelationship.add(membership)
            }
        }
        // Attaching happens after the parameters are added, so the parent receives the fully built
        // feature.
        TransformHelpers.attachToParent(source, context, target)
    }
}
