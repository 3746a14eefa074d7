package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClass

/**
 * 出现定义。
 */
interface AstOccurrenceDefinition : AstClass, AstDefinition {
    /**
     * 多重性（取、置）。
     */
    var multiplicity: AstNode?
}
