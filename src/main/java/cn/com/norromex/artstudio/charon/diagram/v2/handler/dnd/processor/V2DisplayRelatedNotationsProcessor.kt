package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperation
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.processor.DisplayRelatedNotationsProcessor
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.syson.sysml.Element

/**
 * SysON v2 拖添 related notation 处理器。
 *
 * 从 [CreateElementByRefOperation.args] 读取 `displayNotationsOption`，基于选中的容器节点
 * 派发到对应的 nested 视图渲染。
 *
 * **dispatch 路径**：
 * 1. [resolveSelectedNotation] / [resolveSelectedElement]：从 [index] 解析 selectedNotation + selectedElement，解析失败 → empty
 * 2. [handleDisplayNestedView]：option 属于 nested 选项时委托 [DisplayNestedViewExecutor]；其他 option → empty
 */
class V2DisplayRelatedNotationsProcessor : DisplayRelatedNotationsProcessor() {
    /**
     * 处理 palette 拖上。
     *
     * @param op 操作上下文，[CreateElementByRefOperation.args] 携带 `displayNotationsOption`，
     *   [CreateElementByRefOperation.refElementId] 是前端传入的 element id
     * @return 创建命令，无需操作时返回 [Optional.empty]
     */
    override fun process(op: CreateElementByRefOperation): Optional<Command> {
        // Missing args or a missing key returns empty before any index lookup.
        val option = op.args?.get("displayNotationsOption") as String? ?: return Optional.empty()
        val selectedNotation = resolveSelectedNotation(op.refElementId) ?: return Optional.empty()
        // If the container notation has no id, this yields null and the refElementId fallback
        // inside is never tried.
        val selectedElement = resolveSelectedElement(op.refElementId, selectedNotation) ?: return Optional.empty()
        return if (option in setOf("displayFeaturesNested", "displayPartsNested", "displayActionsNested")) {
            handleDisplayNestedView(op, option, selectedElement, selectedNotation)
        } else {
            Optional.empty()
        }
    }

    private fun handleDisplayNestedView(
        op: CreateElementByRefOperation,
        option: String,
        semanticOwner: Element,
        notationOwner: UGraphElement,
    ): Optional<Command> {
        // Example: "TRUE" or true gives hierarchical rendering; "yes", 1 or a missing key gives
        // flat.
        val recursive = parseRecursive(op.args)
        val cpCommand = CompoundCommand()
        val executor = DisplayNestedViewExecutor(index, nodeCmdBuilder)
        // Rendering sits in a lambda handed to LazySimpleCommand rather than running here, so
        // building the command creates no notations by itself.
        cpCommand.append(LazySimpleCommand({ notationOwner }) {
            if (recursive) {
                executor.executeHierarchical(option, semanticOwner, notationOwner)
            } else {
                executor.executeFlat(option, semanticOwner, notationOwner)
            }
        })
        return Optional.of(cpCommand)
    }

    /**
     * 解析 `recursive` op.args 字段。
     *
     * - args 为 null / `recursive` 键不存在 → false（兜底扁平）
     * - 值为 [Boolean] → 直接返回
     * - 值为 [String] → `equals("true", ignoreCase=true)`
     * - 其他类型 → false
     */
    private fun parseRecursive(args: Map<String, Any?>?): Boolean {
        val raw = args?.get("recursive") ?: return false
        return when (raw) {
            is Boolean -> raw
            is String -> raw.equals("true", ignoreCase = true)
            else -> false
        }
    }

    /**
     * 从 [CreateElementByRefOperation.refElementId] 解析拖添目标 notation 节点。
     *
     * **两阶段解析**：
     * 1. **首选**：直接 [ModelIndex.getNotation] 拿 notation；是 UGraphElement 且 notationType 为 `TContainerNode` → 直接返回。
     * 2. **兜底**：否则走 [ModelIndex.getNotationBySemanticElement]，取第一个 notationType 为 `TContainerNode`、
     *    仍有 eContainer 且 notation id 已映射到 gModel 的节点。
     *
     * @param refElementId 前端传入的 element id（既可能是 notation id 也可能是 semantic id）
     * @return 解析到的容器节点；查不到 → null
     */
    private fun resolveSelectedNotation(refElementId: String): UGraphElement? {
        val direct = index.getNotation(refElementId).getOrNull() as? UGraphElement
        // A non-container notation found by id falls through to the semantic lookup rather than
        // being used.
        if (direct != null && direct.notationType == "TContainerNode") {
            return direct
        }
        // 直接查询未命中容器节点时走 semantic 兜底。
        return index.getNotationBySemanticElement(refElementId, diagramId)
            .values.asSequence().flatten()
            .filterIsInstance<UGraphElement>()
            .filter { it.notationType == "TContainerNode" }
            .firstOrNull { it.eContainer() != null && index.getNotationId(it)?.let(index::getGModel) != null }
    }

    /**
     * 从 [selectedNotation] 解析对应的 semantic [Element]。
     *
     * 反向索引 [ModelIndex.getModelByNotation] 命中 → 用；未命中 → fallback 用 [ModelIndex.getModel] 按
     * [refElementId] 查；仍失败 → null。
     *
     * @param refElementId 原 op 携带的 refElementId（兜底查询用）
     * @param selectedNotation 已解析好的容器 notation
     */
    private fun resolveSelectedElement(refElementId: String, selectedNotation: UGraphElement): Element? {
        val notationId = index.getNotationId(selectedNotation) ?: return null
        // The fallback treats refElementId as a semantic id, for the case where the front end sent
        // a semantic id instead of a notation id.
        return index.getModelByNotation(notationId).getOrNull() as? Element
            ?: index.getModel(refElementId).getOrNull() as? Element
    }

}
