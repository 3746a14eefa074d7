/*
 * Holds one evaluation outcome for an element and key. All other fields are optional and default
 * to null.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action

data class ASEvaluationResult(
        val elementId: String,
        val key: String,
        val value: Any? = null,
        val isEditable: Boolean? = null,
        val isValid: Boolean? = null,
        val isInvalidIndirect: Boolean? = null,
        val message: String? = null,
)
