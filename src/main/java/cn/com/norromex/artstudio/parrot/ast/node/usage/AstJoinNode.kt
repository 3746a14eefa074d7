package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * Abstract syntax tree "join node" element class.
 */
interface AstJoinNode : AstControlNode
