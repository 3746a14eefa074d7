/*
 * A function object that, when invoked, displays the same edge semantic once for each source and
 * target pair through DisplayRelationshipNotationHelper.displayConnectorWithMissingEnds. Every
 * call passes the same index, diagram id and the notations from the selection context.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

/**
 * 按端点对逐一显示连接器及其缺失的端点。
 */
internal class DisplayEndpointPairsAction(
    private val endpointPairs: List<Pair<Element, Element>>,
    private val index: ModelIndex,
    private val diagramId: String,
    private val edgeSemantic: Element,
    private val selection: DisplayRelationshipNotationHelper.SelectionContext,
) : (EObject?) -> Unit {

    override fun invoke(eObject: EObject?) {
        // Pairs are handled in list order, one connector each; an empty list does nothing.
        endpointPairs.forEach { (sourceSemantic, targetSemantic) ->
            DisplayRelationshipNotationHelper.displayConnectorWithMissingEnds(
                index,
                diagramId,
                edgeSemantic,
                sourceSemantic,
                targetSemantic,
                selection.notations,
            )
        }
    }
}
