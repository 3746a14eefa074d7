/*
 * Turns a drag of an existing semantic element onto the diagram into one compound EMF command that
 * adds notation for it. Requests that carry a display-notations option are left to another
 * processor. Relationship-like elements (relationships, activity edges, transitions, messages,
 * connectors) get an edge plus its ends, but only when the diagram has no notation for them yet.
 * Every other element gets a node, placed at a container-relative point when the arguments supply
 * one and at the drop location otherwise. The base processor supplies the index, the diagram id
 * and the creation helpers; this class overrides how ends are found, how extra nodes are offset
 * and when an edge is needed.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperation
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.node.NodeNotationCreationContext
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.ActivityEdge
import org.eclipse.uml2.uml.Relationship

/**
 * 拖拽生成元素
 *
 */
open class DragToCreateNotationsProcessor : AbstractNotationsRefProcessor() {

	companion object {
		/**
		 * Offset added to both x and y for each node already created; for example, createdNodeNum
		 * 2 puts the node 200 right of and 200 below the drop point.
		 */
		const val INCREMENT_X_Y = 100
	}

	override fun canHandle(op: CreateElementByRefOperation): Boolean {
		// Null args count as a plain drag.
		return op.args == null || !op.args.containsKey("displayNotationsOption")
	}

	override fun process(op: CreateElementByRefOperation): Optional<Command> {
		// If the reference cannot be resolved, the result is an empty Optional, so no command
		// runs.
		val semanticElement = resolveSemanticForDrag(op.refElementId) ?: return Optional.empty()
		// An empty container id is treated like an absent one.
		val containerId = op.containerId?.takeIf { it.isNotEmpty() }
		val notationOwner = findNodeNotationOwner(containerId)


		val command = CompoundCommand()
		// Falls back to the reference id and then to an empty string; an empty id skips edge
		// creation below.
		val semanticId = index.getModelId(semanticElement) ?: op.refElementId ?: ""

		if (semanticElement is Relationship || semanticElement is ActivityEdge
			|| semanticElement is org.eclipse.uml2.uml.Transition
			|| semanticElement is org.eclipse.uml2.uml.Message
			|| semanticElement is org.eclipse.uml2.uml.Connector
		) {
			if (semanticId.isNotEmpty() && isEdgeCreationNeeded(semanticId)) {
				createEdgeAndEnds(semanticElement, op, notationOwner, command)
			}
		} else {
			// When both container coordinates parse, the node is placed relative to its container
			// and the context is flagged so.
			val location=getLocationInContainer(op)?:op.location
			val isRelativeLocation=getLocationInContainer(op)!=null
			val notationCreationContext = NodeNotationCreationContext(
				semantic = semanticElement, location = location,
				isRelativePosition = isRelativeLocation, notationOwner = notationOwner
			)
			createNotationEnd(notationCreationContext, command)
		}

		// Nothing was added (for instance, the edge is already shown), so the operation yields no
		// command.
		return if (command.commandList.isEmpty()) Optional.empty() else Optional.of(command)
	}

	/**
	 * 从 operation.args 中解析容器内相对坐标（拖放到 compartment 时前端传入）。
	 * 约定 key:
	 * - "locationInContainer.x"
	 * - "locationInContainer.y"
	 */
	private fun getLocationInContainer(operation: CreateElementByRefOperation): GPoint? {
		// Both coordinates must parse as doubles; if either is missing or non-numeric, the result
		// is null and the absolute drop location is used.
		val args = operation.args ?: return null
		val x = args["locationInContainer.x"]?.toDoubleOrNull()
		val y = args["locationInContainer.y"]?.toDoubleOrNull()
		return if (x != null && y != null) GraphUtil.point(x, y) else null
	}


	override fun getNotationEnd(semantic: EObject, diagramId: String): UContainable? {
		// A. 元类特判：按名称查找元类节点
		if (semantic is org.eclipse.uml2.uml.Class && semantic.isMetaclass) {
			// Metaclasses are matched by name instead of by model id.
			return findMetaClassNodeByName(semantic.name) as UContainable
		}

		// B. 统一的端点 (Container) 查找逻辑
		val semanticEndId = index.getModelId(semantic) ?: ""
		val notationEndMap = index.getNotationBySemanticElement(semanticEndId, diagramId)

		// 取第一个条目中首个容器节点或边框节点
		val entry = notationEndMap.entries.firstOrNull()
		// Only the first entry the map yields is inspected, and within it the first container or
		// border node; other notation kinds are skipped.
		return entry?.value?.firstOrNull {
			it.notationType == "TContainerNode" || it.notationType == "TBorderNode"
		}as? UGraphElement
	}


	/**
	 * Each further node is shifted diagonally by a multiple of INCREMENT_X_Y from the drop
	 * location.
	 */
	override fun computeLocationOfNewNode(op: CreateElementByRefOperation, createdNodeNum: Int): GPoint {
		return GraphUtil.point(
			op.location.x + createdNodeNum * INCREMENT_X_Y,
			op.location.y + createdNodeNum * INCREMENT_X_Y
		)
	}

	override fun isEdgeCreationNeeded(semanticEdgeId: String): Boolean {
		// An edge is needed only when this diagram holds no notation for it, so dragging the same
		// relationship again adds nothing.
		val notationEdgeMap = index.getNotationBySemanticElement(semanticEdgeId, diagramId)
		return notationEdgeMap.isNullOrEmpty()
	}
}
