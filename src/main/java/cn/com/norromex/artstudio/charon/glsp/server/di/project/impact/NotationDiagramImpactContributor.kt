/*
 * Finds the diagrams touched by a command through its notation objects. Views are kept as they
 * are, and graph elements are mapped to their diagram. Detached views and views outside any
 * resource are dropped. Each view that remains is given an id by the id generator.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project.impact

import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UTree
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram

class NotationDiagramImpactContributor : DiagramImpactContributor {
    override fun collect(context: DiagramImpactContext): Set<String> {
        return context.affectedObjects
            .mapNotNull {
                // Graph elements with no diagram, and any other kind of object, become null and
                // are discarded.
                when (it) {
                    is UView -> it
                    is UGraphElement -> it.onDiagram()
                    else -> null
                }
            }
            .filter { it is UTree || it is UDiagram || it.owner != null }
            .mapNotNull { if (it.eResource() != null) context.idGenerator.getOrCreateId(it) else null }
            .toSet()
    }
}
