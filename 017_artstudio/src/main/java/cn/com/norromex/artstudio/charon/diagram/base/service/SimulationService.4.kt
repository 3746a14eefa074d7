package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.charon.diagram.base.action.ASEvaluationResult
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.nyx.constraint.evaluator.ExpressionEvaluator
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SimulationService {

  private val logger: Logger = LoggerFactory.getLogger(SimulationService::class.java)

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
    // Computed outside the try so the catch block can still name the requirement.
    val reqName = getElementName(satisfyReq)

    return try {
      logger.info("===== SatisfyRequirement 仿真开始 =====")
      logger.info("[步骤0] 元素: name={}, id={}, eClass={}", reqName, satisfyReq.elementId, satisfyReq.eClass().name)
      frontendLog("开始满足验证: $reqName")

      // Step 1: 通过泛化关系找到实际的需求定义
      logger.info("[步骤1] 查找泛化关系: ownedRelationship.size={}", satisfyReq.ownedRelationship?.size ?: 0)
      satisfyReq.ownedRelationship?.forEachIndexed { i, rel ->
        logger.info("  [1.$i] সম্পর্ক: eClass={}, name={}", rel.eClass().name, rel.eGet(rel.eClass().getEStructuralFeature("name")) ?: "N/A")
      }
      val requirement = findGeneralizedRequirement(satisfyReq)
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
      // Null means the requirement has no constraints. This returns no items at all, unlike an
      // empty list, which is reported as a failure below.
      if (constraintUsages == null) {
        logger.info("[步骤3] 需求 '{}' 没有定义约束，跳过", reqTargetName)
        frontendLog("需求 $reqTargetName 没有定义的约束")
        logger.info("===== SatisfyRequirement 仿真结束 (无约束) =====")
        return emptyList()
      }
      constraintUsages.forEachIndexed { i, cu ->
        logger.info("  [3.$i] 约束: name={}, eClass={}", getElementName(cu), cu.eClass().name)
      }

      // Step 4: 用满足方元素作为环境评估约束
      var passedCount = 0
      var constraintTotal = 0
      // 收集未通过约束的消息，供失败时构建消息
      val failMessages = mutableListOf<String>()
      logger.info("[步骤4] 逐约束评估: 共 {} 个", constraintUsages.size)
      constraintUsages.forEachIndexed { index, constraint ->
        val constraintName = getElementName(constraint)
        logger.info("  [4.$index] 处理约束: name={}, eClass={}, id={}", constraintName, constraint.eClass().name, constraint.elementId)
        val rawResult = evaluateSatisfyConstraint(constraint, subjectElement, evaluator, elementId)
        // A null isValid counts as a failure, the same as false.
        val passed = rawResult.isValid == true
        logger.info(
          "  [4.$index] 结果: {} | {} | {}",
          constraintName,
          rawResult.value,
          if (passed) "✓ 通过" else "✗ 不通过"
        )
        // Only non-blank messages are kept. If every failure has a blank message, failMessage
        // falls back to the generic text.
        if (!passed && !rawResult.message.isNullOrBlank()) {
          failMessages.add(rawResult.message!!)
        }
        if (passed) passedCount++
        constraintTotal++
      }

      // 满足验证：所有约束均通过才算"满足"，否则为"不满足"
      val overallPassed = constraintTotal > 0 && passedCount == constraintTotal
      // The percentage uses integer division, e.g. 2 of 3 passed gives 66. The zero check avoids
      // dividing by zero.
      logger.info(
        "[步骤5] 汇总结果: {} / {} 通过 ({}%) → 满足需求整体结果: {}",
        passedCount, constraintTotal,
        if (constraintTotal == 0) 0 else passedCount * 100 / constraintTotal,
        overallPassed
      )
      frontendLog("满足验证完成: $reqName = $overallPassed (约束 $passedCount/$constraintTotal 通过)")
      logger.info("===== SatisfyRequirement 仿真结束 =====")
      // Messages are joined with a full-width semicolon, e.g. two failures "a" and "b" give "a；b".
      val failMessage = if (failMessages.isNotEmpty()) failMessages.joinToString("；") else "满足需求 $reqName 评估不通过"

      // 图形区返回
      val outputIds = collectRenderingLabels(modelState, satisfyReq.elementId)
        .mapNotNull { labelDi -> modelState.modelIndex.getNotationId(labelDi) }
      // Labels without a notation id are dropped. If none are left, one error item on elementId
      // replaces the per-label results.
      val baseItems = if (outputIds.isNotEmpty()) {
        outputIds.map { EvaluationResultConverter.constraintToItem(it, reqName, overallPassed, if (!overallPassed) failMessage else null) }
      } else {
        listOf(EvaluationResultConverter.errorToItem(elementId, reqName, "图形区未显示该元素（${satisfyReq.elementId}），无法定位区段文本"))
      }

      // 满足验证失败时，额外写入 SatisfyRequirementUsage 节点主标签
      if (!overallPassed) {
        // The extra item on the node's main label is added only on failure and only when that
        // label is found. Otherwise just baseItems is returned.
        val nodeLabelId = findNodeMainLabelId(modelState, satisfyReq)
        if (nodeLabelId != null) return baseItems + EvaluationResultConverter.satisfyFailToNodeItem(nodeLabelId, reqName, failMessage)
      }
      baseItems
    } catch (e: Exception) {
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
    // A null relationship list is treated as empty and ends in the warning below.
    val ownedRelations = satisfyReq.ownedRelationship ?: emptyList()
    logger.debug("[findGeneralized] ownedRelationship 共 {} 个关系", ownedRelations.size)
    ownedRelations.forEachIndexed { idx, rel ->
      val relEClassName = rel.eClass().name
      logger.debug("[findGeneralized][$idx] 关系: eClassName={}", relEClassName)
      val features = rel.eClass().eAllStructuralFeatures
      logger.debug("[findGeneralized][$idx]   特征数量: {}", features.size)
      // This is for debug logging only. Non-null feature values are dumped to help diagnose
      // unmatched relations.
      for (f in features) {
        val fv = rel.eGet(f)
        if (fv != null) {
          logger.debug("[findGeneralized][$idx]   特征: {}={} (类型: {})", f.name, fv, fv.javaClass.simpleName)
        }
      }
      if (relEClassName !in generalizationEClassNames) {
        logger.debug("[findGeneralized][$idx] ✗ 非泛化关系类型（期望 $generalizationEClassNames）")
        // Acts as `continue`: skips to the next relation instead of leaving the function.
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
          // Kotlin's non-local return: the first relation with a generalization type and the
          // target feature ends the search. If its target is not a RequirementUsage, null is
          // returned and later relations are never tried.
          return reqUsage
        } else {
          logger.debug("[findGeneralized][$idx]   ✗ 无特征 '$targetFeatureName'")
        }
      } else {
        logger.debug("[findGeneralized][$idx]   ✗ 未知如何从 '$relEClassName' 提取目标")
      }
    }

    logger.warn("[findGeneralized] ✗ 未找到泛化关系（共检查 ${ownedRelations.size} 个关系）")
    return null
  }

}
