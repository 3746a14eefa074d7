/*
 * Single-method contract for producing a node's label text, which may be null.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label

fun interface LabelProvide {
    /**
     * 生成节点的标签
     *
     * @return 标签文本，可能为空
     */
    fun provideLabel(): String?
}
