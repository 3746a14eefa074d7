package cn.com.norromex.artstudio.nyx.constraint.evaluator

/**
 * Evaluation step describing a single expression evaluation.
 */
data class EvaluationStep(
    val expression: String,
    val value: String,
    val type: String,
)
