package cn.com.norromex.artstudio.nyx.constraint.api

import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.RequirementUsage

/**
 * 约束评估服务接口
 * 
 * 提供单个约束和批量约束的评估功能
 */
interface ConstraintEvaluationService {
    
    /**
     * 评估单个约束
     * 
     * @param constraintUsage 约束使用元素
     * @return 评估结果
     */
    fun evaluateConstraint(constraintUsage: ConstraintUsage): ConstraintEvaluationResult
    
    /**
     * 评估模型中所有断言约束
     * 
     * @param model 模型根元素
     * @return 验证报告
     */
    fun evaluateAllAssertConstraints(model: Element): ConstraintValidationReport
    
    /**
     * 评估需求相关的约束
     * 
     * @param requirement 需求使用元素
     * @return 需求验证结果
     */
    fun evaluateRequirementConstraints(requirement: RequirementUsage): RequirementValidationResult
}
