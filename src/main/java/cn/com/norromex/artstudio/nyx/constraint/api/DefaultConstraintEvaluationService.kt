/*
 * Delegates truth values to ConstraintEvaluator and turns them into results through
 * ConstraintResultHandler. Model-wide evaluation clears the shared handler, walks the element tree
 * for assertion constraints, feeds each outcome or error to the handler and then asks it for the
 * report. Requirement evaluation reuses evaluateConstraint for each assumed and required
 * constraint.
 */
package cn.com.norromex.artstudio.nyx.constraint.api

import cn.com.norromex.artstudio.nyx.constraint.evaluator.ConstraintEvaluator
import cn.com.norromex.artstudio.nyx.constraint.handler.ConstraintResultHandler

import org.eclipse.syson.sysml.AssertConstraintUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.RequirementUsage
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 约束评估服务默认实现
 */
class DefaultConstraintEvaluationService(
    private val evaluator: ConstraintEvaluator,
    private val resultHandler: ConstraintResultHandler,
) : ConstraintEvaluationService {
    
    private val logger: Logger = LoggerFactory.getLogger(DefaultConstraintEvaluationService::class.java)
    
    /**
     * 评估单个约束
     * 
     * @param constraintUsage 约束使用元素
     * @return 评估结果
     */
    override fun evaluateConstraint(constraintUsage: ConstraintUsage): ConstraintEvaluationResult {
        // Any exception becomes a result with errorMessage set and passed left false, so callers
        // see isSuccess() false instead of a throw.
        return try {
            val result = evaluator.evaluateAssertion(constraintUsage)
            
            // Non-assertion usages get a result built here with isNegated false, so their
            // finalResult equals the evaluator's value.
            if (constraintUsage is AssertConstraintUsage) {
                resultHandler.handleAssertionResult(constraintUsage, result, emptyMap())
            } else {
                ConstraintEvaluationResult(
                    constraintId = constraintUsage.elementId,
                    constraintName = constraintUsage.name,
                    passed = result
                )
            }
        } catch (e: Exception) {
            logger.error("约束求值异常: ${constraintUsage.name}", e)
            ConstraintEvaluationResult(
                constraintId = constraintUsage.elementId,
                constraintName = constraintUsage.name,
                errorMessage = e.message
            )
        }
    }
    
    /**
     * 评估模型中所有断言约束
     * 
     * 递归遍历模型，找到所有 AssertConstraintUsage 元素并评估
     * 
     * @param model 模型根元素
     * @return 验证报告
     */
    override fun evaluateAllAssertConstraints(model: Element): ConstraintValidationReport {
        // Clearing first keeps results from an earlier call out of this report.
        resultHandler.clear()
        
        val assertions = collectAssertConstraints(model)
        
        for (assertConstraint in assertions) {
            // Errors are caught per constraint, so one failure is recorded and the remaining
            // assertions still run.
            try {
                val result = evaluator.evaluateAssertConstraint(assertConstraint)
                resultHandler.handleAssertionResult(assertConstraint, result)
            } catch (e: Exception) {
                logger.error("断言约束求值异常: ${assertConstraint.name}", e)
                // A null exception message is replaced so the handler always gets text.
                resultHandler.handleError(assertConstraint, e.message ?: "未知错误")
            }
        }
        
        return resultHandler.generateReport()
    }
    
    /**
     * 评估需求相关的约束
     * 
     * @param requirement 需求使用元素
     * @return 需求验证结果
     */
    override fun evaluateRequirementConstraints(
        requirement: RequirementUsage,
    ): RequirementValidationResult {
        val details = mutableListOf<ConstraintEvaluationResult>()
        
        // 读取 subjectParameter (主体)，结果未使用
        requirement.subjectParameter
        
        // 评估 assumedConstraint
        val assumedPassed = requirement.assumedConstraint?.takeIf { it.isNotEmpty() }?.all { constraint ->
            val result = evaluateConstraint(constraint)
            // all stops at the first false finalResult, so later constraints in the same group are
            // neither evaluated nor added to details.
            details.add(result)
            result.finalResult
        }
        
        // 评估 requiredConstraint
        val requiredPassed = requirement.requiredConstraint?.takeIf { it.isNotEmpty() }?.all { constraint ->
            val result = evaluateConstraint(constraint)
            // Appended after the assumed results in the same list. Reads finalResult, not passed.
            details.add(result)
            result.finalResult
        }
        
        // An absent or empty list leaves its flag null rather than true, because takeIf turns an
        // empty list into null before all runs.
        return RequirementValidationResult(
            requirementId = requirement.elementId,
            requirementName = requirement.name,
            assumePassed = assumedPassed,
            requirePassed = requiredPassed,
            details = details
        )
    }
    
    /**
     * 从模型中收集所有断言约束
     * 
     * @param element 要搜索的元素
     * @return 断言约束使用列表
     */
    private fun collectAssertConstraints(element: Element): List<AssertConstraintUsage> {
        val results = mutableListOf<AssertConstraintUsage>()
        
        // The starting element counts too, and the search still descends into an assertion's
        // children.
        if (element is AssertConstraintUsage) {
            results.add(element)
        }
        
        // 递归搜索子元素
        element.ownedElement?.forEach { child ->
            results.addAll(collectAssertConstraints(child))
        }
        
        // Order is depth-first pre-order: a parent comes before its descendants.
        return results
    }
}
