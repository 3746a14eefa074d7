package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 选择节点
 */
interface AstDecisionNode: AstControlNode {
}
