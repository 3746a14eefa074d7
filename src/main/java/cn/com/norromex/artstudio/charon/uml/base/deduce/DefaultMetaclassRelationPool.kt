/*
 * Holds one relation per kind and routes each lookup to the relation for the requested kind. Each
 * relation keeps a reference to a RelationBuilder map rather than a copy. Lookups therefore see
 * whatever RelationBuilder.initialize last put there, and return null before it has run.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce

import cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor.MappingDescriptor

import org.eclipse.emf.ecore.EClass

class DefaultMetaclassRelationPool : MetaclassRelationPool {
  private val childRelation =
    DefaultMetaclassRelation(RelationKind.CHILD, RelationBuilder.childDescriptorMap)
  private val propertiesRelation =
    DefaultMetaclassRelation(RelationKind.PROPERTIES, RelationBuilder.propertiesDescriptorMap)
  private val ownerRelation =
    DefaultMetaclassRelation(RelationKind.OWNER, RelationBuilder.ownerDescriptorMap)

  override fun findChildRelation(eClass: EClass): MappingDescriptor? {
    return findRelation(eClass, RelationKind.CHILD)
  }

  override fun findPropertiesRelation(eClass: EClass): MappingDescriptor? {
    return findRelation(eClass, RelationKind.PROPERTIES)
  }

  override fun findOwnerPropertiesRelation(eClass: EClass): MappingDescriptor? {
    return findRelation(eClass, RelationKind.OWNER)
  }

  /**
   * The when covers every RelationKind with no else branch, so adding a kind stops this from
   * compiling until a branch is added.
   */
  override fun findRelation(eClass: EClass, kind: RelationKind): MappingDescriptor? {
    return when (kind) {
      RelationKind.PROPERTIES -> propertiesRelation.findRelation(eClass)
      RelationKind.CHILD -> childRelation.findRelation(eClass)
      RelationKind.OWNER -> ownerRelation.findRelation(eClass)
    }
  }
}
