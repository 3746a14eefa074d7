package cn.com.norromex.artstudio.charon.data

import org.eclipse.emf.ecore.EObject

/** The property that holds the item's name, as filled from the schema's "name" attribute. */
fun DataPropertyItem.isName(): Boolean = name == "name"

/** The property that holds an edge item's source end. */
fun DataPropertyItem.isSource(): Boolean = name == "source"

/** The property that holds an edge item's target end. */
fun DataPropertyItem.isTarget(): Boolean = name == "target"

/**
 * The name of a model object: for a data item the value of its name property, for any other
 * object its "name" attribute if it has one; null otherwise.
 */
val EObject.name: String?
    get() = when (this) {
        is DataItem -> properties.firstOrNull { it.isName() }?.value?.toString()
        else -> eClass().getEStructuralFeature("name")?.let { eGet(it) as? String }
    }

/** [name] of [item], or null for null. */
@JvmName("nameOf")
fun getName(item: EObject?): String? = item?.name

/** Same as [name]. */
@JvmName("nameOfReceiver")
fun EObject.getName(): String? = name
