/*
 * Finds the structural feature that links an owner to a target, using the relation descriptors
 * keyed by the owner's EClass.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance

import cn.com.norromex.artstudio.charon.uml.base.deduce.RelationBuilder
import jakarta.inject.Provider
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import java.util.function.Supplier

class DefaultFeatureFinder<O : EObject, E : EObject>(
    private val owner: Supplier<O>,
    private val target: Supplier<E>
) : Provider<EStructuralFeature?> {

    override fun get(): EStructuralFeature? {
        // The match needs exact EClass equality, so a subclass does not match; the result is null
        // when either lookup finds nothing.
        return RelationBuilder.childDescriptorMap[owner.get().eClass()]?.target
            ?.firstOrNull { it.eClass == target.get().eClass() }?.feature
    }
}
