/*
 * Namespace whose root flag is read from node metadata; a missing entry counts as not root.
 */
package cn.com.norromex.artstudio.parrot.ast.node

/**
 * 封装信息交换资源命名空间的语义，它可以表示全局或本地模型库范围内的命名空间。
 */
interface AstNamespace : AstElement {
    val isRootNamespace: Boolean
        get() = getNodeMetaData("isRootNamespace") as Boolean? ?: false
}
