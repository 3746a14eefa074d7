package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

/**
 * Builds a label suffix that always starts with a space. Outside essential-only mode every kind
 * gets the bracketed form, and unlisted class names fall back to it, e.g. " [a to b]".
 */
fun connectorEndpointPart(
  eClassName: String,
  sourceName: String,
  targetName: String,
  showEssentialOnly: Boolean,
  showImplied: Boolean,
): String {
  val brackets = " [$sourceName to $targetName]"
  if (!showEssentialOnly) return brackets
  return when (eClassName) {
    "InterfaceUsage", "ConnectionUsage" ->
      if (showImplied) " connect $sourceName to $targetName" else " $sourceName to $targetName"

    "FlowUsage", "SuccessionFlowUsage" ->
      if (showImplied) " from $sourceName to $targetName" else " $sourceName to $targetName"

    "SuccessionAsUsage" -> " first $sourceName then $targetName"
    "BindingConnectorAsUsage" -> " $sourceName = $targetName"
    "AllocationUsage" -> " allocate $sourceName to $targetName"
    else -> brackets
  }
}
