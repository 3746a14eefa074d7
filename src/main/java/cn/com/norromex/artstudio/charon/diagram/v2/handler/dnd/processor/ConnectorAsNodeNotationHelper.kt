/*
 * Builds one undoable command that places a connector as a freeform node at the drop point and
 * then fills that node with one child node per owned end. `create` appends the main node's
 * creation command and a lazy step to a `CompoundCommand`. The lazy step runs after the main node
 * exists. It locates that node through its `VisitDescriptorCommand`s, registers and refreshes it,
 * and then creates, registers and labels each end node inside the node's freeform compartment. The
 * size calculation and the end position calculation use the same padding, gap and end dimensions,
 * so the ends fit inside the main node.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperation
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.resolveConnectorEndFeatureDisplayName

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Relationship

/**
 * Shared freeform notation creation for connector-as-node block diagrams.
 *
 * Creates a main node for the connector and one child node per owned end,
 * laid out inside the main node's freeform compartment.
 *
 * @param index the model index for notation registration.
 */
class ConnectorAsNodeNotationHelper(
    private val index: ModelIndex
) {
    /**
     * These constants feed both `computeMainDimension` and `computeEndLocation`, so changing one
     * moves the ends and resizes the main node together.
     */
    companion object {
        /** Gap between port endpoint children (graphical pixels). */
        private const val END_GAP = 18.0

        /** Padding around port endpoint children inside the main node. */
        private const val PADDING = 12.0

        /** Additional height for the main node body. */
        private const val EXTRA_BODY = 8.0
    }

    /**
     * Create the main node and all port endpoint children inside [notationOwner].
     *
     * @return [Optional] containing the creation command.
     */
    fun create(
        spec: ConnectorAsNodeSpec,
        semantic: Relationship,
        op: CreateElementByRefOperation,
        notationOwner: UContainable
    ): Optional<Command> {
        val location = resolveDropLocation(op)
        val ends = ConnectorAsNodeSpec.collectOwnedEnds(semantic)
        // The size depends only on the count of owned ends and is fixed before any end notation
        // exists.
        val mainDimension = this.computeMainDimension(spec, ends.size)

        val mainCreator = CreatorFactory.createFreeformNodeCreator(
            keywordValue = spec.mainKeyword,
            elementType = spec.mainElementType,
            cornerRadius = 4.0,
            createCompartment = true
        )

        val mainCreateCmd = mainCreator.createNodeNotationCommand(
            { notationOwner },
            { semantic },
            mainDimension,
            location,
            emptyMap()
        )

        val compound = CompoundCommand()
        compound.append(mainCreateCmd)
        // This block runs only when the compound reaches it, after `mainCreateCmd` has executed,
        // which is why the created node can be found here. If the lookup returns null, no ends are
        // created and no error is raised.
        compound.append(LazySimpleCommand({ notationOwner }) {
            val node = this.findCreatedNode(mainCreateCmd)
            if (node != null) {
                this.registerAndRefresh(node, semantic, UpdateType.BOTH)
                this.createEndNotations(spec, node, ends)
            }
        })

        return Optional.of(compound)
    }

    // ─── Port endpoint creation ────────────────────────────────────────────

    private fun createEndNotations(
        spec: ConnectorAsNodeSpec,
        mainNode: UContainable,
        ends: List<Feature>
    ) {
        // Without a freeform compartment the method returns silently and the main node stays
        // empty.
        val compartment = this.findFreeformCompartment(mainNode) ?: return

        ends.forEachIndexed { index, end ->
            val endSpec = ConnectorAsNodeSpec.endNotationSpec(end)

            // The position is relative to the compartment and depends only on the end's index in
            // `ends`.
            val location = this.computeEndLocation(spec, index)
            val endCreator = CreatorFactory.createFreeformNodeCreator(
                keywordValue = endSpec.keyword,
                elementType = endSpec.elementType,
                cornerRadius = 4.0
            )

            val createCmd = endCreator.createNodeNotationCommand(
                { compartment },
                { end },
                GraphUtil.dimension(spec.endWidth, spec.endHeight),
                location,
                emptyMap()
            )

            // The command runs immediately, inside the outer command's execution, so the node can
            // be looked up on the next lines.
            this.executeWithoutNestedRecording(createCmd)

            // Only ends whose spec asks for a stereotype refresh get the full update; the others
            // get only their text refreshed.
            val updateType = if (endSpec.refreshStereotype) {
                UpdateType.BOTH
            } else {
                UpdateType.UPDATE_TEXT
            }

            val node = this.findCreatedNode(createCmd)
            if (node != null) {
                this.registerAndRefresh(node, end, updateType)
                // This runs after the refresh so that the resolved end name replaces whatever text
                // the refresh wrote to the label.
                this.applyReferencedEndName(node, end)
            }
        }
    }

    private fun applyReferencedEndName(node: UNode, end: Feature) {
        val name = resolveConnectorEndFeatureDisplayName(end)
        // A blank name leaves the label as the refresh set it.
        if (name.isBlank()) return

        val label = this.findNamedLabel(node) ?: return
        label.text = name
    }

    /**
     * Find the heading name label inside the node's first child.
     */
    private fun findNamedLabel(node: UNode): ULabel? {
        // Only the node's first child is searched, and only its direct `ULabel` children are
        // checked.
        val containable = node.children.firstOrNull() ?: return null
        val children = containable.children ?: return null
        return children.filterIsInstance<ULabel>()
            .firstOrNull { it.getNotationType() == "TNamedLabel" && it.getGModelType() == "label:as_heading" }
    }

    // ─── Helpers ────────────────────────────────────────────────────────────

    /**
     * Register the notation node in [ModelIndex] and refresh its display according to [updateType].
     */
    private fun registerAndRefresh(node: UNode, semantic: Element, updateType: UpdateType) {
        // The node is added to the index before its display is updated.
        this.index.updateNotation(node, false)
        NotationDisplayService.applyUpdateOnNode(node, semantic, updateType)
    }

    /**
     * Find the actual [UNode] created by a notation creation command without executing
     * or undoing it.
     */
    private fun findCreatedNode(createCmd: Command): UNode? {
        // The list is reversed so that the last visit command yielding a `UNode` wins. Exceptions
        // from the invocation are caught and skipped, as are results that are not a `UNode`.
        return this.collectVisitCommands(createCmd).asReversed()
            .firstNotNullOfOrNull { visitCmd ->
                runCatching { visitCmd.get().invoke() as? UNode }.getOrNull()
            }
    }

    /**
     * Nested compounds are flattened depth-first; any other command type contributes nothing to
     * the list.
     */
    private fun collectVisitCommands(cmd: Command): List<VisitDescriptorCommand> {
        return when (cmd) {
            is VisitDescriptorCommand -> listOf(cmd)
            is CompoundCommand -> cmd.commandList.flatMap(this::collectVisitCommands)
            else -> emptyList()
        }
    }

    /**
     * Resolve the freeform compartment of [owner], searching its children recursively.
     */
    private fun findFreeformCompartment(owner: UContainable): UContainable? {
        // The search order is the owner itself, then `CompartmentHelper`, then each child in
        // depth-first order; the first match is returned.
        if (owner.getNotationType() == "TFreeformCompartment") {
            return owner
        }

        CompartmentHelper.findFreeformCompartment(owner)?.let { return it }

        owner.children.filterIsInstance<UContainable>().forEach { child ->
            this.findFreeformCompartment(child)?.let { return it }
        }
        return null
    }

    // ─── Dimension computation ─────────────────────────────────────────────

    private fun computeMainDimension(spec: ConnectorAsNodeSpec, endCount: Int): GDimension {
        return when (spec.layout) {
            ConnectorAsNodeSpec.EndLayout.HORIZONTAL -> {
                // Zero ends are sized as one slot, so the node never collapses to padding only.
                val n = endCount.coerceAtLeast(1)
                // With an end width of 60 and 3 ends, the width is 24 + 180 + 36 = 240.
                val width = PADDING * 2 + n * spec.endWidth + (n - 1) * END_GAP
                // The height counts padding once, above the row, and then adds the body and a
                // fixed 20. With an end height of 30 it is 12 + 30 + 8 + 20 = 70.
                val height = PADDING + spec.endHeight + EXTRA_BODY + 20.0
                GraphUtil.dimension(width, height)
            }

            ConnectorAsNodeSpec.EndLayout.VERTICAL -> {
                val n = endCount.coerceAtLeast(1)
                // The width is 24 + endWidth + 40 whatever the number of ends.
                val width = PADDING * 2 + spec.endWidth + 40.0
                // With an end height of 30 and 2 ends, the height is 12 + 60 + 18 + 8 + 20 = 118.
                val height = PADDING + n * spec.endHeight + (n - 1) * END_GAP + EXTRA_BODY + 20.0
                GraphUtil.dimension(width, height)
            }
        }
    }

    private fun computeEndLocation(spec: ConnectorAsNodeSpec, index: Int): GPoint {
        return when (spec.layout) {
            ConnectorAsNodeSpec.EndLayout.HORIZONTAL -> {
                // With an end width of 60, index 2 starts at x = 12 + 2 * 78 = 168. It ends at
                // 228, which leaves 12 pixels of padding in the 240-wide node.
                val x = PADDING + index * (spec.endWidth + END_GAP)
                GraphUtil.point(x, PADDING)
            }

            ConnectorAsNodeSpec.EndLayout.VERTICAL -> {
                // The vertical layout mirrors the horizontal one: the ends stack downward at a
                // fixed x equal to PADDING.
                val y = PADDING + index * (spec.endHeight + END_GAP)
                GraphUtil.point(PADDING, y)
            }
        }
    }

    /**
     * Resolve the drop position from the `locationInContainer.x` / `.y` string attributes in
     * [CreateElementByRefOperation.args], falling back to [CreateElementByRefOperation.getLocation].
     */
    private fun resolveDropLocation(op: CreateElementByRefOperation): GPoint {
        // Both coordinates must parse as numbers; if either is missing or not numeric, the method
        // falls back to the operation's location.
        val x = op.args?.get("locationInContainer.x")?.toDoubleOrNull()
        val y = op.args?.get("locationInContainer.y")?.toDoubleOrNull()
        return if (x != null && y != null) GraphUtil.point(x, y) else op.location
    }

    /**
     * Execute a command, running recording commands directly via [AbstractRecordingCommand.doExecute]
     * so they are not wrapped in another recording.
     */
    private fun executeWithoutNestedRecording(command: Command) {
        // Each child of a compound is handled recursively, and the child list is copied before
        // iterating.
        when (command) {
            is CompoundCommand -> command.commandList.toList().forEach(this::executeWithoutNestedRecording)
            is AbstractRecordingCommand -> command.doExecute()
            else -> command.execute()
        }
    }
}
