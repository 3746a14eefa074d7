package cn.com.norromex.artstudio.charon.glsp.server.actions

/**
 * 打开编辑器操作
 *
 * @property id 编辑器id
 * @property ext 资源扩展名
 * @property name 编辑器名称
 * @property content 编辑器内容
 */
class OpenEditorAction(
    private val id: String,
    private val ext: String,
    private val name: String,
    private val content: String,
) : Action("openEditor")
