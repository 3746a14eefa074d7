package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * Abstract syntax tree "merge node" element class.
 */
interface AstMergeNode : AstControlNode
