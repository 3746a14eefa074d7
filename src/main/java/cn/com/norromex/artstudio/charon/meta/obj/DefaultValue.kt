package cn.com.norromex.artstudio.charon.meta.obj

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * 属性的默认值
 *
 * @param type 默认值类型
 * @param value 默认值字面量
 * @param instanceRef 实例引用的 ID
 */
class DefaultValue(
	val type: String,
	@JsonInclude(JsonInclude.Include.NON_NULL)
	val value: Any? = null,
	@JsonInclude(JsonInclude.Include.NON_NULL)
	val instanceRef: String? = null
)
