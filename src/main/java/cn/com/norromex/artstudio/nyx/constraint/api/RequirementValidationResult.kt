/*
 * Holds the outcome of checking one requirement, with separate assume and require results plus
 * per-constraint details.
 */
package cn.com.norromex.artstudio.nyx.constraint.api

data class RequirementValidationResult(
    val requirementId: String,
    val requirementName: String? = null,
    val assumePassed: Boolean? = null,
    val requirePassed: Boolean? = null,
    val details: List<ConstraintEvaluationResult> = emptyList(),
) {
    /**
     * A null result counts as passed, so only an explicit false makes this false.
     */
    val isSatisfied: Boolean
        get() = (assumePassed == null || assumePassed == true) &&
            (requirePassed == null || requirePassed == true)
}
