/*
 * A top-level palette group with no element type, plus builders for it: rootGroup constructs one
 * and runs the block on it, the String form uses the string as id, and the DiagramDefine form
 * takes diagramTypeId, label and identify.
 */
package cn.com.norromex.artstudio.charon.diagram.base.palette.define

import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.DiagramDefine

/**
 * 配色板根分组
 *
 * `id`, `label`和`icon`是表示一个根分组的必备属性
 *
 */
open class PaletteRootGroupDefine(
    id: String,
    label: String,
    iconIdentify: String?,
    sortString: String? = null,
    isExpanded: Boolean = false,
) :
    PaletteGroupDefine(id, null, label, sortString, null, isExpanded) {

    /**
     * 用来覆盖 AbstractPaletteItemDefine 的方法
     */
    override val label = label
    /**
     * The superclass call passes sortString in its icon slot and null as sortString, so these
     * overrides are what make iconIdentify and sortString return this group's own arguments.
     */
    override val iconIdentify = iconIdentify
    override var sortString: String? = sortString
    override var isExpanded: Boolean = isExpanded

}

/**
 * 创建一个配色板根分组，block 在新分组上运行
 */
fun rootGroup(id: String, label: String, icon: String?, block: PaletteRootGroupDefine.() -> Unit): PaletteRootGroupDefine =
    PaletteRootGroupDefine(id, label, icon).apply(block)

/**
 * 以字符串为 id 创建根分组
 */
@JvmName("rootGroupWithId")
fun String.rootGroup(title: String, icon: String?, receiver: PaletteRootGroupDefine.() -> Unit): PaletteRootGroupDefine =
    rootGroup(this, title, icon, receiver)

/**
 * 以图的定义创建根分组：id、标签和图标都取自该定义
 */
fun DiagramDefine.rootGroup(receiver: PaletteRootGroupDefine.() -> Unit): PaletteRootGroupDefine =
    rootGroup(diagramTypeId, label, identify, receiver)
