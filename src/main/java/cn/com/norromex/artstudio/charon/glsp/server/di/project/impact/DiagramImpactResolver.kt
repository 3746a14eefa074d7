/*
 * Turns an impact context into the full set of affected diagrams.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project.impact

interface DiagramImpactResolver {
    fun resolve(context: DiagramImpactContext): DiagramImpactResult
}
