/*
 * Maps changed semantic elements to the IDs of the diagrams that the model index links to them.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project.impact

import org.eclipse.syson.sysml.Element

/**
 * 负责把语义模型中的对象影响范围映射到所有引用了该语义的图表。
 */
class SemanticDiagramImpactContributor : DiagramImpactContributor {

    /**
     * Elements without a resource are dropped, and a diagram shared by several elements yields one
     * ID.
     */
    override fun collect(context: DiagramImpactContext): Set<String> =
        context.affectedObjects
            .filterIsInstance<Element>()
            .filter { it.eResource() != null }
            .flatMap { context.modelState.modelIndex.getAllDiagramBySemantic(it) }
            .map { context.idGenerator.getOrCreateId(it) }
            .toSet()
}
