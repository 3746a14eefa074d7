package cn.com.norromex.artstudio.parrot.ast

/**
 * Placeholder for a grammar part that is written empty, such as an empty source or target end, an
 * empty usage or an empty parameter member.
 */
class AstEmptyNode : AbstractAstNode()
