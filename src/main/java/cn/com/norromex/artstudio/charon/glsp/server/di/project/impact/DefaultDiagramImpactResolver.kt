/*
 * Merges the diagram ids reported by every injected contributor for one command into a single
 * result.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project.impact

import jakarta.inject.Inject

class DefaultDiagramImpactResolver
@Inject
constructor(
    private val contributors: Set<@JvmSuppressWildcards DiagramImpactContributor>,
) : DiagramImpactResolver {
    override fun resolve(context: DiagramImpactContext): DiagramImpactResult {
        // Duplicates across contributors collapse into one id, and an empty contributor set yields
        // an empty result.
        val diagramIds =
            contributors
                .asSequence()
                .flatMap { it.collect(context).asSequence() }
                .toSet()
        return DiagramImpactResult(diagramIds)
    }
}
