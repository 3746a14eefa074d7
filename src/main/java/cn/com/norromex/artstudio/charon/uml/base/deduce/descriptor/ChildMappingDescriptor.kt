/*
 * Data holder pairing a source EClass with the feature-and-class relations under which child
 * objects can be created, plus a compact text form.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor

import cn.com.norromex.artstudio.charon.uml.base.deduce.processor.EClassRelation
import org.eclipse.emf.ecore.EClass

data class ChildMappingDescriptor(override val sourceEClass: EClass, val target: Set<EClassRelation>) : MappingDescriptor {

    override fun toString(): String {
        val buffer = StringBuffer()
        buffer.append(sourceEClass.name)
        buffer.append(":")
        buffer.append("[")
        // The separator is empty before the first pair and ';' afterwards, so the pairs render
        // like 'Pkg:[a,X;b,Y]' with no trailing separator.
        var separator = ""
        for (relation in target) {
            buffer.append(separator)
            separator = ";"
            buffer.append(relation.feature.name)
            buffer.append(",")
            buffer.append(relation.eClass.name)
        }
        buffer.append("]")
        return buffer.toString()
    }
}
