/*
 * Turns a paste request into an EMF Command and returns an empty Optional whenever the request or
 * the elements it names cannot be resolved. createCommand checks the editor context and source
 * ids, then sends the request to one of two routes: createNotationOnlyCommand copies diagram
 * symbols into the current diagram, and createSemanticOnlyCommand copies model elements under a
 * selected target. Both routes resolve ids through the shared modelState index and pass the
 * resolved objects to TreeNodePasteHelper, which builds the compound command. The injected
 * diagramId picks the route and names the diagram that receives pasted symbols.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.diagram.base.action.operation.ASPasteOperation
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext
import com.google.inject.Inject
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.slf4j.LoggerFactory

/**
 * 粘贴操作处理器，命令构建委托 [TreeNodePasteHelper]。
 * - 树会话（default-model-explorer）：始终走 [createSemanticOnlyCommand]。
 * - 图面：onlySymbol=true 走 [createNotationOnlyCommand]（仅符号）；
 *   onlySymbol=false 或缺失（null）走 [createSemanticOnlyCommand]。
 */
class ASPasteOperationHandler : BasicOperationHandler<ASPasteOperation>() {

    /**
     * Both paste routes read this shared state to resolve ids to notations or model elements, and
     * pass it on to the helper.
     */
    @Inject
    private lateinit var modelState: ModelState

    @Inject
    private lateinit var idGenerator: IdGenerator

    /**
     * Names the session this handler serves, so createCommand can detect the tree session and the
     * target diagram can be looked up.
     */
    @Inject
    @DiagramId
    private lateinit var diagramId: String

    private val log = LoggerFactory.getLogger(this.javaClass)

    override fun createCommand(operation: ASPasteOperation): Optional<Command> {
        log.warn(
            "[TreePaste] createCommand entry: diagramId={}, isCut={}, elementIds={}, editorContextIds={}",
            diagramId, operation.isCut, operation.elementIds, operation.editorContext?.selectedElementIds
        )
        // A null context, null ids or an empty id list each return Optional.empty(), so no command
        // is produced.
        val editorContext = operation.editorContext
        if (editorContext == null) {
            log.warn("[TreePaste] editorContext 为空，直接返回空命令")
            return Optional.empty()
        }

        val sourceIds = operation.elementIds
        if (sourceIds == null) {
            log.warn("[TreePaste] elementIds 为空，直接返回空命令")
            return Optional.empty()
        }

        if (sourceIds.isEmpty()) {
            log.warn("[TreePaste] sourceIds 为空列表，直接返回空命令")
            return Optional.empty()
        }

        // 树会话：始终语义粘贴，先于任何 onlySymbol 判断。
        if (diagramId == "default-model-explorer") {
            log.warn("tree session paste: diagramId={}, sourceIds={}", diagramId, sourceIds)
            return createSemanticOnlyCommand(editorContext, sourceIds, operation.isCut)
        }

        // 图面：按 onlySymbol 分支：
        //   onlySymbol=true  → notation-only（符号粘贴）
        //   onlySymbol=false → semantic-only（元素粘贴）
        //   onlySymbol=null  → 同 semantic-only
        return when (operation.onlySymbol) {
            true -> createNotationOnlyCommand(sourceIds, operation.isCut, operation)
            false -> createSemanticOnlyCommand(editorContext, sourceIds, operation.isCut)
            null -> createSemanticOnlyCommand(editorContext, sourceIds, operation.isCut)
        }
    }

    private fun createNotationOnlyCommand(
        sourceIds: List<String>,
        isCut: Boolean,
        operation: ASPasteOperation
    ): Optional<Command> {
        // Ids without a UContainable notation are dropped silently, and the paste stops only if
        // none resolve. For example, with ids a and b where only a resolves, only a is copied.
        val sourceNotations = sourceIds.mapNotNull { sourceId ->
            modelState.modelIndex.getNotation(sourceId, UContainable::class.java).orElse(null)
        }
        if (sourceNotations.isEmpty()) {
            log.warn("无法将 sourceIds 解析为 notation: sourceIds={}, diagramId={}", sourceIds, diagramId)
            return Optional.empty()
        }

        // The view registered under diagramId is tried first. If it is missing or not a
        // UContainable, the first UContainable view in the notation resource is used instead. The
        // return inside run exits this method.
        val targetDiagram = modelState.modelIndex.getUView(diagramId).orElse(null) as? UContainable
            ?: findDiagramFromNotationResource()
            ?: run {
                log.warn(
                    "无法解析当前图根节点: diagramId={}, notationResource.contents={}",
                    diagramId,
                    modelState.notationResource.contents
                )
                return Optional.empty()
            }

        // Either value may be null, and both are passed to the helper unchanged.
        val lastMousePosition = operation.editorContext?.lastMousePosition?.orElse(null)
        val viewport = operation.viewport

        log.debug(
            "notation paste: diagramId={}, targetDiagram={}, sourceNotations={}, lastMousePosition={}, viewport={}",
            diagramId, targetDiagram, sourceNotations, lastMousePosition, viewport
        )

        // sourceIds is passed next to the resolved notations, so the helper also receives any ids
        // that did not resolve.
        val compoundCommand = TreeNodePasteHelper.createNotationOnlyPasteCommand(
            modelState = modelState,
            targetDiagram = targetDiagram,
            sourceNotations = sourceNotations,
            isCut = isCut,
            sourceNotationIds = sourceIds,
            lastMousePosition = lastMousePosition,
            viewport = viewport
        )
        return Optional.of(compoundCommand)
    }

    /**
     * Walks the resource's top-level contents in order, flattens the views of each UViewpoint, and
     * returns the first UContainable view, or null if there is none.
     */
    private fun findDiagramFromNotationResource(): UContainable? {
        return modelState.notationResource.contents
            .asSequence()
            .filterIsInstance<UViewpoint>()
            .flatMap { viewpoint -> viewpoint.view.asSequence() }
            .filterIsInstance<UContainable>()
            .firstOrNull()
    }

    private fun createSemanticOnlyCommand(
        editorContext: EditorContext,
        sourceIds: List<String>,
        isCut: Boolean
    ): Optional<Command> {
        // Only the first selected id becomes the paste target and any other selected ids are
        // ignored. A null or empty selection stops the paste.
        val targetId = editorContext.selectedElementIds?.firstOrNull()
        if (targetId == null) {
            log.warn("[TreePaste] 无目标: editorContext.selectedElementIds 为空, allIds={}", editorContext.selectedElementIds)
            return Optional.empty()
        }

        // The global-namespace id marks a paste at the root, and for that case the target is never
        // looked up in the index.
        val isRootPaste = targetId == "global-namespace"

        // 解析源
        var sourceElements = sourceIds.mapNotNull { sourceId ->
            modelState.modelIndex.getModel(sourceId).orElse(null)
                ?: modelState.modelIndex.getModelByNotation(sourceId).orElse(null)
        }
        // Each source id was tried first as a semantic id, then as a notation id mapped back to
        // its model element. Unresolved ids were dropped, so this check fails only when every id
        // failed.
        if (sourceElements.isEmpty()) {
            log.warn("[TreePaste] 源解析为空: sourceIds={}, isRootPaste={}, targetId={}", sourceIds, isRootPaste, targetId)
            return Optional.empty()
        }

        // 树多选去重：只保留顶层源元素
        val originalSize = sourceElements.size
        // As the log below states, sources contained in other selected sources are removed. For
        // example, selecting a package and one of its classes leaves only the package, so the
        // class is not pasted twice.
        sourceElements = TreeNodePasteHelper.filterTopLevelElements(sourceElements)
        if (sourceElements.size < originalSize) {
            log.warn("[TreePaste] 多选去重: 原 {} 个源元素，去重后 {} 个（去除被包含的子节点）", originalSize, sourceElements.size)
        }

        // 解析目标。isRootPaste 时用第一个源元素本身作目标占位。
        val targetSemantic = if (isRootPaste) {
            // For a root paste the first remaining source stands in as the target, and the helper
            // learns of this through isRootPaste.
            val src = sourceElements.first()
            log.warn(
                "[TreePaste] isRootPaste 占位: sourceEClass={}, sourceEContainer={}",
                src.eClass().name, src.eContainer()?.eClass()?.name
            )
            src
        } else {
            // Uses the same semantic-then-notation lookup as the sources. An unresolved target
            // stops the paste through the return inside run.
            modelState.modelIndex.getModel(targetId).orElse(null)
                ?: modelState.modelIndex.getModelByNotation(targetId).orElse(null)
                ?: run {
                    log.warn("[TreePaste] 目标解析为空: targetId={}, sourceIds={}, sourceTypes={}", targetId, sourceIds, sourceElements.map { it.eClass().name })
                    return Optional.empty()
                }
        }

        log.warn(
            "[TreePaste] 目标解析成功: targetId={}, targetEClass={}, isRootPaste={}, sourceTypes={}",
            targetId, targetSemantic.eClass().name, isRootPaste, sourceElements.map { it.eClass().name }
        )

        // sourceElementIds gets the full original id list rather than the filtered sourceElements,
        // so ids removed by filtering or left unresolved still reach the helper.
        val compoundCommand = TreeNodePasteHelper.createPasteCommand(
            modelState = modelState,
            idGenerator = idGenerator,
            targetSemantic = targetSemantic,
            sourceElements = sourceElements,
            isCut = isCut,
            sourceElementIds = sourceIds,
            isRootPaste = isRootPaste
        )
        return Optional.of(compoundCommand)
    }

}
