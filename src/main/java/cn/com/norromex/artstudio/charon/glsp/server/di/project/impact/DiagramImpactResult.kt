/*
 * Holds the ids of the diagrams that a command affects.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project.impact

data class DiagramImpactResult(
    val diagramIds: Set<String>,
)
