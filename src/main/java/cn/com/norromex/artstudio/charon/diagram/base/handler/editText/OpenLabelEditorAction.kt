/*
 * Operation of kind "openLabelEditor" naming the element to edit; the text is optional, defaults
 * to null and can be replaced later.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.editText

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

/**
 * 请求前端在编辑区用当前语义文本打开命名标签编辑器。
 */
class OpenLabelEditorAction(
    val elementId: String,
    var text: String? = null,
) : Operation(KIND) {

    companion object {
        const val KIND = "openLabelEditor"
    }
}
