package cn.com.norromex.artstudio.charon.meta.property.obj

import cn.com.norromex.artstudio.charon.meta.obj.Multiplicity

/**
 *  name: 属性名字
 *  filters: 限定选项值
 */
data class PropertyItem(
    val name: String,
    val isContainment: Boolean,
    val isReadOnly: Boolean,
    val multiplicity: Multiplicity,
    val controlType: ControlType,
    val filters: MutableList<String> = mutableListOf()
)
