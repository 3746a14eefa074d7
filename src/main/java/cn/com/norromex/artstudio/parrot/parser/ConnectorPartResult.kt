/*
 * Splits connector ends into source and target lists: fromBinary puts one node in each, while
 * fromNary leaves sources empty and puts every end in targets.
 */
package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstNode

class ConnectorPartResult(
    val fromEnds: List<AstNode> = listOf(),
    val toEnds: List<AstNode> = listOf()
) {
    companion object {
        fun fromBinary(from: AstNode, end: AstNode): ConnectorPartResult =
            ConnectorPartResult(listOf(from), listOf(end))

        fun fromNary(ends: List<AstNode>): ConnectorPartResult = ConnectorPartResult(listOf(), ends)
    }
}
