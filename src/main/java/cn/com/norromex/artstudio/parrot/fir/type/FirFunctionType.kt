/*
 * Models a function type: two match when id, nullability, each parameter in order and the return
 * type all match.
 */
package cn.com.norromex.artstudio.parrot.fir.type

/**
 * 函数类型：支持多参数、泛型、高阶函数
 */
data class FirFunctionType(
    override val elementId: String?,
    val parameterTypes: List<FirType>,
    val returnType: FirType,
    override val isNullable: Boolean = false,
) : FirType() {

    override fun isSameType(other: FirType): Boolean = other is FirFunctionType
        && this.elementId == other.elementId
        && this.isNullable == other.isNullable
        && this.parameterTypes.size == other.parameterTypes.size
        && this.parameterTypes.zip(other.parameterTypes).all { (a, b) -> a.isSameType(b) }
                && this.returnType.isSameType(other.returnType)

    override fun toNullable(): FirType = copy(isNullable = true)
    override fun toNonNull(): FirType = copy(isNullable = false)
}
