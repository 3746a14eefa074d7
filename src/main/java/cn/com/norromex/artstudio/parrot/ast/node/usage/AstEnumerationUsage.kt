package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * [AstEnumerationAddition] 虚拟引用
 */
interface AstEnumerationUsage:AstAttributeUsage {
}
