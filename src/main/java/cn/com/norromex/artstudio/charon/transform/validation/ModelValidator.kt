/*
 * Runs EMF's Diagnostician over each root object of each resource in the transform result's target
 * resource set and flattens every diagnostic tree into one list of issues. collect walks each tree
 * depth-first, adding a parent before its children. Errors whose message matches a known pattern
 * become warnings with a note appended.
 */
package cn.com.norromex.artstudio.charon.transform.validation

import cn.com.norromex.artstudio.charon.transform.mapping.TransformResult
import org.eclipse.emf.common.util.BasicDiagnostic
import org.eclipse.emf.common.util.Diagnostic
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.Diagnostician
import org.eclipse.syson.sysml.Element

/**
 * 对 syson-gen 转换产出的模型跑 EMF 标准校验（[Diagnostician]）。
 *
 * 命中已知 derived 未实现模式的 ERROR 会降级为 WARNING 并附加标注。
 */
object ModelValidator {

    /** 已知 syson-gen 裁剪导致 derived 未实现的 ERROR 模式 → 降级 WARNING */
    private val KNOWN_DERIVED_PATTERNS = listOf(
        "The opposite features 'owner'",
        "The opposite features 'owningDefinition'",
        "The opposite features 'owningType'",
        "The opposite features 'owningFeature'",
        "The required feature 'general'",
        "The required feature 'specific'",
        "The required feature 'importedElement'",
        "The required feature 'importOwningNamespace'",
        "The required feature 'importedNamespace'",
    )

    /**
     * target is either an EClass-and-name label or up to 80 characters of the first data item's
     * text, and is empty when there is no data.
     */
    data class ValidationIssue(
        /** "ERROR" / "WARNING" / "INFO" / "UNKNOWN" */
        val severity: String,
        val target: String,
        val message: String,
    ) {
        val isError get() = severity == "ERROR"
    }

    /**
     * 对 [result] 的所有产出 resource 校验，返回 diagnostic（含递归 children）。
     */
    fun validate(result: TransformResult): List<ValidationIssue> {
        val out = mutableListOf<ValidationIssue>()
        result.targetResourceSet.resources.forEach { resource ->
            for (root in resource.contents) {
                // A new diagnostic per root stops earlier roots' findings from being collected
                // again.
                val diag = BasicDiagnostic()
                val ctx = LinkedHashMap<Any, Any>()
                Diagnostician.INSTANCE.validate(root, diag, ctx)
                collect(diag, out)
            }
        }
        return out
    }

    private fun collect(d: Diagnostic, out: MutableList<ValidationIssue>) {
        // Other codes, such as OK or CANCEL, map to "UNKNOWN".
        val severity = when (d.severity) {
            Diagnostic.WARNING -> "WARNING"
            Diagnostic.INFO -> "INFO"
            Diagnostic.ERROR -> "ERROR"
            else -> "UNKNOWN"
        }
        // data[0] 通常是出错的 EObject
        val tgt = (d.data?.firstOrNull() as? EObject)?.let { "${it.eClass().name}['${declaredName(it)}']" }
            ?: (d.data?.firstOrNull()?.toString()?.take(80) ?: "")
        if (d.message.isNullOrBlank()) {
            // 无消息的诊断不输出，只递归其 children
        } else {
            // 将已知的 syson-gen derived 未实现类降级 WARNING + 标注
            val known = KNOWN_DERIVED_PATTERNS.any { d.message.contains(it) }
            // Only ERROR is downgraded, so a matching WARNING or INFO keeps its severity but still
            // gets the suffix.
            val finalSeverity = if (severity == "ERROR" && known) "WARNING" else severity
            val suffix = if (known) "（syson-gen 裁剪 derived 未实现，预期误报）" else ""
            out += ValidationIssue(finalSeverity, tgt, d.message + suffix)
        }
        // Children are visited even when the parent was skipped for a blank message.
        for (child in d.children) collect(child, out)
    }

    private fun declaredName(e: EObject): String? {
        // Uses declaredName first and falls back to name when it is null. A non-Element yields
        // null, which the label prints as 'null'.
        if (e is Element) e.declaredName?.let { return it }
        if (e is Element) return e.name
        return null
    }
}
