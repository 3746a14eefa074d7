/*
 * Holds an EClass together with one structural feature, used as a set element when grouping
 * feature owners by the class of their values.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce.processor

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EStructuralFeature

/**
 * Stands for the owner. pair
 *
 */
data class EClassRelation(
    val eClass: EClass,
    val feature: EStructuralFeature
) {
    /**
     * Equal only when both eClass and feature match; other types and null give false.
     */
    override operator fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is EClassRelation) {
            return false
        }
        if (eClass != other.eClass ||
            feature != other.feature
        ) {
            return false
        }
        return true
    }
}
