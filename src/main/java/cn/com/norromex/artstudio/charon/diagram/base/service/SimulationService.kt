/*
 * Evaluates SysML model elements for a diagram and turns each outcome into ASEvaluationResult
 * items addressed to the diagram labels or nodes that show them. evaluateElements is the entry
 * point. It resolves each requested id to a semantic element through findElement, trying the model
 * id, then the notation id, then the host node of a label. It then dispatches by element type to
 * the constraint, attribute, part or satisfy-requirement evaluators and concatenates their items.
 * One DefaultExpressionEvaluator holds the override map and is shared by every element of a
 * request, so all values in one request see the same overrides. resolveOverrides and
 * resolveEvaluationUnitIds turn re-evaluation key/value pairs into a map and an id list that match
 * evaluateElements' parameters. Progress goes both to the SLF4J logger and, when present, to the
 * console service.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.charon.diagram.base.action.ASEvaluationResult
import cn.com.norromex.artstudio.charon.diagram.base.action.ReEvaluationKV
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.nyx.constraint.api.ConstraintEvaluationServiceFactory
import cn.com.norromex.artstudio.nyx.constraint.evaluator.DefaultExpressionEvaluator
import cn.com.norromex.artstudio.nyx.constraint.evaluator.ExpressionEvaluator
import cn.com.norromex.artstudio.nyx.constraint.resolver.DefaultConstraintValueResolver
import cn.com.norromex.artstudio.nyx.service.ConsoleService
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.LiteralExpression
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.OperatorExpression
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.eclipse.syson.sysml.SubjectMembership
import org.eclipse.syson.sysml.Subsetting
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The service keeps no mutable state between calls: besides the logger it holds only the two
 * constant label-type sets, and each request builds its own evaluator. The console service is
 * optional, and when it is null every frontend message is dropped.
 */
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

    /**
     * Forwards a progress line to the console service. With no console service the safe call makes
     * this a no-op, so evaluation proceeds the same way whether or not a frontend console is
     * attached.
     */
    private fun frontendLog(message: String) {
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
        // An empty request returns before any evaluator is created, so nothing is logged to the
        // frontend console and no items are produced.
        if (elementIds.isEmpty()) {
            logger.info("评估请求元素列表为空，直接返回")
            return emptyList()
        }
        logger.info("开始评估 {} 个元素", elementIds.size)

        // 单评估器：创建1次，跨所有元素沿用。
        val evaluator = DefaultExpressionEvaluator()
        // The overrides are set once on the shared evaluator. Constraint evaluation later wraps
        // this same evaluator in a DefaultConstraintValueResolver, so attributes and constraints
        // read the same replaced values within one request.
        evaluator.overrideValues = overrides

        // 多元素评估：把所有元素的结果合并成一个 ASEvaluationResult 列表。
        val allItems = mutableListOf<ASEvaluationResult>()
        // Each id is handled on its own. A failure for one id becomes an error item for that id
        // and does not stop the remaining ids, because every evaluator below catches its own
        // exceptions.
        elementIds.forEach { elementId ->
            val element = findElement(modelState, elementId)
            // An id that resolves to nothing yields an error item whose name is the raw id, since
            // there is no element to read a name from. return@forEach then moves on to the next
            // id.
            if (element == null) {
                logger.warn("未找到元素: {}", elementId)
                allItems.add(
                    EvaluationResultConverter.errorToItem(
                        elementId = elementId,
                        name = elementId,
                        message = "未找到元素: $elementId"
                    )
                )
                return@forEach
            }
            // SatisfyRequirementUsage is tested before ConstraintUsage because, in the SysML v2
            // metamodel, a satisfy-requirement usage is itself a kind of ConstraintUsage. With the
            // branches in the reverse order it would be sent to evaluateConstraint. Any other
            // type, including a plain RequirementUsage, falls to the error item.
            val items = when (element) {
                is SatisfyRequirementUsage -> evaluateSatisfyRequirement(element, elementId, modelState, evaluator)
                is ConstraintUsage -> evaluateConstraint(element, elementId, evaluator, modelState)
                is AttributeUsage -> evaluateAttribute(element, elementId, evaluator, modelState)
                is PartUsage -> evaluatePartUsage(element, elementId, evaluator, modelState)
                else -> listOf(
                    EvaluationResultConverter.errorToItem(
                        elementId = elementId,
                        name = getElementName(element),
                        message = "不支持的元素类型: ${element.eClass().name}，目前仅支持SatisfyRequirementUsage、ConstraintUsage、AttributeUsage和PartUsage"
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
                // For elements other than parts and satisfy usages, including unsupported types
                // that still produced an error item, every distinct main label of every diagram
                // node showing the element gets one node item. For example, an attribute shown as
                // two nodes with two different main labels yields two node items before its own
                // items.
                mainLabels.forEach { mainLabel ->
                    val mainLabelId = labelId(modelState, mainLabel)
                    // labelId can be null when the label has no registered notation id, and such
                    // labels are skipped. The duplicate check looks only at this element's own
                    // items, not at items already collected for earlier ids.
                    if (mainLabelId != null && items.none { it.elementId == mainLabelId }) {
                        // Node items are appended before the element's own items, so in the
                        // returned list each element's node-level entries come first.
                        allItems.add(EvaluationResultConverter.nodeToItem(mainLabelId, getElementName(element)))
                        logger.info("node级item: elementId={} (主label), name={}", mainLabelId, getElementName(element))
                    }
                }
            }
            // The element's items are appended after its node items. The order of elementIds is
            // kept in the output.
            allItems.addAll(items)
        }

        // 树视图(renderForDiagram=false)发起评估：仅求值，不输出图形渲染 items。
        if (!renderForDiagram) {
            // By this point every element has already been evaluated and its console messages have
            // been sent. Only the collected items are discarded, so a tree-view request still
            // produces the evaluation log.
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
        // An empty request yields an empty map, which leaves the evaluator with no overrides.
        if (values.isEmpty()) return emptyMap()
        val overrides = mutableMapOf<String, Any?>()
        // Each pair is parsed and stored under the semantic id of the element it names. When two
        // pairs resolve to the same element, for example a label id and that element's model id,
        // the later pair overwrites the earlier one in the map.
        values.forEach { kv ->
            val parsed = parseOverrideValue(kv.value)
            // 按 id 取元素→取其语义 id 作覆盖键；找不到时回退原 id。
            val semanticId = findElement(modelState, kv.elementId)
                ?.let { (it as? Element)?.elementId ?: kv.elementId }
                ?: kv.elementId
            // The key is the semantic elementId when the lookup finds an Element. It is the raw
            // request id when the lookup fails or finds a non-Element object. For example, raw "
            // 12 " is stored as Long 12, "1.5" as Double 1.5 and "TRUE" as Boolean true.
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
        // An empty request gives an empty list rather than a list holding a default unit.
        if (values.isEmpty()) return emptyList()
        val unitIds = mutableListOf<String>()
        // Insertion order is kept, and duplicates are dropped with a contains check. For example,
        // a part P and one of P's attributes both map to P's main-label id, which is added only
        // once.
        values.forEach { kv ->
            val element = findElement(modelState, kv.elementId)
            // An id that cannot be resolved is kept as its own unit, so the later evaluateElements
            // call can report it as not found instead of it being dropped silently.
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
            // The mapped id is a notation id when a main label was found and the request's own id
            // otherwise, so the returned list can mix notation ids and semantic ids.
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
        // The search starts at the container, so the element itself is never returned even when it
        // is a PartUsage. It stops at the root, where eContainer is null.
        var current: EObject? = element.eContainer()
        while (current != null) {
            // The nearest enclosing PartUsage wins. An attribute nested inside part B, which is
            // itself inside part A, maps to B.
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
        // A fresh visited set for each call means an element shared by two attributes is collected
        // once per attribute, not once overall.
        val result = mutableListOf<Expression>()
        collectUnitExpressions(element, result, mutableSetOf())
        return result
    }

    /**
     * Walks down from an element and gathers Expression nodes. It descends through owned elements,
     * through FeatureValue values and through invocation arguments, but not through an
     * expression's other owned elements.
     */
    private fun collectUnitExpressions(element: EObject, out: MutableList<Expression>, visited: MutableSet<EObject>) {
        // Set.add returns false for an object already seen, which stops the walk on cycles and
        // keeps any expression from being added twice within one extraction.
        if (!visited.add(element)) return
        // Branch order matters. Expressions and FeatureValues are also Elements in SysML v2, so if
        // the generic Element branch came first, expressions would be walked as plain containers
        // and would never be added.
        when (element) {
            is Expression -> {
                out.add(element)
                // 调用表达式的参数也扫描
                if (element is InvocationExpression) {
                    element.getArgument()?.forEach { arg -> collectUnitExpressions(arg, out, visited) }
                }
            }
            is FeatureValue -> {
                // Only the value expression of a FeatureValue is followed. Its other related
                // elements are not scanned.
                element.value?.let { collectUnitExpressions(it, out, visited) }
            }
            is org.eclipse.syson.sysml.Element -> {
                // Any other element is a container, and all of its owned elements are searched in
                // order.
                element.ownedElement?.forEach { child ->
                    collectUnitExpressions(child, out, visited)
                }
            }
        }
    }

    /** 请求侧 raw 值解析为对应的类型安全对象。顺序:空→"" → Boolean → Long → Double → String。 */
    private fun parseOverrideValue(raw: String): Any? {
        // Surrounding whitespace is removed first, so " 3 " parses as 3. Blank input becomes an
        // empty String rather than null.
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) return ""
        // Booleans are matched case-insensitively on the trimmed text. Other text tries Long
        // before Double, so "7" becomes Long 7 while "7.0" and "1e3" become Double 7.0 and 1000.0.
        // Anything else stays as the trimmed String.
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
        // The lookups run in order, and the first hit wins. Any exception from the model index is
        // logged and turned into null, so callers see it the same way as an unknown id.
        return try {
            // return inside the inline also-block returns from findElement itself, so the notation
            // lookups below run only when the model lookup yields nothing.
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
            while (current != null) {
                // Only UNodes that carry a semanticId are consulted. If that id is not in the
                // model index, the climb continues to outer nodes, so a nested label can resolve
                // to an enclosing node's element.
                if (current is UNode) {
                    val semanticId = current.semanticId
                    if (semanticId != null) {
                        modelState.modelIndex.getModel(semanticId).orElse(null as EObject?)?.let {
                            logger.info("labelID解析: {} → 宿主node → 语义元素 {} ({})", elementId, semanticId, it.eClass().name)
                            return it
                        }
                    }
                }
                current = current.eContainer()
            }
            // Reached when no notation exists for the id or no ancestor node resolves to a model
            // element.
            null
        } catch (e: Exception) {
            logger.error("查找元素失败: {}", elementId, e)
            null
        }
    }




    /**
     * Depth-first and in child order. Labels are collected without looking inside them, while any
     * other containable child is searched recursively.
     */
    private fun collectChildLabels(container: UContainable, out: MutableList<ULabel>) {
        for (child in container.children) {
            when (child) {
                is ULabel -> out.add(child)
                is UContainable -> collectChildLabels(child, out)
            }
        }
    }

    /**
     * Returns the first label in depth-first tree order whose type is in NODE_MAIN_LABEL_TYPES.
     * The order of the set gives no priority: if a content text appears before a heading in the
     * tree, the content text is returned.
     */
    private fun findNodeMainLabel(node: UNode?): ULabel? {
        if (node == null) return null
        val labels = mutableListOf<ULabel>()
        collectChildLabels(node, labels)
        return labels.firstOrNull { it.gModelType in NODE_MAIN_LABEL_TYPES }
    }

    /**
     * Gathers the notation elements that display a semantic element as a list item. Compartment
     * item labels are taken as they are. A node whose own type is a compartment item type is
     * returned itself rather than a label. Any other node contributes its main label, and other
     * notation kinds are ignored.
     */
    private fun collectRenderingLabels(modelState: ModelState, semanticId: String): List<UGraphElement> {
        val result = mutableListOf<UGraphElement>()
        val notations = modelState.modelIndex.getNotationsBySemantic(semanticId)
        notations.values.flatten().forEach { ge ->
            when (ge) {
                is ULabel -> {
                    // A label of any other type, such as a node heading, is not taken from this
                    // branch. Headings are reached only through their node in the UNode branch.
                    if (ge.gModelType in COMPARTMENT_ITEM_TYPES) result.add(ge)
                }
                is UNode -> {
                    // 复合图形的属性/约束区段项命中优先
                    if (ge.gModelType in COMPARTMENT_ITEM_TYPES) {
                        // For composite shapes the node itself is the list item, so its notation
                        // id is used as the output target and its children are not searched.
                        result.add(ge)
                    } else {
                        // 普通节点退路：取节点主标签
                        findNodeMainLabel(ge)?.let { result.add(it) }
                    }
                }
            }
        }
        // distinct removes a label reached twice, for example once directly and once as a node's
        // main label, so each output id receives only one result.
        return result.distinct()
    }

    /**
     * Reports whether the attribute and the referenced features are linked by redefinition in
     * either direction. evaluatePartUsage uses this to widen editability beyond direct references.
     */
    private fun hasRedefinitionLink(
        attr: AttributeUsage,
        referencedIds: Set<String>,
        modelState: ModelState,
    ): Boolean {
        // These are the ids of the features this attribute redefines. A redefinition with no
        // redefined feature is skipped.
        val redefinedTargets = attr.ownedRedefinition
            .mapNotNull { redef -> redef.redefinedFeature }
            .map { feature -> feature.elementId }
            .toSet()
        // Forward case: the attribute redefines a feature that some expression references. For
        // example, if a redefines b and b's id is referenced, the result is true.
        if (redefinedTargets.any { it in referencedIds }) return true
        // Reverse case: some referenced feature redefines this attribute. Each referenced id is
        // looked up in the model index, and ids that do not resolve to a Feature count as no link.
        return referencedIds.any { rid ->
            val refFeature = modelState.modelIndex.getModel(rid).orElse(null) as? Feature
            refFeature?.ownedRedefinition?.any { it.redefinedFeature?.elementId == attr.elementId } == true
        }
    }

    /**
     * Returns the label's notation id from the model index, which may be null for a label the
     * index does not know.
     */
    private fun labelId(modelState: ModelState, label: ULabel) =
        modelState.modelIndex.getNotationId(label)

    /**
     * Only the first UNode showing the element is considered. If that node has no main label or
     * its label has no id, the result is null even when another view's node would have one.
     */
    private fun findNodeMainLabelId(modelState: ModelState, semantic: Element): String? {
        val node = modelState.modelIndex.getNotationsBySemantic(semantic.elementId)
            .values.flatten()
            .filterIsInstance<UNode>()
            .firstOrNull() ?: return null
        return findNodeMainLabel(node)?.let { labelId(modelState, it) }
    }

    /**
     * 获取元素的名称
     * @param element 语义元素
     * @return 元素的名称，如果没有名称则返回默认值
     */
    private fun getElementName(element: EObject): String {
        // The name is read reflectively, so this works for any EObject. It falls back to "未命名"
        // when the class has no name feature or the value is null.
        val nameFeature = element.eClass().getEStructuralFeature("name")
        return nameFeature?.let { element.eGet(it)?.toString() } ?: "未命名"
    }

    /**
     * 评估约束，计算约束结果（勾/叉），返回对所有显示该约束的区段文本项的更新结果。
     *
     * 多视图场景下，约束可能在多个视图中作为 verification 区段项显示，
     * 对所有显示该约束的区段项各发一份独立结果（不会重复）。
     *
     * @param constraint 约束对象
     * @param elementId 错误回退展示使用的语义元素ID
     * @param evaluator 表达式求值服务（约束参数经它取值，覆盖值因此生效）
     */
    private fun evaluateConstraint(
        constraint: ConstraintUsage,
        elementId: String,
        evaluator: ExpressionEvaluator,
        modelState: ModelState,
    ): List<ASEvaluationResult> {
        // A new evaluation service is created on every call. It resolves parameters through the
        // request's evaluator, so the constraint sees the same overrides as attributes do.
        val evaluationService = ConstraintEvaluationServiceFactory.createWithResolver(DefaultConstraintValueResolver(evaluator))
        // The name is read before the try block so that the catch block can also use it.
        val constName = getElementName(constraint)

        // Every failure inside, including those from the evaluation service, becomes a single
        // error item keyed on the semantic id.
        return try {
            frontendLog("评估约束: $constName")
            logger.debug("评估约束: {}", constName)
            // The service returns a final boolean result and optionally a constraint name. The
            // name is preferred for output and falls back to the model name.
            val evaluationResult = evaluationService.evaluateConstraint(constraint)
            val status = if (evaluationResult.finalResult) "通过" else "未通过"
            frontendLog("约束验证: $constName = $status")

            // 对所有渲染该约束的区段文本项各发一份结果（多视图场景）
            val outputIds = collectRenderingLabels(modelState, constraint.elementId).mapNotNull { modelState.modelIndex.getNotationId(it) }
            // One constraint item is produced for each notation that displays the constraint, all
            // carrying the same result. When the constraint is not shown in any view, a single
            // error item keyed on the requested id is returned instead.
            if (outputIds.isNotEmpty()) {
                outputIds.map { outputId ->
                    EvaluationResultConverter.constraintToItem(
                        outputId,
                        evaluationResult.constraintName ?: constName,
                        evaluationResult.finalResult,
                    )
                }
            } else {
                listOf(
                    EvaluationResultConverter.errorToItem(
                        elementId,
                        constName,
                        "图形区未显示该元素（${constraint.elementId}），无法定位区段文本",
                    )
                )
            }
        } catch (e: Exception) {
            // The exception is logged with its stack trace, and only its message goes to the
            // console and the error item.
            logger.error("约束仿真计算失败: {}", elementId, e)
            frontendLog("约束仿真失败: $constName - ${e.message}")
            listOf(
                EvaluationResultConverter.errorToItem(
                    elementId,
                    constName,
                    "仿真计算失败: ${e.message}",
                )
            )
        }
    }

    /**
     * 评估属性，返回对所有显示该属性的区段文本项的更新结果。
     *
     * 多视图场景下，同一属性可能在多个视图中同时作为 attribute 区段项显示，
     * 对所有显示该属性的区段项各发一份独立结果，不会重复。
     *
     * @param attribute 属性对象
     * @param elementId 错误回退展示使用的语义元素ID
     * @param evaluator 表达式求值服务
     */
    private fun evaluateAttribute(
        attribute: AttributeUsage,
        elementId: String,
        evaluator: ExpressionEvaluator,
        modelState: ModelState,
    ): List<ASEvaluationResult> {
        // The whole evaluation, including the editability check, is inside the try block, so a
        // failure at any step becomes an error item.
        return try {
            val attrName = getElementName(attribute)
            frontendLog("开始计算: $attrName")
            logger.info("========== AttributeUsage 调试开始 ==========")
            logger.info("元素ID: {}, 名称: {}", elementId, attrName)

            // evaluateFeatureDetailed returns the value together with its evaluation steps. Here
            // the steps are used only for the step-count log line.
            val (finalValue, steps) = evaluator.evaluateFeatureDetailed(attribute)
            logger.info("最终求值结果: {} (类型: {})", finalValue, finalValue?.javaClass?.name)
            logger.info("求值步骤数: {}", steps.size)

            // 日志中 null 值输出为 "null"
            val resultValue = finalValue?.toString() ?: "null"
            logger.info("========== AttributeUsage 调试结束 ==========")
            frontendLog("结果: $attrName = $resultValue")

            // 判断属性是否可编辑
            val unitExpressions = extractUnitExpressions(attribute)
            // The referenced ids and names come only from this attribute's own expressions. Unlike
            // in evaluatePartUsage, sibling attributes and redefinition links are not taken into
            // account here.
            val referencedIds = EvaluationResultConverter.collectReferencedFeatureIds(unitExpressions)
            val referencedNames = EvaluationResultConverter.collectReferencedFeatureNames(unitExpressions)
            // Editability is decided by the converter from the attribute's id and name and the two
            // reference sets. The result is copied onto every output item for this attribute.
            val isEditable = EvaluationResultConverter.isEditableAttribute(
                attrId = elementId,
                attrName = attrName,
                referencedIds = referencedIds,
                referencedNames = referencedNames,
            )

            // 对所有渲染该属性的区段文本项各发一份结果
            val outputIds = collectRenderingLabels(modelState, attribute.elementId).mapNotNull { modelState.modelIndex.getNotationId(it) }
            // One attribute item is produced per rendering notation id, so an attribute shown in
            // three views gets three items with the same value.
            if (outputIds.isNotEmpty()) {
                outputIds.map { outputId ->
                    EvaluationResultConverter.attributeToItem(outputId, attrName, finalValue, isEditable)
                }
            } else {
                listOf(
                    EvaluationResultConverter.errorToItem(
                        elementId,
                        attrName,
                        "图形区未显示该元素（${attribute.elementId}），无法定位区段文本",
                    )
                )
            }
        } catch (e: Exception) {
            // attrName was declared inside the try block, so the name is read again here for the
            // error item.
            logger.error("属性仿真计算失败: {}", elementId, e)
            frontendLog("仿真失败: ${e.message}")
            listOf(
                EvaluationResultConverter.errorToItem(
                    elementId,
                    getElementName(attribute),
                    "仿真计算失败: ${e.message}",
                )
            )
        }
    }



    /**
     * 评估单个 PartUsage 元素。
     * 返回其嵌套属性（nestedAttribute）及其下挂载满足需求的计算结果。
     */
    private fun evaluatePartUsage(
        partUsage: PartUsage,
        elementId: String,
        evaluator: ExpressionEvaluator,
        modelState: ModelState
    ): List<ASEvaluationResult> {
        // The name is read outside the try block so the catch block can label its error item with
        // it.
        val partName = getElementName(partUsage)
        return try {
            logger.info("PartUsage 评估: {} ({}), 开始逐个评估嵌套属性", partName, elementId)
            // Only the part's nested attributes are evaluated as attributes. Other owned features
            // are not.
            val nestedAttributes = partUsage.nestedAttribute
            logger.info("嵌套属性数量: {}", nestedAttributes.size)

            val allItems = mutableListOf<ASEvaluationResult>()
            // A part with no nested attributes returns here before the satisfy-requirement
            // section, so satisfy usages owned by such a part are not evaluated on this path.
            if (nestedAttributes.isEmpty()) {
                frontendLog("$partName 没有嵌套属性")
                return allItems
            }

            // 收集计算链条中所有被引用的属性名称和ID，用于判断可编辑性
            val allExpressions = nestedAttributes.flatMap { extractUnitExpressions(it) }
            // The reference sets combine the expressions of all nested attributes. An attribute
            // therefore counts as referenced when any sibling's expression refers to it. For
            // example, in a part with a, b and c = a * b, both a and b are in the set.
            val referencedFeatureIds = EvaluationResultConverter.collectReferencedFeatureIds(allExpressions)
            val referencedFeatureNames = EvaluationResultConverter.collectReferencedFeatureNames(allExpressions)
            logger.info("计算链条被引用属性集合: {}", referencedFeatureIds)
            logger.info("计算链条被引用属性名称集合: {}", referencedFeatureNames)
            // Each referenced id is logged together with the declared name it resolves to, or "?"
            // when the id is not in the model index.
            referencedFeatureIds.forEach { refId ->
                val refName = (modelState.getModelIndex().getModel(refId).orElse(null) as? Element)?.declaredName ?: "?"
                logger.info("被引用属性明细: id={} name={}", refId, refName)
            }

            // 逐个评估每个 AttributeUsage（嵌套属性），单独记录结果
            nestedAttributes.forEach { attr ->
                val attrName = getElementName(attr)
                frontendLog("开始计算: $attrName")
                logger.info("========== AttributeUsage 调试开始 ==========")
                logger.info("Part元素: {}, 嵌套属性: {}", partName, attrName)

                // This uses the request's shared evaluator, so override values apply. An exception
                // from any single attribute leaves the loop and reaches the catch block, which
                // replaces all items gathered so far with one error item for the part.
                val (finalValue, evaluationSteps) = evaluator.evaluateFeatureDetailed(attr)
                logger.info("最终求值结果: {} (类型: {})", finalValue, finalValue?.javaClass?.name)
                logger.info("求值步骤数: {}", evaluationSteps.size)

                val resultStr = finalValue?.toString() ?: "null"
                logger.info("========== AttributeUsage 调试结束 ==========")
                frontendLog("结果: $attrName = $resultStr")

                // An attribute is editable when the converter accepts it against the part-wide
                // reference sets, or when it is linked by redefinition to a referenced feature.
                // The redefinition check runs only when the first test returns false.
                val isEditable = EvaluationResultConverter.isEditableAttribute(
                    attr.elementId,
                    attrName,
                    referencedFeatureIds,
                    referencedFeatureNames
                ) || hasRedefinitionLink(attr, referencedFeatureIds, modelState)
                // This log line records the final editability decision together with the
                // attribute's semantic id.
                logger.info("属性 {} isEditable={}（输入参数判定），elementId={}", attrName, isEditable, attr.elementId)
                // 用属性自身的 elementId 定位图形区中渲染该属性的区段文本节点
                val renderingTextNodes = collectRenderingLabels(modelState, attr.elementId)
                // These are the notation ids of every compartment item that shows this attribute.
                // Labels without an id are dropped.
                val renderingTextIds = renderingTextNodes
                    .mapNotNull { modelState.modelIndex.getNotationId(it) }
                // An attribute that is not displayed produces an error item carrying the part's
                // requested id, not the attribute's id, together with the attribute's name.
                if (renderingTextIds.isNotEmpty()) {
                    // 每个区段文本节点各写一条结果
                    renderingTextIds.forEach { textNodeId ->
                        allItems.add(
                            EvaluationResultConverter.attributeToItem(
                                textNodeId,
                                attrName,
                                finalValue,
                                isEditable
                            )
                        )
                    }
                } else {
                    // 找不到区段文本节点说明该属性在图形区未显示 → 上报错误
                    allItems.add(
                        EvaluationResultConverter.errorToItem(
                            elementId,
                            attrName,
                            "图形区未显示该元素（${attr.elementId}），无法定位区段文本"
                        )
                    )
                }
            }

            // 评估 PartUsage 下挂载的 SatisfyRequirementUsage（满足需求），从 ownedMembership 的 memberElement 中查找
            val nestedSatisfyReqs = partUsage.ownedMembership
                ?.mapNotNull { it.memberElement as? SatisfyRequirementUsage }
                ?: emptyList()
            // Only satisfy usages that are direct owned members of the part are considered. Deeper
            // ones, such as those inside nested parts, are not.
            if (nestedSatisfyReqs.isNotEmpty()) {
                logger.info("PartUsage 下挂载满足需求数量: {}", nestedSatisfyReqs.size)
                // 找出该 Part 在图形区中所有 UNode 节点本身的 notation id（去重）
                val partNodeIds = modelState.modelIndex.getNotationsBySemantic(partUsage.elementId)
                    .values.flatten()
                    .filterIsInstance<UNode>()
                    .mapNotNull { modelState.modelIndex.getNotationId(it) }
                    .distinct()
                // Each satisfy usage is evaluated with its own elementId as the fallback id, and
                // all of its items are appended before the part-node state items for that usage.
                nestedSatisfyReqs.forEach { satisfyReq ->
                    val satisfyName = getElementName(satisfyReq)
                    logger.info("评估 PartUsage 下满足需求: {}", satisfyName)
                    val satisfyItems = evaluateSatisfyRequirement(satisfyReq, satisfyReq.elementId, modelState, evaluator)
                    // The overall state is taken from the item whose key equals the satisfy
                    // usage's name and whose validity is set. If no such item exists, the state is
                    // false. The failure reason prefers that item's message and otherwise uses its
                    // non-blank String value. Every node showing the part then receives one state
                    // item for each satisfy usage, so two satisfy usages give two items per node.
                    allItems.addAll(satisfyItems)
                    // 按 key=满足需求名称 匹配其整体校验结果
                    val overallPassed = satisfyItems.find { it.key == satisfyName && it.isValid != null }?.isValid == true
                    // 优先取 message；未通过且无 message 时，取非空白的 value 文本作为原因
                    val failReason = satisfyItems.find { it.key == satisfyName && it.message != null }?.message
                        ?: if (!overallPassed) (satisfyItems.find { it.key == satisfyName }?.value as? String)?.ifBlank { null } else null
                    // 每个 partNodeId 都写入满足状态，未通过时附带原因
                    partNodeIds.forEach { partNodeId ->
                        allItems.add(
                            EvaluationResultConverter.satisfyStateToNodeItem(
                                partNodeId, partName, overallPassed, if (overallPassed) null else failReason
                            )
                        )
                        // Passing items carry no message, even if a failure reason was found.
                        logger.info("Part node本身渲染: elementId={} (node本身, 非主label), name={}, passed={}, message={}", partNodeId, partName, overallPassed, if (overallPassed) null else failReason)
                    }
                }
            }
            // The list holds attribute items in nested-attribute order, followed by the satisfy
            // items and their part-node items.
            allItems
        } catch (e: Exception) {
            // Any exception discards the items collected so far and returns one error item for the
            // part.
            logger.error("PartUsage 评估计算失败: {}", elementId, e)
            frontendLog("仿真失败: ${e.message}")
            listOf(EvaluationResultConverter.errorToItem(elementId, partName, "仿真计算失败: ${e.message}"))
        }
    }




  /**
   * 评估 SatisfyRequirementUsage 约束
   *
   * 流程：
   * 1. **沿泛化关系** 找到对应的 RequirementUsage
   * 2. 解析 subjectParameter 找到满足方元素
   * 3. 取得需求上的约束（ConstraintUsage）
   * 4. 用满足方元素作为环境评估约束表达式
   */
  private fun evaluateSatisfyRequirement(
    satisfyReq: SatisfyRequirementUsage,
    elementId: String,
    modelState: ModelState,
    evaluator: ExpressionEvaluator,
  ): List<ASEvaluationResult> {
    // The name is read outside the try block so the catch block can report it.
    val reqName = getElementName(satisfyReq)

    // Each early exit below returns a single error item or an empty list, and does not go on to
    // the later steps.
    return try {
      logger.info("===== SatisfyRequirement 仿真开始 =====")
      logger.info("[步骤0] 元素: name={}, id={}, eClass={}", reqName, satisfyReq.elementId, satisfyReq.eClass().name)
      frontendLog("开始满足验证: $reqName")

      // Step 1: 通过泛化关系找到实际的需求定义
      logger.info("[步骤1] 查找泛化关系: ownedRelationship.size={}", satisfyReq.ownedRelationship?.size ?: 0)
      satisfyReq.ownedRelationship?.forEachIndexed { i, rel ->
        logger.info("  [1.$i] সম্পর্ক: eClass={}, name={}", rel.eClass().name, rel.eGet(rel.eClass().getEStructuralFeature("name")) ?: "N/A")
      }
      // Uses the first generalization-type relationship that has a target feature. If that target
      // is not a RequirementUsage, the result is null.
      val requirement = findGeneralizedRequirement(satisfyReq)
      // Without a requirement there are no constraints to check, so an error item keyed on the
      // given id is returned.
      if (requirement == null) {
        logger.error("[步骤1] ✗ 未找到泛化关联的需求")
        return listOf(
          EvaluationResultConverter.errorToItem(elementId, reqName, "未找到泛化关联的需求（:> StoppingDistance）")
        )
      }
      val reqTargetName = getElementName(requirement)
      logger.info(
        "[步骤1] ✓ 泛化关联需求: name={}, id={}, eClass={}",
        reqTargetName,
        requirement.elementId,
        requirement.eClass().name,
      )

      // Step 2: 解析 subjectParameter 找到满足方元素
      logger.info("[步骤2] 解析 subjectParameter")
      // The subject is the element that the requirement's constraints are evaluated against.
      // Without one, evaluation stops with an error item.
      val subjectElement = resolveSubjectElement(satisfyReq, modelState)
      if (subjectElement == null) {
        logger.error("[步骤2] ✗ 未找到 subjectParameter 绑定的满足方元素")
        return listOf(
          EvaluationResultConverter.errorToItem(elementId, reqName, "未找到 subjectParameter 绑定的满足方元素")
        )
      }
      val subjectName = getElementName(subjectElement)
      logger.info("[步骤2] ✓ 满足方: name={}, eClass={}, id={}", subjectName, subjectElement.eClass().name, (subjectElement as? Element)?.elementId ?: "N/A")
      logger.info("[步骤2]   需求继承: SubjectMembership → ReferenceUsage → Subsetting → {}", subjectName)
      frontendLog("满足方: $subjectName, 需求: $reqTargetName")

      // Step 3: 获取需求定义上的约束
      val constraintUsages = getConstraintUsages(requirement)
      // A null result means the requirement has neither required constraints nor owned
      // ConstraintUsages. An empty list is returned in that case, so nothing is written to the
      // diagram for this satisfy usage.
      if (constraintUsages == null) {
        logger.info("[步骤3] 需求 '{}' 没有定义约束，跳过", reqTargetName)
        frontendLog("需求 $reqTargetName 没有定义的约束")
        logger.info("===== SatisfyRequirement 仿真结束 (无约束) =====")
        return emptyList()
      }
      // Lists each constraint to be checked, with its name and type, before evaluation begins.
      constraintUsages.forEachIndexed { i, cu ->
        logger.info("  [3.$i] 约束: name={}, eClass={}", getElementName(cu), cu.eClass().name)
      }

      // Step 4: 用满足方元素作为环境评估约束
      var passedCount = 0
      // constraintTotal ends up equal to the number of constraints, because every iteration
      // increments it whether the constraint passed or not.
      var constraintTotal = 0
      // 收集未通过约束的消息，供失败时构建消息
      val failMessages = mutableListOf<String>()
      logger.info("[步骤4] 逐约束评估: 共 {} 个", constraintUsages.size)
      // Constraints are evaluated independently, and a failure in one does not stop the others.
      // Each call uses the satisfy usage's id as its result id.
      constraintUsages.forEachIndexed { index, constraint ->
        val constraintName = getElementName(constraint)
        logger.info("  [4.$index] 处理约束: name={}, eClass={}, id={}", constraintName, constraint.eClass().name, constraint.elementId)
        // A constraint counts as passed only when its result's validity is exactly true. A null
        // validity counts as failed.
        val rawResult = evaluateSatisfyConstraint(constraint, subjectElement, evaluator, elementId)
        val passed = rawResult.isValid == true
        logger.info(
          "  [4.$index] 结果: {} | {} | {}",
          constraintName,
          rawResult.value,
          if (passed) "✓ 通过" else "✗ 不通过"
        )
        // Only failures that carry a message add to the joined reason. A failure returned without
        // a message, as from an extraction error or an exception, adds nothing.
        if (!passed && !rawResult.message.isNullOrBlank()) {
          failMessages.add(rawResult.message!!)
        }
        if (passed) passedCount++
        constraintTotal++
      }

      // 满足验证：所有约束均通过才算"满足"，否则为"不满足"
      val overallPassed = constraintTotal > 0 && passedCount == constraintTotal
      // getConstraintUsages never returns an empty list, so the total is at least one here and
      // passing requires every constraint to pass. The percentage uses integer division: 2 of 3
      // passing logs 66.
      logger.info(
        "[步骤5] 汇总结果: {} / {} 通过 ({}%) → 满足需求整体结果: {}",
        passedCount, constraintTotal,
        if (constraintTotal == 0) 0 else passedCount * 100 / constraintTotal,
        overallPassed
      )
      frontendLog("满足验证完成: $reqName = $overallPassed (约束 $passedCount/$constraintTotal 通过)")
      logger.info("===== SatisfyRequirement 仿真结束 =====")
      // Failure messages are joined with a full-width semicolon, so two failures give "m1；m2".
      // When no failure carried a message, a generic sentence naming the satisfy usage is used.
      val failMessage = if (failMessages.isNotEmpty()) failMessages.joinToString("；") else "满足需求 $reqName 评估不通过"

      // 图形区返回
      val outputIds = collectRenderingLabels(modelState, satisfyReq.elementId)
        .mapNotNull { labelDi -> modelState.modelIndex.getNotationId(labelDi) }
      // One constraint item is produced per compartment item showing the satisfy usage. The
      // failure message is attached only when the overall result is false.
      val baseItems = if (outputIds.isNotEmpty()) {
        outputIds.map { EvaluationResultConverter.constraintToItem(it, reqName, overallPassed, if (!overallPassed) failMessage else null) }
      } else {
        listOf(EvaluationResultConverter.errorToItem(elementId, reqName, "图形区未显示该元素（${satisfyReq.elementId}），无法定位区段文本"))
      }

      // 满足验证失败时，额外写入 SatisfyRequirementUsage 节点主标签
      if (!overallPassed) {
        // On failure, the satisfy usage's own node main label also gets a failure item with the
        // same message, when such a label can be found.
        val nodeLabelId = findNodeMainLabelId(modelState, satisfyReq)
        if (nodeLabelId != null) return baseItems + EvaluationResultConverter.satisfyFailToNodeItem(nodeLabelId, reqName, failMessage)
      }
      baseItems
    } catch (e: Exception) {
      // Any exception becomes a single error item keyed on the given id.
      logger.error("满足验证失败: {}", elementId, e)
      frontendLog("满足验证失败: ${e.message}")
      listOf(EvaluationResultConverter.errorToItem(elementId, reqName, "仿真计算失败: ${e.message}"))
    }
  }

  /**
   * 从 SatisfyRequirementUsage 沿泛化类关系找到泛化的 RequirementUsage
   */
  private fun findGeneralizedRequirement(satisfyReq: SatisfyRequirementUsage): RequirementUsage? {
    // 泛化关系类型名称
    val generalizationEClassNames = setOf("Subsetting", "Generalization", "Subclassification", "Specialization")
    // A null relationship list is treated as empty, so the loop does nothing and the method
    // returns null.
    val ownedRelations = satisfyReq.ownedRelationship ?: emptyList()
    logger.debug("[findGeneralized] ownedRelationship 共 {} 个关系", ownedRelations.size)
    // Relationships are examined in owned order, and the method returns as soon as a recognised
    // relationship has a target feature.
    ownedRelations.forEachIndexed { idx, rel ->
      val relEClassName = rel.eClass().name
      logger.debug("[findGeneralized][$idx] 关系: eClassName={}", relEClassName)
      // All non-null structural features of every relationship are written to the debug log before
      // its type is checked.
      val features = rel.eClass().eAllStructuralFeatures
      logger.debug("[findGeneralized][$idx]   特征数量: {}", features.size)
      for (f in features) {
        val fv = rel.eGet(f)
        if (fv != null) {
          logger.debug("[findGeneralized][$idx]   特征: {}={} (类型: {})", f.name, fv, fv.javaClass.simpleName)
        }
      }
      // The match is on the exact eClass name, not on an instanceof check. Subclasses such as
      // Redefinition, whose eClass has a different name, are therefore skipped even though they
      // are kinds of Subsetting.
      if (relEClassName !in generalizationEClassNames) {
        logger.debug("[findGeneralized][$idx] ✗ 非泛化关系类型（期望 $generalizationEClassNames）")
        return@forEachIndexed
      }
      logger.debug("[findGeneralized][$idx] ✓ 匹配泛化关系类型 '$relEClassName'")

      // 各泛化关系类型对应的目标特征名
      val targetFeatureName: String? = when (relEClassName) {
        "Subclassification" -> "superclassifier"   // Subclassification: specific → superclassifier
        "Specialization" -> "general"             // Specialization: specific → general
        "Generalization" -> "general"
        "Subsetting" -> "subsettedFeature"
        else -> null
      }

      // The target is read reflectively through the feature name chosen for each relationship
      // kind, so it works without casting the relationship to its interface.
      if (targetFeatureName != null) {
        val targetFeature = rel.eClass().getEStructuralFeature(targetFeatureName)
        if (targetFeature != null) {
          val target = rel.eGet(targetFeature)
          val targetName = (target as? EObject)?.let { getElementName(it) }
          val targetEClass = (target as? EObject)?.eClass()?.name
          logger.debug("[findGeneralized][$idx]   $targetFeatureName: name={}, eClass={}", targetName, targetEClass)
          val reqUsage = target as? RequirementUsage
          if (reqUsage != null) {
            logger.info("[findGeneralized] ✓ 找到泛化需求: $relEClassName → $targetName (类型: $targetEClass)")
          } else {
            logger.warn("[findGeneralized] ⚠ 目标不是 RequirementUsage, 而是 ${targetEClass ?: "null"}")
          }
          // This returns even when the target is not a RequirementUsage. In that case the result
          // is null and any later relationships are not examined.
          return reqUsage
        } else {
          logger.debug("[findGeneralized][$idx]   ✗ 无特征 '$targetFeatureName'")
        }
      } else {
        logger.debug("[findGeneralized][$idx]   ✗ 未知如何从 '$relEClassName' 提取目标")
      }
    }

    // Reached when no owned relationship was of a recognised kind with a readable target feature.
    logger.warn("[findGeneralized] ✗ 未找到泛化关系（共检查 ${ownedRelations.size} 个关系）")
    return null
  }




    // Resolves the subject element of a satisfy-requirement usage by trying the
    // subsetting, feature value and membership paths in turn.
    private fun resolveSubjectElement(
        satisfyReq: SatisfyRequirementUsage,
        modelState: ModelState,
    ): EObject? {
        // The three paths below run in order, and the first one that produces a non-null element
        // ends the method. Path C may return null.
        logger.debug("[resolveSubject] ===== 开始解析 Subject =====")
        // 调试：列出 ownedRelationship 的所有类型
        val ownedRels = satisfyReq.getOwnedRelationship()
        logger.debug("[resolveSubject] ownedRelationship 共 {} 个", ownedRels?.size ?: 0)
        ownedRels?.forEachIndexed { i, rel ->
            logger.debug(
                "[resolveSubject]   rel[{}]: eClass={}, isSubjectMembership={}",
                i,
                rel.eClass().name,
                rel is SubjectMembership,
            )
        }

        // Only the first SubjectMembership is used. Without one, the run block returns null from
        // the whole method.
        val subjectMembership =
            satisfyReq
                .getOwnedRelationship()
                ?.filterIsInstance<SubjectMembership>()
                ?.firstOrNull()
                ?: run {
                    logger.warn("[resolveSubject] ✗ 未找到 SubjectMembership")
                    return null
                }

        logger.debug(
            "[resolveSubject] ✓ 找到 SubjectMembership, ownedRelatedElement 数量: {}",
            subjectMembership.getOwnedRelatedElement()?.size ?: 0,
        )

        // 调试：列出所有 ownedRelatedElement 的类型
        subjectMembership.getOwnedRelatedElement()?.forEachIndexed { i, oe ->
            logger.debug(
                "[resolveSubject]   oe[{}]: eClass={}, name={}",
                i,
                oe.eClass().name,
                oe.eGet(oe.eClass().getEStructuralFeature(("name"))) ?: "N/A",
            )
        }

        // The subject parameter is the first owned related element of that membership and must be
        // a ReferenceUsage. Any other type ends resolution with null.
        val subjectParam =
            subjectMembership.getOwnedRelatedElement()?.firstOrNull() as? ReferenceUsage
                ?: run {
                    logger.warn("[resolveSubject] ✗ ownedRelatedElement[0] 不是 ReferenceUsage")
                    return null
                }

        logger.debug(
            "[resolveSubject] ✓ Subject 参数: name={}, eClass={}, id={}",
            subjectParam.name,
            subjectParam.eClass().name,
            subjectParam.elementId,
        )

        logger.debug(
            "[resolveSubject] subjectParam.ownedRelationship 数量: {}",
            subjectParam.getOwnedRelationship()?.size ?: 0,
        )
        // Every non-null structural feature of each relationship owned by the subject parameter is
        // written to the debug log.
        subjectParam.getOwnedRelationship()?.forEachIndexed { i, rel ->
            logger.debug("[resolveSubject]   参数 rel[{}]: eClass={}", i, rel.eClass().name)
            rel
                .eClass()
                .eAllStructuralFeatures
                .forEach { f ->
                    val value = rel.eGet(f)
                    if (value != null) {
                        logger.debug("[resolveSubject]     特征: {} = {}", f.name, value)
                    }
                }
        }

        // 路径 A: 查找 Subsetting 关系，从 ModelIndex 通过 ID 解析
        val subsetting =
            subjectParam.getOwnedRelationship()
                ?.filterIsInstance<Subsetting>()
                ?.firstOrNull()
        // Path A uses the first Subsetting of the subject parameter. It succeeds whenever that
        // subsetting names a subsetted feature.
        if (subsetting != null) {
            val subsettedFeature = subsetting.subsettedFeature
            logger.debug(
                "[resolveSubject] ✓ 找到 Subsetting: subsettedFeature.id={}, name={}",
                subsettedFeature?.getElementId(),
                subsettedFeature?.let { getElementName(it) },
            )
            if (subsettedFeature != null) {
                // 通过 ModelIndex 获取完整语义元素
                logger.debug(
                    "[resolveSubject] 通过 ModelIndex.getModel({}) 查找元素",
                    subsettedFeature.getElementId(),
                )
                val modelIndex = modelState.modelIndex
                // The model index is asked first, so the indexed instance is returned when one
                // exists. Otherwise the feature object held by the relationship is returned as it
                // is.
                val found = modelIndex.getModel(subsettedFeature.getElementId())
                if (found.isPresent) {
                    val result = found.get() as EObject
                    logger.info(
                        "[resolveSubject] ✓ Subsetting → ModelIndex: name={}, eClass={}",
                        getElementName(result),
                        result.eClass().name,
                    )
                    logger.debug("[resolveSubject] ===== Subject 解析完成 (Subsetting) =====")
                    return result
                } else {
                    logger.debug("[resolveSubject] ModelIndex 未找到，直接返回 subsettedFeature 自身")
                    logger.debug("[resolveSubject] ===== Subject 解析完成 (Subsetting 回退) =====")
                    return subsettedFeature
                }
            }
        }

        // Reached when the parameter has no Subsetting or its subsetted feature is null.
        logger.debug("[resolveSubject] 路径A (Subsetting) 失败，尝试路径B (FeatureValue)")
        // 调试：列出 subjectParam.ownedRelationship 各关系的 eClass
        logger.debug("[resolveSubject]   subjectParam.ownedRelationship 各关系 eClass:")
        subjectParam.getOwnedRelationship()?.forEachIndexed { i, rel ->
            logger.debug(
                "[resolveSubject]   rel[{}]: {}",
                i,
                rel.eClass().name,
            )
        }

        // 方式B: FeatureValue 包裹的 FeatureReferenceExpression
        // 结构: ReferenceUsage -> FeatureValue -> value: FeatureReferenceExpression -> referent
        val featureValue =
            subjectParam.getOwnedRelationship()
                ?.filterIsInstance<FeatureValue>()
                ?.firstOrNull()
        // Path B handles a subject bound by a value: the first FeatureValue whose value is a
        // feature reference expression.
        if (featureValue != null) {
            val valueExpr = featureValue.getValue()
            logger.debug(
                "[resolveSubject] ✓ FeatureValue.value: javaClass={}, eClass={}",
                valueExpr?.javaClass?.simpleName,
                valueExpr?.eClass()?.name,
            )
            // Any other kind of value expression leaves path B without a result and moves on to
            // path C.
            if (valueExpr is FeatureReferenceExpression) {
                logger.debug(
                    "[resolveSubject]   FeatureReferenceExpression: name={}, id={}",
                    valueExpr.getName(),
                    valueExpr.getElementId(),
                )
                // 优先尝试 referent
                val referent = valueExpr.getReferent()
                logger.debug(
                    "[resolveSubject]   referent: name={}, eClass={}",
                    referent?.let { getElementName(it) },
                    referent?.eClass()?.name,
                )
                // The referent is preferred. It is the feature that the reference expression
                // points to.
                if (referent != null) {
                    logger.info(
                        "[resolveSubject] ✓ FeatureReferenceExpression → referent: name={}, eClass={}",
                        getElementName(referent),
                        referent.eClass().name,
                    )
                    logger.debug("[resolveSubject] ===== Subject 解析完成 (referent) =====")
                    return referent
                }
                // referent 为 null 时，通过非参数的 Membership 追溯语义元素
                logger.debug("[resolveSubject]   referent 为 null，查找 Membership...")
                // Without a referent, the first membership of the expression that is not a
                // parameter membership gives the referenced element.
                val membership =
                    valueExpr.getOwnedRelationship()
                        ?.filterIsInstance<Membership>()
                        ?.filter { it !is ParameterMembership }
                        ?.firstOrNull()
                // If neither the referent nor a suitable membership is found, path B also fails
                // and path C runs.
                if (membership != null) {
                    val me = membership.getMemberElement()
                    logger.info(
                        "[resolveSubject] ✓ FeatureReferenceExpression → Membership: name={}, eClass={}",
                        me?.let { getElementName(it) },
                        me?.eClass()?.name,
                    )
                    logger.debug("[resolveSubject] ===== Subject 解析完成 (Membership) =====")
                    return me
                }
            } else {
                logger.debug(
                    "[resolveSubject]   FeatureValue.value 类型不是 FeatureReferenceExpression，是 {}",
                    valueExpr?.javaClass?.simpleName,
                )
            }
        } else {
            logger.debug("[resolveSubject]   无 FeatureValue")
        }

        // Reached when path B did not return, whether there was no FeatureValue, a value of
        // another type, or an unresolved reference.
        logger.debug("[resolveSubject] 路径B 失败，尝试路径C (Membership)")
        // 路径 C: 查找 Membership 关系，获取其 memberElement
        val membership =
            subjectParam.getOwnedRelationship()
                ?.filterIsInstance<Membership>()
                ?.firstOrNull()
        // Path C takes the first Membership of any kind. Because FeatureValue is itself a
        // Membership in SysML v2, this can be the same relationship that path B examined.
        if (membership != null) {
            val me = membership.getMemberElement()
            logger.info(
                "[resolveSubject] 路径C Membership: memberElement.name={}, eClass={}",
                me?.let { getElementName(it) },
                me?.eClass()?.name,
            )
            // 如果 memberElement 是 FeatureReferenceExpression，需要进一步解引用
            if (me is FeatureReferenceExpression) {
                logger.debug("[resolveSubject]   memberElement 是 FeatureReferenceExpression，尝试解引用")
                // 优先：通过 referent 获取引用的对象
                val referent = me.getReferent()
                // A reference expression found here is dereferenced the same way as in path B:
                // referent first, then the first non-parameter membership's member element.
                val resolved: Element? =
                    if (referent != null) {
                        // referent 不为 null，直接使用
                        referent
                    } else {
                        // referent 为 null，通过 ownedRelationship 中非参数的 Membership 追溯
                        me
                            .getOwnedRelationship()
                            ?.filterIsInstance<Membership>()
                            ?.filter { it !is ParameterMembership }
                            ?.firstOrNull()
                            ?.getMemberElement()
                    }
                // A successful dereference returns the referenced element rather than the
                // expression itself.
                if (resolved != null) {
                    logger.info(
                        "[resolveSubject] ✓ 解引用后: name={}, eClass={}",
                        getElementName(resolved),
                        resolved.eClass().name,
                    )
                    logger.debug("[resolveSubject] ===== Subject 解析完成 (路径C+解引用) =====")
                    return resolved
                }
            }
            logger.debug("[resolveSubject] ===== Subject 解析完成 (路径C) =====")
            // When the member is not a reference expression, or dereferencing found nothing, the
            // member element itself is returned, which may be null.
            return me
        }

        logger.warn("[resolveSubject] ✗ 所有解析路径失败 (A, B, C)")
        logger.debug("[resolveSubject] ===== Subject 解析失败 =====")
        return null
    }



    /**
     * 从 RequirementUsage 中获取约束列表
     */
    private fun getConstraintUsages(requirement: RequirementUsage): List<ConstraintUsage>? {
        // === 方式1: 尝试从 requiredConstraint 获取 ===
        val requiredConstraints = requirement.requiredConstraint
        // Required constraints come first. A null or empty list moves on to the owned-element
        // scan.
        logger.info("[getConstraints] requiredConstraint.size={}", requiredConstraints?.size ?: 0)
        // A non-empty list of required constraints is returned as it is, and owned elements are
        // not examined.
        if (!requiredConstraints.isNullOrEmpty()) {
            return requiredConstraints
        }

        // === 方式2: 降级扫描 ownedElement ===
        logger.info("[getConstraints] requiredConstraint 为空，降级扫描 ownedElement")
        logger.info("  ownedElement.size={}", requirement.ownedElement?.size ?: 0)
        // Logs each owned element's type and name, with "N/A" when it has no name, before the
        // ConstraintUsages are picked out.
        requirement.ownedElement?.forEachIndexed { idx, oe ->
            val name = oe.eGet(oe.eClass().getEStructuralFeature("name")) ?: "N/A"
            logger.info("  oe[{}]: eClass={}, name={}", idx, oe.eClass().name, name)
        }

        // The scan looks only at direct owned elements that are ConstraintUsages. Constraints
        // nested deeper are not found.
        val fromOwned = requirement.ownedElement?.filterIsInstance<ConstraintUsage>()
        logger.info("  ownedElement 中找到 {} 个 ConstraintUsage", fromOwned?.size ?: 0)
        if (!fromOwned.isNullOrEmpty()) {
            logger.info("  ✓ 降级成功: 使用 ownedElement 中的 ConstraintUsage")
        }
        // takeIf turns an empty result into null, so callers get either null or a non-empty list.
        return fromOwned?.takeIf { it.isNotEmpty() }
    }

    /**
     * 直接从 OperatorExpression 中查找操作数表达式
     */
    private fun findOperandsDirectly(operatorExpr: OperatorExpression): List<EObject> {
        // Collects operand expressions in three ways and returns the first non-empty result. It is
        // used only when the operator expression's argument list is empty.
        logger.debug("  [B-fallback] 降级扫描 OperatorExpression 的操作数")
        logger.debug("  [B-fallback]   operatorExpr.ownedRelationship 数量: {}", operatorExpr.ownedRelationship?.size ?: 0)
        // The dump leaves out the related-element lists and logs every other non-null feature of
        // each owned relationship.
        operatorExpr.ownedRelationship?.forEachIndexed { idx, rel ->
            logger.debug("  [B-fallback]   rel[{}]: eClass={}", idx, rel.eClass().name)
            rel.eClass().eAllStructuralFeatures.forEach { f ->
                if (f.name != "ownedRelatedElement" && f.name != "relatedElement") {
                    val value = rel.eGet(f)
                    if (value != null) {
                        logger.debug("  [B-fallback]     {} = {}", f.name, value)
                    }
                }
            }
        }

        // 方式1: 直接从 ownedRelationship 找 Membership 中的操作数
        val operandsFromMembership = operatorExpr.ownedRelationship
            ?.filterIsInstance<Membership>()
            ?.mapNotNull { mem ->
                val elem = mem.memberElement
                // Only chain, reference, literal and invocation expressions are kept as operands.
                // Any other member, including null, is logged and dropped.
                when (elem) {
                    is FeatureChainExpression, is FeatureReferenceExpression, is LiteralExpression, is InvocationExpression -> elem
                    else -> {
                        logger.debug("  [B-fallback]   Membership.memberElement 非表达式: eClass={}", elem?.eClass()?.name)
                        null
                    }
                }
            }
        logger.debug("  [B-fallback]   方式1(Membership) 找到 {} 个操作数", operandsFromMembership?.size ?: 0)

        // 方式2: 从 ownedElement 中找
        val operandsFromOwnedElement = operatorExpr.ownedElement?.filterIsInstance<Expression>()
        // The second candidate list is every owned element that is an Expression, in owned order.
        logger.debug("  [B-fallback]   方式2(ownedElement) 找到 {} 个操作数", operandsFromOwnedElement?.size ?: 0)

        // 方式3: 从 ownedFeature 的 FeatureValue 中找
        // 调试：打印所有 ownedFeature 的 FeatureValue 类型
        logger.debug("  [B-fallback]   ownedFeature 数量: {}", operatorExpr.ownedFeature?.size ?: 0)
        operatorExpr.ownedFeature?.forEachIndexed { idx, f ->
            logger.debug("  [B-fallback]   feature[{}]: name={}, direction={}", idx, f.name, f.direction?.name ?: "null")
            val fv = f.ownedMembership?.filterIsInstance<FeatureValue>()?.firstOrNull()
            if (fv?.value != null) {
                logger.debug("  [B-fallback]     FeatureValue.value: eClass={}", fv.value?.eClass()?.name)
            }
        }
        // The third candidate list takes, for each owned feature, the value of its first
        // FeatureValue that has one. The values are then filtered to Expressions.
        val operandsFromFeatureValue = operatorExpr.ownedFeature?.mapNotNull { feature ->
            val fv = feature.ownedMembership?.filterIsInstance<FeatureValue>()?.firstOrNull()
            fv?.value
        }?.filterIsInstance<Expression>()
        logger.debug("  [B-fallback]   方式3(FeatureValue) 找到 {} 个操作数", operandsFromFeatureValue?.size ?: 0)

        // 优先使用第一个非空的结果
        val result = (operandsFromFeatureValue?.takeIf { it.isNotEmpty() }
            ?: operandsFromMembership?.takeIf { it.isNotEmpty() }
            ?: operandsFromOwnedElement)?.toList() ?: emptyList()
        // The priority is FeatureValue, then Membership, then owned elements, and the
        // owned-element list is used even when it is empty. For example, with 0, 2 and 3
        // candidates, the 2 membership operands are returned.
        logger.debug("  [B-fallback]   最终找到 {} 个操作数", result.size)
        result.forEachIndexed { idx, op ->
            logger.debug("  [B-fallback]     op[{}]: eClass={}, javaClass={}", idx, op.eClass().name, op.javaClass.simpleName)
        }
        return result
    }




    /**
     * 评估 require constraint（验证需求）
     */
    private fun evaluateSatisfyConstraint(
        constraint: ConstraintUsage,
        subjectElement: EObject?,
        evaluator: ExpressionEvaluator,
        elementId: String
    ): ASEvaluationResult {
        // The name is read outside the try block so the catch block can report it.
        val constraintName = getElementName(constraint)
        logger.info("  ----- 约束评估: {} -----", constraintName)
        logger.debug("  约束 eClass={}, id={}", constraint.eClass().name, constraint.elementId)
        // Every failure path returns a constraint item marked false with no message, keyed on the
        // satisfy usage's id, so the caller counts it as a failed constraint without adding a
        // reason.
        try {
            // Dump the EMF tree of the constraint
            val ownedMembership = constraint.ownedMembership
            logger.debug("  约束 ownedMembership 数量: {}", ownedMembership?.size ?: 0)
            ownedMembership?.forEachIndexed { i, item ->
                val mem = item as Membership
                val memberElement = mem.memberElement
                val name = memberElement?.eClass()?.name
                logger.debug("    membership[{}]: eClass={}, memberElement={}", i, mem.eClass().name, name ?: "null")
            }
            val ownedElement = constraint.ownedElement
            logger.debug("  约束 ownedElement 数量: {}", ownedElement?.size ?: 0)
            ownedElement?.forEachIndexed { i, item ->
                val elem = item as Element
                logger.debug("    ownedElement[{}]: eClass={}, simpleName={}", i, elem.eClass().name, elem.javaClass.simpleName)
            }

            // 步骤 [A]：提取 OperatorExpression，确定操作符
            logger.debug("  [A] 提取 OperatorExpression...")
            // The constraint body must be a binary operator expression. A missing expression or
            // operator gives a failed result, not an exception.
            val operatorExpr: OperatorExpression? = extractConstraintOperatorExpression(constraint)
            if (operatorExpr == null) {
                logger.error("  [A] ✗ 约束表达式解析失败（OperatorExpression 为 null）")
                return EvaluationResultConverter.constraintToItem(elementId, constraintName, false)
            }
            logger.debug("  [A] ✓ OperatorExpression: operator='{}', eClass={}", operatorExpr.operator, operatorExpr.eClass().name)
            val operator = operatorExpr.operator
            if (operator == null) {
                logger.error("  [A] ✗ 操作符为 null")
                return EvaluationResultConverter.constraintToItem(elementId, constraintName, false)
            }
            logger.info("  [A] 操作符: '{}'", operator)
            frontendLog("约束: $constraintName (操作符: $operator)")

            // 步骤 [B]：提取操作数（优先 argument，降级时扫描 ownedRelationship）
            logger.debug("  [B] 获取参数列表...")
            // Arguments come first. Only an empty argument list triggers the fallback search for
            // operands.
            var argList: List<Expression> = operatorExpr.argument?.toList() ?: emptyList()
            if (argList.isEmpty()) {
                logger.debug("  [B] argument 返回空, 降级路径: 扫描 OperatorExpression.ownedRelationship")
                // The fallback needs at least two candidates. It then keeps only Expressions,
                // which the count check below verifies again.
                val directArgs = findOperandsDirectly(operatorExpr)
                if (directArgs.size >= 2) {
                    argList = directArgs.filterIsInstance<Expression>()
                    logger.debug("  [B] ✓ 降级成功, 找到 {} 个操作数", directArgs.size)
                } else {
                    logger.error("  [B] ✗ 参数不足: 需要 2 个，实际 {} 个 (含降级)", directArgs.size)
                    return EvaluationResultConverter.constraintToItem(elementId, constraintName, false)
                }
            }
            // This check covers both the argument list and the filtered fallback list. Only the
            // first two operands are used, and any extra ones are ignored.
            if (argList.size < 2) {
                logger.error("  [B] ✗ 参数不足: 需要 2 个，实际 {} 个 (argument)", argList.size)
                return EvaluationResultConverter.constraintToItem(elementId, constraintName, false)
            }
            logger.debug("  [B] ✓ 参数数量: {}", argList.size)
            for (i in argList.indices) {
                logger.debug("  [B]   arg[{}]: eClass={}, javaClass={}", i, argList[i].eClass().name, argList[i].javaClass.simpleName)
            }

            // 步骤 [C]：解析 argList[0]，计算实际值
            val argProxyA = argList[0]
            // The left operand is treated as the actual value and the right operand as the
            // expected value, so "x <= limit" checks that x does not exceed the limit.
            logger.info("  [C] 解析左侧(实际值): eClass={}, javaClass={}", argProxyA.eClass().name, argProxyA.javaClass.simpleName)
            val leftLabel = getExpressionLabel(argProxyA)
            frontendLog("  计算左侧: $leftLabel ...")
            // The subject element is passed along with the operand, and only the chain-expression
            // branch of evaluateConstraintArgument receives it.
            val actualValue = evaluateConstraintArgument(argProxyA, evaluator, subjectElement)
            logger.info("  [C]   结果: {} = {}", argProxyA.javaClass.simpleName, formatConstraintValue(actualValue))
            frontendLog("  计算左侧: $leftLabel = ${formatConstraintValue(actualValue)}")

            // 步骤 [D]：解析 argList[1]，计算期望值
            //   若直接求值为 null，回退到从 subjectElement 的 requiredDistance 属性读取
            val argProxyB = argList[1]
            logger.info("  [D] 解析右侧(期望值): eClass={}, javaClass={}", argProxyB.eClass().name, argProxyB.javaClass.simpleName)
            val rightLabel = getExpressionLabel(argProxyB)
            frontendLog("  计算右侧: $rightLabel ...")
            var expectedValue = evaluateConstraintArgument(argProxyB, evaluator, subjectElement)
            logger.info("  [D]   直接求值结果: {}", formatConstraintValue(expectedValue))
            // Only a null right-hand value triggers the fallback. The fallback searches the
            // subject's whole containment tree for an attribute named requiredDistance. Without a
            // subject, the expected value stays null and any numeric comparison fails.
            if (null == expectedValue) {
                logger.info("  [D]   → 右侧无值, 回退到 requiredDistance 属性")
                frontendLog("  右侧无值, 回退到 requiredDistance")
                expectedValue = subjectElement?.let { findAndEvaluateRequiredDistance(it, evaluator) }
                logger.info("  [D]   → requiredDistance 回退结果: {}", formatConstraintValue(expectedValue))
            }

            frontendLog("  计算右侧: $rightLabel = ${formatConstraintValue(expectedValue)}")
            logger.info("  [E] 比较: {} {} {}", formatConstraintValue(actualValue), operator, formatConstraintValue(expectedValue))
            frontendLog("  比较: ${formatConstraintValue(actualValue)} $operator ${formatConstraintValue(expectedValue)} ...")
            // Numeric operators fail when either side is not a Number, so a null on either side
            // gives false.
            val passed = compareConstraintValues(operator, actualValue, expectedValue)
            logger.info("  [E] 结果: {}", if (passed) "✓ 通过 (约束满足)" else "✗ 不通过 (约束违反)")
            frontendLog("  比较: ${formatConstraintValue(actualValue)} $operator ${formatConstraintValue(expectedValue)} → ${if (passed) "✓ 通过" else "✗ 不通过"}")
            val resultBool = if (passed) "true" else "false"
            // The message shows both formatted values. For example, actual 120.0 and expected 100
            // with "<=" read "约束 c 不通过: 120 <= 100", where c stands for the constraint name.
            val failMessage = if (!passed)
                "约束 $constraintName 不通过: ${formatConstraintValue(actualValue)} $operator ${formatConstraintValue(expectedValue)}"
            else null
            logger.info("  ----- 约束评估完成: {} -----", constraintName)
            frontendLog("约束结果: $constraintName = $resultBool")
            return EvaluationResultConverter.constraintToItem(elementId, constraintName, passed, failMessage)
        } catch (e: Exception) {
            // Any exception gives a failed result with no message.
            logger.error("  ✗ 约束 '{}' 评估异常: {}", constraintName, e.message, e)
            return EvaluationResultConverter.constraintToItem(elementId, constraintName, false)
        }
    }

    /**
     * 获取 Expression 的可读标签（用于前端日志）
     */
    private fun getExpressionLabel(expr: EObject): String {
        // Builds a short readable form of an operand for console output. Reference expressions and
        // literals are also Features in SysML v2, so they are tested before the generic Feature
        // branch. Any other object shows its eClass name.
        return when (expr) {
            is FeatureChainExpression -> {
                // The chain's target is its first non-parameter membership, and its source is its
                // first parameter membership. For example, source "v" and target "speed" give
                // "v.speed", and a missing name shows as "?".
                val target = expr.ownedRelationship
                    ?.filterIsInstance<Membership>()
                    ?.firstOrNull { it !is ParameterMembership }
                    ?.memberElement
                val targetName = target?.let { it.eGet(it.eClass().getEStructuralFeature("name")) as? String } ?: "?"
                val source = expr.ownedRelationship
                    ?.filterIsInstance<ParameterMembership>()
                    ?.firstOrNull()
                    ?.memberElement
                val sourceName = source?.let { it.eGet(it.eClass().getEStructuralFeature("name")) as? String } ?: "?"
                "$sourceName.$targetName"
            }
            is FeatureReferenceExpression -> {
                // The referent's name is preferred over the expression's own name, and "?" is used
                // when both are missing.
                val ref = expr.referent
                ref?.name ?: expr.name ?: "?"
            }
            is LiteralExpression -> {
                // Literal strings are shown in single quotes so they stand apart from feature
                // names in the log. Unknown literal kinds show "?".
                when (expr) {
                    is LiteralInteger -> "${expr.value}"
                    is LiteralRational -> "${expr.value}"
                    is LiteralString -> "'${expr.value}'"
                    is LiteralBoolean -> "${expr.isValue}"
                    else -> "?"
                }
            }
            is Feature -> expr.name ?: "?"
            else -> expr.eClass().name
        }
    }



    private fun extractConstraintOperatorExpression(constraint: ConstraintUsage): OperatorExpression? {
        // Looks for the constraint's operator expression first as the value of its first
        // FeatureValue, then among its owned elements. When both fail, the value's full structure
        // is dumped to the debug log.
        logger.debug("  [extractOp] 开始提取 OperatorExpression...")

        // 方式1：通过 FeatureValue.value
        logger.debug("  [extractOp] 检查 FeatureValue 路径...")
        val featureValues = constraint.ownedMembership?.filterIsInstance<FeatureValue>()
        logger.debug("  [extractOp]   FeatureValue 数量: {}", featureValues?.size ?: 0)
        featureValues?.forEachIndexed { i, fv ->
            logger.debug("  [extractOp]   FV[{}]: value 类型={}", i, fv.value?.javaClass?.simpleName)
        }

        // Only the first FeatureValue is inspected. A second FeatureValue holding an operator
        // expression would not be found by this path.
        val featureValue = featureValues?.firstOrNull()
        if (featureValue?.value is OperatorExpression) {
            logger.debug("  [extractOp] ✓ 方式1成功: FeatureValue → OperatorExpression")
            // The cast to InvocationExpression holds because, in SysML v2, an OperatorExpression
            // is an InvocationExpression.
            logger.debug("  [extractOp]   operator='{}', 参数数量={}", 
                (featureValue.value as OperatorExpression).operator,
                (featureValue.value as InvocationExpression).argument?.size ?: 0)
            return featureValue.value as OperatorExpression
        }

        // 方式2：通过 ownedElement
        logger.debug("  [extractOp] 方式1失败, 尝试 ownedElement 路径...")
        val ownedElements = constraint.ownedElement
        logger.debug("  [extractOp]   ownedElement 数量: {}", ownedElements?.size ?: 0)
        ownedElements?.forEachIndexed { i, oe ->
            logger.debug("  [extractOp]   oe[{}]: eClass={}, javaClass={}", i, oe.eClass().name, oe.javaClass.simpleName)
        }

        // The first owned OperatorExpression is used, in owned order.
        val operatorExpr = ownedElements?.filterIsInstance<OperatorExpression>()?.firstOrNull()
        if (operatorExpr != null) {
            logger.debug("  [extractOp] ✓ 方式2成功: ownedElement → OperatorExpression")
            return operatorExpr
        }

        logger.debug("  [extractOp] 方式2失败, 检查 FeatureValue.value 详细结构...")
        // This is diagnostic only: every structural feature of the value is logged, and the method
        // then returns null.
        featureValue?.let { fv ->
            val value = fv.value
            logger.debug("  [extractOp]   FeatureValue.value: javaClass={}", value?.javaClass?.simpleName)
            if (value != null) {
                logger.debug("  [extractOp]   value.eClass={}, 特征列表:", value.eClass().name)
                value.eClass().eAllStructuralFeatures.forEach { f ->
                    val v = value.eGet(f)
                    logger.debug("  [extractOp]     {} = {}", f.name, v)
                }
            }
        } ?: logger.debug("  [extractOp]   连 FeatureValue 都没有")

        logger.warn("  [extractOp] ✗ 所有方式均未提取到 OperatorExpression")
        return null
    }

    /**
     * 评估约束参数（支持字面量、通过 FeatureChainExpression 的属性链引用）。
     * 
     * @param subjectElement 可选的上下文元素（用于评估 FeatureChainExpression）
     */
    private fun evaluateConstraintArgument(
        argument: org.eclipse.emf.ecore.EObject,
        evaluator: ExpressionEvaluator,
        subjectElement: org.eclipse.emf.ecore.EObject? = null
    ): Any? {
        // Evaluates one constraint operand. In SysML v2, expressions are Features, so the specific
        // expression kinds are tested first. Any other expression, such as a nested operator
        // expression like a * b, reaches the Feature branch and goes through evaluateFeature.
        val argClass = argument.javaClass.simpleName
        val argEClass = argument.eClass().name
        logger.debug("  [evalArg] 类型: eClass={}, javaClass={}", argEClass, argClass)

        // Objects that are not Features reach the last branch and evaluate to null.
        return when (argument) {
            is FeatureChainExpression -> {
                logger.info("  [evalArg] → FeatureChainExpression(链式引用)")
                // 打印 FeatureChainExpression 的内部结构
                val rels = argument.ownedRelationship
                logger.info("  [evalArg]   链式表达式 ownedRelationship 数量: {}", rels?.size ?: 0)
                // Logs each relationship of the chain expression and whether it is a parameter
                // membership, which shows the source and target used by the chain evaluation.
                rels?.forEachIndexed { i, rel ->
                    val isParamMem = rel is org.eclipse.syson.sysml.ParameterMembership
                    val memberEl = (rel as? org.eclipse.syson.sysml.Membership)?.memberElement
                    val memberName = memberEl?.let { getElementName(it) }
                    logger.info("  [evalArg]   rel[{}]: eClass={}, isParamMembership={}, memberElement={}({})", 
                        i, rel.eClass().name, isParamMem, memberName ?: "null", memberEl?.eClass()?.name ?: "N/A")
                }
                // A chain is resolved by the service itself, which reads its target feature's
                // value, rather than being passed to the evaluator as an expression.
                val chainResult = evaluateFeatureChainInService(argument, subjectElement, evaluator)
                logger.info("  [evalArg]   FeatureChainExpression 结果: {}", formatConstraintValue(chainResult))
                chainResult
            }
            is org.eclipse.syson.sysml.FeatureReferenceExpression -> {
                // Reference expressions are passed as a whole to the evaluator's
                // evaluateExpression. The membership dump below only logs them.
                logger.info("  [evalArg] → FeatureReferenceExpression(引用)")
                logger.info("  [evalArg]   referent={}", argument.referent?.name ?: "null")
                // 打印 ownedMembership
                val mems = argument.ownedMembership
                logger.info("  [evalArg]   ownedMembership 数量: {}", mems?.size ?: 0)
                mems?.forEachIndexed { i, mem ->
                    logger.info("  [evalArg]     mem[{}]: eClass={}, memberElement={}", 
                        i, mem.eClass().name, mem.memberElement?.let { getElementName(it) })
                }
                // 使用 evaluateExpression 方法
                val result = evaluator.evaluateExpression(argument)
                logger.info("  [evalArg]   FeatureReferenceExpression 结果: {}", formatConstraintValue(result))
                result
            }
            is org.eclipse.syson.sysml.LiteralExpression -> {
                val litVal = when (argument) {
                    is org.eclipse.syson.sysml.LiteralInteger -> argument.value
                    is org.eclipse.syson.sysml.LiteralRational -> argument.value
                    is org.eclipse.syson.sysml.LiteralString -> "'${argument.value}'"
                    is org.eclipse.syson.sysml.LiteralBoolean -> argument.isValue
                    else -> "?"
                }
                // The literal value computed above is used for logging only. The result itself
                // comes from the evaluator, so string literals are not returned with quotes.
                logger.debug("  [evalArg] → LiteralExpression({}): {}", argClass, litVal)
                // 使用 evaluateExpression 方法
                val result = evaluator.evaluateExpression(argument)
                logger.debug("  [evalArg]   LiteralExpression 结果: {}", formatConstraintValue(result))
                result
            }
            is org.eclipse.syson.sysml.Feature -> {
                // Plain features and any expression not matched above are evaluated through
                // evaluateFeature.
                logger.debug("  [evalArg] → Feature({}): name={}", argClass, argument.name ?: "未命名")
                logger.debug("  [evalArg]   elementId={}", argument.elementId)
                // 打印所有 ownedMembership
                val mems = argument.ownedMembership
                logger.debug("  [evalArg]   ownedMembership 数量: {}", mems?.size ?: 0)
                mems?.forEachIndexed { i, mem ->
                    logger.debug("  [evalArg]     mem[{}]: eClass={}", i, mem.eClass().name)
                }
                // 使用 evaluateFeature 方法
                val result = evaluator.evaluateFeature(argument)
                logger.debug("  [evalArg]   Feature 结果: {}", formatConstraintValue(result))
                result
            }
            else -> {
                // Unknown operand kinds give null, which later makes numeric comparisons fail.
                logger.warn("  [evalArg] ⚠ 未处理的参数类型: {}", argClass)
                null
            }
        }
    }

    /**
     * 查找并求值 requiredDistance 属性（沿 eContainer 向上回溯到根）。
     * 
     * @param subjectElement 起始元素
     * @return requiredDistance 的求值结果，未找到返回 null
     */
    private fun findAndEvaluateRequiredDistance(
        subjectElement: org.eclipse.emf.ecore.EObject,
        evaluator: ExpressionEvaluator
    ): Any? {
        // Climbs to the root of the subject's containment tree, searches that whole tree for an
        // attribute named requiredDistance and evaluates the first match. If there is no match, it
        // logs the subject's sibling attributes and returns null.
        logger.info("  [requiredDist] ===== 查找 requiredDistance 属性 =====")
        logger.debug("  [requiredDist] 起点: subjectElement name={}, eClass={}",
            getElementName(subjectElement), subjectElement.eClass().name)

        // 向上回溯到根元素
        var root: org.eclipse.emf.ecore.EObject = subjectElement
        // The names along the upward path are kept only for the log line, for example "subject →
        // vehicle → model".
        var path = mutableListOf<String>()
        path.add(getElementName(root))
        // The climb stops at the object with no container, so the search covers the whole tree,
        // not just the subject's own attributes.
        while (root.eContainer() != null) {
            root = root.eContainer()
            path.add(getElementName(root))
        }
        logger.info("  [requiredDist] 向上回溯到根: {}", path.joinToString(" → "))
        logger.debug("  [requiredDist] 根元素: name={}, eClass={}", getElementName(root), root.eClass().name)

        // 从根开始递归搜索
        logger.debug("  [requiredDist] 开始递归搜索 'requiredDistance'...")
        // The search is depth-first in owned order, so the first matching attribute anywhere under
        // the root wins, even one unrelated to the subject.
        val attribute = searchForAttributeByName(root, "requiredDistance", 0)

        if (attribute != null) {
            logger.info("  [requiredDist] ✓ 找到: name={}, eClass={}, id={}",
                getElementName(attribute), attribute.eClass().name, attribute.elementId)
            // The match is evaluated through the shared evaluator, so an override on
            // requiredDistance applies.
            val value = evaluator.evaluateFeature(attribute)
            logger.info("  [requiredDist]   requiredDistance 求值结果: {}", formatConstraintValue(value))
            logger.debug("  [requiredDist] ===== requiredDistance 查找完成 =====")
            return value
        }

        // 搜索失败时的额外调试：检查所有直接兄弟
        logger.warn("  [requiredDist] ✗ 未找到 requiredDistance 属性 (递归搜索整棵树后)")
        // The sibling listing only writes to the debug log. The method returns null whatever it
        // finds.
        logger.debug("  [requiredDist] 额外尝试: 检查 subjectElement 的兄弟元素...")
        val container = subjectElement.eContainer()
        if (container != null) {
            logger.debug("  [requiredDist]   container: name={}, eClass={}",
                getElementName(container), container.eClass().name)
            val siblings = (container as? org.eclipse.syson.sysml.Element)?.ownedElement
            siblings?.forEach { sib ->
                if ((sib as? org.eclipse.syson.sysml.Element) is org.eclipse.syson.sysml.AttributeUsage) {
                    logger.debug("  [requiredDist]   sibling 属性: name={}",
                        getElementName(sib as org.eclipse.syson.sysml.Element))
                }
            }
        }
        logger.debug("  [requiredDist] ===== requiredDistance 查找失败 =====")
        return null
    }



    /**
     * 递归搜索对象树中的所有元素，返回第一个名称与给定属性名匹配的 AttributeUsage。
     */
    private fun searchForAttributeByName(element: EObject, name: String, depth: Int = 0): AttributeUsage? {
        // The indent grows two spaces per level, so the debug log shows the tree shape of the
        // search.
        val indent = "  ".repeat(depth)
        val elemName = getElementName(element)
        val elemClass = element.eClass().name

        // Names match case-insensitively, so "RequiredDistance" matches "requiredDistance". An
        // element without a name reads as "未命名" and matches only that text.
        if (element is AttributeUsage) {
            val matches = elemName.equals(name, ignoreCase = true)
            logger.debug("{}[searchAttr] {} {} → {}", indent, if (matches) "✓" else " ", elemName, elemClass)
            if (matches) return element
        } else {
            logger.debug("{}[searchAttr]   {} → {} (skip, 不是 AttributeUsage)", indent, elemName, elemClass)
        }

        // The element at depth 51 is still checked itself, but its children are not searched. This
        // bounds the recursion on very deep or cyclic trees.
        if (depth > 50) {
            logger.warn("{}[searchAttr] ⚠ 递归深度超限 (50), 终止搜索", indent)
            return null
        }

        // Only SysML Elements have owned elements to descend into. Any other object ends its
        // branch with null.
        val children = (element as? org.eclipse.syson.sysml.Element)?.ownedElement ?: return null
        if (children.isNotEmpty()) {
            logger.debug("{}[searchAttr]   子元素 {} 个, 继续递归...", indent, children.size)
        }
        // Children are searched in order, and the first match found in any subtree is returned
        // immediately.
        for (i in 0 until children.size) {
            val result = searchForAttributeByName(children.get(i), name, depth + 1)
            if (result != null) return result
        }
        return null
    }

    /**
     * 约束值比较
     */
    private fun compareConstraintValues(comparator: String, actual: Any?, expected: Any?): Boolean {
        // "<", "<=", ">", ">=" and "=" compare numerically, while "==" and "!=" compare the
        // toString forms. For example, actual 10L and expected 10.0 are equal under "=" but not
        // under "==", because "10" differs from "10.0".
        logger.debug("  [compare] {} {} {}", formatConstraintValue(actual), comparator, formatConstraintValue(expected))
        logger.debug("  [compare] actual 类型: {}, expected 类型: {}", actual?.javaClass?.name ?: "null", expected?.javaClass?.name ?: "null")
        val result = try {
            // Any operator outside this set gives false. An exception during comparison is logged
            // and also gives false.
            when (comparator) {
                "<" -> compareConstraintNumbers(actual, expected) { a, e -> a < e }
                "<=" -> compareConstraintNumbers(actual, expected) { a, e -> a <= e }
                ">" -> compareConstraintNumbers(actual, expected) { a, e -> a > e }
                ">=" -> compareConstraintNumbers(actual, expected) { a, e -> a >= e }
                "==" -> {
                    // Under "==" two nulls count as equal, because both sides read as null.
                    val eq = actual?.toString() == expected?.toString()
                    logger.debug("  [compare] == 字符串比较: '{}' == '{}' → {}", actual, expected, eq)
                    eq
                }
                "=" -> compareConstraintNumbers(actual, expected) { a, e -> a == e }
                "!=" -> actual?.toString() != expected?.toString()
                else -> {
                    logger.warn("  [compare] ⚠ 不支持的操作符: '{}'", comparator)
                    false
                }
            }
        } catch (e: Exception) {
            logger.error("  [compare] ✗ 比较异常: operator={}, actual={} ({}), expected={} ({})", comparator, formatConstraintValue(actual), actual?.javaClass?.name ?: "null", formatConstraintValue(expected), expected?.javaClass?.name ?: "null", e)
            false
        }
        logger.debug("  [compare] 结果: {}", if (result) "true" else "false")
        return result
    }

    private fun compareConstraintNumbers(actual: Any?, expected: Any?, comparison: (Double, Double) -> Boolean): Boolean {
        logger.debug("  [compareNum] 左={} ({}), 右={} ({})", actual, actual?.javaClass?.name, expected, expected?.javaClass?.name)
        // Long values above 2^53 can lose precision when converted to Double, so two large but
        // different longs may compare as equal.
        val actualNum = (actual as? Number)?.toDouble()
        if (actualNum == null) {
            logger.error("  [compareNum] ✗ 左值不是数字: {} ({})", actual, actual?.javaClass?.name)
            return false
        }
        val expectedNum = (expected as? Number)?.toDouble()
        if (expectedNum == null) {
            logger.error("  [compareNum] ✗ 右值不是数字: {} ({})", expected, expected?.javaClass?.name)
            return false
        }
        val result = comparison(actualNum, expectedNum)
        logger.debug("  [compareNum] {} {} {} → {}", actualNum, "?", expectedNum, result)
        return result
    }

    /**
     * Whole-number Doubles print without a fraction: 100.0 gives "100" and 2.5 gives "2.5". NaN
     * and infinities fail the round-trip test and print as "NaN" and "Infinity". Other types use
     * their toString.
     */
    private fun formatConstraintValue(value: Any?): String = when (value) {
        is Double -> if (value == value.toLong().toDouble()) value.toLong().toString() else value.toString()
        null -> "null"
        else -> value.toString()
    }

    // ==================== 约束 EMF 结构调试 ====================

    private fun logAttributeStructure(elem: AttributeUsage) {
        // Logs, at info level, the EMF structure around an attribute: the owning membership's
        // elements, its own elements with operator arguments and their memberships, the owning
        // feature membership and its attribute definitions.
        logger.info("--- AttributeUsage EMF 结构 ---")
        // The owning membership's owned elements are listed, with literal expressions marked by
        // their class.
        val om = elem.owningMembership
        logger.info("owningMembership: {}", om?.javaClass?.simpleName ?: "null")
        if (om != null) {
            val oe = om.ownedElement
            logger.info("  ownedElement 数量: {}", oe?.size ?: 0)
            if (oe != null) {
                for (i in 0 until oe.size) {
                    val el = oe.get(i)
                    logger.info("  ownedElement[{}]: {} (类: {})", i, el.eClass().name, el.javaClass.simpleName)
                    if (el is org.eclipse.syson.sysml.LiteralExpression) {
                        logger.info("    字面量类型: {}", el.javaClass.simpleName)
                    }
                }
            }
        }
        // For each owned operator expression, the operator and each argument are logged. For
        // reference-expression arguments, each membership's member element and name are logged
        // too.
        val selfOe = elem.ownedElement
        logger.info("ownedElement 数量: {}", selfOe?.size ?: 0)
        if (selfOe != null) {
            for (i in 0 until selfOe.size) {
                val el = selfOe.get(i)
                logger.info("  ownedElement[{}]: {} (类: {})", i, el.eClass().name, el.javaClass.simpleName)
                if (el is OperatorExpression) {
                    logger.info("    OperatorExpression: operator='{}'", el.operator)
                    val args = el.argument
                    logger.info("    argument 数量: {}", args?.size ?: 0)
                    if (args != null) {
                        for (j in 0 until args.size) {
                            val arg = args.get(j)
                            logger.info("    argument[{}]: {} (类: {})", j, arg.eClass().name, arg.javaClass.simpleName)
                            if (arg is FeatureReferenceExpression) {
                                val argOm = arg.ownedMembership
                                logger.info("      FeatureReferenceExpression ownedMembership 数量: {}", argOm?.size ?: 0)
                                if (argOm != null) {
                                    for (k in 0 until argOm.size) {
                                        val mem = argOm.get(k)
                                        logger.info("      ownedMembership[{}]: {} (类: {})", k, mem.eClass().name, mem.javaClass.simpleName)
                                        val memElem = mem.memberElement
                                        logger.info("        memberElement: {} (类: {})", memElem?.eClass()?.name ?: "null", memElem?.javaClass?.simpleName ?: "null")
                                        if (memElem != null) {
                                            val name = memElem.eGet(memElem.eClass().getEStructuralFeature("name")) ?: "N/A"
                                            logger.info("        memberElement name: {}", name)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The owning feature membership is listed separately from the owning membership with its
        // own owned elements.
        val ofm = elem.owningFeatureMembership
        logger.info("owningFeatureMembership: {}", ofm?.javaClass?.simpleName ?: "null")
        if (ofm != null) {
            val fmOe = ofm.ownedElement
            logger.info("  ownedElement 数量: {}", fmOe?.size ?: 0)
            if (fmOe != null) {
                for (i in 0 until fmOe.size) {
                    val el = fmOe.get(i)
                    logger.info("  ownedElement[{}]: {} (类: {})", i, el.eClass().name, el.javaClass.simpleName)
                }
            }
        }
        // Only the eClass names of the attribute definitions are logged.
        val ad = elem.attributeDefinition
        logger.info("attributeDefinition 数量: {}", ad?.size ?: 0)
        if (ad != null) {
            for (i in 0 until ad.size) {
                val a = ad.get(i)
                logger.info("  attributeDefinition[{}]: {}", i, a.eClass().name)
            }
        }
        logger.info("--- 结构打印结束 ---")
    }


    /**
     * 在服务内解析 FeatureChainExpression，找到目标 Feature 并直接求值。
     */
    private fun evaluateFeatureChainInService(
        chainExpr: FeatureChainExpression,
        subjectElement: EObject?,
        evaluator: ExpressionEvaluator
    ): Any? {
        // Resolves a chain expression to its target feature and reads that feature's value
        // expression. The source side of the chain is not used to choose which value is read.
        val chainLabel = getExpressionLabel(chainExpr)
        logger.info("  [chainInService] 开始解析链式表达式")
        frontendLog("    解析链式引用: $chainLabel ...")

        // FeatureChainExpression 的 ownedRelationship 中找到第一个非参数 Membership
        val targetMembership = chainExpr.ownedRelationship
            ?.filterIsInstance<Membership>()
            ?.filter { it !is ParameterMembership }
            ?.firstOrNull()

        // The target is the first non-parameter membership of the chain. Without one, the operand
        // evaluates to null.
        if (targetMembership == null) {
            logger.warn("  [chainInService] ✗ 未找到非参数 Membership")
            frontendLog("    ✗ 未找到链式引用目标")
            return null
        }

        // Logs the target membership's type and its member element's name and type before the
        // member is turned into a feature.
        logger.info("  [chainInService]   targetMembership: eClass={}", targetMembership.eClass().name)
        val memberEl = targetMembership.memberElement
        logger.info(
            "  [chainInService]   memberElement: name={}, eClass={}",
            memberEl ?.let { getElementName(it) },
            memberEl ?.eClass()?.name
        )

        // memberElement 是 Feature（直接）或 FeatureReferenceExpression（需要解引用）
        val targetFeature: Feature? = when {
            // A Feature member is used directly. A reference-expression member is replaced by its
            // referent, which may be null. Any other member gives null.
            memberEl is Feature -> memberEl
            memberEl is FeatureReferenceExpression -> {
                logger.info("  [chainInService]   memberElement 是 FeatureReferenceExpression，解引用")
                val referent = memberEl.referent
                logger.info(
                    "  [chainInService]   referent: name={}, eClass={}",
                    referent ?.let { getElementName(it) },
                    referent ?.eClass()?.name
                )
                referent
            }
            else -> null
        }

        // A null target ends evaluation with null, which makes numeric comparisons fail.
        if (targetFeature == null) {
            logger.warn("  [chainInService] ✗ targetFeature 为 null")
            frontendLog("    ✗ 无法解析链式引用目标")
            return null
        }

        logger.info(
            "  [chainInService]   targetFeature: name={}, eClass={}",
            targetFeature.name ?: "未命名",
            targetFeature.eClass().name
        )
        frontendLog("    目标属性: ${targetFeature.name ?: "?"} (${targetFeature.eClass().name})")

        // The target's value is computed from its own value expression. evaluateFeature is not
        // used on this path.
        val featureResult = evaluateFeatureDirectly(targetFeature, evaluator)
        logger.info("  [chainInService]   Feature 求值结果: {}", formatConstraintValue(featureResult))
        frontendLog("    链式引用结果: $chainLabel = ${formatConstraintValue(featureResult)}")
        return featureResult
    }

    /**
     * 直接评估 Feature 的求值结果。
     * 数据结构：Feature(A).ownedMembership → [FeatureValue(NFV)]
     * 即 Feature 通过 ownedMembership 包含 FeatureValue，而非 FeatureValue 指向 Feature。
     */
    private fun evaluateFeatureDirectly(feature: Feature, evaluator: ExpressionEvaluator): Any? {
        // Returns the evaluation of the feature's value expression, found either on its owning
        // FeatureValue or on its first owned FeatureValue that has a value. Returns null when
        // neither exists.
        logger.info("  [featureEval] 评估 Feature: name={}, eClass={}", feature.name, feature.eClass().name)

        // 策略1：Feature.owningMembership 是 FeatureValue（Feature 在 FeatureValue 中作为 memberFeature）
        val owningMem = feature.owningMembership
        logger.info("  [featureEval]   owningMembership: {}", owningMem?.eClass()?.name ?: "null")
        // Strategy 1 applies when the feature is itself the member of a FeatureValue. A null value
        // there falls through to strategy 2.
        if (owningMem is FeatureValue) {
            val exprNode = owningMem.value
            logger.info("  [featureEval]   ✓ 策略1 FeatureValue.value: {}", exprNode?.eClass()?.name ?: "null")
            if (exprNode != null) {
                frontendLog("      属性取值: ${feature.name} = 计算中...")
                return evaluator.evaluateExpression(exprNode)
            }
        }

        // 策略2：Feature.ownedMembership 包含 FeatureValue
        val ownedMems = feature.ownedMembership
        logger.info("  [featureEval]   ownedMembership 数量: {}", ownedMems?.size ?: 0)
        ownedMems?.forEachIndexed { i, mem ->
            logger.info("  [featureEval]     mem[{}]: eClass={}", i, mem.eClass().name)
        }
        // Owned memberships are scanned in order. A FeatureValue with a null value is skipped, and
        // the first one with a value is evaluated and returned.
        ownedMems?.forEach { mem ->
            if (mem is FeatureValue) {
                val exprNode = mem.value
                logger.info("  [featureEval]   ✓ 策略2 FeatureValue.value: {}", exprNode?.eClass()?.name ?: "null")
                if (exprNode != null) {
                    frontendLog("      属性取值: ${feature.name} = 计算中...")
                    return evaluator.evaluateExpression(exprNode)
                }
            }
        }

        // Neither strategy found a value expression, so the operand is treated as having no value.
        logger.warn("  [featureEval] ✗ 所有策略均未找到值，返回 null")
        frontendLog("      ✗ ${feature.name} 未找到取值表达式")
        return null
    }

}
