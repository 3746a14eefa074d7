/*
 * Reports the ids of diagrams that one kind of change affects.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project.impact

interface DiagramImpactContributor {
    fun collect(context: DiagramImpactContext): Set<String>
}
