package cn.com.norromex.artstudio.charon.diagram.base.service

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.LiteralExpression
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.OperatorExpression
import org.eclipse.syson.sysml.RequirementUsage
import org.slf4j.Logger

class SimulationService(
    private val logger: Logger
) {

    /**
     * 从 RequirementUsage 中获取约束列表
     */
    private fun getConstraintUsages(requirement: RequirementUsage): List<ConstraintUsage>? {
        // === 方式1: 尝试从 requiredConstraint 获取 ===
        val requiredConstraints = requirement.requiredConstraint
        logger.info("[getConstraints] requiredConstraint.size={}", requiredConstraints?.size ?: 0)
        // A non-empty requiredConstraint wins outright, and ownedElement is then never scanned.
        if (!requiredConstraints.isNullOrEmpty()) {
            return requiredConstraints
        }

        // === 方式2: 降级扫描 ownedElement ===
        logger.info("[getConstraints] requiredConstraint 为空，降级扫描 ownedElement")
        logger.info("  ownedElement.size={}", requirement.ownedElement?.size ?: 0)
        requirement.ownedElement?.forEachIndexed { idx, oe ->
            val name = oe.eGet(oe.eClass().getEStructuralFeature("name")) ?: "N/A"
            logger.info("  oe[{}]: eClass={}, name={}", idx, oe.eClass().name, name)
        }

        // Only direct owned elements are checked here. Constraints nested deeper are not found.
        val fromOwned = requirement.ownedElement?.filterIsInstance<ConstraintUsage>()
        logger.info("  ownedElement 中找到 {} 个 ConstraintUsage", fromOwned?.size ?: 0)
        if (!fromOwned.isNullOrEmpty()) {
            logger.info("  ✓ 降级成功: 使用 ownedElement 中的 ConstraintUsage")
        }
        // Returns null, not an empty list, when neither source yields a ConstraintUsage, so
        // callers must handle null for "none found".
        return fromOwned?.takeIf { it.isNotEmpty() }
    }

    /**
     * 直接从 OperatorExpression 中查找操作数表达式
     */
    private fun findOperandsDirectly(operatorExpr: OperatorExpression): List<EObject> {
        logger.debug("  [B-fallback] 降级扫描 OperatorExpression 的操作数")
        logger.debug("  [B-fallback]   operatorExpr.ownedRelationship 数量: {}", operatorExpr.ownedRelationship?.size ?: 0)
        operatorExpr.ownedRelationship?.forEachIndexed { idx, rel ->
            logger.debug("  [B-fallback]   rel[{}]: eClass={}", idx, rel.eClass().name)
            // Related-element features are skipped so the dump lists only each relationship's own
            // attributes, not the child trees.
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
                // Only these four expression kinds count as operands. Any other member element,
                // including null, is logged and dropped.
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
        logger.debug("  [B-fallback]   方式2(ownedElement) 找到 {} 个操作数", operandsFromOwnedElement?.size ?: 0)

        // 方式3: 从 ownedFeature 的 FeatureValue 中找
        // 调试：打印所有 ownedFeature 的 FeatureValue 类型
        logger.debug("  [B-fallback]   ownedFeature 数量: {}", operatorExpr.ownedFeature?.size ?: 0)
        operatorExpr.ownedFeature?.forEachIndexed { idx, f ->
            logger.debug("  [B-fallback]   feature[{}]: name={}, direction={}", idx, f.name, f.direction?.name ?: "null")
            // Only the first FeatureValue of each feature is looked at. Any later ones are ignored
            // both here and in the extraction below.
            val fv = f.ownedMembership?.filterIsInstance<FeatureValue>()?.firstOrNull()
            if (fv?.value != null) {
                logger.debug("  [B-fallback]     FeatureValue.value: eClass={}", fv.value?.eClass()?.name)
            }
        }
        // Tried first when the three lists are merged below. Features without a FeatureValue, or
        // whose value is not an Expression, are dropped.
        val operandsFromFeatureValue = operatorExpr.ownedFeature?.mapNotNull { feature ->
            val fv = feature.ownedMembership?.filterIsInstance<FeatureValue>()?.firstOrNull()
            fv?.value
        }?.filterIsInstance<Expression>()
        logger.debug("  [B-fallback]   方式3(FeatureValue) 找到 {} 个操作数", operandsFromFeatureValue?.size ?: 0)

        // 优先使用第一个非空的结果
        val result = (operandsFromFeatureValue?.takeIf { it.isNotEmpty() }
            ?: operandsFromMembership?.takeIf { it.isNotEmpty() }
            ?: operandsFromOwnedElement)?.toList() ?: emptyList()
        // The result is never null. Order of preference is FeatureValue, then Membership, then
        // ownedElement. The ownedElement list is used as-is even when empty, and null falls back
        // to an empty list.
        logger.debug("  [B-fallback]   最终找到 {} 个操作数", result.size)
        result.forEachIndexed { idx, op ->
            logger.debug("  [B-fallback]     op[{}]: eClass={}, javaClass={}", idx, op.eClass().name, op.javaClass.simpleName)
        }
        return result
    }

}
