package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 描述连接关系虚拟引用
 */
interface AstConnectionUsage: AstConnectorAsUsage, AstPartUsage {
}
