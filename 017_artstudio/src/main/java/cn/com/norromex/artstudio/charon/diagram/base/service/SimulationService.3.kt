package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.charon.diagram.base.action.ASEvaluationResult
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.nyx.constraint.evaluator.ExpressionEvaluator
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SimulationService {

    private val logger: Logger = LoggerFactory.getLogger(SimulationService::class.java)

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
        // The name is resolved outside the try so the catch block can still use it.
        val partName = getElementName(partUsage)
        return try {
            logger.info("PartUsage 评估: {} ({}), 开始逐个评估嵌套属性", partName, elementId)
            val nestedAttributes = partUsage.nestedAttribute
            logger.info("嵌套属性数量: {}", nestedAttributes.size)

            val allItems = mutableListOf<ASEvaluationResult>()
            if (nestedAttributes.isEmpty()) {
                frontendLog("$partName 没有嵌套属性")
                // Returning here skips the satisfy-requirement evaluation below, so a part without
                // nested attributes yields an empty list even if it owns SatisfyRequirementUsage
                // members.
                return allItems
            }

            // 收集计算链条中所有被引用的属性名称和ID，用于判断可编辑性
            val allExpressions = nestedAttributes.flatMap { extractUnitExpressions(it) }
            // References are gathered across all nested attributes before the loop, so an
            // attribute counts as referenced when any sibling's expression uses it, by id or by
            // name.
            val referencedFeatureIds = EvaluationResultConverter.collectReferencedFeatureIds(allExpressions)
            val referencedFeatureNames = EvaluationResultConverter.collectReferencedFeatureNames(allExpressions)
            logger.info("计算链条被引用属性集合: {}", referencedFeatureIds)
            logger.info("计算链条被引用属性名称集合: {}", referencedFeatureNames)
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

                val (finalValue, evaluationSteps) = evaluator.evaluateFeatureDetailed(attr)
                logger.info("最终求值结果: {} (类型: {})", finalValue, finalValue?.javaClass?.name)
                logger.info("求值步骤数: {}", evaluationSteps.size)

                // A null evaluation result is shown as the text "null".
                val resultStr = finalValue?.toString() ?: "null"
                logger.info("========== AttributeUsage 调试结束 ==========")
                frontendLog("结果: $attrName = $resultStr")

                // Editability is true when the attribute matches a referenced id or name, or when
                // it is linked to a referenced feature through redefinition.
                val isEditable = EvaluationResultConverter.isEditableAttribute(
                    attr.elementId,
                    attrName,
                    referencedFeatureIds,
                    referencedFeatureNames
                ) || hasRedefinitionLink(attr, referencedFeatureIds, modelState)
                logger.info("属性 {} isEditable={}（输入参数判定），elementId={}", attrName, isEditable, attr.elementId)
                // 用属性自身的 elementId 定位图形区中渲染该属性的区段文本节点
                val renderingTextNodes = collectRenderingLabels(modelState, attr.elementId)
                val renderingTextIds = renderingTextNodes
                    .mapNotNull { modelState.modelIndex.getNotationId(it) }
                // An attribute rendered in several places gets one result per text node. With
                // none, the error item uses the part's elementId, because the attribute has no
                // node to attach to.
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
            // If the part has no UNode in the diagram, partNodeIds is empty: the requirement items
            // are still added, but no node status is written.
            if (nestedSatisfyReqs.isNotEmpty()) {
                logger.info("PartUsage 下挂载满足需求数量: {}", nestedSatisfyReqs.size)
                // 找出该 Part 在图形区中所有 UNode 节点本身的 notation id（去重）
                val partNodeIds = modelState.modelIndex.getNotationsBySemantic(partUsage.elementId)
                    .values.flatten()
                    .filterIsInstance<UNode>()
                    .mapNotNull { modelState.modelIndex.getNotationId(it) }
                    .distinct()
                nestedSatisfyReqs.forEach { satisfyReq ->
                    val satisfyName = getElementName(satisfyReq)
                    logger.info("评估 PartUsage 下满足需求: {}", satisfyName)
                    val satisfyItems = evaluateSatisfyRequirement(satisfyReq, satisfyReq.elementId, modelState, evaluator)
                    // Overall pass needs an item keyed by the requirement name with isValid true,
                    // and is false if no such item exists. The reason prefers that item's message,
                    // then its non-blank String value, and stays null on pass.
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
                        logger.info("Part node本身渲染: elementId={} (node本身, 非主label), name={}, passed={}, message={}", partNodeId, partName, overallPassed, if (overallPassed) null else failReason)
                    }
                }
            }
            allItems
        } catch (e: Exception) {
            logger.error("PartUsage 评估计算失败: {}", elementId, e)
            frontendLog("仿真失败: ${e.message}")
            // Any exception discards the items already collected and returns a single error item
            // keyed by the part's elementId.
            listOf(EvaluationResultConverter.errorToItem(elementId, partName, "仿真计算失败: ${e.message}"))
        }
    }

}
