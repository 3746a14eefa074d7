package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.charon.diagram.base.action.ASEvaluationResult
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.nyx.constraint.api.ConstraintEvaluationServiceFactory
import cn.com.norromex.artstudio.nyx.constraint.evaluator.ExpressionEvaluator
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.slf4j.LoggerFactory

class SimulationService {
    private val logger = LoggerFactory.getLogger(SimulationService::class.java)

    /** 节点主标签类型（节点图形上显示名称的标签） */
    private val NODE_MAIN_LABEL_TYPES = setOf(
        SysMLDiagramType.LABEL_DEFINITION_LABEL,
        SysMLDiagramType.LABEL_USAGE_LABEL,
        SysMLDiagramType.LABEL_PORT_USAGE_LABEL,
        SysMLDiagramType.LABEL_CONNECTION_LABEL,
        SysMLDiagramType.LABEL_FLOW_LABEL,
        SysMLDiagramType.LABEL_PORT_LABEL,
    )

    /**
     * 复合图形上的属性/约束区段项类型集合。
     * 仿真结果优先写入这些区段项。
     */
    private val COMPARTMENT_ITEM_TYPES = setOf(
        SysMLDiagramType.LABEL_ATTRIBUTE,
        SysMLDiagramType.LABEL_CONSTRAINT_ITEM,
    )

    /**
     * Depth-first, in child order. A child that matches ULabel is added and not searched further,
     * because the first branch wins. Other non-container children are ignored.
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
     * Returns null for a null node, or when no nested label has a main-label type.
     */
    private fun findNodeMainLabel(node: UNode?): ULabel? {
        if (node == null) return null
        val labels = mutableListOf<ULabel>()
        collectChildLabels(node, labels)
        return labels.firstOrNull { it.gModelType in NODE_MAIN_LABEL_TYPES }
    }

    private fun collectRenderingLabels(modelState: ModelState, semanticId: String): List<UGraphElement> {
        val result = mutableListOf<UGraphElement>()
        val notations = modelState.modelIndex.getNotationsBySemantic(semanticId)
        notations.values.flatten().forEach { ge ->
            when (ge) {
                is ULabel -> {
                    // A bare label counts only when it is an attribute or constraint compartment
                    // item. Other label kinds of the element are skipped.
                    if (ge.gModelType in COMPARTMENT_ITEM_TYPES) result.add(ge)
                }
                is UNode -> {
                    // 复合图形的属性/约束区段项命中优先
                    if (ge.gModelType in COMPARTMENT_ITEM_TYPES) {
                        // A compartment-item node is itself the output target, and its children
                        // are not searched.
                        result.add(ge)
                    } else {
                        // 普通节点退路：取节点主标签
                        findNodeMainLabel(ge)?.let { result.add(it) }
                    }
                }
            }
        }
        // One notation can be reached twice, for example as a compartment label and again as a
        // node's main label. distinct() keeps each element once, so every label gets at most one
        // result.
        return result.distinct()
    }

    private fun hasRedefinitionLink(
        attr: AttributeUsage,
        referencedIds: Set<String>,
        modelState: ModelState,
    ): Boolean {
        val redefinedTargets = attr.ownedRedefinition
            .mapNotNull { redef -> redef.redefinedFeature }
            .map { feature -> feature.elementId }
            .toSet()
        // Direct direction: this attribute redefines one of the referenced features.
        if (redefinedTargets.any { it in referencedIds }) return true
        // Reverse direction: a referenced id that resolves to a Feature redefining this attribute
        // also counts. Ids that don't resolve, or aren't Features, count as no link.
        return referencedIds.any { rid ->
            val refFeature = modelState.modelIndex.getModel(rid).orElse(null) as? Feature
            refFeature?.ownedRedefinition?.any { it.redefinedFeature?.elementId == attr.elementId } == true
        }
    }

    private fun labelId(modelState: ModelState, label: ULabel) =
        modelState.modelIndex.getNotationId(label)

    /**
     * Only the first UNode among the element's notations is checked. Returns null if there is none
     * or it has no main label.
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
        // Reading "name" reflectively lets this work on any EObject. A missing feature or a null
        // value falls back to "未命名".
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
     * @param evaluator 未使用（评估服务内部自行构造）
     */
    private fun evaluateConstraint(
        constraint: ConstraintUsage,
        elementId: String,
        evaluator: ExpressionEvaluator,
        modelState: ModelState,
    ): List<ASEvaluationResult> {
        // A new evaluation service is created on every call.
        val evaluationService = ConstraintEvaluationServiceFactory.createDefault()
        val constName = getElementName(constraint)

        return try {
            frontendLog("评估约束: $constName")
            logger.debug("评估约束: {}", constName)
            val evaluationResult = evaluationService.evaluateConstraint(constraint)
            val status = if (evaluationResult.finalResult) "通过" else "未通过"
            frontendLog("约束验证: $constName = $status")

            // 对所有渲染该约束的区段文本项各发一份结果（多视图场景）
            val outputIds = collectRenderingLabels(modelState, constraint.elementId).mapNotNull { modelState.modelIndex.getNotationId(it) }
            // With no rendered compartment item, one error item tied to elementId is returned, so
            // the caller still gets a result.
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
            // Any exception becomes a single error item for elementId and does not propagate.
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
        return try {
            val attrName = getElementName(attribute)
            frontendLog("开始计算: $attrName")
            logger.info("========== AttributeUsage 调试开始 ==========")
            logger.info("元素ID: {}, 名称: {}", elementId, attrName)

            val (finalValue, steps) = evaluator.evaluateFeatureDetailed(attribute)
            logger.info("最终求值结果: {} (类型: {})", finalValue, finalValue?.javaClass?.name)
            logger.info("求值步骤数: {}", steps.size)

            // 日志中 null 值输出为 "null"
            val resultValue = finalValue?.toString() ?: "null"
            logger.info("========== AttributeUsage 调试结束 ==========")
            frontendLog("结果: $attrName = $resultValue")

            // 判断属性是否可编辑
            val unitExpressions = extractUnitExpressions(attribute)
            val referencedIds = EvaluationResultConverter.collectReferencedFeatureIds(unitExpressions)
            val referencedNames = EvaluationResultConverter.collectReferencedFeatureNames(unitExpressions)
            // Editability depends on the feature ids and names referenced by the attribute's unit
            // expressions.
            val isEditable = EvaluationResultConverter.isEditableAttribute(
                elementId = elementId,
                attrName = attrName,
                referencedIds = referencedIds,
                referencedNames = referencedNames,
            )

            // 对所有渲染该属性的区段文本项各发一份结果
            val outputIds = collectRenderingLabels(modelState, attribute.elementId).mapNotNull { modelState.modelIndex.getNotationId(it) }
            if (outputIds.isNotEmpty()) {
                // The raw finalValue is passed on, not its "null" string form.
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
            // On failure the name is read again, because the one from the try block is out of
            // scope.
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
}
