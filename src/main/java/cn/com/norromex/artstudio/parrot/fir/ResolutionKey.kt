/*
 * Bundles every input of one name resolution, and data-class equality compares all seven fields,
 * including startScope and the nullable policy.
 */
package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.fir.scope.LookupSource
import cn.com.norromex.artstudio.parrot.fir.scope.ResolvePolicy
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

data class ResolutionKey(
  val qualifiedName: String,
  val usage: NameUsage,
  val target: ResolveTarget,
  val style: ResolveStyle,
  val source: LookupSource,
  val startScope: Scope,
  val policy: ResolvePolicy?,
)
