/*
 * Builds a space-separated label for a SysML Type: "abstract" when the type is abstract, then a
 * type keyword, then a resolved name. The keyword is the given typeName unless it is blank or
 * null, else the EMF class name. The name falls back from the element's own name to
 * feature-chaining names.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.Type

class TypeLabelProvider(private val type: Type, private val typeName: String? = null) : LabelProvide {
    override fun provideLabel(): String {
        val isAbstractLabel = if (type.isIsAbstract) "abstract" else ""
        // 需要去emf中获取名称，调用NameLabelProvider
        val name = resolveTypeName()
        val typeLabel = typeName?.takeIf { it.isNotBlank() } ?: type.eClass().name
        // Blank parts are dropped, so a non-abstract type with no resolvable name yields only the
        // type keyword.
        return listOf(isAbstractLabel, typeLabel, name)
            .filter { it.isNotBlank() }
            .joinToString(separator = " ")
    }

    private fun resolveTypeName(): String = NameLabelProvider(type).name().ifBlank {
        // 当 Type 是 Feature 的子类时，如果没有直接名称，则尝试从 Feature Chaining 中获取名称
        if (type is Feature) {
           // If the feature's own chainings give a blank name, the chainings owned by its owning
           // Relationship are tried next.
           featureChainDisplayName(type.ownedFeatureChaining)
                .ifBlank {
                    (type.owner as? Relationship)?.let { rel ->
                        featureChainDisplayName(rel.ownedRelationship.filterIsInstance<FeatureChaining>())
                    } ?: ""

                }

        } else ""
    }
}
