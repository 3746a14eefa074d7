package cn.com.norromex.artstudio.nyx.constraint.evaluator

/**
 * Evaluation exception raised when constraint evaluation fails.
 */
class EvaluationException(message: String) : RuntimeException(message)
