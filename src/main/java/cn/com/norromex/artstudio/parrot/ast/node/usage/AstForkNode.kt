package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 并发节点
 */
interface AstForkNode :AstControlNode{
}
