/*
 * Builds the subsetting part of a SysML feature label from the feature's owned subsettings.
 * provideLabel drops redefinitions and, unless includeImplied is set, implied relationships. It
 * then splits the rest into reference, plain and cross subsettings and names each target through
 * resolveFeatureName. That lookup recurses: first it tries feature chains held by the
 * relationship, then the feature's declared or plain name, then its owned feature chains joined
 * with dots. Each non-empty group is appended as singleSpace(), its keyword and a comma-separated
 * list, in the order reference, plain, cross.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.crossSubsets
import cn.com.norromex.artstudio.charon.uml.notation.label.referenceSubsets
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.subsets
import org.eclipse.syson.sysml.CrossSubsetting
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.Subsetting

class SubsettingLabelProvider(
    private val feature: Feature,
    private val includeImplied: Boolean = false,
) : LabelProvide {

    override fun provideLabel(): String {

        val owned = feature.ownedSubsetting.toList()
        // 取合适的字段：排除重定义，并按需排除隐含关系
        val ownedSubsetting: List<Subsetting> = owned.filter { includeImplied || !it.isIsImplied }.filter {
            if (it is Redefinition) return@filter false
            true
        }
        // With nothing left after filtering, the result is an empty string rather than bare
        // keywords.
        if (ownedSubsetting.isEmpty()) return ""

        val referenceSubsettingText =
            ownedSubsetting.filterIsInstance<ReferenceSubsetting>().filter {
                val referenceName = resolveFeatureName(it.referencedFeature, it)

                // A reference subsetting survives only when its target resolves to a non-blank
                // name and the labelled feature itself has a declared name.
                referenceName.isNotBlank() && feature.declaredName != null
            }.mapNotNull {
                val name = resolveFeatureName(it.referencedFeature, it)
                name.takeIf { n -> n.isNotBlank() }
            }.distinct()
        val crossSubsetting = ownedSubsetting.filterIsInstance<CrossSubsetting>().mapNotNull {
            val name = resolveFeatureName(it.crossedFeature, it)
            name.takeIf { n -> n.isNotBlank() }
        }.distinct()

        // Everything that is neither a reference nor a cross subsetting lands in the plain subsets
        // group.
        val namedSubsetting = ownedSubsetting.filter { it != null && it !is ReferenceSubsetting && it !is CrossSubsetting }
            .mapNotNull {
                resolveFeatureName(it.subsettedFeature, it).takeIf { n -> n.isNotBlank() }
            }.distinct()


        val result = StringBuilder()

        if (referenceSubsettingText.isNotEmpty()) {
            // The list is joined with bare commas, so targets a and b append "a,b" after the
            // keyword.
            result.append(singleSpace()).append(referenceSubsets()).append(referenceSubsettingText.joinToString(","))
        }

        if (namedSubsetting.isNotEmpty()) {
            result.append(singleSpace()).append(subsets()).append(namedSubsetting.joinToString(","))
        }
        if (crossSubsetting.isNotEmpty()) {
            result.append(singleSpace()).append(crossSubsets()).append(crossSubsetting.joinToString(","))
        }

        return result.toString()
    }

    /**
     * properName 不存在时，名字分散在 association 的 FeatureChaining 或 owned 层级 FeatureChaining。
     */
    private fun resolveFeatureName(feature: Feature?, relationship: Relationship? = null): String {
        // A null target resolves to an empty name, which every caller here treats as absent and
        // filters out.
        if (feature == null) return ""

        // 1) 如果有关联关系，chain 更可能在 relationship 层级（association.ownedRelatedElement）
        val chainNameFromRelation = relationshipChainName(relationship)
        if (chainNameFromRelation.isNotBlank()) return chainNameFromRelation

        // 2) Feature 本身名字兜底
        val directName = feature.declaredName
        if (!directName.isNullOrBlank()) return directName
        val simpleName = feature.name
        if (!simpleName.isNullOrBlank()) return simpleName

        // 3) 再看 owned 层级的 FeatureChaining
        return feature.ownedFeatureChaining.mapNotNull {
            resolveFeatureName(it.chainingFeature).ifBlank { null }
        }.joinToString(".")
    }

    /**
     * It takes the first related feature whose chain yields a non-blank name; if none does, it
     * falls back to FeatureChaining relationships owned by the relationship itself, which may also
     * give an empty string.
     */
    private fun relationshipChainName(relationship: Relationship?): String {
        if (relationship == null) return ""

        relationship.ownedRelatedElement
            .filterIsInstance<Feature>()
            .map { relatedFeature ->
                relatedFeature.ownedFeatureChaining
                    .mapNotNull { chaining -> resolveFeatureName(chaining.chainingFeature).ifBlank { null } }
                    .joinToString(".")
            }
            .firstOrNull { it.isNotBlank() }
            ?.let { return it }

        return relationship.ownedRelationship
            .filterIsInstance<FeatureChaining>()
            .mapNotNull { chaining -> resolveFeatureName(chaining.chainingFeature).ifBlank { null } }
            .joinToString(".")
    }

}
