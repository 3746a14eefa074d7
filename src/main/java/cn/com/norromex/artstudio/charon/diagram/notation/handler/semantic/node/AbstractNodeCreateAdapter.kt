/*
 * Turns a node-creation request into one compound EMF command that holds a semantic command
 * followed by notation commands. An owner finder resolves the notation, graph and semantic owners,
 * and the request arguments then choose one of three paths: show an existing element, create only
 * the semantic element, or create the element and show it in every view that must display it.
 * Notation commands receive the element through the semantic command's deferred supplier, so they
 * only see the created element because the semantic command is appended and executed first.
 * Subclasses supply the node definition and the optional notation creator, and may override the
 * semantic, notation and owner hooks.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.OwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.BaseHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.SemanticCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.state.BaseIndexHelper
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.parrot.model.LibraryLoader

import java.util.Optional
import java.util.function.Supplier

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.common.command.UnexecutableCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.PortionKind
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.ViewUsage

/**
 * Create node adapter
 *
 * @param index         index
 * @param diagramId     diagram id
 * @param creator       notation command creator
 */
abstract class AbstractNodeCreateAdapter<E : EObject>(
    protected val index: ModelIndex,
    protected val diagramId: String,
    protected val define: NodeDefine<E>,
    protected val creator: NodeNotationCommandCreator?,
    private val styleProvider: Style = StyleProvider(),
) : OperationHandler<CreateNodeOperation>, BaseHandler, Style by styleProvider {

    /**
     * The finder returns a triple of notation owner, graph owner and semantic owner; the semantic
     * owner must be non-null or the cast fails. The result is never an empty Optional.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val wrapper = FinderWrapper(getOwnerFinder(index), index)
        val triple = wrapper.findOwner(
            operation.containerId,
            this.diagramId,
            getLocationInContainer(operation)
        )
        val notationOwner = triple.first as UContainable?
        val gModelOwner = triple.second as GModelElement?
        val semanticOwner = triple.third as EObject
        val compoundCommand = CompoundCommand()

        // An empty portKindType counts as absent.
        val portKind = (operation.args?.get("portKindType") as? String)?.takeIf { it.isNotEmpty() }
        // Matching is exact: "timeslice" gives TIMESLICE, while "TimeSlice" or any other text
        // gives null, and null leaves the new instance's portion kind unset.
        val portionKind = when (portKind) {
            "timeslice" -> PortionKind.TIMESLICE
            "snapshot" -> PortionKind.SNAPSHOT
            else -> null
        }

        val semanticCommand: DeferredResultCommand<*>
        val notationCommands: List<Command>
        // The "notation" path reuses an existing element; "semantic" creates the element without
        // views; any other value, including a missing key, creates both.
        when (operation.args["semanticOrNotation"]) {
            "notation" -> { //notation
                // An unresolvable reference throws IllegalArgumentException here. This path
                // ignores the portion kind.
                semanticCommand = getRefSemanticCommand(
                    operation.args["refElementId"] as String?,
                    semanticOwner,
                    operation.args["refQualifiedName"] as String?,
                )
                // An explicit in-container location takes precedence over the location derived
                // from the graph owner.
                val location = getLocationInContainer(operation) ?: getRelativeLocation(operation, gModelOwner)
                val dimension = getDimension(operation)
                val semanticSupplier = semanticCommand.get()
                // Without a notation owner, only the no-op reference command is returned.
                notationCommands = if (notationOwner != null) {
                    val notationCommand = createNotationCommand(
                        Supplier { semanticSupplier() }, semanticOwner, notationOwner, dimension, location, operation.args,
                    )
                    // For a reference command the supplier already returns the element, so
                    // display-sync commands are normally added.
                    val refElement = runCatching { semanticSupplier() }.getOrNull()
                    if (refElement != null) commandsWithNotationDisplaySync(notationCommand) { refElement } else listOf(notationCommand)
                } else emptyList()
            }

            "semantic" -> {
                semanticCommand = createSemanticCommand(resolveSemanticOwnerForCreate(semanticOwner, operation), notationOwner, portionKind)
                notationCommands = listOf()
            }

            else -> {
                semanticCommand = createSemanticCommand(resolveSemanticOwnerForCreate(semanticOwner, operation), notationOwner, portionKind)
                notationCommands = createNotationCommands(
                    semanticOwner,
                    notationOwner,
                    operation,
                    gModelOwner,
                    semanticCommand
                )
            }
        }

        // The semantic command must precede the notation commands so their suppliers read the
        // element after it exists.
        compoundCommand.append(semanticCommand)
        notationCommands.forEach { compoundCommand.append(it) }
        return Optional.of(compoundCommand)
    }


    /**
     * Wraps an already existing element in a command that does nothing when executed, so undo and
     * redo change no semantics.
     */
    private fun getRefSemanticCommand(
        refElementId: String?,
        semanticOwner: EObject,
        refQualifiedName: String?,
    ): DeferredResultCommand<EObject> {
        val refSemantic = resolveRefSemantic(refElementId, semanticOwner, refQualifiedName)
            ?: throw IllegalArgumentException("refElementId is not valid: $refElementId")
        // Registers the element in the index so later lookups by this id resolve to it.
        rememberRefSemantic(refElementId, refSemantic)
        return object : DeferredResultCommand<EObject>() {
            override fun get(): () -> EObject = {
                refSemantic
            }

            override fun doExecute() {}

            override fun getRootObject(): EObject = refSemantic
        }
    }

    /**
     * Tries sources in order: index by id, qualified name in the owner's namespace, every resource
     * in the resource set, then the standard libraries. A blank id skips all id-based steps.
     */
    private fun resolveRefSemantic(
        refElementId: String?,
        semanticOwner: EObject,
        refQualifiedName: String?,
    ): EObject? {
        refElementId?.takeIf { it.isNotBlank() }?.let { id ->
            index.getModel(id).getOrNull()?.let { return it }
        }
        resolveRefSemanticByQualifiedName(semanticOwner, refQualifiedName)?.let { return it }
        if (!refElementId.isNullOrBlank()) {
            findRefSemanticInResourceSet(semanticOwner, refElementId)?.let { return it }
            findRefSemanticInLibraries(refElementId)?.let { return it }
        }
        return null
    }

    private fun rememberRefSemantic(refElementId: String?, semantic: EObject) {
        // Prefers the requested id and falls back to the element's own elementId. When both are
        // blank, nothing is registered; addIfAbsent keeps any existing mapping.
        val semanticId = refElementId?.takeIf { it.isNotBlank() }
            ?: (semantic as? Element)?.elementId?.takeIf { it.isNotBlank() }
            ?: return
        index.addIfAbsent(semanticId, semantic)
    }

    private fun findRefSemanticInResourceSet(anchor: EObject, semanticId: String): EObject? {
        // Uses the first indexed model's resource set when the anchor has no resource.
        val resourceSet = anchor.eResource()?.resourceSet ?: index.getFirstModel()?.eResource()?.resourceSet ?: return null
        for (resource in resourceSet.resources) {
            findByIdInResource(resource, semanticId)?.let { return it }
        }
        return null
    }

    private fun findRefSemanticInLibraries(semanticId: String): EObject? {
        // Libraries are preloaded so the package list below is populated.
        LibraryLoader.preloadStandardLibraries()
        for (libRoot in LibraryLoader.getAllLibraryPackage()) {
            // Searches the package tree first, then the package's whole resource, which can also
            // hold content outside that tree.
            findByIdInEObjectTree(libRoot, semanticId)?.let { return it }
            libRoot.eResource()?.let { libRes ->
                findByIdInResource(libRes, semanticId)?.let { return it }
            }
        }
        return null
    }

    private fun findByIdInResource(resource: Resource, semanticId: String): EObject? {
        (resource as? XMLResource)?.getEObject(semanticId)?.let { return it }
        return resource.allContents
            .asSequence()
            .firstOrNull { eo -> matchesSemanticId(eo, semanticId) }
    }

    /**
     * Depth-first, pre-order recursion that returns the first match; recursion depth grows with
     * tree depth.
     */
    private fun findByIdInEObjectTree(root: EObject, semanticId: String): EObject? {
        if (matchesSemanticId(root, semanticId)) return root
        for (child in root.eContents()) {
            findByIdInEObjectTree(child, semanticId)?.let { return it }
        }
        return null
    }

    private fun matchesSemanticId(candidate: EObject, semanticId: String): Boolean {
        val element = candidate as? Element
        // A candidate matches by its own elementId or by the id the index assigns it.
        return element?.elementId == semanticId || index.getModelId(candidate) == semanticId
    }

    private fun resolveRefSemanticByQualifiedName(
        semanticOwner: EObject,
        refQualifiedName: String?,
    ): EObject? {
        if (refQualifiedName.isNullOrBlank()) return null
        // A qualified name can only be resolved when the owner is a Namespace.
        val namespace = semanticOwner as? Namespace ?: return null
        // A Type result is returned as is; any other non-null result is replaced by its
        // memberElement.
        return when (val resolved = namespace.resolve(refQualifiedName)) {
            is Type -> resolved
            null -> null
            else -> resolved.memberElement
        }
    }

    /**
     * Builds one notation command per view that the broadcast strategy says must show the new
     * element, limited to views of the operation's diagram.
     */
    protected open fun createNotationCommands(
        semanticOwner: EObject,
        notationOwner: UContainable?,
        operation: CreateNodeOperation,
        gModelOwner: GModelElement?,
        semanticCommand: DeferredResultCommand<*>,
    ): List<Command> {
        val indexHelper = BaseIndexHelper(index)
        val broadcastStrategy = broadcastStrategy(index)
        val viewMap = indexHelper.filterViewMapToDiagram(
            broadcastStrategy.getNeedBroadcastView(semanticOwner, notationOwner),
            indexHelper.resolveOperationDiagram(diagramId, notationOwner),
        )
         // Every view receives the same location and dimension from the operation.
         var cmds =  viewMap.values.flatMap { views ->
            views.flatMap { view ->
                val realNotationOwner = view
                val location = getLocationInContainer(operation) ?: getRelativeLocation(operation, gModelOwner)
                val dimension = getDimension(operation)
                val semanticSupplier = semanticCommand.get()
                val notationCommand = createNotationCommand(
                    Supplier { semanticSupplier() }, semanticOwner, realNotationOwner, dimension, location, operation.args,
                )
                // Each notation command is expanded with the commands that sync display to the
                // element.
                commandsWithNotationDisplaySync(notationCommand, semanticSupplier)
            }
        }
        // Drops unexecutable commands and empty compounds, such as the empty compound produced
        // when there is no notation creator. The "notation" path in createCommand does not apply
        // this filter.
        return cmds.filter { it !is UnexecutableCommand && (it !is CompoundCommand || !it.isEmpty) }
    }


    /**
     * Get node location in container
     *
     * @param operation [CreateNodeOperation]
     * @return relative location
     */
    protected fun getLocationInContainer(operation: CreateNodeOperation): GPoint? {
        // Both coordinates arrive as strings: "12.5" and "40" give (12.5, 40.0). A missing or
        // non-numeric value for either yields null, and callers then fall back to the relative
        // location.
        val args = operation.args ?: return null
        val x = (args["locationInContainer.x"] as? String)?.toDoubleOrNull() ?: return null
        val y = (args["locationInContainer.y"] as? String)?.toDoubleOrNull() ?: return null
        return GraphUtil.point(x, y)
    }

    @Throws(IllegalContainerException::class)
    open fun createSemanticCommand(
        owner: EObject,
        notationOwner: UContainable?,
        kind: PortionKind?,
    ): DeferredResultCommand<*> {
        // When the creator can build semantics, it decides the element alone and both the
        // definition and the portion kind are ignored.
        val semanticCmds = if (creator is SemanticCommandCreator<*>) {
            // This path requires a non-null notation owner; null throws.
            creator.createSemanticCommand(owner, notationOwner!!)
        } else {
            // Otherwise a fresh instance from the definition is used, and the portion kind is
            // applied only when that instance is an OccurrenceUsage.
            val newInstance = define.newInstance()
            if (kind != null && newInstance is OccurrenceUsage) {
                newInstance.setPortionKind(kind)
            }
            define.createCommand(owner, newInstance)
        }
        return semanticCmds
    }

    /**
     * Node creation always resolves owners with a node-specific finder.
     */
    override fun getOwnerFinder(index: ModelIndex): OwnerFinder {
        return NodeOwnerFinder(index)
    }

    open fun createNotationCommand(
        element: Supplier<out EObject?>,
        semanticContainer: EObject,
        notationContainer: UContainable,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, Any>
    ): Command {
        // Without a creator, the result is an empty compound, which createNotationCommands later
        // filters out. The container is wrapped in a supplier so the creator reads it lazily.
        return if (creator == null) CompoundCommand() else this.creator.createNodeNotationCommand(
            Supplier { notationContainer },
            element,
            dimension,
            relativeLocation,
            args
        )
    }

    /**
     * 确定语义创建的挂载根：点击处为 [ViewUsage] 时，语义挂到该 ViewUsage 的 owner 下（树视图除外）；
     * GModel/Notation 仍用实际点击的 [semanticOwner]。
     */
    protected open fun resolveSemanticOwnerForCreate(
        semanticOwner: EObject,
        @Suppress("UNUSED_PARAMETER") operation: CreateNodeOperation,
    ): EObject = resolveSemanticOwnerForCreate(index, diagramId, semanticOwner)

    /**
     * Example: clicking a ViewUsage owned by a package on a non-tree diagram creates the element
     * under the package. On a "tree-view" diagram, it creates it under the ViewUsage itself. A
     * diagram with no view in the index is treated as non-tree.
     */
    companion object {
        /** The rule of [resolveSemanticOwnerForCreate], for handlers that look up the owner before their adapter. */
        fun resolveSemanticOwnerForCreate(index: ModelIndex, diagramId: String, semanticOwner: EObject): EObject {
            if (semanticOwner !is ViewUsage) return semanticOwner
            val uView = index.getUView(diagramId).orElse(null)
            if (uView?.gModelType == "tree-view") return semanticOwner
            // 默认挂到 ViewUsage 的 owner 下；无 owner 时保留原 semanticOwner。
            return semanticOwner.owner ?: semanticOwner
        }
    }
}
