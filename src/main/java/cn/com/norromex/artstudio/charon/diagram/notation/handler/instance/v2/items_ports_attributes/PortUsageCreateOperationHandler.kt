package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootClassType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2PortDiagramType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2PortType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortUsageDefine
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * Creates a port usage. Two presentations, dispatched by `semanticOrNotation`:
 * - `"notation"` — a freeform port node placed on the [sysML2PortDiagramType] canvas.
 * - otherwise — a border port on an existing host node; a create-op on the diagram root is refused.
 */
class PortUsageCreateOperationHandler : SysML2NodeCreateHandler(sysML2PortType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // A missing args map or key yields null here, which sends the operation down the
        // border-port path.
        val semanticOrNotation = operation.args?.get("semanticOrNotation") as String?
        // "notation" creates a freeform port on the diagram canvas; anything else goes through the
        // border-port path below.
        if (semanticOrNotation == "notation") {
            // The freeform node uses sysML2PortDiagramType rather than the handler's own
            // sysML2PortType, matching the port mapping in PortionNodePresentation.
            val creator = CreatorFactory.createFreeformNodeCreator(
                    true,
                    false,
                    true,
                    false,
                    false,
                    null,
                    "port",
                    sysML2PortDiagramType,
                    4.0,
                )
            return PackageableNodeCreateAdapter(
                    state.modelIndex, diagramId,
                    PortUsageDefine, creator,
            ).createCommand(operation)
        }
        // A border port needs an existing host node; the diagram root accepts nothing.
        if (isGraphicAreaContainer(operation.containerId)) return Optional.empty()

        // The border path uses the handler's sysML2PortType and a plain NodeCreateAdapter. Its
        // bounds come from BorderStyleProvider.
        val creator = CreatorFactory.createBorderNodeCreator(sysML2PortType)
        return NodeCreateAdapter(
                state.modelIndex, diagramId,
                PortUsageDefine, creator, BorderStyleProvider(),
        ).createCommand(operation)
    }

    /** No container, or a container that is the diagram area itself rather than a node. */
    private fun isGraphicAreaContainer(containerId: String?): Boolean {
        // A null or blank container id counts as the diagram area, so a border port is refused.
        if (containerId.isNullOrBlank()) return true
        // A notation that is missing or not UContainable is treated as a host node, so border-port
        // creation goes ahead.
        val container = state.modelIndex.getNotation(containerId).getOrNull() as? UContainable ?: return false
        // An explicit dgmIsNode flag equal to true overrides the type check below, even for a
        // root-typed container.
        if (container.args["dgmIsNode"] == true) return false
        // Any other container type is treated as a host node.
        return container.gModelType == "node:as_diagram" || container.gModelType == rootClassType.elementTypeId
    }

    /** Default 15×15 bounds for a border port. */
    class BorderStyleProvider : StyleProvider() {
        override fun getDimension(operation: CreateNodeOperation): GDimension? =
            GraphUtil.dimension(15.0, 15.0)
    }
}
