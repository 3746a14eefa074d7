/*
 * Stands in for a type whose semantic analysis failed, and keeps the diagnostic and its context
 * text.
 */
package cn.com.norromex.artstudio.parrot.fir.type

import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic

/**
 * 错误类型：用于语义分析失败时的占位符
 */
data class FirErrorType(val diagnostic: Diagnostic, val context: String, override val isNullable: Boolean = false) :
    FirType() {
    /**
     * Returns false even for this same instance, so a comparison made from an error type never
     * succeeds.
     */
    override fun isSameType(other: FirType): Boolean = false

    override fun toNullable(): FirType = copy(isNullable = true)
    override fun toNonNull(): FirType = copy(isNullable = false)

    override val elementId: String? = null
}
