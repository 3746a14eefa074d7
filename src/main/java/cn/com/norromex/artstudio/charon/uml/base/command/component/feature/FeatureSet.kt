/*
 * Declares how a new instance gets attached to a root object through one structural feature of
 * that root.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.component.feature

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

@Deprecated("Remove soon after")
interface FeatureSet<E : EObject> {

    /**
     * 对应的SysML特征，比如ownedAttribute
     */
    val feature: EStructuralFeature

    fun fillRoot(root: EObject, instance: E)
}
