/*
 * Data holder pairing a source EClass with a set of owner relations, each made of a feature and an
 * EClass.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor

import cn.com.norromex.artstudio.charon.uml.base.deduce.processor.EClassRelation
import org.eclipse.emf.ecore.EClass

data class OwnerMappingDescriptor(override val sourceEClass: EClass, val target: Set<EClassRelation>) :
    MappingDescriptor {

    override fun toString(): String {
        val buffer = StringBuffer()
        buffer.append(sourceEClass.name)
        buffer.append(":")
        buffer.append("[")
        // Pairs are appended with nothing between them, so two relations render like 'S:[a,Xb,Y]'.
        for (relation in target) {
            buffer.append(relation.feature.name)
            buffer.append(",")
            buffer.append(relation.eClass.name)
        }
        buffer.append("]")
        return buffer.toString()
    }
}
