package cn.com.norromex.artstudio.charon.diagram.tree.service

import cn.com.norromex.artstudio.charon.diagram.base.service.label.LabelChangeProcessor
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Element

/**
 * TreeView tab-specific label change processor.
 *
 * <p>Besides related diagrams, the effect objects include all UTree elements
 * and the host node notations resolved via [NotationDisplayService].
 */
class TreeViewLabelChangeProcessor : LabelChangeProcessor() {

    override fun getTarget(labelId: String): EObject? {
        // Model ids are tried before notation ids; null when the id matches neither a semantic
        // element nor a UView.
        return index().getModel(labelId).getOrNull()
            ?: index().getNotation(labelId, UView::class.java).getOrNull()
    }

    override fun getEffectObjects(semantic: EObject, selectedId: String): Set<EObject> {
        return if (semantic is Element) {
            val result = mutableSetOf<EObject>()

            // Find related diagrams from the diagram index and from referencing elements
            result.addAll(collectAllRelatedDiagrams(semantic))

            // Add the host node notations of the semantic element
            val semanticId = index().getModelId(semantic) ?: semantic.getElementId()
            if (semanticId.isNullOrBlank().not()) {
                // semanticId is non-blank here, so the !! cannot fail; a blank id adds no host
                // notations, and ids that no longer resolve to a UGraphElement are skipped.
                for (notationId in NotationDisplayService.resolveHostUNodeNotationIds(index(), semanticId!!)) {
                    index().getNotation(notationId, UGraphElement::class.java).getOrNull()
                        ?.let { result.add(it) }
                }
            }

            result
        } else {
            // For notation-only labels, include the object itself and all UTree elements
            setOf(semantic) + index().getAllUTree().filterNotNull()
        }
    }

    private fun collectAllRelatedDiagrams(element: EObject): Set<EObject> {
        val resultSet = mutableSetOf<EObject>()

        // Priority 1: modelIndex direct reverse index
        val directDiagrams = findCurrentDiagrams(element)
        resultSet.addAll(directDiagrams)

        // Priority 2: diagrams of the elements referencing this one
        val crossRefStart = System.nanoTime()
        // The adapter is preferred; the fallback walks the whole containment tree under the
        // element's root container.
        val crossRefElements = collectReferencingElements(element, resolveCrossReferenceAdapter(element)) {
            EcoreUtil.UsageCrossReferencer.findAll(listOf(element), EcoreUtil.getRootContainer(element))
                .values.flatten().mapNotNull { it.eObject }.toSet()
        }
        crossRefElements.forEach { resultSet.addAll(findCurrentDiagrams(it)) }
        LOGGER.info(
            "[Perf] collectRelatedDiagrams: inverseRefs={}, ms={}",
            crossRefElements.size, (System.nanoTime() - crossRefStart) / 1_000_000.0,
        )

        // Priority 3: always include all UTree roots
        resultSet.addAll(index().getAllUTree().filterNotNull())

        return resultSet
    }

    /**
     * Resolve the diagrams an element belongs to via the model index; fall back to its direct container.
     */
    private fun findCurrentDiagrams(semantic: EObject): Set<EObject> {
        // The container is consulted only when the element itself maps to no diagram; empty when
        // neither does.
        return state.getModelIndex().getAllDiagramBySemantic(semantic).filterNotNull()
            .toSet().takeIf { it.isNotEmpty() }
            ?: semantic.eContainer()?.let { state.getModelIndex().getAllDiagramBySemantic(it).filterNotNull().toSet() }
            ?: emptySet()
    }

    private fun resolveCrossReferenceAdapter(element: EObject): ECrossReferenceAdapter? {
        // A detached element falls back to the semantic resource; with no resource set there is no
        // adapter, so the caller scans with UsageCrossReferencer instead.
        val resource = element.eResource() ?: state.getSemanticResource()
        val resourceSet = resource?.resourceSet ?: return null
        return ECrossReferenceAdapter.getCrossReferenceAdapter(resourceSet)
    }
}
