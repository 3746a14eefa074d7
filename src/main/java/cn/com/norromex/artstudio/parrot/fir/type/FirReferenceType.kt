/*
 * Models an object type bound to a SysML Element and specialized by a list of type arguments.
 */
package cn.com.norromex.artstudio.parrot.fir.type

import org.eclipse.syson.sysml.Element

/**
 * 对象类型：支持泛型化 (Generic Specialization)
 * 例如：Engine<Wheel[4]>
 */
data class FirReferenceType(
    override val elementId: String,
    val symbol: Element,
    override val isNullable: Boolean = false,
    val parameterTypes: List<FirType> = emptyList()
) : FirType() {

    override fun isSameType(other: FirType): Boolean =
        other is FirReferenceType
                && this.elementId == other.elementId
                && this.isNullable == other.isNullable
                && this.parameterTypes.size == other.parameterTypes.size
                && this.parameterTypes.zip(other.parameterTypes).all { (a, b) -> a.isSameType(b) }

    override fun toNullable(): FirType = copy(isNullable = true)
    override fun toNonNull(): FirType = copy(isNullable = false)
}
