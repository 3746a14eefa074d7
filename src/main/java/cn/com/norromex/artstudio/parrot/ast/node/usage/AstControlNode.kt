package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 控制节点
 */
interface AstControlNode: AstActionUsage {
}
