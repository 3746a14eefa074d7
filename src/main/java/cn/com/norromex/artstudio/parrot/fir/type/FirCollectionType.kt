/*
 * Describes a collection type that matches another only when their nullability agrees and their
 * element types match recursively, so a nullable collection never matches a non-null one.
 */
package cn.com.norromex.artstudio.parrot.fir.type

/**
 * 集合类型：返回一组或多个结果
 */
data class FirCollectionType(val elementType: FirType, override val isNullable: Boolean = false) : FirType() {
    override val elementId: String? = null

    override fun isSameType(other: FirType): Boolean =
        other is FirCollectionType && this.isNullable == other.isNullable && this.elementType.isSameType(other.elementType)

    override fun toNullable(): FirType = copy(isNullable = true)
    override fun toNonNull(): FirType = copy(isNullable = false)
}
