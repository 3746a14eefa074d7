/*
 * Wraps one EClass-to-descriptor map under a relation kind. findRelation delegates to get, which
 * is a plain map lookup that returns null for any unmapped class.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce

import cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor.MappingDescriptor

import org.eclipse.emf.ecore.EClass

data class DefaultMetaclassRelation(
  override val kind: RelationKind, private val map: Map<EClass, MappingDescriptor>
) :
  MetaclassRelation<EClass, MappingDescriptor>, Getter<EClass, MappingDescriptor> {
  override fun findRelation(k: EClass): MappingDescriptor? {
    return get(k)
  }

  override fun get(k: EClass): MappingDescriptor? {
    return map[k]
  }

}
