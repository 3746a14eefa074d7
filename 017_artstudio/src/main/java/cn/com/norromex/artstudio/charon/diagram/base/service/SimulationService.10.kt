package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.nyx.constraint.evaluator.ExpressionEvaluator
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.ParameterMembership
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The logger is a constructor parameter so that callers can supply their own.
 */
class SimulationService(
    private val logger: Logger = LoggerFactory.getLogger(SimulationService::class.java)
) {

    /**
     * 在服务内解析 FeatureChainExpression，找到目标 Feature 并直接求值。
     */
    private fun evaluateFeatureChainInService(
        chainExpr: FeatureChainExpression,
        subjectElement: EObject,
        evaluator: ExpressionEvaluator
    ): Any? {
        val chainLabel = getExpressionLabel(chainExpr)
        logger.info("  [chainInService] 开始解析链式表达式")
        frontendLog("    解析链式引用: $chainLabel ...")

        // FeatureChainExpression 的 ownedRelationship 中找到第一个非参数 Membership
        val targetMembership = chainExpr.ownedRelationship
            ?.filterIsInstance<Membership>()
            ?.filter { it !is ParameterMembership }
            ?.firstOrNull()

        if (targetMembership == null) {
            logger.warn("  [chainInService] ✗ 未找到非参数 Membership")
            frontendLog("    ✗ 未找到链式引用目标")
            return null
        }

        logger.info("  [chainInService]   targetMembership: eClass={}", targetMembership.eClass().name)
        val memberEl = targetMembership.memberElement
        logger.info(
            "  [chainInService]   memberElement: name={}, eClass={}",
            memberEl ?.let { getElementName(it) },
            memberEl ?.eClass()?.name
        )

        // memberElement 是 Feature（直接）或 FeatureReferenceExpression（需要解引用）
        val targetFeature: Feature? = when {
            memberEl is Feature -> memberEl
            // A reference expression is unwrapped by only one level. A null referent ends up in
            // the targetFeature null check below.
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

        // A null here can mean either that no value expression was found or that the evaluator
        // returned null. Callers cannot tell the two apart.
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
        logger.info("  [featureEval] 评估 Feature: name={}, eClass={}", feature.name, feature.eClass().name)

        // 策略1：Feature.owningMembership 是 FeatureValue（Feature 在 FeatureValue 中作为 memberFeature）
        val owningMem = feature.owningMembership
        logger.info("  [featureEval]   owningMembership: {}", owningMem?.eClass()?.name ?: "null")
        // Strategy 1 is checked before the owned memberships. An owning FeatureValue therefore
        // takes precedence, and when its value is null the code falls through to strategy 2.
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
        // The return inside this inline forEach exits evaluateFeatureDirectly itself, so the first
        // FeatureValue with a non-null value wins. FeatureValues with a null value are skipped and
        // the search goes on.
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

        // This is also reached when ownedMembership is null or empty.
        logger.warn("  [featureEval] ✗ 所有策略均未找到值，返回 null")
        frontendLog("      ✗ ${feature.name} 未找到取值表达式")
        return null
    }

}
