package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClass

/**
 * 出现定义。
 */
interface AstOccurrenceDefinition : AstClass, AstDefinition {
    /**
     * 取多重性。
     */
    fun getMultiplicity(): AstNode?

    /**
     * 置多重性。
     */
    fun setMultiplicity(multiplicity: AstNode?)
}
