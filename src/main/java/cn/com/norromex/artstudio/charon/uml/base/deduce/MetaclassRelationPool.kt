/*
 * Declares descriptor lookups for an EClass: one per relation kind, plus a generic lookup that
 * takes the kind as an argument.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce

import cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor.MappingDescriptor

import org.eclipse.emf.ecore.EClass

interface MetaclassRelationPool {

  fun findChildRelation(eClass: EClass): MappingDescriptor?

  fun findPropertiesRelation(eClass: EClass): MappingDescriptor?

  fun findOwnerPropertiesRelation(eClass: EClass): MappingDescriptor?

  fun findRelation(eClass: EClass, kind:RelationKind):MappingDescriptor?
}
