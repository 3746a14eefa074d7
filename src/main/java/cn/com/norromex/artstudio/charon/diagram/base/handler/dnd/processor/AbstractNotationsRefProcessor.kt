/*
 * Builds the commands that put referenced model elements onto the current diagram.
 * createEdgeAndEnds gets an edge's two semantic ends and looks for their notations through the
 * subclass hook getNotationEnd. For each missing end it appends a node-creation command to the
 * shared CompoundCommand, then appends the edge command, so the nodes are created before the edge.
 * Created ends reach the edge builder as suppliers that read the new node only when called. The
 * lookup helpers turn a dragged id into a semantic object, searching the model index, then the
 * semantic resource and its resource set, then the standard libraries.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperation
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.edge.EdgeNotationCommandBuilder
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.edge.EdgeNotationCreationContext
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.node.NodeNotationCommandBuilder
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.node.NodeNotationCreationContext
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.types.metaclassType
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootClassType
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootPackageType
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.parrot.model.LibraryLoader

import com.google.inject.Inject

import java.util.Optional
import java.util.function.Supplier

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.Connector
import org.eclipse.uml2.uml.DirectedRelationship
import org.eclipse.uml2.uml.Extension

/**
 * Base processor that creates notations for referenced elements,
 * including edges together with their missing end nodes.
 */
@Suppress("TooManyFunctions")
abstract class AbstractNotationsRefProcessor : NotationsRefProcessor {
  /**
   * Must be injected before index is first read, because index reads state.modelIndex.
   */
  @Inject
  lateinit var state: ModelState

  @Inject
  @DiagramId
  lateinit var diagramId: String

  /**
   * Lazy, so the index is read on first access and that value is kept for the life of this
   * processor.
   */
  val index: ModelIndex by lazy {
    state.modelIndex
  }

  @Inject
  lateinit var nodeCmdBuilder: NodeNotationCommandBuilder

  @Inject
  lateinit var edgeCmdBuilder: EdgeNotationCommandBuilder

  /**
   * createdNodeNum is the first layout slot for new end nodes; for example, 2 with both ends
   * missing places the source at slot 2 and the target at slot 3.
   */
  open fun createEdgeAndEnds(
    semanticEdge: EObject,
    op: CreateElementByRefOperation,
    notationOwner: UContainable,
    compoundCommand: CompoundCommand,
    createdNodeNum: Int = 0,
  ) {
    val (sourceSemantic, targetSemantic) = getSemanticsEnds(semanticEdge)
    val (sourceNotation, targetNotation) = getNotationsEnds(sourceSemantic, targetSemantic)
    // Goes up only when an end node has to be created, so existing ends use up no layout slot.
    var numCreatedNotations = createdNodeNum

    // Create notation end if it does not exist.
    val sourceNotationSupplier: () -> UContainable = if (sourceNotation != null) {
      { sourceNotation }
    } else {
      // Post-increment passes the current slot and then moves the counter on for the target end.
      val initialLocation = computeLocationOfNewNode(op, numCreatedNotations++)
      val creationContext =
        NodeNotationCreationContext(sourceSemantic, initialLocation, false, notationOwner)
      // The new node does not exist yet; the returned lambda reads it from the creation context
      // once the node command has run.
      createNotationEnd(creationContext, compoundCommand)
    }

    val targetNotationSupplier: () -> UContainable = if (targetNotation != null) {
      { targetNotation }
    } else {
      val initialLocation = computeLocationOfNewNode(op, numCreatedNotations++)
      val creationContext =
        NodeNotationCreationContext(targetSemantic, initialLocation, false, notationOwner)
      createNotationEnd(creationContext, compoundCommand)
    }

    // Wraps both end lambdas as Suppliers, so the edge builder gets existing and not-yet-created
    // ends in the same way.
    val context = EdgeNotationCreationContext(
      semanticEdge,
      sourceSemantic,
      Supplier(sourceNotationSupplier),
      targetSemantic,
      Supplier(targetNotationSupplier),
      notationOwner,
    )

    // Appended after any node commands, so the edge runs once its ends exist; get() throws
    // NoSuchElementException if the builder returns an empty Optional.
    compoundCommand.append(edgeCmdBuilder.build(context).get())
  }

  /**
   * Returns a (source, target) pair for the four supported edge kinds; any other type throws
   * IllegalArgumentException, and the indexed cases need enough ends to exist.
   */
  fun getSemanticsEnds(semanticEdge: Any): Pair<EObject, EObject> = when (semanticEdge) {
    // 1. Extension: stereotype -> metaclass
    is Extension ->
      semanticEdge.stereotypeEnd.type to semanticEdge.metaclassEnd().type

    // 2. Association
    is Association -> {
      // The source is the type of the second member end and the target is the type of the first,
      // the reverse of the list order.
      semanticEdge.memberEnds[1].type to semanticEdge.memberEnds[0].type
    }

    // 3. DirectedRelationship
    is DirectedRelationship -> {
      // Only the first source and the first target are used, even when the relationship has more
      // than one.
      semanticEdge.sources[0] to semanticEdge.targets[0]
    }

    // 4. Connector: role -> role
    is Connector ->
      semanticEdge.ends[0].role to semanticEdge.ends[1].role

    else -> throw IllegalArgumentException("Unsupported model type")
  }

  /**
   * Either side may be null, meaning that end has no notation on this diagram yet.
   */
  protected fun getNotationsEnds(
    sourceSemantic: EObject,
    targetSemantic: EObject,
  ): Pair<UContainable?, UContainable?> {
    val sourceNotation = getNotationEnd(sourceSemantic, diagramId)
    val targetNotation = getNotationEnd(targetSemantic, diagramId)

    return sourceNotation to targetNotation
  }

  protected fun createNotationEnd(
    context: NodeNotationCreationContext,
    compoundCommand: CompoundCommand,
  ): () -> UContainable {
    val command = nodeCmdBuilder.build(context).get()
    compoundCommand.append(command)
    // Calling the lambda before the node command has filled the context makes !! throw a
    // NullPointerException.
    return { context.supplierOrNull()!! }
  }

  /**
   * Retrieve the existed notation to build edge notation.
   */
  abstract fun getNotationEnd(semantic: EObject, diagramId: String): UContainable?

  abstract fun computeLocationOfNewNode(op: CreateElementByRefOperation, createdNodeNum: Int): GPoint?

  fun findMetaClassNodeByName(metaclassName: String?): UNode? = index.getNotations()
    .filterIsInstance<UNode>()
    .firstOrNull { node -> node.onDiagram() == (index.getNotation(diagramId, UDiagram::class.java).get()) && node.gModelType == metaclassType.elementTypeId && findNamedLabel(node)?.text == metaclassName }

  /**
   * Looks only at labels that are direct children of the node's direct compartments, and picks the
   * first one whose type is TNamedLabel.
   */
  fun findNamedLabel(notation: UContainable): ULabel? = notation.children
    .filterIsInstance<UCompartment>()
    .flatMap { it.children }
    .filterIsInstance<ULabel>()
    .firstOrNull { it.notationType == "TNamedLabel" }

  fun findMetaClassByName(metaclassName: String?): org.eclipse.uml2.uml.Class {
    // Loads the UML metamodel on demand through the resource set of the first root namespace;
    // first() throws if the model has no root namespace.
    val uml = (state.model.rootNamespaces.first().eResource().resourceSet.getResource(URI.createURI("pathmap://UML_METAMODELS/UML.metamodel.uml"), true))
      .contents
    val umlPackage = uml.filterIsInstance<org.eclipse.uml2.uml.Package>().first()
    // The unchecked cast throws if the name matches no owned type or matches a type that is not a
    // Class.
    return umlPackage.getOwnedType(metaclassName) as org.eclipse.uml2.uml.Class
  }

  fun findNodeNotationOwner(containerId: String?): UContainable {
    val notationOwner = NodeOwnerFinder(index).findNodeNotationOwner(containerId, diagramId)
    // A diagram cannot own the new node directly, so its first root package or root class child is
    // used, and IllegalContainerException is thrown if there is none.
    if (notationOwner.notationType == "TDiagram") {
      return notationOwner.children.firstOrNull { it.gModelType == rootPackageType.elementTypeId || it.gModelType == rootClassType.elementTypeId }
        ?: throw IllegalContainerException()
    }
    return notationOwner
  }

  /**
   * Resolves [refElementId] for a drag operation. The id may be the semantic's [Element.elementId]
   * or its [ModelIndex] id.
   *
   * A [org.eclipse.syson.sysml.Membership] is unwrapped to its member [Element].
   */
  protected fun resolveSemanticForDrag(refElementId: String?): EObject? {
    // Returns null for an unknown id before any Membership unwrapping.
    val found = findSemanticById(refElementId) ?: return null
    return unwrapMembershipForCreateSymbol(found)
  }

  /**
   * Blank or null ids return null; otherwise the first match wins in the order index, semantic
   * resource, its resource set, then libraries.
   */
  protected fun findSemanticById(refElementId: String?): EObject? {
    if (refElementId.isNullOrBlank()) return null
    // A hit from the index counts only if the object is still attached to a resource.
    index.getModel(refElementId).getOrNull()?.takeIf { it.eResource() != null }?.let { return it }
    state.semanticResource?.let { resource ->
      findByIdInResource(resource, refElementId)?.let { return it }
    }
    state.semanticResource?.resourceSet?.let { resourceSet ->
      for (resource in resourceSet.resources) {
        findByIdInResource(resource, refElementId)?.let { return it }
      }
    }
    // Loads the standard libraries before they are listed, so library elements can be found.
    LibraryLoader.preloadStandardLibraries()
    for (libraryRoot in LibraryLoader.getAllLibraryPackage()) {
      // Searches the library package's subtree first, then its whole resource.
      findByIdInEObjectTree(libraryRoot, refElementId)?.let { return it }
      libraryRoot.eResource()?.let { resource ->
        findByIdInResource(resource, refElementId)?.let { return it }
      }
    }
    return null
  }

  protected fun unwrapMembershipForCreateSymbol(semantic: EObject): EObject? {
    // Anything that is not a Membership is returned unchanged.
    if (semantic !is Membership) return semantic
    // Prefers the member element and falls back to the first owned related Element; returns null
    // if neither is an Element.
    return semantic.memberElement as? Element
      ?: semantic.ownedRelatedElement.filterIsInstance<Element>().firstOrNull()
  }

  private fun findByIdInResource(resource: Resource, semanticId: String): EObject? {
    // XMLResource can look the id up directly; the linear scan below is used when that finds
    // nothing or the resource is not XML.
    if (resource is XMLResource) {
      resource.getEObject(semanticId)?.let { return it }
    }
    return resource.allContents.asSequence().firstOrNull { candidate ->
      matchesSemanticId(candidate, semanticId)
    }
  }

  /**
   * Depth-first and pre-order, so a parent that matches is returned before its children.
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
    // An object matches on either its SysML elementId or its model index id, so both kinds of drag
    // id resolve.
    return element?.elementId == semanticId || index.getModelId(candidate) == semanticId
  }

  abstract override fun process(op: CreateElementByRefOperation): Optional<Command>

  abstract override fun canHandle(op: CreateElementByRefOperation): Boolean

  /**
   * Whether an edge notation should be created for the given semantic edge.
   */
  abstract fun isEdgeCreationNeeded(semanticEdgeId: String): Boolean
}
