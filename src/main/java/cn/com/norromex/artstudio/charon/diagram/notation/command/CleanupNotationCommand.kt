/*
 * Finds notation elements whose semantic ID is absent from the semantic resource, plus edges
 * attached to such nodes, and appends a DeleteNotationCommand for each. All of this runs at
 * construction, after reindexing both resources, so the delete set reflects the model at build
 * time, not at execution.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.DeleteNotationCommand
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.isTreeExplorerNotation
import cn.com.norromex.artstudio.charon.diagram.notation.resolveNotationDeleteOwner
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.xmi.XMLResource

/**
 * 清理语义元素已不存在的悬挂 Notation
 */
class CleanupNotationCommand(
    private val semanticResource: XMLResource,
    private val notationResource: XMLResource,
    private val index: ModelIndex,
) : CompoundCommand("清理悬挂 Notation") {

    init {
        index.indexAllElement(semanticResource, notationResource)

        val semanticIds = semanticResource.idToEObjectMap.keys.toHashSet()

        val allGraph = index.getNotations().asSequence().filterIsInstance<UGraphElement>().toList()

        // Elements without a semantic ID are never treated as dangling.
        val danglingGraphs = allGraph
            .filter { it.semanticId != null }
            .filter { it.semanticId?.let { id -> id !in semanticIds } ?: false }

        val danglingNodes = danglingGraphs.filter { it !is UEdge }.toSet()

        val danglingEgde = allGraph.filterIsInstance<UEdge>().filter {
            val semanticDeleted = it.semanticId?.let { id -> id !in semanticIds } ?: false
            // An edge whose own semantic element still exists is still deleted when either end is
            // a dangling node.
            val endpointDeleted = it.source in danglingNodes || it.target in danglingNodes

            semanticDeleted || endpointDeleted
        }

        // 跳过树视图 Notation
        (danglingGraphs + danglingEgde)
            .distinct()
            .filterNot { it.isTreeExplorerNotation }
            .forEach { append(DeleteNotationCommand(it.resolveNotationDeleteOwner(), it)) }
    }
}
