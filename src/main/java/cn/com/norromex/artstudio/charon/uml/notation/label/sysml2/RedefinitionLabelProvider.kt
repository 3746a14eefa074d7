/*
 * Builds the redefinition part of a SysML feature label from the feature's owned redefinitions,
 * with implied ones skipped unless requested. It resolves a display name for each redefined
 * feature and joins the names after the prefix from redefines(). A name comes first from chainings
 * owned by the relationship, then from the declared name, then the name, then the feature's own
 * chainings, each resolved recursively.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.redefines
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.Relationship

class RedefinitionLabelProvider(
    private val feature: Feature,
    private val includeImplied: Boolean = false,
) : LabelProvide {
    override fun provideLabel(): String {
        val redefinitions = feature.ownedRedefinition
            .filter { includeImplied || !it.isIsImplied }
        val redefineLabel = if (redefinitions.isNotEmpty()) {
            val redefines = redefinitions
                .mapNotNull { relationship ->
                    resolveFeatureName(relationship.redefinedFeature, relationship)
                        .takeIf { name -> name.isNotBlank() }
                }
            // If every name was blank, the label is empty and no prefix is emitted.
            if (redefines.isNotEmpty()) {
                "${redefines()}${redefines.joinToString(",")}"
            } else {
                ""
            }
        } else {
            ""
        }
        return redefineLabel
    }

    private fun resolveFeatureName(
        feature: Feature?,
        relationship: Relationship? = null,
    ): String {
        if (feature == null) {
            return ""
        }
        // A relationship chain wins over the feature's own name, e.g. chaining features named a
        // and b gives "a.b".
        relationshipChainName(relationship)
            .takeIf { name -> name.isNotBlank() }
            ?.let { return it }
        feature.declaredName?.takeIf { name -> name.isNotBlank() }?.let { return it }
        feature.name?.takeIf { name -> name.isNotBlank() }?.let { return it }
        return feature.ownedFeatureChaining
            .mapNotNull { chaining ->
                resolveFeatureName(chaining.chainingFeature).takeIf { it.isNotBlank() }
            }
            .joinToString(".")
    }

    private fun relationshipChainName(relationship: Relationship?): String {
        if (relationship == null) {
            return ""
        }
        // The first related feature whose chain yields a non-blank name wins; otherwise chainings
        // owned directly by the relationship are tried.
        relationship.ownedRelatedElement
            .filterIsInstance<Feature>()
            .map { relatedFeature ->
                relatedFeature.ownedFeatureChaining
                    .mapNotNull { chaining ->
                        resolveFeatureName(chaining.chainingFeature).takeIf { it.isNotBlank() }
                    }
                    .joinToString(".")
            }
            .firstOrNull { name -> name.isNotBlank() }
            ?.let { return it }
        return relationship.ownedRelationship
            .filterIsInstance<FeatureChaining>()
            .mapNotNull { chaining ->
                resolveFeatureName(chaining.chainingFeature).takeIf { it.isNotBlank() }
            }
            .joinToString(".")
    }
}
