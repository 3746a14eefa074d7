/*
 * Names the three kinds the pool keeps separate lookup maps for.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce

enum class RelationKind {
  CHILD,
  OWNER,
  PROPERTIES,
}
