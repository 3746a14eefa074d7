/*
 * Supplies reusable workers for newly created model objects. One names a NamedElement after the
 * owner feature that holds it. Two fillers place the object into its owner's feature, for nodes
 * and for edges. A factory builds a worker that applies a given stereotype.
 */
package cn.com.norromex.artstudio.charon.uml.base.worker

import cn.com.norromex.artstudio.charon.uml.base.command.instance.DefaultFeatureFinder
import org.eclipse.emf.common.util.EList
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.Stereotype

/**
 * 名称生成器
 *
 * 多值特性时以对象的元类名加上所有者该特性中已有对象的数量组成对象名称；单值特性时为 "unnamed " 加元类名
 */
val nameSetter = WorkerFactory.createWorker<EObject> {
    val instance = this
    if (instance is NamedElement) {
        val owner = instance.owner
        val featureFinder = DefaultFeatureFinder({ owner }, { instance })
        // Throws if no feature can be found that links this owner to the instance.
        val feature = featureFinder.get()!!

        // The size is read when the worker runs: a Class whose owner's feature already holds two
        // items becomes "Class2".
        instance.name = if (feature.isMany) {
            val collection = owner.eGet(feature) as EList<EObject>
            "${instance.eClass().name}${collection.size}"
        } else {
            "unnamed ${instance.eClass().name}"
        }
    }
}

/**
 * 填充器：将对象按照特性填充到所有者的特性中
 */
private fun filler(instance: EObject, owner: EObject, feature: EStructuralFeature) {
    // If a many-valued feature's value is not an EList, the safe cast skips the add without error.
    if (feature.isMany) {
        (owner.eGet(feature) as? EList<EObject>)?.add(instance)
    } else {
        // For a single-valued feature, any existing value is replaced.
        owner.eSet(feature, instance)
    }
}

val nodeFiller = WorkerFactory.createNodeWorker<EObject, EObject> { owner, feature ->
    filler(this, owner!!, feature!!)
}

val edgeFiller = WorkerFactory.createEdgeWorker<EObject, EObject, EObject, EObject> { owner, _, _, feature ->
    filler(this, owner!!, feature!!)
}

/**
 * 构建一个 applyStereotype 的生成器，将 [Stereotype] 应用在新创建的 [Element] 上
 */
fun stereotypeApplier(stereotype: Stereotype): WorkerFactory.Worker<Element> = WorkerFactory.createWorker {
    applyStereotype(stereotype)
}
