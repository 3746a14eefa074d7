package cn.com.norromex.artstudio.charon.diagram.base.palette.define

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
     * The super constructor gets sortString in its icon slot and null for sortString; these
     * overrides expose the values passed here.
     */
    override val iconIdentify = iconIdentify
    override var sortString: String? = sortString
    override var isExpanded: Boolean = isExpanded

}
