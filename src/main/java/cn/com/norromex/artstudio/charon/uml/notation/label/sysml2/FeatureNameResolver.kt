/*
 * Resolves readable names for features and connector ends. A feature with a blank own name falls
 * back to its chaining path. resolveFeatureDisplayName and featureChainDisplayName call each
 * other, so each link of a chain is itself resolved by name or by its own chain.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import org.eclipse.syson.sysml.Connector
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.ReferenceSubsetting

fun resolveFeatureDisplayName(feature: Feature?): String {
    // A null feature gives an empty name, which lets callers pass lookups that found nothing.
    if (feature == null) return ""
    return NameLabelProvider(feature).name().ifBlank {
        featureChainDisplayName(feature.ownedFeatureChaining)
    }
}

/**
 * Null or blank links are dropped, so links named "a", "" and "c" give "a.c".
 */
fun featureChainDisplayName(chainings: List<FeatureChaining>): String = chainings
    .mapNotNull { chaining ->
        chaining.chainingFeature?.let { resolveFeatureDisplayName(it).takeIf(String::isNotBlank) }
    }
    .joinToString(".")

// Builds "base.end" from the end's referenced feature and the first explicit redefinition of its owned member.
fun resolveConnectorEndFeatureDisplayName(end: Feature): String {
    // The base is taken from the first owned ReferenceSubsetting, then from
    // ownedReferenceSubsetting's subsetted feature, then from its referenced feature.
    val basePath = end.ownedRelationship
        .filterIsInstance<ReferenceSubsetting>()
        .firstOrNull()
        ?.subsettedFeature
        ?: end.ownedReferenceSubsetting?.subsettedFeature
        ?: end.ownedReferenceSubsetting?.referencedFeature
    val endFeature = end.ownedRelationship
        .filterIsInstance<FeatureMembership>()
        .firstOrNull()
        ?.ownedMemberFeature
        ?.ownedRedefinition
        ?.firstOrNull { !it.isIsImplied }
        ?.redefinedFeature
    val baseName = resolveFeatureDisplayName(basePath)
    val endName = resolveFeatureDisplayName(endFeature)
    // A base "pump" with an end "inlet" gives "pump.inlet"; if only one of them is non-blank, it
    // appears alone.
    return when {
        baseName.isNotBlank() && endName.isNotBlank() -> "$baseName.$endName"
        endName.isNotBlank() -> endName
        else -> baseName
    }
}

fun resolveConnectorEndpointDisplayName(connector: Connector, index: Int): String {
    // Ends that are not Features are filtered out before indexing, and an out-of-range index gives
    // an empty string.
    val end = connector.connectorEnd.filterIsInstance<Feature>().getOrNull(index) ?: return ""
    return resolveConnectorEndFeatureDisplayName(end)
}
