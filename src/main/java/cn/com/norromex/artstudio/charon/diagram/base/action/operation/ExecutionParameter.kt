/*
 * Execution settings defaulting to watching enabled and speed 1.0.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action.operation

data class ExecutionParameter(
    val needWatch: Boolean = true,
    val executionSpeed: Double = 1.0,
)
