/*
 * Summarises a batch of evaluation results. The counts are stored as passed in, not recomputed
 * from details. passRate divides passed by total, so 3 of 4 gives 0.75, and an empty report gives
 * 0.0. allPassed is false when total is zero.
 */
package cn.com.norromex.artstudio.nyx.constraint.api

/**
 * 约束验证报告数据类
 * 
 * 汇总多个约束的评估结果
 * 
 * @property totalConstraints 约束总数
 * @property passedConstraints 通过的约束数
 * @property failedConstraints 失败的约束数
 * @property details 详细结果列表
 */
data class ConstraintValidationReport(
    val totalConstraints: Int = 0,
    val passedConstraints: Int = 0,
    val failedConstraints: Int = 0,
    val details: List<ConstraintEvaluationResult> = emptyList()
) {
    /**
     * 验证通过率
     */
    val passRate: Double
        get() = if (totalConstraints > 0) passedConstraints.toDouble() / totalConstraints else 0.0
    
    /**
     * 是否全部通过
     */
    val allPassed: Boolean
        get() = failedConstraints == 0 && totalConstraints > 0
    
    /**
     * 获取失败的约束列表
     */
    fun getFailedConstraints(): List<ConstraintEvaluationResult> {
        // Filters on finalResult, so a negated constraint whose passed is true is listed as
        // failed, and so is an errored entry with default flags.
        return details.filter { !it.finalResult }
    }
    
    /**
     * 获取错误的约束列表
     */
    fun getErrorConstraints(): List<ConstraintEvaluationResult> {
        return details.filter { it.errorMessage != null }
    }
}
