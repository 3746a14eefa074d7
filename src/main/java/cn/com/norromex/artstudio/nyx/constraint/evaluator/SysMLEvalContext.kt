package cn.com.norromex.artstudio.nyx.constraint.evaluator

/**
 * SysML evaluation context.
 * Uses parameter values resolved by [ConstraintValueResolver].
 *
 * @param parameterValues Parameter values keyed by feature name.
 */
class SysMLEvalContext(private val parameterValues: Map<String, Any?>) {

    /**
     * Returns the value for the given feature name.
     *
     * @param featureName Feature name.
     * @return Feature value or null when missing.
     */
    fun getValue(featureName: String): Any? {
        // An absent key and a key mapped to null both return null.
        return parameterValues[featureName]
    }

    /**
     * Returns the constructor's map itself, not a copy.
     */
    val allValues: Map<String, Any?>
        get() = parameterValues
}
