/*
 * Helpers that build semantic references, derive type ids for semantic elements, and turn nullable
 * position and size values into usable ones.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.SemanticReference
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.ADimension
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.emf.idgen.XMIIDGenerator
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Element

fun createSemanticReference(semanticId: String): SemanticReference {
    val reference = NotationFactory.eINSTANCE.createSemanticReference()
    reference.elementId = semanticId
    return reference
}

/**
 * Produces "package_Class", with "-Name" appended for each applied stereotype in order. For
 * example, stereotypes A and B give "pkg_Class-A-B". reduce is only reached for a non-empty list,
 * so it cannot fail on empty input.
 */
fun EObject.getElementTypeId(): String {
    val eClass = this.eClass()
    if (this is Element) {
        val appliedStereotypes = this.appliedStereotypes
        if (appliedStereotypes.isNotEmpty()) {
            val appliedStereotypesName =
                appliedStereotypes.map { "-${it.name}" }.reduce { acc, s -> acc + s }
            return "${eClass.ePackage.name}_${eClass.name}${appliedStereotypesName}"
        }
    }
    return "${eClass.ePackage.name}_${eClass.name}"
}

fun createSemanticReference(semantic: EObject): SemanticReference {
    val reference = NotationFactory.eINSTANCE.createSemanticReference()
    // A fresh generator is made on each call; the id comes from its getOrCreateId for the given
    // object.
    val idGenerator = XMIIDGenerator()
    reference.elementId = idGenerator.getOrCreateId(semantic)
    return reference
}

fun positionHelper(position: GPoint?): GPoint {
    // A null position falls back to the origin (0, 0).
    return position?.let { GraphUtil.copy(it) } ?: GraphUtil.point(0.0, 0.0)
}

fun dimensionHelper(dimension: GDimension?): GDimension {
    // ADimension values go through their own copy() rather than GraphUtil.copy. A null input
    // yields a 0 by 0 dimension.
    if (dimension is ADimension) {
        return dimension.copy()
    }
    var dimension = dimension?.let { GraphUtil.copy(it) }
    dimension = dimension ?: GraphUtil.dimension(0.0, 0.0)
    return dimension
}
