/*
 * Reorders the child nodes of a compartment through the shared change-index flow, and reports both
 * the compartment and its owner as affected.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

class CompartmentChangeIndexService: AbstractChangeIndexService<UCompartment, UNode>() {

    override val targetFeature: EStructuralFeature
        get() = NotationPackage.Literals.UCONTAINABLE__CHILDREN

    override val root: Class<UCompartment>
        get() = UCompartment::class.java

    override val target: Class<UNode>
        get() = UNode::class.java

    override fun getEffectObjects(root: UCompartment): Set<EObject> {
        return setOf(root, root.owner)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValues(root: UCompartment): Collection<UNode> {
        return root.children as Collection<UNode>
    }

    override fun isValidIndex(sourceIndex: Int, targetIndex: Int, valuesSize: Int): Boolean {
        // Both indices must be above zero here, so the child at position 0 never moves and nothing
        // can be moved into position 0; in [a, b, c], moving b up gives 1 to 0 and is rejected.
        return (sourceIndex > 0) and (targetIndex > 0) and (targetIndex < valuesSize)
    }


}
