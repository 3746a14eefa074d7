/*
 * Lists the semantic feature names whose change affects a stereotype keyword label, and checks a
 * given name against that list.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.processor

import kotlin.jvm.JvmField

/**
 * 影响构造型关键字标签的语义属性名。
 */
object StereotypeKeywordFeatures {
    @JvmField
    val chain: List<String> = listOf(
        "direction",
        "isAbstract",
        "isVariation",
        "isConstant",
        "isEnd",
        "isIndividual",
        "isIsIndividual",
        "portionKind"
    )

    /**
     * Exact, case-sensitive list membership.
     */
    fun affectsStereotypeKeyword(realFeatureName: String): Boolean = chain.contains(realFeatureName)
}
