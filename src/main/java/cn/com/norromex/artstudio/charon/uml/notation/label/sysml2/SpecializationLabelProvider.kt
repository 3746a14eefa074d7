/*
 * Builds a display label for a SysML specialization edge from the element it targets: the target's
 * metaclass name, then its name, with blank parts dropped. name() picks the target by relationship
 * kind and hands feature naming to resolveFeatureName. That method may recurse through
 * relationshipChainName and feature chainings to build dotted paths. qualifiedName() only reports
 * the edge's own qualified name.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvide
import org.eclipse.syson.sysml.CrossSubsetting
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.Type

class SpecializationLabelProvider(val edge: Specialization) : NameLabelProvide {
    override fun name(): String {
        // Kotlin's when takes the first matching branch, and Redefinition, ReferenceSubsetting and
        // CrossSubsetting specialize Subsetting. Subsetting therefore has to stay after them, or
        // it would capture those cases.
        val obj: Any? = when (edge) {
            is Subclassification -> edge.superclassifier
            is FeatureTyping -> edge.type
            is ReferenceSubsetting -> edge.referencedFeature
            is Redefinition -> edge.redefinedFeature
            is CrossSubsetting -> edge.crossedFeature
            is Subsetting -> edge.subsettedFeature
            else -> ""
        }

        // Feature is tested before Type because every Feature is also a Type. Unmatched targets
        // give an empty label.
        return when (obj) {
            is Feature -> {
                val featureName = resolveFeatureName(obj, edge)
                // For example, an AttributeUsage named mass yields "AttributeUsage mass". A
                // feature with no resolvable name yields just the metaclass name.
                listOf(obj.eClass().name, featureName)
                    .filter { it.isNotBlank() }
                    .joinToString(" ")
            }

            is Type -> {
                val name = obj.declaredName ?: obj.name ?: ""
                listOf(obj.eClass().name, name)
                    .filter { it.isNotBlank() }
                    .joinToString(" ")
            }

            else -> ""
        }
    }

    // Prefers the relationship's chain, then the declared name, the name, and finally the feature's own chain.
    private fun resolveFeatureName(feature: Feature?, relationship: Relationship? = null): String {
        if (feature == null) {
            return ""
        }
        // A chain found on the edge wins over the feature's own names. Recursive calls pass no
        // relationship, so only the top-level call consults the edge.
        relationshipChainName(relationship).takeIf { it.isNotBlank() }?.let { return it }
        if (!feature.declaredName.isNullOrBlank()) {
            return feature.declaredName
        }
        if (!feature.name.isNullOrBlank()) {
            return feature.name
        }
        // Joins the names of the chaining features with dots, so a chain a then b gives "a.b". The
        // result is empty when no link resolves.
        return feature.ownedFeatureChaining
            .map { resolveFeatureName(it.chainingFeature) }
            .filter { it.isNotBlank() }
            .joinToString(".")
    }

    private fun relationshipChainName(relationship: Relationship?): String {
        if (relationship == null) {
            return ""
        }
        // The first owned Feature whose chain resolves to a non-blank path wins. Otherwise,
        // FeatureChaining relationships owned directly by the edge are joined.
        return relationship.ownedRelatedElement
            .filterIsInstance<Feature>()
            .map { feature ->
                feature.ownedFeatureChaining
                    .map { resolveFeatureName(it.chainingFeature) }
                    .filter { it.isNotBlank() }
                    .joinToString(".")
            }
            .firstOrNull { it.isNotBlank() }
            ?: relationship.ownedRelationship
                .filterIsInstance<FeatureChaining>()
                .map { resolveFeatureName(it.chainingFeature) }
                .filter { it.isNotBlank() }
                .joinToString(".")
    }

    override fun qualifiedName(): String {
        return edge.qualifiedName ?: ""
    }
}
