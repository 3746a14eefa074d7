/*
 * Builds EMF compound commands for two kinds of paste: semantic SysML elements in the model tree,
 * and notation-only diagram content. On the semantic path, createPasteCommand filters the sources
 * and then, per element, either moves it (cut) or deep-copies it with fresh elementIds and
 * generated names (copy), under a target Namespace or at the resource root. Each ViewUsage gets an
 * extra diagram move or copy command. executePaste runs the compound, rebuilds the index and
 * submits the explorer model. On the notation path, node copy commands are appended before edge
 * copy commands, all share one copyMap, and removal of the originals comes last on cut.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.diagram.base.action.operation.ASPasteOperation
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.types.GDecorationFactory
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ModelSubmissionHandler
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.syson.sysml.util.ElementUtil
import org.slf4j.LoggerFactory

/**
 * 树节点粘贴命令构建器。
 *
 * 处理 EObject 树节点的粘贴，以及 notation-only 粘贴。
 */
object TreeNodePasteHelper {

    /**
     * Internal, so other code in the same module can log through it; entry and empty-filter
     * messages use warn level.
     */
    internal val log = LoggerFactory.getLogger(TreeNodePasteHelper::class.java)

    /** 属于“命名空间容器”的元素类名集合。 */
    private val NAMESPACE_CONTAINER_CLASS_NAMES = setOf(
            "RootPackage",
            "Package",
            "LibraryPackage",
            "Namespace")

    /**
     * 构建树节点粘贴命令。
     *
     * 根据目标语义元素和源语义元素列表，构建一个 CompoundCommand。
     *
     * 规则：
     * - RootPaste: Namespace 源直接移动/复制到资源根，其他 Element 源由新建的 Namespace 包裹
     * - 非 RootPaste: 源经 [filterAllowedElements] 过滤后，仅在目标为 Namespace 时移动/复制到目标下
     */
    fun createPasteCommand(
            modelState: ModelState,
            idGenerator: IdGenerator,
            targetSemantic: EObject,
            sourceElements: List<EObject>,
            isCut: Boolean,
            sourceElementIds: List<String> = emptyList(),
            isRootPaste: Boolean = false
    ): CompoundCommand {
        // Returned even when nothing is appended; an empty EMF CompoundCommand reports
        // canExecute() as false, so callers can test for that.
        val compoundCommand = CompoundCommand("Paste Tree Element")
        // Only feeds the log messages below; it does not change which commands are built.
        val isProjectRootTarget = isProjectRoot(targetSemantic, modelState)

        log.warn(
                "[TreePaste] entry: targetEClass={}, isRootPaste={}, isProjectRoot={}, isCut={}, sourceTypes={}",
                targetSemantic.eClass()?.name,
                isRootPaste,
                isProjectRootTarget,
                isCut,
                sourceElements.map { it.eClass()?.name }
        )

        // RootPaste skips filterAllowedElements, so every source stays here and the loops below
        // pick out exact "Namespace" classes. For sources [Package P, Namespace N, PartDefinition
        // D], the loops handle only N, and P and D go to rootWrapSources.
        val filteredElements = if (isRootPaste) sourceElements else filterAllowedElements(targetSemantic, sourceElements)

        // RootPaste 特殊处理: targetSemantic 是 resource root，不添加 ownership 命令
        // Namespace 类型元素: 原顶层移动/复制
        // Definition/Metadata/View 等: 用新建的 Namespace 包裹
        val rootWrapSources = if (isRootPaste) {
            // The test is on the eClass name, not on the Namespace type, so a Package or
            // LibraryPackage also counts as a wrap source here.
            sourceElements.filter { it is Element && it.eClass().name != "Namespace" }
        } else {
            emptyList()
        }

        // On RootPaste this is true only for an empty source list; otherwise it is true when no
        // source passes filterAllowedElements.
        if (filteredElements.isEmpty() && rootWrapSources.isEmpty()) {
            log.warn(
                    "[TreePaste] filtered empty: targetEClass={}, isProjectRoot={}",
                    targetSemantic.eClass()?.name,
                    isProjectRootTarget
            )
            // The empty command cannot execute, so executePaste stops and returns no actions.
            return compoundCommand
        }

        log.info(
                "[TreePaste] filtered: count={}, types={}, rootWrap={}",
                filteredElements.size,
                filteredElements.map { it.eClass().name },
                rootWrapSources.map { it.eClass().name }
        )

        if (isCut) {
            for (semanticElement in filteredElements) {
                // Plain EObjects that are not SysML Elements are skipped without any command.
                if (semanticElement !is Element) continue

                if (isRootPaste) {
                    // Only exact Namespace sources are moved directly; every other Element is
                    // moved into a new wrapper Namespace after this loop.
                    if (semanticElement.eClass()?.name == "Namespace") {
                        // RootPaste: 直接移动到 resource contents 根
                        compoundCommand.append(createMoveToResourceRootCommand(modelState, semanticElement))
                        // 同步更新 ViewUsage 的 viewpoint
                        if (semanticElement is ViewUsage) {
                            compoundCommand.append(createMoveViewUsageDiagramCommand(modelState, semanticElement))
                        }
                    }
                    continue
                }

                // 普通粘贴: targetSemantic 必须是 Namespace
                if (targetSemantic is Namespace) {
                    // If the target is not a Namespace, no move is appended and the element stays
                    // where it is.
                    compoundCommand.append(createMoveToParentCommand(modelState, targetSemantic, semanticElement))
                    // 同步更新 ViewUsage 的 viewpoint：从旧包移动到新包
                    if (semanticElement is ViewUsage) {
                        // Appended after the ownership move, so it runs after the element has its
                        // new parent.
                        compoundCommand.append(createMoveViewUsageDiagramCommand(modelState, semanticElement))
                    }
                }
            }
            // RootPaste: 为非 Namespace 元素创建包裹并移动
            if (rootWrapSources.isNotEmpty()) {
                // The wrapper commands come after all direct moves in the compound, so they
                // execute last.
                appendRootNamespaceWrapCommands(compoundCommand, modelState, rootWrapSources, isCut = true)
            }
        } else {
            // === Copy paste: clone + add ===

            // 按元素类型分批独立编号
            val nameCounters = mutableMapOf<String, Int>()

            // nameCounters lives across iterations, so copies of the same class in one paste get
            // consecutive suffixes instead of all taking the same number.
            for (semanticElement in filteredElements) {
                // Each kept source is deep-copied with EcoreUtil.copy, which copies its whole
                // containment subtree and points references among the copied objects at the
                // copies. It then gets fresh elementIds for itself and every nested Element, so a
                // clone never shares an id with its source.
                if (semanticElement !is Element) continue
                // RootPaste: 只处理 Namespace 源（Definition/Metadata/View 由 rootWrapSources 处理）
                if (isRootPaste && semanticElement.eClass()?.name != "Namespace") continue

                // Clone the element
                val clonedElement = EcoreUtil.copy(semanticElement) as Element

                // 为克隆元素及其所有子元素生成新 elementId
                generateNewElementIds(clonedElement)

                if (isRootPaste) {
                    // Root-level copies get no generated name and keep the declaredName copied
                    // from the source.
                    addRootPasteCommand(compoundCommand, modelState, clonedElement)
                    // 同步复制 ViewUsage 的 viewpoint diagram
                    if (semanticElement is ViewUsage) {
                        compoundCommand.append(
                                createCopyViewUsageDiagramCommand(modelState, semanticElement, clonedElement)
                        )
                    }
                    // The loop continues here, so root-pasted clones never reach the Namespace
                    // branch below.
                    continue
                }

                if (targetSemantic is Namespace) {
                    // 生成唯一名称
                    generateUniqueName(targetSemantic, clonedElement, nameCounters)

                    // The name is set while the command is only being built, so existingCount in
                    // generateUniqueName sees only members that were already there; the batch
                    // counter supplies the offset for this paste.
                    compoundCommand.append(createAddToParentCommand(targetSemantic, clonedElement))
                    // 同步复制 ViewUsage 的 viewpoint diagram
                    if (semanticElement is ViewUsage) {
                        compoundCommand.append(
                                createCopyViewUsageDiagramCommand(modelState, semanticElement, clonedElement)
                        )
                    }
                }
            }
            // RootPaste: 为非 Namespace 源创建包裹
            if (rootWrapSources.isNotEmpty()) {
                // Copy variant: the wrapper gets clones with fresh ids and names, and the
                // originals stay in place.
                appendRootNamespaceWrapCommands(compoundCommand, modelState, rootWrapSources, isCut = false)
            }
        }

        return compoundCommand
    }

    /**
     * 执行粘贴操作并提交模型变更。
     */
    fun executePaste(
            modelState: ModelState,
            modelSubmissionHandler: ModelSubmissionHandler,
            idGenerator: IdGenerator,
            targetSemantic: EObject,
            sourceElements: List<EObject>,
            isCut: Boolean,
            sourceElementIds: List<String> = emptyList(),
            submitReason: String = "paste",
            isRootPaste: Boolean = false
    ): List<Action> {
        // The command is fully built before anything runs; a missing viewpoint throws
        // IllegalStateException during building, so no change is executed in that case.
        val compoundCommand = createPasteCommand(modelState, idGenerator, targetSemantic, sourceElements, isCut, sourceElementIds, isRootPaste)
        // An empty or non-executable compound gives no client actions and no index rebuild.
        if (!compoundCommand.canExecute()) return emptyList()

        modelState.execute(compoundCommand)

        // 剪切/粘贴修改了父子关系，重建 ModelIndex
        try {
            // A failure here is only logged and swallowed; the executed change stays and the model
            // is still submitted.
            modelState.indexAllElement()
        } catch (e: Exception) {
            log.warn("剪切/粘贴后重建 ModelIndex 失败: {}", e.message)
        }

        // 通过 ModelSubmissionHandler 提交模型变更到客户端
        return modelSubmissionHandler.submitModel("default-model-explorer", submitReason)
    }

    /**
     * 判断目标是否为项目根：即目标是否属于模型的 rootNamespaces。
     */
    fun isProjectRoot(targetSemantic: EObject, modelState: ModelState): Boolean = modelState.model.rootNamespaces.contains(targetSemantic)

    /**
     * 过滤出属于"命名空间容器"类的源元素。
     */
    fun filterNamespaceContainerSources(elements: List<EObject>): List<EObject> = elements.filter { it is Element && it.eClass()?.name in NAMESPACE_CONTAINER_CLASS_NAMES }

    /**
     * 根据目标类型和源类型过滤允许的元素。
     *
     * 规则：
     * - targetSemantic 是 RootPackage → 允许命名空间容器元素和 Relationship 元素
     * - 其他类型 → 允许所有非命名空间容器的 Element
     */
    fun filterAllowedElements(targetSemantic: EObject, elements: List<EObject>): List<EObject> {
        // The check compares class names, so only an element whose eClass is named exactly
        // "RootPackage" takes the first branch.
        val targetMetaName = targetSemantic.eClass()?.name
        if (targetMetaName == "RootPackage") {
            // RootPackage: 允许命名空间容器元素和 Relationship 元素
            return elements.filter {
                // For a RootPackage target, any other Element is dropped. Sources [Package,
                // PartDefinition, a Relationship] keep only the Package and the Relationship.
                it is Element && (it is Relationship || it.eClass()?.name in NAMESPACE_CONTAINER_CLASS_NAMES)
            }
        }
        // For any other target, namespace containers are dropped. Target Package with sources
        // [Package, PartDefinition] keeps only the PartDefinition.
        return elements.filter { it is Element && it.eClass()?.name !in NAMESPACE_CONTAINER_CLASS_NAMES }
    }

    /**
     * 过滤多选源元素，只保留最顶层元素。
     *
     * 选区里如果同时包含父子对象（例如包 + 其子元素），批量粘贴时由于父对象会复制/移动其子树，
     * 继续对子元素重复执行相同操作会产生重复或冲突。
     */
    fun filterTopLevelElements(elements: List<EObject>): List<EObject> {
        // An empty or single-element list is returned as the same instance, unfiltered.
        if (elements.size <= 1) return elements

        // A hash set makes each ancestor test constant time; the work is still the number of
        // elements times the depth of their containment chain.
        val selectedSet = elements.toHashSet()

        // Input order is kept. Selection [pkg, pkg.child, pkg.child.grandchild, other] yields
        // [pkg, other], because any selected ancestor, at any depth, removes the element.
        return elements.filter { element ->
            // 若其任一祖先处于选区集合中，则该元素是“被包含的子元素”，应被过滤掉
            var current = element.eContainer()
            var dominatedByAncestor = false

            while (current != null) {
                if (selectedSet.contains(current)) {
                    dominatedByAncestor = true
                    break
                }
                current = current.eContainer()
            }

            !dominatedByAncestor
        }
    }

    /**
     * 为元素及其所有子元素生成新的 elementId。
     */
    fun generateNewElementIds(element: Element) {
        // 为顶层元素生成新 ID
        element.elementId = ElementUtil.generateUUID(element).toString()

        // 为所有子元素生成新的 elementId
        element.eAllContents().forEach { child ->
            if (child is Element) {
                // eAllContents walks the whole containment tree depth-first, so nested Elements at
                // every level get new ids; contained objects that are not Elements are left
                // untouched.
                child.elementId = ElementUtil.generateUUID(child).toString()
            }
        }
    }

    /**
     * 生成唯一名称，避免与目标命名空间中的已有元素重名。
     *
     * 名称为类型名小写 + (目标命名空间中同类型元素数量 + 同批次序号)。
     */
    private fun generateUniqueName(
            targetSemantic: org.eclipse.syson.sysml.Namespace,
            element: Element,
            batchCounters: MutableMap<String, Int>
    ) {
        // Only counts are used; existing names are never read.
        val eClass = element.eClass()
        // Matching is by exact eClass equality, so subtypes with other classes do not add to the
        // count.
        val existingCount = targetSemantic.ownedMember.count { it.eClass() == eClass }
        // Example: the target already owns 2 PartUsages and two PartUsages are pasted; the first
        // gets batchSeq 1 and "partusage3", the second gets batchSeq 2 and "partusage4".
        val batchSeq = (batchCounters[eClass.name] ?: 0) + 1
        batchCounters[eClass.name] = batchSeq
        val typeName = eClass.name.lowercase()
        // The lowercase eClass name is the prefix; this overwrites the declaredName copied from
        // the source.
        element.declaredName = typeName + (existingCount + batchSeq)
    }

    /**
     * RootPaste 时为非 Namespace 源元素创建包裹 Namespace。
     *
     * - cut: 创建空 Namespace + 移动源元素为其 ownedMember
     * - copy: 创建空 Namespace + 克隆源元素 + 添加为 ownedMember
     */
    private fun appendRootNamespaceWrapCommands(
            compoundCommand: CompoundCommand,
            modelState: ModelState,
            sourceElements: List<EObject>,
            isCut: Boolean
    ) {
        // One wrapper Namespace is created per call and holds every wrap source. It gets a new
        // elementId but no name, and its add command comes first in the compound, so it sits in
        // the resource before any member is moved or added into it.
        val namespace = SysmlFactory.eINSTANCE.createNamespace()
        namespace.elementId = ElementUtil.generateUUID(namespace).toString()

        // 先将空 Namespace 添加到 resource contents
        addRootPasteCommand(compoundCommand, modelState, namespace)

        // Keyed by lowercase class name and counted from 1, since the wrapper is new and empty; it
        // is separate from the map used in createPasteCommand.
        val nameCounters = mutableMapOf<String, Int>()

        for (semanticElement in sourceElements) {
            if (semanticElement !is Element) continue

            // Cut moves the original into the wrapper; its name and elementId stay unchanged.
            if (isCut) {
                // cut+paste: 移动源元素为 namespace 的 ownedMember
                compoundCommand.append(createMoveToParentCommand(modelState, namespace, semanticElement))
                if (semanticElement is ViewUsage) {
                    compoundCommand.append(createMoveViewUsageDiagramCommand(modelState, semanticElement))
                }
            } else {
                // copy+paste: 克隆源元素并添加到 namespace
                val clonedElement = EcoreUtil.copy(semanticElement) as Element
                generateNewElementIds(clonedElement)
                val typeName = semanticElement.eClass().name.lowercase()
                val seq = (nameCounters[typeName] ?: 0) + 1
                nameCounters[typeName] = seq
                // Example: copying two PartDefinitions and one ViewUsage gives "partdefinition1",
                // "partdefinition2" and "viewusage1".
                clonedElement.declaredName = typeName + seq

                // Appended after the wrapper's root add command, so the wrapper already exists in
                // the resource when this command runs.
                compoundCommand.append(createAddToParentCommand(namespace, clonedElement))
                if (semanticElement is ViewUsage) {
                    compoundCommand.append(
                            createCopyViewUsageDiagramCommand(modelState, semanticElement, clonedElement)
                    )
                }
            }
        }
    }

    /**
     * 创建添加子元素到父命名空间的命令。
     *
     * 通过 command stack 执行，支持 undo/redo。
     */
    fun createAddToParentCommand(parent: EObject, element: Element): Command = AddToParentCommand(parent, element)

    /**
     * 创建将顶层元素直接添加到资源根目录的命令。
     *
     * 用于 RootPaste 场景：粘贴的元素作为顶层项目，
     * 不需要 targetSemantic，直接添加到资源 contents 即可。
     */
    private fun addRootPasteCommand(compoundCommand: CompoundCommand, modelState: ModelState, clonedElement: Element) {
        // Only wraps the command in the compound; the target semantic element plays no part in it.
        compoundCommand.append(AddRootPasteCommand(modelState, clonedElement))
    }

    /**
     * 创建将元素移动到父命名空间下的命令。
     *
     * 在 cut 操作时使用。
     */
    fun createMoveToParentCommand(modelState: ModelState, parent: Namespace, element: Element): Command = MoveToParentCommand(element, modelState, parent)

    /**
     * Owned by the first UViewpoint in the notation resource, or else by its first root object; an
     * empty notation resource throws while the paste command is being built.
     */
    private fun createCopyViewUsageDiagramCommand(
            modelState: ModelState,
            sourceViewUsage: ViewUsage,
            clonedViewUsage: Element
    ): Command {
        val viewpoint = modelState.notationResource.contents.filterIsInstance<UViewpoint>().firstOrNull()
                ?: modelState.notationResource.contents.firstOrNull()
                ?: throw IllegalStateException("No viewpoint found in notation resource")
        // Receives both the source and the clone, so the viewpoint diagram can be copied for the
        // new ViewUsage.
        return SimpleCommand(viewpoint, CopyViewUsageDiagramCommand(modelState, sourceViewUsage, clonedViewUsage))
    }

    /**
     * Uses the same choice of owner object and the same exception as the copy variant above.
     */
    private fun createMoveViewUsageDiagramCommand(
            modelState: ModelState,
            viewUsage: ViewUsage
    ): Command {
        val viewpoint = modelState.notationResource.contents.filterIsInstance<UViewpoint>().firstOrNull()
                ?: modelState.notationResource.contents.firstOrNull()
                ?: throw IllegalStateException("No viewpoint found in notation resource")
        return SimpleCommand(viewpoint, MoveViewUsageDiagramCommand(modelState, viewUsage))
    }

    /**
     * Used only for exact Namespace sources in a cut RootPaste.
     */
    private fun createMoveToResourceRootCommand(modelState: ModelState, element: Element): Command = MoveToResourceRootCommand(element, modelState)

    // ==================== Notation-only paste ====================

    /**
     * 构建 notation-only 粘贴命令。
     *
     * copy: 克隆所有 sourceNotations 及两端都在选区内的边，添加到 targetDiagram 的内容容器
     * cut: 另外移除 sourceNotationIds 对应的原始 notation 及这些边
     *
     * 基于原始位置相对偏移确定粘贴目标位置：
     * - 计算所有 source 节点的位置最小值（左上角基准点）
     * - 有 basePoint 时偏移 = basePoint 位置 - 最小源位置
     * - 无 basePoint 时偏移 = (+20, +20) 默认偏移
     */
    fun createNotationOnlyPasteCommand(
            modelState: ModelState,
            targetDiagram: UContainable,
            sourceNotations: List<UContainable>,
            isCut: Boolean,
            sourceNotationIds: List<String> = emptyList(),
            lastMousePosition: GPoint? = null,
            viewport: ASPasteOperation.PasteViewport? = null
    ): CompoundCommand {
        // Same rule as the semantic path: if nothing survives filtering, the compound stays empty
        // and cannot execute.
        val compoundCommand = CompoundCommand("Paste Notation")
        // Resolved before filtering, so a selection that includes the content container itself can
        // be left out.
        val contentContainer = resolveDiagramContentContainer(targetDiagram)
        // 过滤边：边在后面单独收集和复制。
        var validSources: List<UContainable> = sourceNotations.filter { src ->
            src !is UEdge && src != contentContainer // 跳过目标容器自身，防止复制导致自引用循环。
        }
        // 过滤后代关系：若选区同时包含父节点和其子节点，只保留父节点，
        // 避免子节点被重复复制。
        if (validSources.size > 1) {
            // Walks the owner chain up to null. Selection [frame, frame.child, other] keeps
            // [frame, other].
            val selectedSet = validSources.toHashSet()
            validSources = validSources.filter { candidate ->
                var current = candidate.owner
                var dominatedByAncestor = false
                while (current != null) {
                    if (current in selectedSet) {
                        dominatedByAncestor = true
                        break
                    }
                    current = current.owner
                }
                !dominatedByAncestor
            }
        }
        // Edges alone, or only the target container, give an empty command.
        if (validSources.isEmpty()) return compoundCommand

        // 计算粘贴目标位置
        val basePoint = computePasteBasePoint(lastMousePosition, viewport)

        // basePoint is null only when no viewport scroll was supplied.
        if (basePoint != null) {
            log.debug("notation paste basePoint: x={}, y={}", basePoint.x, basePoint.y)
        }

        // 计算偏移
        val delta = computePasteDelta(validSources, basePoint)

        // Logging only; the diagram children counts come from the target diagram, not from the
        // resolved content container.
        log.info(
                "[NotationPaste] entry: targetDiagramType={}, targetDiagramId={}, validSources={}, diagramChildrenNodes={}, diagramChildrenEdges={}, delta=({}, {}), basePoint=({}, {})",
                targetDiagram.javaClass.simpleName,
                modelState.modelIndex.idGen.getOrCreateId(targetDiagram as EObject),
                validSources.map { it.javaClass.simpleName },
                targetDiagram.children.count { it !is UEdge },
                targetDiagram.children.count { it is UEdge },
                delta.x,
                delta.y,
                basePoint?.x,
                basePoint?.y
        )

        // Phase 1: 复制所有非边元素（共享 copyMap）
        val copyMap = mutableMapOf<UContainable, UContainable>()
        // All node commands get the same copyMap instance, which is empty at build time, and come
        // before every edge command in the compound. Pasted nodes are added to the resolved
        // content container, not to the diagram itself.
        for (source in validSources) {
            compoundCommand.append(createCopyNotationCommand(contentContainer, source, modelState, delta, copyMap))
        }

        // Phase 2: 收集两端都在选区内的边
        val edgeCandidates = validSources.map { source -> generateSequence(source) { it.owner }.last() }.distinct()
                .flatMap { collectEdgesBetweenSources(it, validSources) }.distinct()

        log.info(
                "[NotationPaste] edgeCollect: diagramEdges={}, candidates={}",
                targetDiagram.children.count { it is UEdge },
                edgeCandidates.map { e -> "edge(${modelState.modelIndex.idGen.getOrCreateId(e) ?: "?"}) src=${e.source?.javaClass?.simpleName}(${modelState.modelIndex.idGen.getOrCreateId(e.source) ?: "?"}) tgt=${e.target?.javaClass?.simpleName}(${modelState.modelIndex.idGen.getOrCreateId(e.target) ?: "?"})" }
        )

        // Phase 3: 复制所有边
        for (edge in edgeCandidates) {
            // Edge candidates are found by scanning from the topmost owner of each source, each
            // distinct root once, then deduplicated. An edge is kept when both ends lie in
            // selected subtrees and the edge itself does not. With A and B selected, an edge A→B
            // is copied but an edge A→C is not.
            compoundCommand.append(createCopyEdgeCommand(contentContainer, edge, copyMap, delta, modelState))
        }

        // Phase 4: 剪切原始元素 + 边
        if (isCut) {
            // Originals are looked up by id, not taken from sourceNotations. Unknown ids, edges
            // and objects with no container are dropped, so a node that has already been detached
            // is not removed a second time.
            val originalNotations = sourceNotationIds
                    .mapNotNull { id ->
                        modelState.modelIndex.getNotation(id).orElse(null) as? UContainable
                    }
                    .filter { it !is UEdge }
                    .filter { it.eContainer() != null }
                    .distinct()
            // These are the same edges that were copied above, minus any already detached.
            val originalEdges = edgeCandidates.filter { it.eContainer() != null }

            if (originalNotations.isNotEmpty() || originalEdges.isNotEmpty()) {
                // The guard above ensures that first() only runs when originalEdges is not empty.
                val root = (modelState.notationResource.contents.firstOrNull()
                        ?: originalNotations.firstOrNull() ?: originalEdges.first())
                // Appended last, so all copies come before the originals are removed in execution
                // order.
                compoundCommand.append(
                        SimpleCommand(root, NotationOnlyPasteCommand(originalNotations, originalEdges))
                )
            }
        }

        return compoundCommand
    }

    /**
     * 计算粘贴偏移：
     * - 取所有 source 节点的最小位置作为基准点
     * - 无 basePoint → 默认偏移 (+20, +20)
     * - 有 basePoint → 偏移 = basePoint - 基准点
     * 这样多选粘贴时所有元素保持相对位置不变。
     */
    internal fun computePasteDelta(validSources: List<UContainable>, basePoint: GPoint?): GPoint {
        // 只取 UNode 的位置计算基准点。
        val positions = validSources
                .filterIsInstance<UNode>()
                .mapNotNull { it.position }
        // Only UNode positions count; with no positioned nodes the base is (0,0). Nodes at
        // (100,50) and (40,80) give the base (40,50).
        val minX = if (positions.isEmpty()) 0.0 else positions.minOf { it.x }
        val minY = if (positions.isEmpty()) 0.0 else positions.minOf { it.y }
        val sourceBase = createGPoint(minX, minY)

        return if (basePoint != null) {
            // With basePoint (300,200) and base (40,50), the delta is (260,150), so the top-left
            // node lands on the base point and the others keep their spacing.
            createGPoint(basePoint.x - sourceBase.x, basePoint.y - sourceBase.y)
        } else {
            // With no base point, everything shifts by (20,20) whatever the source positions are.
            createGPoint(20.0, 20.0)
        }
    }

    /**
     * 计算粘贴目标位置基准点。
     *
     * - 有可视区且鼠标位置不在可视区左上角之前 → 使用鼠标位置
     * - 否则有可视区 → 使用可视区左上角
     * - 无可视区 → 回退 null（由调用方使用默认偏移）
     */
    fun computePasteBasePoint(lastMousePosition: GPoint?, viewport: ASPasteOperation.PasteViewport?): GPoint? {
        // Only the top-left edge of the viewport is checked, since its size is not used. With
        // scroll (100,100), a mouse at (80,300) gives (100,100), and a mouse at (5000,5000) is
        // still accepted. The accepted mouse point is returned as the same instance.
        val scroll = viewport?.scroll
        return if (scroll != null && lastMousePosition != null &&
                lastMousePosition.x >= scroll.x &&
                lastMousePosition.y >= scroll.y
        ) {
            // 鼠标在可见区域内，直接使用
            lastMousePosition
        } else {
            // 无鼠标数据或鼠标不在可见区域内 → 使用可视区左上角
            // 保证新元素始终出现在用户正在看的区域内
            if (scroll != null) createGPoint(scroll.x, scroll.y) else null
        }
    }

    /**
     * Each call creates a new GPoint, so callers can change the result without touching the
     * inputs.
     */
    private fun createGPoint(x: Double, y: Double): GPoint {
        val p = GraphFactory.eINSTANCE.createGPoint()
        p.x = x
        p.y = y
        return p
    }

    /**
     * 解析 UDiagram 的实际内容容器。
     *
     * 内容子节点挂在 UDiagram 的 UNode(gModelType="node:as_diagram") 上，
     * 粘贴时应将节点加到该内容容器中。非 UDiagram 或无该节点时直接返回原值。
     */
    internal fun resolveDiagramContentContainer(target: UContainable): UContainable {
        // Takes the first UNode child whose gModelType is "node:as_diagram"; if there is none, the
        // diagram itself is the container.
        if (target is UDiagram) {
            val diagramNode = target.children
                    .filterIsInstance<UNode>()
                    .firstOrNull { it.gModelType == "node:as_diagram" }
            return diagramNode ?: target
        }
        return target
    }

    /**
     * 创建复制 notation 元素到 target diagram 的命令。
     *
     * 使用 [SimpleCommand] + [CopyNotationCommand]。
     * 每个源元素调用一次，使用共享的 [sharedCopyMap] 使后续源正确检测到先前已处理的节点。
     */
    private fun createCopyNotationCommand(
            contentContainer: UContainable,
            sourceNotation: UContainable,
            modelState: ModelState,
            delta: GPoint,
            sharedCopyMap: MutableMap<UContainable, UContainable>
    ): Command {
        // Owned by the first root of the notation resource, or by the content container when that
        // resource is empty.
        val root = (modelState.notationResource.contents.firstOrNull() ?: contentContainer)
        return SimpleCommand(root, CopyNotationCommand(sourceNotation, sharedCopyMap, delta, contentContainer, modelState))
    }

    /**
     * 递归构建旧节点到新节点的映射，用于后续设置边的端点。
     */
    internal fun buildNotationCopyMap(source: UContainable, copy: UContainable, copyMap: MutableMap<UContainable, UContainable>) {
        // Children are paired by index, so this assumes the copy keeps the source's child order.
        // If a source has children [a, b, c] and the copy has [a', b'], then c gets no entry and
        // neither does anything under it.
        copyMap[source] = copy
        val sourceChildren = source.children
        val copyChildren = copy.children
        for (i in sourceChildren.indices) {
            if (i < copyChildren.size) {
                buildNotationCopyMap(sourceChildren[i], copyChildren[i], copyMap)
            }
        }
    }

    /**
     * 为克隆的子树中的所有装饰生成新的唯一 ID。
     *
     * 防止粘贴的节点与源节点共享装饰 ID。
     */
    internal fun regenerateDecorationIds(root: UContainable) {
        // 为克隆的根生成新的装饰 ID
        for (decor in root.getDecoration()) {
            // Every decoration of each node gets a new id, including decorations on nested
            // children.
            decor.id = GDecorationFactory.newId()
        }
        // 递归处理子项
        for (child in root.children) {
            // The recursion depth equals the nesting depth of the subtree.
            regenerateDecorationIds(child)
        }
    }

    // ==================== 边粘贴支持 ====================

    /**
     * 收集 source 和 target 都在 [validSources] 对应子树中、且自身不在这些子树中的边。
     */
    internal fun collectEdgesBetweenSources(
            root: UContainable,
            validSources: List<UContainable>
    ): List<UEdge> {
        // Edges inside a selected subtree are excluded; only edges lying outside every selected
        // subtree, with both endpoints inside one, are returned.
        val sourceSet = validSources.toSet()
        return collectAllEdges(root).filter { edge ->
            !isWithinSourceSet(edge, sourceSet) &&
                    isWithinSourceSet(edge.source, sourceSet) &&
                    isWithinSourceSet(edge.target, sourceSet)
        }
    }

    /**
     * 递归收集 diagram 子树中所有 UEdge。
     */
    private fun collectAllEdges(root: UContainable): List<UEdge> {
        val edges = mutableListOf<UEdge>()
        for (child in root.children) {
            // Edges are collected but never descended into, so children of an edge are not
            // scanned.
            if (child is UEdge) {
                edges.add(child)
            } else {
                // Non-edge children are searched recursively, so edges nested at any depth in the
                // diagram are found.
                edges.addAll(collectAllEdges(child))
            }
        }
        return edges
    }

    /**
     * 判断给定的 EObject 或其任一祖先是否在选中集合内。
     */
    internal fun isWithinSourceSet(element: EObject?, sourceSet: Set<UContainable>): Boolean {
        // Climbs eContainer, the EMF containment chain, not owner; a null element returns false.
        var current: EObject? = element
        while (current != null) {
            if (current in sourceSet) return true
            current = current.eContainer()
        }
        return false
    }

    /**
     * 重新映射边端点：对每个被复制的边，将其 source 和 target 指向对应的克隆节点。
     */
    internal fun remapEdgeEndpoints(copyMap: Map<UContainable, UContainable>) {
        // Only pairs where both the original and the copy are UEdges are remapped.
        for ((originalElement, copiedElement) in copyMap) {
            if (copiedElement is UEdge && originalElement is UEdge) {
                // An endpoint with no clone in the map keeps its original reference, so the copied
                // edge still points at the old node on that side.
                copyMap[originalElement.source]?.let { clonedSource ->
                    copiedElement.source = clonedSource as UGraphElement
                }
                copyMap[originalElement.target]?.let { clonedTarget ->
                    copiedElement.target = clonedTarget as UGraphElement
                }
            }
        }
    }

    /**
     * 边粘贴后统一偏移所有已复制边的弯点。
     */
    internal fun translateEdgeBendPoints(copyMap: Map<UContainable, UContainable>, delta: GPoint) {
        // Changes the bend points in place; calling this twice on the same map shifts them by
        // twice the delta.
        for (clonedElement in copyMap.values) {
            if (clonedElement is UEdge) {
                clonedElement.bendPoints.forEach { bp ->
                    bp.x += delta.x
                    bp.y += delta.y
                }
            }
        }
    }

    /**
     * 创建复制边到 target diagram 的命令。
     *
     * 使用 [SimpleCommand] + [CopyEdgeCommand]。
     * 边的端点通过 copyMap 指向克隆后的节点。
     */
    private fun createCopyEdgeCommand(
            contentContainer: UContainable,
            sourceEdge: UEdge,
            copyMap: Map<UContainable, UContainable>,
            delta: GPoint,
            modelState: ModelState
    ): Command {
        // Uses the same owner choice as the node copy command, so node and edge commands are owned
        // by the same root.
        val root = (modelState.notationResource.contents.firstOrNull() ?: contentContainer)
        return SimpleCommand(root, CopyEdgeCommand(sourceEdge, copyMap, contentContainer, modelState, delta))
    }

    // ==================== Delete command ====================

    /**
     * 创建删除元素的命令。
     *
     * 通过 command stack 执行，支持 undo/redo。
     */
    fun createDeleteElementCommand(element: Element): Command = SimpleCommand(element, DeleteElementCommand(element))
}
