/*
 * Finds, creates and refreshes border port nodes that sit on the left or right edge of a diagram
 * node. Candidate features are gathered from the semantic owner, filtered by
 * DisplayBorderPortResolver and deduplicated by elementId. Creation places each port along its
 * side using reserved rectangles and next offsets that live only for one call, so ports made in
 * the same call do not overlap. Ports are either created and relabelled at once, or queued as a
 * create command followed by a lazy text refresh in a caller's CompoundCommand. Existing ports are
 * looked up through ModelIndex, and newly created ones are found by walking the owner's children.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.addChild
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.display.DisplayInheritedMemberHelper
import cn.com.norromex.artstudio.charon.diagram.notation.util.BorderPortPlacementHelper
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.Type

object DisplayBorderPortNotationHelper {

    /**
     * 收集 owner 自有、继承及成员关系中可作为边界端口的特性（按 elementId 去重）
     */
    fun collectOwnedBorderPortFeatures(semanticOwner: Type): List<Element> {
        // The sequence is lazy and yields sources in a fixed order, so distinctBy keeps the first
        // occurrence: an owned feature wins over an inherited or membership entry with the same
        // elementId.
        return sequence {
            yieldAll(semanticOwner.ownedFeature.asSequence().filterIsInstance<Element>())
            yieldAll(semanticOwner.inheritedFeature.asSequence().filterIsInstance<Element>())
            yieldAll(semanticOwner.ownedElement.asSequence().filterIsInstance<Element>())
            // For each FeatureMembership the owned member feature is preferred, with memberElement
            // as the fallback when it is an Element. Memberships yielding neither are dropped by
            // mapNotNull.
            yieldAll(
                semanticOwner.ownedRelationship
                    .asSequence()
                    .filterIsInstance<FeatureMembership>()
                    .mapNotNull { membership ->
                        membership.ownedMemberFeature
                            ?: membership.memberElement as? Element
                    },
            )
        }
            .filter { feature ->
                DisplayBorderPortResolver.isBorderPortFeature(feature, semanticOwner)
            }
            .distinctBy { it.elementId }
            .toList()
    }

    /**
     * 判断对应元素上是否存在边界端口
     *
     * @param index        模型索引
     * @param semantic     语义元素
     * @param diagram      目标视图
     * @return true - 存在
     */
    fun hasBorderPortNotation(
        index: ModelIndex,
        semantic: EObject,
        diagram: UDiagram,
    ): Boolean {
        return getBorderPortNotation(index, semantic, diagram) != null
    }

    /**
     * 获取对应元素上的边界端口
     *
     * @param index        模型索引
     * @param semantic     语义元素
     * @param diagram      目标视图
     * @return 端口，不存在时为 null
     */
    fun getBorderPortNotation(
        index: ModelIndex,
        semantic: EObject,
        diagram: UDiagram,
    ): UGraphElement? {
        // The index returns notations grouped by diagram. A missing entry for this diagram becomes
        // null through the nullable cast and the safe calls, so the result is null rather than an
        // error.
        return (index.getNotationBySemanticElement(semantic, diagram)[diagram] as List<*>?)
            ?.filterIsInstance<UGraphElement>()
            ?.find {
                // A match must be a TBorderNode, still attached to a container, and have a
                // notation id that resolves to a GModel element in the index. A detached or
                // unindexed border node does not count.
                it.notationType == "TBorderNode" &&
                    it.eContainer() != null &&
                    index.getNotationId(it)?.let(index::getGModel) != null
            }
    }

    /**
     * 创建端口
     *
     * @param notationOwner      端口挂载的owner元素
     * @param features           需要创建端口的feature列表
     * @param semanticOwner      语义owner元素
     * @param command            创建端口的命令
     */
    fun createBorderPortNotations(
        notationOwner: UGraphElement,
        features: List<Element>,
        semanticOwner: Element,
        command: CompoundCommand? = null,
        executeImmediately: Boolean = false,
    ) {
        // Returning here skips all placement work, so no command is appended for an empty list.
        if (features.isEmpty()) return

        val dimension = GraphUtil.dimension(PORT_SIZE, PORT_SIZE)
        // Only "left" and "right" exist as keys. resolvePortSide must return one of them, because
        // getValue below throws for any other key.
        val reservedRectsBySide =
            mutableMapOf(
                "left" to mutableListOf<BorderPortPlacementHelper.PortRect>(),
                "right" to mutableListOf(),
            )
        // Initial offsets start at the next free position that the placement helper finds on each
        // edge, based on PORT_START_Y, so new ports go after any ports already on the owner.
        val nextOffsetBySide =
            mutableMapOf(
                "left" to BorderPortPlacementHelper.computeNextStartAlongEdge(notationOwner as UContainable, "left", PORT_START_Y),
                "right" to BorderPortPlacementHelper.computeNextStartAlongEdge(notationOwner as UContainable, "right", PORT_START_Y),
            )

        // A feature without a resolvable spec is skipped and reserves no space on either side.
        features.forEach { feature ->
            val spec = DisplayBorderPortResolver.resolve(feature) ?: return@forEach
            val portSide = DisplayBorderPortResolver.resolvePortSide(spec.portDirection)
            val reservedRects = reservedRectsBySide.getValue(portSide)
            val offsetAlongEdge = nextOffsetBySide.getValue(portSide)
            val preferredSemantic = { feature as EObject }
            // 创建节点
            val descriptor = CreatorFactory.createBorderNodeCreator(spec.elementType, spec.portDirection, spec.outPercent)
            val displayContext =
                DisplayInheritedMemberHelper.displayMemberOwnerArgs(
                    semanticOwner = semanticOwner,
                    member = feature,
                )
            val extraArgs =
                buildMap {
                    put("portSide", portSide)
                    putAll(displayContext)
                }

            // The proposed point is only a starting guess. resolvePosition adjusts it against the
            // rectangles already reserved on the same side during this call.
            val position = BorderPortPlacementHelper.resolvePosition(
                notationOwner as UContainable,
                proposedPortPosition(notationOwner, portSide, offsetAlongEdge, dimension),
                dimension,
                portSide,
                reservedRects,
            )
            // Reserving the final rectangle here is what makes the next port on this side avoid
            // this one.
            reservedRects += BorderPortPlacementHelper.toPortRect(position, dimension)
            // The next proposal on this side starts 20 below this port, which is the 15-unit port
            // plus a gap of 5. For example, a port placed at y 10 gives a next proposal at y 30.
            nextOffsetBySide[portSide] = position.y + 20.0

            val createCommand = descriptor.createNodeNotationCommand(
                { notationOwner as UContainable },
                preferredSemantic,
                dimension,
                position,
                extraArgs,
            )

            // The immediate path creates the port and refreshes its text now. The deferred path
            // appends the text refresh after the create command, so the refresh finds the node
            // only after creation has run. If command is null here, nothing is recorded.
            if (executeImmediately) {
                executeWithoutNestedRecording(createCommand, notationOwner)
                syncDisplayedPortText(
                    notationOwner = notationOwner,
                    semantic = feature,
                )
            } else {
                command?.append(createCommand)
                command?.append(
                    LazySimpleCommand(
                        rootSupplier = { notationOwner as EObject },
                        action = {
                            syncDisplayedPortText(
                                notationOwner = notationOwner,
                                semantic = feature,
                            )
                        },
                    ),
                )
            }
        }
    }

    /**
     * A VisitDescriptorCommand is not executed. Its visit result is attached directly as a child
     * of the owner, and a null result attaches nothing. Other commands run through execute.
     */
    private fun executeWithoutNestedRecording(
        command: Command,
        notationOwner: UGraphElement,
    ) {
        if (command is VisitDescriptorCommand) {
            val created = command.visit() ?: return
            (notationOwner as UContainable).addChild(created)
            return
        }
        command.execute()
    }

    private fun syncDisplayedPortText(
        notationOwner: UGraphElement,
        semantic: Element,
    ) {
        // A feature without an elementId cannot be matched to its node, so no text update happens.
        val semanticId = semantic.elementId ?: return
        val portNode = findCreatedPortNode(notationOwner, semanticId) ?: return
        // Only the text of the port node is updated from the semantic element.
        NotationDisplayService.applyUpdateOnNode(
            node = portNode,
            semantic = semantic,
            updateType = UpdateType.UPDATE_TEXT,
        )
    }

    private fun findCreatedPortNode(
        owner: UGraphElement,
        semanticId: String,
    ): UNode? {
        // An owner that cannot hold children cannot contain the port, so the search ends with
        // null.
        val container = owner as? UContainable ?: return null
        return findCreatedPortNodeWalk(semanticId, container)
    }

    private fun proposedPortPosition(
        notationOwner: UGraphElement,
        portSide: String,
        offsetAlongEdge: Double,
        portDimension: GDimension,
    ): GPoint {
        // A right port is placed flush against the right edge. A parent width of 200 gives x = 200
        // - 15 = 185. A non-node owner, or one without a dimension, uses 100, which gives 85. A
        // left port always sits at x 0.
        return if (portSide == "right") {
            val parentWidth = (notationOwner as? UNode)?.dimension?.width ?: DEFAULT_PARENT_WIDTH
            GraphUtil.point(parentWidth - portDimension.width, offsetAlongEdge)
        } else {
            GraphUtil.point(0.0, offsetAlongEdge)
        }
    }

    private fun findCreatedPortNodeWalk(
        semanticId: String,
        container: UContainable,
    ): UNode? {
        // The search is depth-first in child order. Each child is tested before its own children
        // are searched, and the first matching TBorderNode is returned.
        for (child in container.children) {
            val graphElement = child as? UGraphElement ?: continue
            if (
                graphElement is UNode &&
                graphElement.notationType == "TBorderNode" &&
                graphElement.semantic?.elementId == semanticId
            ) {
                return graphElement
            }
            if (graphElement is UContainable) {
                findCreatedPortNodeWalk(semanticId, graphElement)?.let { return it }
            }
        }
        return null
    }

    /**
     * 端口沿边的起始偏移
     */
    const val PORT_START_Y = 10.0

    /**
     * owner 非节点或无尺寸时使用的默认宽度
     */
    private const val DEFAULT_PARENT_WIDTH = 100.0

    /**
     * Set the size of the port notation to 15x15.
     */
    private const val PORT_SIZE = 15.0
}
