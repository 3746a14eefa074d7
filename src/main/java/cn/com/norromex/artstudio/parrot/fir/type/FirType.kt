/*
 * Sealed root of all types: each type carries nullability and an optional element id, and can be
 * compared with other types.
 */
package cn.com.norromex.artstudio.parrot.fir.type

/**
 * 统一的 SysML 类型系统 (Implicit Types)
 */
sealed class FirType {
    abstract val isNullable: Boolean
    abstract val elementId: String?
    /**
     * 安全的类型比较
     */
    open fun isSameType(other: FirType): Boolean {
        // Without an id on either side, only the identical instance matches.
        if (this.elementId == null || other.elementId == null) return this === other
        return this.elementId == other.elementId && this.isNullable == other.isNullable
    }

    abstract fun toNullable(): FirType
    abstract fun toNonNull(): FirType
}
