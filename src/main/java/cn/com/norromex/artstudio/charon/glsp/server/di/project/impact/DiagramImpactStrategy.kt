/*
 * Collects affected diagram ids for a context, like a contributor.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project.impact

interface DiagramImpactStrategy {
    fun collect(context: DiagramImpactContext): Set<String>
}
