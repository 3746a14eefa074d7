package cn.com.norromex.artstudio.charon.meta.obj

/**
 * 属性的多重性
 *
 * @param lower 下界
 * @param upper 上界，-1 表示无上限（*）
 */
data class Multiplicity(
	val lower: Int,
	val upper: Int
)
