/*
 * Response payload of the transform endpoint: per-type element counts from the transformed model,
 * plus the warning and error message texts.
 */
package cn.com.norromex.artstudio.charon.server.api

data class TransformResultDTO(
  val packages: Int,
  val partDefinitions: Int,
  val partUsages: Int,
  val attributeUsages: Int,
  val referenceUsages: Int,
  val portUsages: Int,
  val connectionDefinitions: Int,
  val requirementUsages: Int,
  val connections: Int,
  val allocations: Int,
  val subclassifications: Int,
  val warnings: List<String>,
  val errors: List<String>,
)
