/*
 * A feature whose parameters are a replaceable, mutable list of AST nodes.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.AstNode

interface AstStep : AstFeature {
    var parameters: MutableList<AstNode>
}
