/*
 * Attaches an instance to a root object: it is appended to the feature's list for a many-valued
 * feature, and assigned as the single value otherwise.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.component.feature

import org.eclipse.emf.common.util.EList
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

@Deprecated("Remove soon after")
class FeatureSetter<E : EObject>(override val feature: EStructuralFeature) : FeatureSet<E> {

    override fun fillRoot(root: EObject, instance: E) {
        if (feature.isMany) {
            val found = root.eGet(feature)
            // A value that is not a list is skipped, so nothing is added.
            if (found is EList<*>) {
                (found as EList<E>).add(instance)
            }
        } else {
            root.eSet(feature, instance)
        }
    }
}
