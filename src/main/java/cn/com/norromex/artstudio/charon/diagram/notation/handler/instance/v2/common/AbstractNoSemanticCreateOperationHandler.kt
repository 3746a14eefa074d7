/*
 * Creates diagram nodes purely as notation, with no semantic define or adapter involved. The
 * handler first resolves the owning element for the target container. It then works out a location
 * relative to that owner and merges layout arguments. Finally it passes everything to a simple
 * node creator. Subclasses supply the default size and orientation, and can optionally supply a
 * heading label and its graph model type.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.utils.LayoutUtil
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import java.util.Optional

abstract class AbstractNoSemanticCreateOperationHandler(
    elementType: ElementType<*>
) : SysML2NodeCreateHandler(elementType) {

    protected abstract val defaultDimension: GDimension
    /**
     * When this is null, no "isVertical" argument is added, and any value already in
     * operation.args stays as it was.
     */
    protected abstract val isVertical: Boolean?
    protected open val withHeadingLabel = false
    protected open val headingLabelGModelType: String? = null

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val (ownerU, owner) = FinderWrapper(NodeOwnerFinder(index()), index()).findOwner(operation.containerId, diagramId)

        // If no owner is found, the handler returns an empty CompoundCommand rather than
        // Optional.empty, so the caller still receives a command.
        if (ownerU == null) {
            return Optional.of(CompoundCommand())
        }

        // Explicit "locationInContainer" arguments take priority. Otherwise the operation's
        // absolute location is converted relative to the owner, or left null if no location was
        // sent.
        var locationInContainer = getLocationInContainer(operation)
        if (locationInContainer == null) {
            locationInContainer = operation.location.map {
                LayoutUtil.getRelativeLocation(it, owner)
            }.orElse(null)
        }
        val location = locationInContainer

        val args = LinkedHashMap<String, Any?>().apply {
            putAll(operation.args)
            if (isVertical != null) put("isVertical", isVertical.toString())

            // 强制设置底部的内边距为 5
            val existingLayoutOptions = this["layoutOptions"] as? Map<*, *>
            // Only entries with String keys survive the copy. If "layoutOptions" is missing or is
            // not a map, a new empty map is used instead.
            val mergedLayoutOptions = existingLayoutOptions?.entries
                ?.mapNotNull { (k, v) ->
                    (k as? String)?.let { it to v }
                }
                ?.toMap()
                ?.toMutableMap()
                ?: LinkedHashMap()

            // putIfAbsent keeps any paddingBottom the client already set. For example,
            // {"paddingTop": 2} becomes {"paddingTop": 2, "paddingBottom": 5.0}, while
            // {"paddingBottom": 8} stays as it is.
            mergedLayoutOptions.putIfAbsent("paddingBottom", 5.0)
            this["layoutOptions"] = mergedLayoutOptions
        }

        val creator = CreatorFactory.createSimpleNodeCreator(
            elementType = elementType,
            withHeadingLabel = withHeadingLabel,
            headingLabelGModelType = headingLabelGModelType,
            boundsOnly = false,
        )

        // The owner is passed lazily as a lambda. The location may be null at this point, and the
        // subclass's defaultDimension gives the initial size.
        val command = creator.createNodeNotationCommand({ ownerU }, null, defaultDimension, location, args)
        return Optional.of(command)
    }

    /**
     * Both coordinates must parse as doubles. For example, x "12.5" with y "abc" gives null, and
     * the caller then falls back to the operation's location.
     */
    private fun getLocationInContainer(operation: CreateNodeOperation): GPoint? {
        val x = (operation.args["locationInContainer.x"] as String?)?.toDoubleOrNull()
        val y = (operation.args["locationInContainer.y"] as String?)?.toDoubleOrNull()
        return if (x != null && y != null) {
            GraphUtil.point(x, y)
        } else {
            null
        }
    }
}
