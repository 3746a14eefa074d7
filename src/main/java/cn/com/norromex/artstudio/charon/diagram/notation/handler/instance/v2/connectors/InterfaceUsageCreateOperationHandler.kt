/*
 * Creates interface-usage edges between diagram elements and adds owned ports on the connected
 * ends where needed. createCommand resolves each end to its notation and Namespace semantic. If an
 * end can't be resolved, or no end needs an owned port, it hands the operation to the base edge
 * handler. Otherwise it builds each end as a ConnectionEnd, which holds the element the interface
 * attaches to, a supplier for that end's notation and optional port-creation commands. All of this
 * is assembled into one CompoundCommand.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UPort
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.semanticIdNotNull
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2InterfaceType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2PortType
import cn.com.norromex.artstudio.charon.diagram.notation.util.BorderPortPlacementHelper
import cn.com.norromex.artstudio.charon.diagram.notation.util.InterfaceUsageEndpointPlacementHelper
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.connectors.InterfaceUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortUsageDefine

import java.util.Optional
import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.Usage

class InterfaceUsageCreateOperationHandler : SysML2EdgeCreateHandler<InterfaceUsage, Namespace, Namespace>(sysML2InterfaceType) {

    private companion object {
        /**
         * Used as both width and height of each new border port notation, so every new port is 15
         * by 15.
         */
        const val PORT_SIZE = 15.0
    }

    /**
     * The cast throws ClassCastException if InterfaceUsageDefine.newInstance returns anything
     * other than an InterfaceUsage.
     */
    override fun createSemanticInstance(): InterfaceUsage = InterfaceUsageDefine.newInstance() as InterfaceUsage

    /**
     * Passed into DefaultDescriptorProviderConfig in buildInterfaceConnectionCommand, so labels
     * built there omit the head stereotype.
     */
    override fun showHeadStereotype(): Boolean = false

    override fun createSemanticCommand(
        owner: EObject,
        semantic: InterfaceUsage,
        source: Namespace,
        target: Namespace
    ): DeferredResultCommand<InterfaceUsage> = InterfaceUsageDefine.createCommand(owner, semantic, source, target)

    override fun createCommand(operation: CreateEdgeOperation): Optional<Command> {
        // A null result means an end is missing, is a semantic-model element, isn't a
        // UContainable, or has no Namespace semantic; all of these use the base handler.
        val endpoints = resolveGraphEndpoints(operation) ?: return super.createCommand(operation)
        if (!shouldCreateOwnedPorts(endpoints)) {
            return super.createCommand(operation)
        }
        return buildInterfaceConnectionCommand(operation, endpoints)
    }

    private fun resolveGraphEndpoints(operation: CreateEdgeOperation): GraphEndpoints? {
        // The double-bang throws if the state has no model index yet.
        val modelIndex = state.modelIndex!!
        val sourceElementData = resolveElement(modelIndex, operation.sourceElementId) ?: return null
        val targetElementData = resolveElement(modelIndex, operation.targetElementId) ?: return null
        // Only diagram elements on both ends are handled here
        if (sourceElementData.isSemanticModel || targetElementData.isSemanticModel) {
            return null
        }
        val sourceNotation = sourceElementData.notation as? UContainable ?: return null
        val targetNotation = targetElementData.notation as? UContainable ?: return null
        // Semantics are looked up through the notation's semantic id and must be Namespaces, or
        // the whole resolution yields null.
        val sourceSemantic = modelIndex.getModel(sourceNotation.semanticIdNotNull).orElse(null) as? Namespace
            ?: return null
        val targetSemantic = modelIndex.getModel(targetNotation.semanticIdNotNull).orElse(null) as? Namespace
            ?: return null
        // True only when neither end is drawn as a border port and both semantics are PartUsage.
        val isPartToPart = !sourceNotation.isBorderPortNotation()
                && !targetNotation.isBorderPortNotation()
                && sourceSemantic is PartUsage
                && targetSemantic is PartUsage
        return GraphEndpoints(sourceNotation, targetNotation, sourceSemantic, targetSemantic, isPartToPart)
    }

    private fun shouldCreateOwnedPorts(endpoints: GraphEndpoints): Boolean {
        if (endpoints.isPartToPart) {
            return true
        }
        val sourceIsPort = endpoints.sourceNotation.isBorderPortNotation()
        val targetIsPort = endpoints.targetNotation.isBorderPortNotation()
        // When both ends are already ports, nothing needs to be added, so the base handler creates
        // the edge directly.
        if (sourceIsPort && targetIsPort) {
            return false
        }
        // For example, a border port as source and a Usage that isn't a PortUsage as target gives
        // false here and true for the target, so only the target gets a new port.
        val sourceNeedsPort = !sourceIsPort && endpoints.sourceSemantic.canHostOwnedPort()
        val targetNeedsPort = !targetIsPort && endpoints.targetSemantic.canHostOwnedPort()
        return sourceNeedsPort || targetNeedsPort
    }

    private fun buildInterfaceConnectionCommand(operation: CreateEdgeOperation, endpoints: GraphEndpoints): Optional<Command> {
        val sourceShowsPortNotation = endpoints.sourceNotation.shouldShowPortNotation(endpoints.sourceSemantic)
        val targetShowsPortNotation = endpoints.targetNotation.shouldShowPortNotation(endpoints.targetSemantic)
        val modelIndex = state.modelIndex
        // Placements are computed only if some end will draw a port; otherwise both are null, and
        // resolveConnectionEnd then creates ports without notation.
        val (sourcePlacement, targetPlacement) = if (sourceShowsPortNotation || targetShowsPortNotation) {
            InterfaceUsageEndpointPlacementHelper.resolvePlacements(
                operation,
                endpoints.sourceNotation,
                endpoints.targetNotation,
                modelIndex!!
            )
        } else {
            null to null
        }
        val sourceEnd = resolveConnectionEnd(
            modelIndex = modelIndex!!,
            notation = endpoints.sourceNotation,
            hostSemantic = endpoints.sourceSemantic,
            placement = sourcePlacement,
            showPortNotation = sourceShowsPortNotation
        )
        val targetEnd = resolveConnectionEnd(
            modelIndex = modelIndex,
            notation = endpoints.targetNotation,
            hostSemantic = endpoints.targetSemantic,
            placement = targetPlacement,
            showPortNotation = targetShowsPortNotation
        )
        val semantic = createSemanticInstance()
        val ownerFinder = getOwnerFinder(modelIndex)
        // The owner is found from the host semantics, not from any new ports, so it is known
        // before those ports exist.
        val semanticOwner = ownerFinder.findEdgeSemanticOwner(
            endpoints.sourceSemantic,
            getSemanticOwnerFunc(endpoints.sourceSemantic, endpoints.targetSemantic)
        )
        // The interface links each end's interfaceSemantic, which is an existing port, a new owned
        // port or the host itself.
        val semanticCommand = createSemanticCommand(
            semanticOwner,
            semantic,
            sourceEnd.interfaceSemantic,
            targetEnd.interfaceSemantic
        )
        val descriptorProvider = getDescriptorProvider(
            DefaultDescriptorProviderConfig(
                showHeadKeyword(),
                showHeadStereotype(),
                showHeadNamedLabel(),
                args()
            )
        )
        // The owner finder is used only when both ends are UGraphElements; otherwise the edge
        // notation goes under the source notation.
        val notationOwner = if (endpoints.sourceNotation is UGraphElement && endpoints.targetNotation is UGraphElement) {
            ownerFinder.findEdgeNotationOwner(
                endpoints.sourceNotation,
                endpoints.targetNotation
            )
        } else {
            endpoints.sourceNotation
        }
        // Semantic and notation ends are passed as lambdas, so they are read when this command
        // needs them rather than now.
        val notationCommand = createEdgeNotationCommand(
            descriptorProvider = descriptorProvider,
            notationContainer = { notationOwner },
            edgeSupplier = semanticCommand.get(),
            sourceSemantic = { sourceEnd.interfaceSemantic },
            sourceNotationSupplier = sourceEnd.edgeNotationSupplier,
            targetSemantic = { targetEnd.interfaceSemantic },
            targetNotationSupplier = targetEnd.edgeNotationSupplier
        )
        // Order matters: port semantics come before the interface semantic that links them, and
        // port notations come before the edge notation that attaches to them.
        val compoundCommand = CompoundCommand()
        sourceEnd.portSemanticCommand?.let(compoundCommand::append)
        targetEnd.portSemanticCommand?.let(compoundCommand::append)
        compoundCommand.append(semanticCommand)
        sourceEnd.portNotationCommand?.let(compoundCommand::append)
        targetEnd.portNotationCommand?.let(compoundCommand::append)
        compoundCommand.append(notationCommand)
        // Post-creation steps run last, after every element they may refer to has been created.
        appendPostGraphViewEdgeCreationCommands(operation, compoundCommand, semanticCommand)
        return Optional.of(compoundCommand)
    }

    // Connects to an existing border port, to the host itself, or to a newly owned port on the host
    private fun resolveConnectionEnd(
        modelIndex: ModelIndex,
        notation: UContainable,
        hostSemantic: Namespace,
        placement: InterfaceUsageEndpointPlacementHelper.EndpointPlacement?,
        showPortNotation: Boolean
    ): ConnectionEnd {
        // An existing border port is reused as the end; orElseThrow throws if its semantic isn't
        // in the index.
        if (notation.isBorderPortNotation()) {
            return ConnectionEnd(
                interfaceSemantic = modelIndex.getModel(notation.semanticIdNotNull).orElseThrow() as Namespace,
                edgeNotationSupplier = { notation },
                portSemanticCommand = null,
                portNotationCommand = null
            )
        }
        // Hosts that aren't Usages, and PortUsages themselves, can't own a port, so the interface
        // attaches straight to the host.
        if (!hostSemantic.canHostOwnedPort()) {
            return ConnectionEnd(
                interfaceSemantic = hostSemantic,
                edgeNotationSupplier = { notation },
                portSemanticCommand = null,
                portNotationCommand = null
            )
        }

        val ownedPort = PortUsageDefine.newInstance() as PortUsage
        // The new port is created as a child of the host semantic; this command runs before the
        // interface command.
        val portSemanticCommand = PortUsageDefine.createCommand(hostSemantic, ownedPort)
        // Without a placement or a visible port, the port exists only in the model and the edge is
        // drawn to the host notation.
        if (!showPortNotation || placement == null) {
            return ConnectionEnd(
                interfaceSemantic = ownedPort,
                edgeNotationSupplier = { notation },
                portSemanticCommand = portSemanticCommand,
                portNotationCommand = null
            )
        }

        val portDimension = GraphUtil.dimension(PORT_SIZE, PORT_SIZE)
        // Moves the placement's local position onto the host's border on the given side, using the
        // 15 by 15 port size.
        val resolvedLocation = BorderPortPlacementHelper.resolvePosition(
            owner = notation,
            position = placement.localPosition,
            dimension = portDimension,
            portSide = placement.portSide
        )
        // The cast gives access to get(), whose supplier becomes this end's edge notation, so the
        // edge attaches to the new port node.
        val portNotationCommand = CreatorFactory.createBorderNodeCreator(sysML2PortType).createNodeNotationCommand(
            notationOwner = { notation },
            semanticElement = portSemanticCommand.get(),
            dimension = portDimension,
            relativeLocation = resolvedLocation,
            args = mapOf("portSide" to placement.portSide)
        ) as VisitDescriptorCommand
        return ConnectionEnd(
            interfaceSemantic = ownedPort,
            edgeNotationSupplier = portNotationCommand.get(),
            portSemanticCommand = portSemanticCommand,
            portNotationCommand = portNotationCommand
        )
    }

    private fun UContainable.shouldShowPortNotation(semantic: Namespace): Boolean {
        // Only PartUsage hosts that aren't drawn as ports get a visible port node; other hosts get
        // at most a semantic-only port.
        return !this.isBorderPortNotation() && semantic is PartUsage
    }

    private fun Namespace.canHostOwnedPort(): Boolean {
        return this is Usage && this !is PortUsage
    }

    private fun UContainable.isBorderPortNotation(): Boolean {
        // Either test counts: the notation's class being UPort, or its notationType being
        // "TBorderNode".
        return this is UPort || notationType == "TBorderNode"
    }

    /**
     * Holds both resolved ends; isPartToPart makes shouldCreateOwnedPorts return true straight
     * away.
     */
    private data class GraphEndpoints(
        val sourceNotation: UContainable,
        val targetNotation: UContainable,
        val sourceSemantic: Namespace,
        val targetSemantic: Namespace,
        val isPartToPart: Boolean
    )

    /**
     * A null port command means this end needs no new port semantic or no new port notation, and
     * nothing is appended for it.
     */
    private data class ConnectionEnd(
        val interfaceSemantic: Namespace,
        val edgeNotationSupplier: Supplier<UContainable>,
        val portSemanticCommand: DeferredResultCommand<*>?,
        val portNotationCommand: Command?
    )
}
