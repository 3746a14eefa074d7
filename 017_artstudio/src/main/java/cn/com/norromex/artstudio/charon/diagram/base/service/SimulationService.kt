package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.charon.diagram.base.action.ASEvaluationResult
import cn.com.norromex.artstudio.charon.diagram.base.action.ReEvaluationKV
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.getSemanticId
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.nyx.constraint.evaluator.DefaultExpressionEvaluator
import cn.com.norromex.artstudio.nyx.service.ConsoleService
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SimulationService(
    private val consoleService: ConsoleService? = null,
) {

    private val logger: Logger = LoggerFactory.getLogger(SimulationService::class.java)

    /** 节点主 label 的类型。 */
    private val NODE_MAIN_LABEL_TYPES = setOf(
        "label:as_heading",
        "label:as_content_text",
        "label:as_label"
    )

    /** 分栏条目 label 的类型。 */
    private val COMPARTMENT_ITEM_TYPES = setOf(
        "label:as_item_label",
        "label:as_ml_text",
        "label:comp_item_label_display"
    )

    private fun frontendLog(message: String) {
        // When no console service is given, these messages are silently dropped.
        consoleService?.info(message)
    }

    /**
     * 评估多个元素——统一入口（单元素传 1 项列表）。
     *
     * @param modelState 模型状态
     * @param elementIds 待评估元素ID（单/多）
     * @param overrides 覆盖值（elementId → 覆盖值；默认空 map=无覆盖）
     * @param renderForDiagram 为 false 时仅求值，返回空列表
     */
    fun evaluateElements(
        modelState: ModelState,
        elementIds: List<String>,
        overrides: Map<String, Any?> = emptyMap(),
        renderForDiagram: Boolean = true
    ): List<ASEvaluationResult> {
        if (elementIds.isEmpty()) {
            logger.info("评估请求元素列表为空，直接返回")
            return emptyList()
        }
        logger.info("开始评估 {} 个元素", elementIds.size)

        // 单评估器：创建1次，跨所有元素沿用。
        val evaluator = DefaultExpressionEvaluator()
        // Overrides are set once, before the loop, so every element in this request is evaluated
        // against the same override map.
        evaluator.setOverrideValues(overrides)

        // 多元素评估：把所有元素的结果合并成一个 ASEvaluationResult 列表。
        val allItems = mutableListOf<ASEvaluationResult>()
        elementIds.forEach { elementId ->
            val element = findElement(modelState, elementId)
            if (element == null) {
                logger.warn("未找到元素: {}", elementId)
                allItems.add(
                    EvaluationResultConverter.errorToItem(
                        modelInfoId = elementId,
                        modelInfoName = elementId,
                        errorMessage = "未找到元素: $elementId"
                    )
                )
                // A missing element adds an error item and moves on, so one bad id does not abort
                // the remaining elements.
                return@forEach
            }
            val items = when (element) {
                is SatisfyRequirementUsage -> evaluateSatisfyRequirement(element, elementId, modelState, evaluator)
                is ConstraintUsage -> evaluateConstraint(element, elementId, evaluator, modelState)
                is AttributeUsage -> evaluateAttribute(element, elementId, evaluator, modelState)
                is PartUsage -> evaluatePartUsage(element, elementId, evaluator, modelState)
                else -> listOf(
                    EvaluationResultConverter.errorToItem(
                        modelInfoId = elementId,
                        modelInfoName = getElementName(element),
                        errorMessage = "不支持的元素类型: ${element.eClass().name}，目前仅支持SatisfyRequirementUsage、ConstraintUsage、AttributeUsage和PartUsage"
                    )
                )
            }
            // node级 item：除 PartUsage / SatisfyRequirementUsage 外的语义元素，为其每个面向 node 的
            // 主 label 补发 1 个 node item（items 中已有同 id 时不重复发）。
            if (element is Element && element !is PartUsage && element !is SatisfyRequirementUsage) {
                // 收集该元素所有 node 的主 label 并去重。
                val mainLabels = modelState.modelIndex.getNotationsBySemantic(element.elementId)
                    .values
                    .flatten()
                    .filterIsInstance<UNode>()
                    .mapNotNull { findNodeMainLabel(it) }
                    .distinct()
                mainLabels.forEach { mainLabel ->
                    val mainLabelId = labelId(modelState, mainLabel)
                    // A main label that already appears among the element's own items is not
                    // emitted a second time.
                    if (mainLabelId != null && items.none { it.elementId == mainLabelId }) {
                        allItems.add(EvaluationResultConverter.nodeToItem(mainLabelId, getElementName(element)))
                        logger.info("node级item: elementId={} (主label), name={}", mainLabelId, getElementName(element))
                    }
                }
            }
            // Node-level items are added before the element's own items, which fixes their order
            // in the output.
            allItems.addAll(items)
        }

        // 树视图(renderForDiagram=false)发起评估：仅求值，不输出图形渲染 items。
        if (!renderForDiagram) {
            logger.info("树视图发起评估（语义 id），求值完成，不输出图形渲染 items")
            return emptyList()
        }
        return allItems
    }

    /**
     * 换值重算(reEvaluation)覆盖值解析：按 [ReEvaluationKV.elementId] 查找元素，
     * 若为 Element 则以其 elementId 作覆盖键，否则用 kv.elementId。
     * 覆盖值由 parseOverrideValue(kv.value) 解析为 Boolean、Long、Double 或 String。
     */
    fun resolveOverrides(
        values: List<ReEvaluationKV>,
        modelState: ModelState,
    ): Map<String, Any?> {
        if (values.isEmpty()) return emptyMap()
        val overrides = mutableMapOf<String, Any?>()
        values.forEach { kv ->
            val parsed = parseOverrideValue(kv.value)
            // 按 id 取元素→取其语义 id 作覆盖键；找不到时回退原 id。
            val semanticId = findElement(modelState, kv.elementId)
                ?.let { (it as? Element)?.elementId ?: kv.elementId }
                ?: kv.elementId
            // When two entries resolve to the same semantic id, the later value overwrites the
            // earlier one.
            overrides[semanticId] = parsed
            logger.info(
                "reEvaluation 覆盖值: elementId={} → 语义id={}, raw='{}', parsed={} ({})",
                kv.elementId, semanticId, kv.value, parsed, parsed?.javaClass?.name ?: "null",
            )
        }
        return overrides
    }

    /**
     * 换值重算(reEvaluation)评估范围解析：Part→其 node 主 label id；属性→宿主 Part 的 node 主 label id；
     * 其他元素或无法映射时保留原 elementId。结果去重。
     * 未查到元素时回退传原 elementId。
     */
    fun resolveEvaluationUnitIds(
        values: List<ReEvaluationKV>,
        modelState: ModelState,
    ): List<String> {
        if (values.isEmpty()) return emptyList()
        val unitIds = mutableListOf<String>()
        values.forEach { kv ->
            val element = findElement(modelState, kv.elementId)
            if (element == null) {
                logger.warn("reEvaluation: 未找到元素 {}, 回退评估自身", kv.elementId)
                if (!unitIds.contains(kv.elementId)) unitIds.add(kv.elementId)
                return@forEach
            }
            // 未找到主 label→退回原元素 id。
            val registeredId = when (element) {
                is PartUsage -> findNodeMainLabelId(modelState, element) ?: kv.elementId
                is AttributeUsage -> findHostPart(element)?.let { findNodeMainLabelId(modelState, it) } ?: kv.elementId
                else -> kv.elementId
            }
            // Deduplication keeps the order in which ids were first seen.
            if (!unitIds.contains(registeredId)) unitIds.add(registeredId)
        }
        logger.info("reEvaluation 评估范围(node主label id): {} → {}", values.map { it.elementId }, unitIds)
        return unitIds
    }

    /**
     * 解析元素所属单元 ID：
     * - PartUsage → 自身 elementId
     * - Attribute → 其宿主 PartUsage 的 elementId；无宿主 Part → 自身 elementId
     * - 其他 Element → 自身 elementId；非 Element → 空串
     */
    fun resolveUnitId(element: EObject): String = when (element) {
        is PartUsage -> element.elementId
        is AttributeUsage -> findHostPart(element)?.elementId ?: element.elementId
        else -> (element as? Element)?.elementId ?: ""
    }

    /** 沿 eContainer 上溯至最近的 PartUsage；不存在返回 null。 */
    fun findHostPart(element: EObject): PartUsage? {
        // The search starts from the container, so a PartUsage passed in is never returned as its
        // own host.
        var current: EObject? = element.eContainer()
        while (current != null) {
            if (current is PartUsage) return current
            current = current.eContainer()
        }
        return null
    }

    /**
     * 从 Element 的AST中提取所有 Expression
     * 扫描 FeatureValue 值与调用参数，递归找 Expression 子节点
     */
    private fun extractUnitExpressions(element: Element): List<Expression> {
        val result = mutableListOf<Expression>()
        collectUnitExpressions(element, result, mutableSetOf())
        return result
    }

    private fun collectUnitExpressions(element: EObject, out: MutableList<Expression>, visited: MutableSet<EObject>) {
        // The visited set stops the walk from looping on cyclic containment or scanning a shared
        // node twice; `add` returns false once an object has been seen.
        if (!visited.add(element)) return
        // Branches are matched in order, so Expression and FeatureValue take their own branch
        // before the generic Element case. An Expression is not scanned through its owned
        // elements, only through its invocation arguments.
        when (element) {
            is Expression -> {
                out.add(element)
                // 调用表达式的参数也扫描
                if (element is InvocationExpression) {
                    element.getArgument()?.forEach { arg -> collectUnitExpressions(arg, out, visited) }
                }
            }
            is FeatureValue -> {
                element.value?.let { collectUnitExpressions(it, out, visited) }
            }
            is org.eclipse.syson.sysml.Element -> {
                element.ownedElement?.forEach { child ->
                    collectUnitExpressions(child, out, visited)
                }
            }
        }
    }

    /** 请求侧 raw 值解析为对应的类型安全对象。顺序:空→"" → Boolean → Long → Double → String。 */
    private fun parseOverrideValue(raw: String): Any? {
        val trimmed = raw.trim()
        // Blank or whitespace-only input yields an empty string, never null.
        if (trimmed.isEmpty()) return ""
        // Case is ignored for booleans, so "TRUE" becomes true. Long is tried before Double, so
        // "3" gives 3L, "3.5" gives 3.5, a number too large for Long falls through to Double, and
        // "abc" stays a String.
        return when (trimmed.lowercase()) {
            "true" -> true
            "false" -> false
            else -> trimmed.toLongOrNull() ?: trimmed.toDoubleOrNull() ?: trimmed
        }
    }

    /**
     * 先按模型ID查找元素，再按图元ID查找；
     * 图元无直接语义元素时沿容器上溯到宿主 node，取其语义元素。
     */
    private fun findElement(modelState: ModelState, elementId: String): EObject? {
        return try {
            // This `return` exits `findElement` itself, so the notation lookups below run only
            // when the model-id lookup fails.
            modelState.modelIndex.getModel(elementId).orElse(null as EObject?)?.also {
                return it
            }
            //直接查找失败后，查找图元ID。
            modelState.modelIndex.getModelByNotation(elementId).orElse(null as EObject?)?.also {
                logger.info("图元ID解析: {} → 语义元素 {} ({})", elementId, (it as? Element)?.elementId ?: "?", it.eClass().name)
                return it
            }
            // 兜底：elementId 为 label 等图元时，沿容器向上找到宿主 node，按其 semanticId 取语义元素。
            var current: EObject? = modelState.modelIndex.getNotation(elementId).orElse(null as EObject?)
            // The walk stops at the first UNode whose semantic id resolves to a model element. A
            // UNode with no semantic id, or an unknown one, is skipped and the walk keeps
            // climbing.
            while (current != null) {
                if (current is UNode) {
                    val semanticId = current.getSemanticId()
                    if (semanticId != null) {
                        modelState.modelIndex.getModel(semanticId).orElse(null as EObject?)?.let {
                            logger.info("labelID解析: {} → 宿主node → 语义元素 {} ({})", elementId, semanticId, it.eClass().name)
                            return it
                        }
                    }
                }
                current = current.eContainer()
            }
            null
        } catch (e: Exception) {
            logger.error("查找元素失败: {}", elementId, e)
            null
        }
    }

}
