/*
 * Lets a handler pick a structural feature for a semantic owner within a notation container, or
 * null.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

interface Featured<E: EObject> {

    /**
     * 属性
     */
    fun getFeature(semanticOwner: EObject, notationOwner: UContainable): EStructuralFeature?
}
