/*
 * Pairs a source EClass with EClassifierRelation targets; the private set still feeds the
 * generated equals, hashCode and toString.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor

import cn.com.norromex.artstudio.charon.uml.base.deduce.processor.EClassifierRelation
import org.eclipse.emf.ecore.EClass

data class PropertiesMappingDescriptor(override val sourceEClass: EClass, private val target: Set<EClassifierRelation>) :
    MappingDescriptor {
}
