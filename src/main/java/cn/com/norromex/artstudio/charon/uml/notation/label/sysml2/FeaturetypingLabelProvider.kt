/*
 * Renders a feature's types as colon() followed by their names joined with commas.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.colon
import org.eclipse.syson.sysml.Feature

class FeaturetypingLabelProvider(private val feature: Feature) : LabelProvide {

    override fun provideLabel(): String {
        val types = feature.type
        // A feature with no types returns an empty label early.
        return if (types.isEmpty()) return ""
        else {
            val featureTypeLabels = types.mapNotNull { type ->
                val typeName = type?.let { t ->
                    val typeNameLabelProvider = NameLabelProvider(t)
                    // An unnamed type shows as "_", so types "A" and an unnamed one give colon() +
                    // "A,_"; null entries are skipped.
                    typeNameLabelProvider.name().ifBlank { "_" }
                }
                typeName
            }
            if (featureTypeLabels.isNotEmpty()) colon() + featureTypeLabels.joinToString(",")
            else ""
        }
    }
}
