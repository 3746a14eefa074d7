/*
 * Pairs a nullable lookup by key with its relation kind.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce

interface MetaclassRelation<K,V> {
  fun findRelation(k: K): V?

  val kind: RelationKind
}
