/*
 * Identifies one feature-value pair and carries the value's EClass, which defaults to
 * value.eClass() but can be passed separately.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce.processor

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

/**
 * A feature, its value and the value's eclass
 *
 */
data class RelationIdentify(
    val feature: EStructuralFeature,
    val value: EObject,
    val eClass: EClass = value.eClass(),
) {
    /**
     * eClass is ignored, so instances with the same feature and value are equal whatever class
     * they carry.
     */
    override operator fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is RelationIdentify) {
            return false
        }
        if (feature != other.feature || value != other.value) {
            return false
        }
        return true
    }

    /**
     * Prints only the feature and class names, e.g. "a,B"; the value itself is left out.
     */
    override fun toString(): String {
        return buildString {
            append(feature.name)
            append(",")
            append(eClass.name)
        }
    }
}
