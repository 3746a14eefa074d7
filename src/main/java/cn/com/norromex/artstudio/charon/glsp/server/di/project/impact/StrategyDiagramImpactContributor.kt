/*
 * Combines the injected impact strategies into one contributor whose result is the union of every
 * strategy's diagram IDs.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project.impact

import jakarta.inject.Inject

/**
 * 聚合所有 [DiagramImpactStrategy]，为外部策略提供统一入口。
 */
class StrategyDiagramImpactContributor @Inject constructor(
	private val strategies: Set<DiagramImpactStrategy>
) : DiagramImpactContributor {
	/**
	 * An empty strategy set yields an empty result.
	 */
	override fun collect(context: DiagramImpactContext): Set<String> =
		strategies.asSequence()
			.flatMap { it.collect(context).asSequence() }
			.toSet()
}
