package cn.com.norromex.artstudio.charon.meta.obj

/**
 * UML 模型中表示聚合类型的枚举类
 *
 * 该枚举类定义了以下聚合关系类型：
 *
 * - [AggregationKind.None]：不具备聚合关系
 * - [AggregationKind.Shared]： 共享聚合（空心菱形）
 * - [AggregationKind.Composite]：组合关系（实心菱形）
 */
enum class AggregationKind {

	/**
	 * No aggregation, so the end is drawn without a diamond.
	 */
	None,

	/**
	 * 共享聚合。可以表示 UML 模型中的元素之间的一种聚合关系，即一个元素可以其他许多元素集合
	 */
	Shared,

	/**
	 * 组合聚合。可以表示 UML 模型中的元素之间的一种组合关系，即一个元素是其他多个元素不可分割的一部分
	 *
	 */
	Composite
}
