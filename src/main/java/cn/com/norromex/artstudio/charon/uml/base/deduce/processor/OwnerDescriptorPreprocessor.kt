/*
 * Accumulates, for each EClass of a command parameter's value, the set of declaring-class and
 * feature pairs through which such a value can be placed. Each process call scans one parameter
 * list and merges its results into the same map, so repeated calls add to earlier ones and entries
 * are never removed. toDescriptor hands out that map itself, so later process calls show through
 * it.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce.processor

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.emf.edit.command.CommandParameter

/**
 * Maps the owner descriptors of each value class
 *
 */
class OwnerDescriptorPreprocessor {
    private val map = mutableMapOf<EClass, MutableSet<EClassRelation>>()

    fun doPreprocessor(parameters: List<CommandParameter>) {
        val ownerMap = mutableMapOf<EClass, MutableSet<EClassRelation>>()
        parameters.forEach { f ->
            val feature = f.feature as? EStructuralFeature ?: return@forEach
            if (feature.name == "eAnnotations") {
                // remove ignore features
                return@forEach
            }
            if (!feature.isChangeable) {
                return@forEach
            }
            // The cast throws ClassCastException when a parameter's value is not an EObject.
            val eClass = (f.value as EObject).eClass()
            val relation = ownerMap.computeIfAbsent(eClass) {
                mutableSetOf()
            }
            relation.add(
                EClassRelation(
                    feature.eContainer() as EClass,
                    feature,
                )
            )
        }
        ownerMap.forEach { (t, u) ->
            val superTypes = u.map { it.eClass.eAllSuperTypes }.flatten().toSet()
            u.removeIf { superTypes.contains(it.eClass) && !it.feature.isChangeable }
            this.map.getOrPut(t) {
                mutableSetOf()
            }.addAll(u)
        }
    }

    fun process(collections: List<CommandParameter>) {
        this.doPreprocessor(collections)
    }

    fun toDescriptor(): Map<EClass, Set<EClassRelation>> {
        return this.map
    }
}
