/*
 * Builds the undoable command that creates a SysML v2 relationship between two ends, together with
 * the diagram edge when both ends are diagram elements. The two element IDs from the create-edge
 * operation are each resolved to a semantic object and, where one exists, a notation. Semantic
 * lookups go through the model index, the resource set and then the standard library packages. An
 * owner finder and a common-ancestor rule pick the semantic owner, and subclasses supply the
 * relationship instance and its semantic command. In tree mode the compound command holds only the
 * semantic step. In graph mode it also holds an edge-notation step and any steps a subclass
 * appends, and all of them run in the order appended.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UTree
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.broadcast.BaseBroadcastStrategy
import cn.com.norromex.artstudio.charon.diagram.notation.broadcast.BroadcastStrategy
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.EdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.EdgeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.OwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.BaseSemanticCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.types.EdgeRoutingType
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.GDecorationFactory
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory
import cn.com.norromex.artstudio.charon.glsp.server.actions.GhostElement
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerEdgeCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.actions.StartDoneStandardLibraryResolver
import cn.com.norromex.artstudio.parrot.model.LibraryLoader

import com.google.inject.Inject

import java.util.Optional
import java.util.function.Supplier

import org.eclipse.emf.common.command.AbstractCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace

/**
 * Base handler for one relationship type: E is the relationship, S and T the source and target
 * semantic types; descriptor display flags are delegated to config, keywordValue and routingType
 * shape the drawn edge and its ghost preview.
 */
abstract class SysML2EdgeCreateHandler<E : EObject, S : EObject, T : EObject>(
  val elementType: ElementType<*>,
  private val config: DefaultDescriptorProviderConfig = DefaultDescriptorProviderConfig(),
  val keywordValue: String? = null,
  val routingType: EdgeRoutingType = EdgeRoutingType.MANHATTAN,
) : BaseSemanticCreateHandler<CreateEdgeOperation>(elementType.label, elementType.define.semanticTypeId),
  DescriptorProviderConfig by config {

  @Inject
  lateinit var state: ModelState

  /**
   * Identifies the diagram whose view is searched when deciding whether a semantic ID already has
   * a container node on this diagram.
   */
  @Inject
  @DiagramId
  lateinit var diagramId: String

  @Inject
  lateinit var idGenerator: IdGenerator


  /**
   * Throws IllegalArgumentException when an end cannot be found, or when a notation end has no
   * resolvable semantic; otherwise it always returns a present Optional.
   */
  override fun createCommand(operation: CreateEdgeOperation): Optional<Command> {
    val modelIndex = state.modelIndex
    val sourceElementId = operation.sourceElementId
    val sourceData = resolveElement(modelIndex, sourceElementId)
    val targetElementId = operation.targetElementId
    val targetData = resolveElement(modelIndex, targetElementId)

    if (sourceData == null || targetData == null) {
      throw IllegalArgumentException(
        "Cannot find element for source: ${operation.sourceElementId} or target: ${operation.targetElementId}. " +
            "Source found: ${sourceData != null}, Target found: ${targetData != null}"
      )
    }

    //区分双模式
    // 1.树型：ID 指向语义模型
    // 2.图形：ID 指向图元
    val sourceNotation: UContainable?
    val sourceSemantic: S = if (sourceData.isSemanticModel) {
      // The ID named a semantic element directly, so there is no notation end to hang an edge on.
      sourceNotation = null
      sourceData.semanticModel!! as S
    } else {
      sourceNotation = sourceData.notation as? UContainable
      // Walks up the notation's owners to find the bound semantic; a null notation (not a
      // UContainable) yields null and therefore the exception below.
      resolveSemanticFromNotation(modelIndex, sourceNotation) as? S
        ?: throw IllegalArgumentException(
          "Cannot resolve source semantic from notation" +
              describeUnresolvedNotation(modelIndex, sourceNotation, operation.sourceElementId)
        )
    }

    val targetNotation: UContainable?
    val targetSemantic: T = if (targetData.isSemanticModel) {
      targetNotation = null
      targetData.semanticModel!! as T
    } else {
      targetNotation = targetData.notation as? UContainable
      resolveSemanticFromNotation(modelIndex, targetNotation) as? T
        ?: throw IllegalArgumentException(
          "Cannot resolve target semantic from notation" +
              describeUnresolvedNotation(modelIndex, targetNotation, operation.targetElementId)
        )
    }
    // One semantic-only end is enough to skip drawing entirely, since an edge needs a notation at
    // both ends.
    val isTreeViewMode = sourceData.isSemanticModel || targetData.isSemanticModel

    //========== 生成命令 ==========
    //语义端: 创建语义元素
    val semantic: E = createSemanticInstance()
    val finder = getOwnerFinder(modelIndex)
    // Anchors replace the endpoints only when some notation owner carries a resolvable
    // displayMemberOwnerId; in tree mode the notation is null and the anchor is the semantic end
    // itself.
    val sourceOwnerAnchor = resolveOwnershipAnchor(modelIndex, sourceNotation, sourceSemantic)
    val targetOwnerAnchor = resolveOwnershipAnchor(modelIndex, targetNotation, targetSemantic)
    // The owner function is built from the anchors, not the raw endpoints, so a displayed member
    // can move the relationship's owner to the anchor's common ancestor.
    val semanticOwner = finder.findEdgeSemanticOwner(
      sourceSemantic,
      getSemanticOwnerFunc(sourceOwnerAnchor as S, targetOwnerAnchor as T)
    )
    val semanticCommand = createSemanticCommand(semanticOwner, semantic, sourceSemantic, targetSemantic)

    // 树型视图：只发语义命令，不生成图形
    if (isTreeViewMode) {
      val compoundCommand = CompoundCommand()
      compoundCommand.append(semanticCommand)
      appendPostGraphViewEdgeCreationCommands(operation, compoundCommand, semanticCommand)
      return Optional.of(compoundCommand)
    }

    // 图形端：描述提供者
    val config = DefaultDescriptorProviderConfig(showHeadKeyword(), showHeadStereotype(), showHeadNamedLabel(), args())
    val descriptorProvider = getDescriptorProvider(config)

    //notation端:如果上面的sourceNotation 和 targetNotation都是UGraphElement,说明是图形 -> 图形关系的图元
    val notationOwner = when {
      // Both ends drawn as graph elements: let the finder pick a shared container; otherwise the
      // edge is placed under the source notation.
      sourceNotation is UGraphElement && targetNotation is UGraphElement -> finder.findEdgeNotationOwner(
        sourceNotation,
        targetNotation
      )

      else -> sourceNotation!!
    }
    val compoundCommand = CompoundCommand()
    compoundCommand.append(semanticCommand)
    // Reaching here means neither end was semantic-only, and each notation was non-null or the
    // semantic lookup above would have thrown, so the non-null assertions hold.
    val pair = customizeGraphEdgeEnds(
      operation,
      compoundCommand,
      semanticCommand,
      sourceNotation!!,
      targetNotation!!,
      sourceSemantic,
      targetSemantic
    )
    val (sourceNotationSupplier, targetNotationSupplier) = pair
    // get() is evaluated now, but the bound invoke runs only when the notation step asks for the
    // edge, after the semantic step appended before it.
    val notationCommand = createEdgeNotationCommand(
      descriptorProvider,
      { notationOwner },
      semanticCommand.get()::invoke,
      { sourceSemantic },
      sourceNotationSupplier,
      { targetSemantic },
      targetNotationSupplier
    )
    compoundCommand.append(notationCommand)
    appendPostGraphViewEdgeCreationCommands(operation, compoundCommand, semanticCommand)
    return Optional.of(compoundCommand)


  }

  /**
   * Result of resolving one end ID; isSemanticModel true means only a semantic object, or a
   * semantic with a non-diagram notation, is available, which forces tree mode.
   */
  data class ElementData(
    val semanticModel: EObject?,
    val notation: EObject?,
    val isSemanticModel: Boolean // 标记当前 ID 指向语义模型还是图元
  )

  /**
   * 解析元素ID，返回对应的模型元素数据
   */
  protected fun resolveElement(modelIndex: ModelIndex, elementId: String): ElementData? {
    // 1. 尝试作为语义 ID 查找
    modelIndex.getModel(elementId).orElse(null)?.let { semantic ->
      findGraphNotationOnCurrentDiagram(modelIndex, semantic)?.let {
        // A semantic ID that already has a container node on this diagram is treated as a graph
        // end, so an edge can be drawn to that node.
        return ElementData(semantic, it, isSemanticModel = false)
      }
      val notationForSemantic = findNotationBySemantic(modelIndex, semantic)
      // The notation found here may belong to another diagram or a tree, but the end is still
      // treated as semantic-only.
      return ElementData(semantic, notationForSemantic, isSemanticModel = true)
    }

    // 2. 尝试作为图元 ID 查找
    findNotation(modelIndex, elementId)?.let {
      // A notation ID carries no semantic yet; createCommand resolves it later through the owner
      // chain.
      return ElementData(null, it, isSemanticModel = false)
    }

    // 3. 在 ResourceSet 中按语义 ID 查找
    findSemanticInResourceSet(elementId)?.let {
      return ElementData(it, null, isSemanticModel = true)
    }

    return null
  }

  /**
   * 沿图元 owner 链向上解析绑定的语义元素。
   */
  protected fun resolveSemanticFromNotation(modelIndex: ModelIndex, notation: UContainable?): EObject? {
    // Nearest bound owner wins: for a label inside a part node without its own binding, the part's
    // semantic is returned.
    var cursor: UContainable? = notation
    while (cursor != null) {
      val ownSemanticBinding = hasOwnSemanticBinding(cursor)
      resolveBoundSemantic(modelIndex, cursor)?.let { return it }
      // 若本节点已显式声明语义绑定但解析失败，则不允许沿 owner 继续“猜”到拥有者语义
      if (ownSemanticBinding) {
        // Example: a node whose refElementId matches nothing stops here and returns null instead
        // of adopting its parent's semantic.
        return null
      }
      cursor = cursor.owner as? UContainable
    }
    return null
  }

  private fun describeUnresolvedNotation(
    modelIndex: ModelIndex,
    notation: UContainable?,
    elementId: String,
  ): String {
    // Builds a diagnostic suffix that reports whether the notation's semanticId exists in the
    // index or in the resource set.
    val notationType = notation?.eClass()?.name ?: "null"
    val semanticId = notation?.semanticId
    val inIndex = semanticId?.let { modelIndex.getModel(it).isPresent } ?: false
    val inResource = semanticId?.let { findSemanticInResourceSet(it) != null } ?: false
    return ", elementId=$elementId, notationType=$notationType, semanticId=$semanticId" +
        ", inModelIndex=$inIndex, inResourceSet=$inResource" +
        "（若 semanticId 有值但索引/资源皆无，多为先前自环 FeatureMembership 导致语义游离，请重开图或删掉残留图元）"
  }

  /**
   * True if the node declares any binding, whether a semanticId on a type element or a non-blank
   * refElementId or refQualifiedName in args, even when none of them resolves.
   */
  private fun hasOwnSemanticBinding(notation: UContainable): Boolean {
    when (notation) {
      is UTypeElement -> {
        if (!notation.semanticId.isNullOrBlank()) return true
      }
    }
    if (!(notation.args["refElementId"] as? String).isNullOrBlank()) return true
    if (!(notation.args["refQualifiedName"] as? String).isNullOrBlank()) return true
    return false
  }

  /**
   * Tries semanticId, then refElementId, then refQualifiedName, returning the first that resolves.
   */
  private fun resolveBoundSemantic(modelIndex: ModelIndex, notation: UContainable): EObject? {
    when (notation) {
      is UTypeElement -> {
        notation.semanticId?.takeIf { it.isNotBlank() }?.let { semanticId ->
          resolveSemanticById(modelIndex, semanticId)?.let { return it }
        }
      }
    }
    (notation.args["refElementId"] as? String)?.takeIf { it.isNotBlank() }?.let { refElementId ->
      resolveSemanticById(modelIndex, refElementId)?.let { return it }
    }
    return resolveSemanticByRefQualifiedName(modelIndex, notation)
  }

  /** 依次查内存索引、EMF 资源池，若仍为空再查标准库包树。 */
  protected fun resolveSemanticById(modelIndex: ModelIndex, semanticId: String): EObject? {
    // Cheapest lookup first; the library scan below also preloads libraries and walks whole
    // package trees.
    modelIndex.getModel(semanticId).orElse(null)?.let { return it }
    findSemanticInResourceSet(semanticId)?.let { return it }
    return findSemanticInLibraries(modelIndex, semanticId)
  }

  private fun findSemanticInResourceSet(elementId: String): EObject? {
    // Without a semantic resource or a resource set there is nothing to search.
    val xmlResource = state.semanticResource ?: return null
    val resourceSet = xmlResource.resourceSet ?: return null
    resourceSet.resources.forEach { resource ->
      if (resource is XMLResource) {
        // getEObject matches the XMI ID or fragment; the second pass catches elements whose SysML
        // elementId differs from their XMI ID.
        resource.getEObject(elementId)?.let { return it }
        resource.idToEObjectMap?.values
          ?.firstOrNull { candidate ->
            (candidate as? Element)?.elementId == elementId
          }
          ?.let { return it }
      }
    }
    return null
  }

  private fun resolveSemanticByRefQualifiedName(modelIndex: ModelIndex, notation: UTypeElement): EObject? {
    // Absent or blank qualified names end the lookup immediately.
    val refQualifiedName = notation.args["refQualifiedName"] as? String ?: return null
    if (refQualifiedName.isBlank()) return null

    // Climbs notation owners and resolves the name in each owner's semantic Namespace, so the
    // innermost namespace that can resolve it wins.
    var cursor: UTypeElement? = notation
    while (cursor != null) {
      modelIndex.getNotationId(cursor)?.let { notationId ->
        val semanticOwner = modelIndex.getModelByNotation(notationId).orElse(null)
        (semanticOwner as? Namespace)?.let { namespace ->
          resolveInNamespace(modelIndex, namespace, refQualifiedName)?.let { return it }
        }
      }
      cursor = (cursor as? UContainable)?.owner as UTypeElement?
    }
    return null
  }

  /**
   * Namespace resolution first, then the standard library resolver; a library hit with an
   * elementId is registered in the index so later ID lookups find it directly.
   */
  private fun resolveInNamespace(
    modelIndex: ModelIndex,
    namespace: Namespace,
    refQualifiedName: String,
  ): EObject? {
    namespace.resolve(refQualifiedName)?.memberElement?.let { return it }
    val resolved = StartDoneStandardLibraryResolver.resolveElement(namespace, refQualifiedName) ?: return null
    (resolved as? Element)?.elementId?.takeIf { it.isNotBlank() }?.let { elementId ->
      modelIndex.addIfAbsent(elementId, resolved)
    }
    return resolved
  }

  /** 预加载 stdlib 后按 elementId 在全包树中查找（必要时补登 ModelIndex）。 */
  private fun findSemanticInLibraries(modelIndex: ModelIndex, semanticId: String): EObject? {
    // Libraries are preloaded before scanning so their packages are available to the search below.
    LibraryLoader.preloadStandardLibraries()
    for (pkg in LibraryLoader.getAllLibraryPackage()) {
      // For each package a depth-first scan of its containment tree runs first, then a scan of its
      // whole resource, which also covers roots outside that package.
      findByIdInEObjectTree(pkg, semanticId)?.let { hit ->
        rememberLibrarySemantic(modelIndex, semanticId, hit)
        return hit
      }
      // 再扫一次包所在的 Resource
      pkg.eResource()?.let { libRes ->
        findByIdInResource(libRes, semanticId)?.let { hit ->
          rememberLibrarySemantic(modelIndex, semanticId, hit)
          return hit
        }
      }
    }
    return null
  }

  private fun findByIdInResource(resource: Resource, semanticId: String): EObject? {
    if (resource is XMLResource) {
      // An XMI ID match is accepted even if the element's elementId differs; the fallback only
      // accepts elementId equality.
      resource.getEObject(semanticId)?.let { return it }
    }
    return resource.allContents.asSequence().firstOrNull { candidate ->
      matchesSemanticId(candidate, semanticId)
    }
  }

  /**
   * Recursive pre-order search, so an element is returned before its children; deep trees recurse
   * deeply.
   */
  private fun findByIdInEObjectTree(root: EObject, semanticId: String): EObject? {
    if (matchesSemanticId(root, semanticId)) return root
    for (child in root.eContents()) {
      findByIdInEObjectTree(child, semanticId)?.let { return it }
    }
    return null
  }

  /**
   * Non-SysML objects never match because the safe cast yields null.
   */
  private fun matchesSemanticId(candidate: EObject, semanticId: String): Boolean {
    return (candidate as? Element)?.elementId == semanticId
  }

  /**
   * Registers the hit under the requested ID and, if different, under its elementId. Example:
   * requested by XMI ID "a" with elementId "b" puts both keys in the index.
   */
  private fun rememberLibrarySemantic(modelIndex: ModelIndex, semanticId: String, semantic: EObject) {
    modelIndex.addIfAbsent(semanticId, semantic)
    (semantic as? Element)?.elementId?.takeIf { it.isNotBlank() && it != semanticId }?.let { xmiId ->
      modelIndex.addIfAbsent(xmiId, semantic)
    }
  }

  /**
   * Returns the first resolvable displayMemberOwnerId found walking up from the notation, else the
   * given semantic unchanged.
   */
  private fun resolveOwnershipAnchor(
    modelIndex: ModelIndex,
    notation: UContainable?,
    semantic: EObject,
  ): EObject {
    var cursor: UContainable? = notation
    while (cursor != null) {
      (cursor.args["displayMemberOwnerId"] as? String)?.takeIf { it.isNotBlank() }?.let { ownerId ->
        resolveSemanticById(modelIndex, ownerId)?.let { return it }
      }
      cursor = cursor.owner as? UContainable
    }
    return semantic
  }

  /** 在当前 diagram 下查找 notationType 为 TContainerNode 的图元。 */
  private fun findGraphNotationOnCurrentDiagram(modelIndex: ModelIndex, semanticModel: EObject): UGraphElement? {
    // Semantics not registered in the index cannot have notations, so null is returned.
    val semanticId = modelIndex.getModelId(semanticModel) ?: return null
    val uView = modelIndex.getUView(diagramId).orElse(null)
    // The view of diagramId is itself the diagram; onDiagram() starts at its owner.
    val diagram = uView as? UDiagram ?: uView?.onDiagram() ?: return null
    val notations = modelIndex.getNotationsBySemantic(semanticId)
    // Only a node typed TContainerNode on this exact diagram counts; other notation types leave
    // the end in tree mode.
    return notations[diagram]
      ?.filterIsInstance<UGraphElement>()
      ?.firstOrNull { it.notationType == "TContainerNode" }
  }

  /**
   * Diagram notations take precedence over tree entries, and the first of each is used.
   */
  private fun findNotationBySemantic(modelIndex: ModelIndex, semanticModel: EObject): EObject? {
    val semanticId = modelIndex.getModelId(semanticModel) ?: return null
    // 1. 从 GraphElement 索引查找
    val graphNotations = modelIndex.getNotationsBySemantic(semanticId)
    graphNotations.values.flatten().firstOrNull()?.let { return it }
    // 2. 从 UTree 索引查找
    // 遍历 UTree 索引，查找语义 ID 匹配的元素
    // 注意：一个语义元素可能在多个 UTree 中有图元，这里返回第一个
    modelIndex.getAllUTree().forEach { uTree ->
      if (uTree.semanticId == semanticId) {
        return uTree
      }
    }
    return null
  }

  /**
   * Graph elements are checked before tree elements for the same ID.
   */
  private fun findNotation(modelIndex: ModelIndex, elementId: String): UContainable? {
    // 尝试作为 GraphElement 查找
    modelIndex.getNotation(elementId, UGraphElement::class.java).orElse(null)?.let {
      return it
    }
    // 尝试作为 UTree 查找
    modelIndex.getNotation(elementId, UTree::class.java).orElse(null)?.let {
      return it
    }
    return null
  }

  /**
   * 创建语义命令
   */
  abstract fun createSemanticCommand(
    owner: EObject,
    semantic: E,
    source: S,
    target: T,
  ): DeferredResultCommand<E>

  /**
   * A new EdgeOwnerFinder is created on every call; subclasses may substitute another finder.
   */
  override fun getOwnerFinder(index: ModelIndex): OwnerFinder {
    return EdgeOwnerFinder()
  }

  /**
   * The returned function ignores its argument and depends only on the two captured ends.
   */
  open fun getSemanticOwnerFunc(
    sourceSemantic: S,
    targetSemantic: T
  ): (S) -> EObject {
    // Example: source P::A::a1 and target P::B give the source chain {a1, A, P, ...}; walking up
    // from B hits P, so the nearest Namespace at or above P becomes the owner.
    return object : (S) -> EObject {
      override fun invoke(semantic: S): EObject {
        // 在目标的祖先链里寻找与源祖先链共同的容器作为语义 owner
        var cursor: EObject? = targetSemantic
        val sourceChain = mutableSetOf<EObject>()
        var sourceCursor: EObject? = sourceSemantic
        while (sourceCursor != null) {
          sourceChain += sourceCursor
          sourceCursor = sourceCursor.eContainer()
        }
        while (cursor != null) {
          if (cursor in sourceChain) {
            // 命中共同祖先后，取其最近的 Namespace（含自身）
            return nearestNamespace(cursor) ?: cursor
          }
          cursor = cursor.eContainer()
        }
        // 回退到源语义父链
        return sourceSemantic.eContainer()?.let { nearestNamespace(it) ?: it } ?: sourceSemantic.eContainer()!!
      }
    }
  }

  /**
   * Inclusive walk: the starting object itself is returned when it is a Namespace.
   */
  private fun nearestNamespace(start: EObject?): Namespace? {
    var current: EObject? = start
    while (current != null) {
      if (current is Namespace) return current
      current = current.eContainer()
    }
    return null
  }

  /**
   * 创建语义实例
   */
  abstract fun createSemanticInstance(): E

  override fun broadcastStrategy(index: ModelIndex): BroadcastStrategy {
    return BaseBroadcastStrategy(index)
  }


  /**
   * 获取边描述提供者
   */
  protected open fun getDescriptorProvider(config: DefaultDescriptorProviderConfig): AbstractEdgeDescriptorProvider {
    // Edge descriptor combining the display config, keyword, element type, decorations and line
    // style from the overridable hooks below.
    return EdgeDescriptorProvider(config, keywordValue, elementType, createDecorations(), IsDashedLine())
  }


  protected open fun createEdgeNotationCommand(
    descriptorProvider: AbstractEdgeDescriptorProvider,
    notationContainer: Supplier<UContainable>,
    edgeSupplier: Supplier<EObject?>,
    sourceSemantic: Supplier<EObject?>,
    sourceNotationSupplier: Supplier<UContainable>,
    targetSemantic: Supplier<EObject?>,
    targetNotationSupplier: Supplier<UContainable>,
    args: Map<String, Any?> = emptyMap(),
  ): DeferredResultCommand<*> {
    // Copied so the caller's map is never changed; any routing other than POLYLINE adds its
    // routerKind, so MANHATTAN by default adds one.
    val mutableArgs = args.toMutableMap()
    if (routingType != EdgeRoutingType.POLYLINE) {
      mutableArgs["routerKind"] = routingType.routerKind
    }
    return VisitDescriptorCommand.createCommand(
      notationContainer,
      descriptorProvider,
      edgeSupplier,
      sourceSemantic,
      sourceNotationSupplier,
      targetSemantic,
      targetNotationSupplier,
      mutableArgs
    )
  }

  /**
   * Every action gets the same map, holding only this type's semanticTypeId, regardless of the ID
   * passed in.
   */
  override fun createTriggerArgs(elementTypeId: String?): MutableMap<String, String> {
    val parameters = mutableMapOf<String, String>()
    parameters["semanticTypeId"] = elementType.define.semanticTypeId
    return parameters
  }

  /**
   * TriggerAction
   */
  override fun getTriggerActions(): List<TriggerElementCreationAction> {
    // One edge-creation trigger per handled element type ID, each carrying this handler's
    // elementTypeId and a fresh ghost edge.
    return handledElementTypeIds.map { elementTypeId ->
      TriggerEdgeCreationAction(
        elementType.elementTypeId,
        createTriggerArgs(elementTypeId),
        ghostElement()
      ) as TriggerElementCreationAction
    }.toList()
  }


  /**
   * Preview edge built with the same decorations and router kind as the real one, so the drag
   * feedback matches the result.
   */
  private fun ghostElement(): GhostElement {
    val edge = GraphFactory.eINSTANCE.createGEdge()
    edge.type = elementType.elementTypeId
    edge.children.addAll(createDecorations())
    if (routingType != EdgeRoutingType.POLYLINE) {
      edge.routerKind = routingType.routerKind
    }
    return GhostElement(edge as GModelElement)
  }

  // 默认边没有装饰器
  protected open fun createDecorations(): List<GDecoration> = emptyList()

  // 默认边都是实线
  protected open fun IsDashedLine(): Boolean = false

  /**
   * Helper for subclasses overriding createDecorations to build one decoration at a named end.
   */
  fun setDecorationFeature(decorPosition: String, decorType: String): GDecoration =
    GDecorationFactory.edge(decorPosition, decorType)

  /**
   * 在创建语义关系之后、创建 g-edge 之前，允许子类对两端的图元做处理。
   * 默认：与 [resolveElement] 解析结果一致。
   */
  protected open fun customizeGraphEdgeEnds(
    operation: CreateEdgeOperation,
    compoundCommand: CompoundCommand,
    semanticCommand: DeferredResultCommand<E>,
    sourceNotation: UContainable,
    targetNotation: UContainable,
    sourceSemantic: S,
    targetSemantic: T,
  ): Pair<Supplier<UContainable>, Supplier<UContainable>> =
    Pair(Supplier { sourceNotation }, Supplier { targetNotation })

  /**
   * 在语义关系命令（图形模式下还有 g-edge 创建）之后追加的额外步骤，默认不做任何事。
   */
  protected open fun appendPostGraphViewEdgeCreationCommands(
    operation: CreateEdgeOperation,
    compoundCommand: CompoundCommand,
    semanticCommand: DeferredResultCommand<E>,
  ) = Unit

  /**
   * 追加「刷新末端文字」命令；语义关系在执行时才由 [RefreshFeatureLabelAfterRelationshipCommand]
   * 从 [semanticCommand] 取得。
   */
  protected fun appendSourceEndTextRefreshAfterSemanticCommand(
    operation: CreateEdgeOperation,
    compoundCommand: CompoundCommand,
    semanticCommand: DeferredResultCommand<E>,
    refreshSemantic: (EObject) -> Element?,
  ) {
    // The relationship is read only at execution time, after the semantic command appended earlier
    // has run.
    compoundCommand.append(
      RefreshFeatureLabelAfterRelationshipCommand(
        state,
        { semanticCommand.get().invoke() },
        refreshSemantic
      )
    )
  }

  /**
   * 语义关系创建后，刷新 [refreshSemantic] 选出的元素及其图元的文字。
   */
  private class RefreshFeatureLabelAfterRelationshipCommand(
    private val state: ModelState,
    private val relationshipSupplier: () -> EObject?,
    private val refreshSemantic: (EObject) -> Element?,
  ) : AbstractCommand() {
    /**
     * Filled during execute with the refreshed element and all its notations on any diagram.
     */
    private val affected = mutableListOf<Any>()
    /**
     * Created during execute, so undo and redo do nothing when execution returned early.
     */
    private var delegate: Command? = null

    override fun prepare(): Boolean = true
    override fun canExecute(): Boolean = true
    override fun canUndo(): Boolean = true
    override fun getAffectedObjects(): Collection<*> = affected

    override fun execute() {
      // Missing relationship or no element selected by refreshSemantic ends execution with no
      // change and no affected objects.
      val rel = relationshipSupplier() ?: return
      val fm = refreshSemantic(rel) ?: return
      affected.add(fm)
      state.modelIndex.getModelId(fm)?.let { elemId ->
        affected.addAll(state.modelIndex.getNotationsBySemantic(elemId).values.flatten())
      }
      // Text update for the chosen element, kept for later undo and redo.
      delegate = NotationDisplayService.updateCommand(state, fm, UpdateType.UPDATE_TEXT)
      delegate!!.execute()
    }

    override fun undo() {
      delegate?.undo()
    }

    override fun redo() {
      delegate?.redo()
    }
  }
}
