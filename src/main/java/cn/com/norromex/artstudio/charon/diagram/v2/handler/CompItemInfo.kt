package cn.com.norromex.artstudio.charon.diagram.v2.handler

/**
 * 客户端发送的 compItems 中单个元素的描述。
 *
 * - [compId]:          compartment 语义类型 ID，用于定位目标 compartment。
 * - [showItemIds]:     需要在该 compartment 中**新增**的 element ID 列表。
 * - [hideItemIds]:     需要从该 compartment 中**移除**的 element ID 列表。
 */
class CompItemInfo {
    /**
     * All fields may be null. The handler skips blank compIds and drops null or blank item ids.
     */
    var compId: String? = null
    var showItemIds: List<String>? = null
    var hideItemIds: List<String>? = null

}
