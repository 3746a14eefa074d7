/*
 * Builds the graph model for a whole diagram into the shared info.root. First the node children
 * are visited and added to the root, then the shapes under the first root child decide whether the
 * diagram collapses to those shapes as a plain node. The root's semantic type is set and the root
 * is indexed, and only after that are edges visited and appended. applyArgs adds a model name,
 * taken from a referenced ViewUsage or else the diagram label, and an icon URL built from the
 * server config.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor

import cn.com.norromex.artstudio.charon.common.serverConfig
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GShapeElement
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry

import com.google.inject.Inject

import org.eclipse.syson.sysml.ViewUsage

class TDiagramVisitor : AbstractGVisitor() {
    @Inject
    lateinit var idGenerator: IdGenerator

    @Inject
    lateinit var visitorRegistry: VisitorRegistry

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        val root = info.root

        uTypeElement as UDiagram

        // The second child of the first node tells whether the diagram is shown as a plain node
        val gNode = uTypeElement.children.filterIsInstance<UNode>().firstOrNull()
        // The flag counts only when the first node has at least two children and the arg equals
        // the Boolean true.
        val isNode = gNode != null && gNode.children.size > 1
                && (gNode.children[1] as UContainable).args["dgmIsNode"] == true

        uTypeElement.children.filterIsInstance<UNode>().forEach {
            visitorRegistry.get(it).visit(it, info)?.let { gModelElement ->
                root.children.add(gModelElement)
            }
        }

        // With no node visit producing a root child, there are no grandchildren.
        val grandChildren = root.children.filterIsInstance<GModelElement>().firstOrNull()?.children.orEmpty()

        // Only shape elements count, and the heading shape is left out, so a heading plus one
        // shape gives a single entry.
        val gNodes: List<GShapeElement> =
            grandChildren.filterIsInstance<GShapeElement>()
                .filter { it.type != "node:as_diagram_heading" }

        // In node mode the root keeps only these shapes, dropping the child that wrapped them, and
        // takes the first shape's semantic type.
        if (isNode) {
            root.children.clear()
            gNodes.forEach {
                root.children.add(it)
            }
            root.semanticType = gNodes[0].semanticType
        } else {
            // A lone shape is marked with canChange2Diagram.
            if (gNodes.size == 1) {
                gNodes.last().args["canChange2Diagram"] = true
            }
            // Falls back to the first root child's type, or null when the root has no children.
            root.semanticType = root.children.firstOrNull()?.type
        }

        // Runs once the node layout is final and before any edge is visited.
        info.index.indexGModel(root)

        uTypeElement.children.filterIsInstance<UEdge>().forEach {
            visitorRegistry.get(it).visit(it, info)?.let { gModelElement ->
                root.children.add(gModelElement)
            }
        }

        return root
    }

    override fun applyArgs(
        uNotationElement: UTypeElement,
        info: VisitInfo,
        gModelElement: GModelElement?
    ) {
        super.applyArgs(uNotationElement, info, gModelElement)

        // Elements that are not diagrams get only the base arguments.
        val uDiagram = uNotationElement as? UDiagram ?: return

        resolveDiagramModelName(uDiagram, info)?.let { name ->
            gModelElement?.args?.put("modelName", name)
        }

        diagramIconUrl(uDiagram.gModelType)?.let { icon ->
            gModelElement?.args?.put(MODEL_ICON_ARG, icon)
        }
    }

    // Prefers the declared name, then the name of the referenced view usage, then the diagram label
    private fun resolveDiagramModelName(uDiagram: UDiagram, info: VisitInfo): String? {
        val semanticId = uDiagram.semantic?.elementId

        if (!semanticId.isNullOrBlank()) {
            // Only a ViewUsage is used; a missing model or any other type leaves viewUsage null,
            // so the label is returned.
            val viewUsage = info.index.getModel(semanticId).orElse(null) as? ViewUsage

            viewUsage?.declaredName?.takeIf { it.isNotBlank() }?.let { return it }
            viewUsage?.name?.takeIf { it.isNotBlank() }?.let { return it }
        }

        return uDiagram.label
    }

    companion object {
        private const val MODEL_ICON_ARG = "modelIcon"

        private fun diagramIconUrl(diagramTypeId: String?): String? {
            if (diagramTypeId == null) {
                return null
            }
            val api = serverConfig.api
            return "http://" + api.getAccessApiServerHost() + ":" + api.bootPort + "/" + api.iconPath + "/" + diagramTypeId
        }
    }
}
