package cn.com.norromex.artstudio.nyx.constraint.api

/**
 * 约束评估结果数据类
 * 
 * 表示单个约束的评估结果，包含完整的上下文信息
 * 
 * @property constraintId 约束ID
 * @property constraintName 约束名称
 * @property expression 约束表达式
 * @property passed 计算结果（是否满足条件）
 * @property isNegated 是否为否定约束
 * @property evaluatedValues 评估过程中解析的实例属性值
 * @property errorMessage 错误信息（如果评估失败）
 * @property timestamp 评估时间戳
 */
data class ConstraintEvaluationResult(
    val constraintId: String,
    val constraintName: String? = null,
    val expression: String = "",
    val passed: Boolean = false,
    val isNegated: Boolean = false,
    val evaluatedValues: Map<String, Any?> = emptyMap(),
    val errorMessage: String? = null,
    val timestamp: Long = System.currentTimeMillis()
) {
    /**
     * 获取最终结果（考虑否定约束）
     */
    val finalResult: Boolean
        get() = if (isNegated) !passed else passed
    
    /**
     * 是否评估成功
     */
    fun isSuccess(): Boolean = errorMessage == null
}
