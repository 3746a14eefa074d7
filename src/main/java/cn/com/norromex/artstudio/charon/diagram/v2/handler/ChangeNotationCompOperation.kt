/*
 * Operation of kind changeNotationComp; every field is nullable and starts as null, so a handler
 * must treat each one, including the show, hide and diagram-switch values, as possibly unset.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

class ChangeNotationCompOperation : Operation(KIND) {
    companion object {
        const val KIND = "changeNotationComp"
    }
    var elementId: String? = null                   // 元素id
    var showCompIds: List<String>? = null     // 显示组件id,格式：xxx_list[]
    var hideCompIds: List<String>? = null     // 隐藏组件id,格式：xxx_list[]
    var compItems: List<CompItemInfo>? = null       // 组合元素,格式：xxx_list[]
    var isChange2Diagram: Boolean? = null           // 是否换图
}
