/*
 * Handles drop operations whose args carry a displayNotationsOption, adding to the diagram the
 * edges connected to the referenced notation and, for displayRelatedElements, their end nodes too.
 * process resolves the referenced notation and its semantic element, using the metaclass label for
 * metaclass nodes, and picks the node owner. It then drops semantic edges already drawn against
 * the selected notation and appends edge or edge-and-end commands to one CompoundCommand.
 * getNotationEnd and isEdgeCreationNeeded read the selectedNotationEnd that process stores, so
 * process must run first.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperation
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.edge.EdgeNotationCreationContext
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.EdgeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.impl.UEdgeImpl
import cn.com.norromex.artstudio.charon.diagram.notation.types.metaclassType
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Element

/**
 * 展示与传入节点相关的所有节点及连线
 */
open class DisplayRelatedNotationsProcessor : AbstractNotationsRefProcessor() {
    /**
     * New nodes are staggered diagonally from (10, 10), moving 5 units on each axis for every node
     * already placed by this operation.
     */
    companion object {
        const val INITIAL_X: Double = 10.0
        const val INITIAL_Y: Double = 10.0
        const val INCREMENT_X_Y: Double = 5.0
    }

    /**
     * Set by process from the operation's refElementId; getNotationEnd and isEdgeCreationNeeded
     * compare against it, so they depend on process having run first.
     */
    protected lateinit var selectedNotationEnd: UGraphElement

    /**
     * Only the presence of the key is checked, so an unrecognised value still reaches process,
     * which then returns an empty Optional.
     */
    override fun canHandle(op: CreateElementByRefOperation): Boolean {
        return op.args?.containsKey("displayNotationsOption") ?: false
    }

    override fun process(op: CreateElementByRefOperation): Optional<Command> {
        val displayNotationsOption = op.args?.get("displayNotationsOption")
        // displayRelatedElements also creates the missing end nodes, while displayAllPaths only
        // links notations already on the diagram; any other value yields no command.
        val onlyCreateEdges = if (displayNotationsOption != null
            && displayNotationsOption == "displayRelatedElements"
        ) {
            false
        } else if (displayNotationsOption != null
            && displayNotationsOption == "displayAllPaths"
        ) {
            true
        } else {
            return Optional.empty()
        }
        // get() throws NoSuchElementException when the index holds no notation for the id, and the
        // cast fails when the notation is not a UGraphElement.
        this.selectedNotationEnd = this.index.getNotation(op.refElementId).get() as UGraphElement
        // A metaclass node is resolved through the text of its named label rather than through the
        // index, so that label must exist.
        val selectedElement: Element = if (this.selectedNotationEnd.gModelType == metaclassType.elementTypeId) {
            val metaclassName =
                this.findNamedLabel(this.selectedNotationEnd as UContainable)?.text ?: throw IllegalStateException("Can't find metaclass name")
            this.findMetaClassByName(metaclassName) as Element
        } else {
            this.index.getModelByNotation(op.refElementId).getOrNull() as? Element
                ?: throw IllegalStateException("Failed to get element for notation ${op.refElementId}")
        }
        // An empty containerId is treated like a missing one, so findNodeNotationOwner receives
        // null in both cases.
        val notationOwner = this.findNodeNotationOwner(if (op.containerId.isNullOrEmpty()) {
            null
        } else {
            op.containerId
        })
        val compoundCommand = CompoundCommand()
        // Counts the nodes placed in this call; the post-increment hands 0 to the first edge, 1 to
        // the next, and so on, which drives the diagonal offset in computeLocationOfNewNode.
        var createdNodeNum = 0
        // Edges with no model id are checked under the empty id, and edges already drawn against
        // the selected notation are dropped before any command is built.
        this.findSemanticEdges(selectedElement).filter { semanticEdge ->
            this.isEdgeCreationNeeded(this.index.getModelId(semanticEdge) ?: "")
        }.forEach { semanticEdge: EObject ->
            if (onlyCreateEdges) {
                this.createEdge(semanticEdge, compoundCommand)
            } else {
                this.createEdgeAndEnds(semanticEdge, op, notationOwner, compoundCommand, createdNodeNum++)
            }
        }

        return Optional.of(compoundCommand)
    }

    private fun findSemanticEdges(selectedElement: Element): List<EObject> {
        return emptyList()
    }

    /**
     * Appends an edge command only when both semantic ends already have notations on the diagram;
     * otherwise the edge is skipped without notice. The owner is the one EdgeOwnerFinder computes
     * for the two ends, and get() throws if the builder returns an empty Optional.
     */
    private fun createEdge(semanticEdge: EObject, compoundCommand: CompoundCommand) {
        val (sourceSemantic, targetSemantic) = this.getSemanticsEnds(semanticEdge)
        val (sourceNotation, targetNotation) = this.getNotationsEnds(sourceSemantic, targetSemantic)
        if (sourceNotation != null && targetNotation != null) {
            val notationOwner = EdgeOwnerFinder().findEdgeNotationOwner(
                sourceNotation as UGraphElement, targetNotation as UGraphElement
            )
            val context = EdgeNotationCreationContext(
                semanticEdge = semanticEdge,
                sourceSemantic = sourceSemantic, sourceNotationSupplier = { sourceNotation },
                targetSemantic = targetSemantic, targetNotationSupplier = { targetNotation },
                notationOwner = notationOwner
            )
            val edgeNotationCommand = this.edgeCmdBuilder.build(context)
            compoundCommand.append(edgeNotationCommand.get())
        }
    }

    /**
     * Metaclass classes map to their metaclass node, looked up by name. For other elements the
     * selected notation is preferred when it is among the element's notations in the diagram, so
     * edges attach to the node the user picked; otherwise the first container or border node of
     * the first map entry is used, or null if there is none.
     */
    override fun getNotationEnd(semantic: EObject, diagramId: String): UContainable? {
        if (semantic is org.eclipse.uml2.uml.Class && semantic.isMetaclass) {
            return this.findMetaClassNodeByName(semantic.name) as UContainable
        } else {
            val semanticEndId = this.index.getModelId(semantic) ?: ""
            val notationEndMap = this.index.getNotationBySemanticElement(semanticEndId, diagramId)
            if (this.selectedNotationEnd != null && notationEndMap.values.any { uGraphElements ->
                    uGraphElements.contains(this.selectedNotationEnd)
                }) {
                return this.selectedNotationEnd
            } else {
                val notationEnd =
                    notationEndMap.entries.firstOrNull()?.value?.firstOrNull { notation: UContainable ->
                        setOf("TContainerNode", "TBorderNode").contains(
                            notation.notationType
                        )
                    }
                return notationEnd as? UGraphElement
            }
        }
    }

    /**
     * An edge is needed when it has no notation in the current diagram, or when none of its
     * UEdgeImpl notations in the first map entry has the selected notation as source or target.
     */
    override fun isEdgeCreationNeeded(semanticEdgeId: String): Boolean {
        val notationEdgeMap = this.index.getNotationBySemanticElement(semanticEdgeId, this.diagramId)
        if (notationEdgeMap.isEmpty()) {
            return true
        } else {
            val allRelatedRelationshipsNotationInCurrentDiagram = notationEdgeMap.entries.first().value
            return allRelatedRelationshipsNotationInCurrentDiagram.none { edge: Any ->
                edge is UEdgeImpl && (edge.source == this.selectedNotationEnd || edge.target == this.selectedNotationEnd)
            }
        }
    }

    /**
     * For example, createdNodeNum 0 gives (10, 10) and createdNodeNum 3 gives (10 + 15, 10 + 15) =
     * (25, 25); the operation argument is not used.
     */
    override fun computeLocationOfNewNode(op: CreateElementByRefOperation, createdNodeNum: Int): GPoint {
        val point = GraphUtil.point(
            INITIAL_X + createdNodeNum * INCREMENT_X_Y,
            INITIAL_Y + createdNodeNum * INCREMENT_X_Y
        )
        return point
    }
}
