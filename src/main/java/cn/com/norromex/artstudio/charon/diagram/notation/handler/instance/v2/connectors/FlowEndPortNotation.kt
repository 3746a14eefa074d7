package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UPort
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.display.DisplayInheritedMemberHelper
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.PortDirection
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inAttributeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inItemType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inOutAttributeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inOutItemType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inOutRefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inRefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.outAttributeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.outItemType
import cn.com.norromex.artstudio.charon.diagram.notation.types.outRefType
import cn.com.norromex.artstudio.charon.diagram.notation.util.BorderPortPlacementHelper
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.connectors.FlowEndHostPolicy
import java.util.function.Supplier
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.Namespace

/**
 * Builds the **notation** for a Flow end port on the host of a flow end.
 *
 * It returns a [Supplier] that, once the semantic command has executed, yields the
 * border-port notation of the flow end. When a border port for the chosen feature
 * already exists on the host, it is reused and no new port notation is added.
 */
internal object FlowEndPortNotation {

    /**
     * Pairs the notation element type with the port direction. The direction also decides which
     * side of the host the port goes on.
     */
    private data class Spec(val elementType: ElementType<*>, val direction: PortDirection)

    /**
     * Ports are square, PORT_SIZE wide and high.
     */
    private const val PORT_SIZE = 15.0
    /**
     * Used as the host width when the host is not a UNode or has no dimension.
     */
    private const val DEFAULT_PARENT_WIDTH = 100.0
    /**
     * Appends the port notation command and then a label refresh to compound, in that order. The
     * returned Supplier only yields the new port after compound has executed. endIndex selects
     * which end of the flow this port belongs to.
     */
    fun attach(
        compound: CompoundCommand,
        semanticCommand: DeferredResultCommand<*>,
        hostNotation: UContainable,
        hostSemantic: Namespace,
        existingFeature: Feature?,
        createKindName: String,
        isSource: Boolean,
        endIndex: Int,
    ): Supplier<UContainable> {
        // Host is already a border node: its own port IS the flow end's port, so skip
        // the reuse/create border logic entirely.
        if (isBorder(hostNotation)) {
            return Supplier { hostNotation }
        }
        // A port is needed when a feature was chosen, or when a new end usage is to be
        // created on a host that does not keep the flow end directly.
        val willHavePort = existingFeature != null ||
            (createKindName != "NONE" &&
                !FlowEndHostPolicy.keepsDirectHost(hostSemantic) &&
                FlowEndHostPolicy.shouldOfferEndMenu(hostSemantic))
        // With no port to build, the flow end attaches directly to the host notation.
        if (!willHavePort) return Supplier { hostNotation }

        // Reuse an existing same-host border port for the chosen feature; this is an
        // id-based lookup rather than a coordinate match.
        if (existingFeature != null) {
            // An existing port is returned as-is, and nothing is appended to compound.
            findBorderPort(hostNotation, existingFeature)?.let { return Supplier { it } }
        }

        val spec = spec(existingFeature, createKindName, isSource)
        // OUT ports go on the right side. IN and INOUT ports go on the left.
        val side = if (spec.direction == PortDirection.OUT) "right" else "left"
        val portSize = GraphUtil.dimension(PORT_SIZE, PORT_SIZE)
        // Proposed position on the side matching the port direction, then resolved by
        // [BorderPortPlacementHelper] against the host's existing border ports.
        val edgeStart = BorderPortPlacementHelper.computeNextStartAlongEdge(hostNotation, side, 10.0)
        val parentWidth = (hostNotation as? UNode)?.dimension?.width ?: DEFAULT_PARENT_WIDTH
        val proposed = if (side == "right") {
            // Keeps the port flush with the right edge. For a host 100 wide and a port 15 wide, x
            // = 85.
            GraphUtil.point(parentWidth - portSize.width, edgeStart)
        } else {
            GraphUtil.point(0.0, edgeStart)
        }
        val location = BorderPortPlacementHelper.resolvePosition(hostNotation, proposed, portSize, side)
        val ownerArgs = buildMap<String, Any> {
            put("portSide", side)
            // Inherited-member owner args are only added when an existing feature was chosen.
            if (hostSemantic is Element && existingFeature != null) {
                putAll(DisplayInheritedMemberHelper.displayMemberOwnerArgs(hostSemantic, existingFeature))
            }
        }

        // The flow's end feature is only known once the semantic command has executed,
        // so it is resolved lazily: the end's explicitly redefined feature, or else the
        // chosen existing feature.
        val featureSupplier: () -> Feature? = {
            val flow = semanticCommand.get().invoke() as EObject?
            flow?.let { FlowEndHostPolicy.flowEndAt(it, endIndex) }
                ?.let { FlowEndHostPolicy.explicitRedefinedFeature(it) } ?: existingFeature
        }
        val portCommand = CreatorFactory.createBorderNodeCreator(spec.elementType, spec.direction, 1.0)
            .createNodeNotationCommand(
                notationOwner = { hostNotation },
                semanticElement = { featureSupplier() as EObject },
                dimension = portSize,
                relativeLocation = location,
                args = ownerArgs,
            ) as VisitDescriptorCommand
        compound.append(portCommand)
        // Refresh the port's label once its feature is available.
        compound.append(LazySimpleCommand({ hostNotation }) {
            val feature = featureSupplier() ?: return@LazySimpleCommand
            val node = findBorderPort(hostNotation, feature) as? UNode ?: return@LazySimpleCommand
            NotationDisplayService.applyUpdateOnNode(node, feature, UpdateType.UPDATE_TEXT)
        })
        // The port command's result is read lazily, so calling this before compound executes gives
        // no port.
        return Supplier { portCommand.get().invoke() }
    }

    private fun isBorder(notation: UContainable): Boolean =
        notation is UPort || notation.notationType == "TBorderNode"

    /**
     * Find an existing border-port under [host] whose semantic is [feature],
     * matched by element id.
     */
    fun findBorderPort(host: UContainable, feature: Feature): UContainable? {
        // A feature with a null elementId yields an empty set, so no port can match.
        val ids = setOfNotNull(feature.elementId)
        if (ids.isEmpty()) return null
        // Children that are not UGraphElement are ignored. The first matching border child wins.
        return host.children.filterIsInstance<UGraphElement>().firstOrNull { child ->
            (child is UPort || child.notationType == "TBorderNode") && child.semantic?.elementId in ids
        } as? UContainable
    }

    private fun spec(feature: Feature?, kindName: String, isSource: Boolean): Spec {
        // An explicitly set feature direction wins. Otherwise a source end defaults to OUT and a
        // target end to IN.
        val direction = feature?.let { f ->
            if (f.isSetDirection) f.direction else null
        } ?: if (isSource) FeatureDirectionKind.OUT else FeatureDirectionKind.IN

        val portDirection = when (direction) {
            FeatureDirectionKind.OUT -> PortDirection.OUT
            FeatureDirectionKind.INOUT -> PortDirection.INOUT
            else -> PortDirection.IN
        }

        // Item takes precedence over attribute, and anything that is neither becomes a reference
        // port.
        val isItem = feature is ItemUsage || kindName == "ITEM"
        val isAttribute = !isItem && (feature is AttributeUsage || kindName == "ATTRIBUTE")

        // Each of item, attribute and reference maps to its own OUT, INOUT or IN type.
        val elementType = when {
            isItem && portDirection == PortDirection.OUT -> outItemType
            isItem && portDirection == PortDirection.INOUT -> inOutItemType
            isItem -> inItemType
            isAttribute && portDirection == PortDirection.OUT -> outAttributeType
            isAttribute && portDirection == PortDirection.INOUT -> inOutAttributeType
            isAttribute -> inAttributeType
            portDirection == PortDirection.OUT -> outRefType
            portDirection == PortDirection.INOUT -> inOutRefType
            else -> inRefType
        }
        return Spec(elementType, portDirection)
    }
}
