/*
 * Mutable holder describing a node component: its label and semantic type, an optional creation
 * action with its label and icon, and a maximum creation count.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.types

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerNodeCreationAction

class NodeCompInfo(
    // 组件标签名
    var compLabel: String?,
    /**
     * 组件类型
     */
    var compSemanticTypeId: String?,
    /**
     * 点击菜单触发的action
     */
    var triggerAction: TriggerNodeCreationAction? = null,

    /**
     * action的标签名
     */
    var actionLabel: String? = null,
    /**
     * 组件所允许创建的最大数量
     */
    var maxItemCount: Int = 0,
) {
    /**
     * action的图标
     */
    var actionIcon: String? = null

    /**
     * No-argument form leaves every field null except the count, which is 0.
     */
    constructor() : this(null, null)

    /**
     * Takes non-null label and type, and sets the action and its label to null and the count to 0.
     */
    constructor(compLabel: String, compSemanticTypeId: String) : this(
        compLabel = compLabel, compSemanticTypeId = compSemanticTypeId,
        null, null, 0
    )

}
