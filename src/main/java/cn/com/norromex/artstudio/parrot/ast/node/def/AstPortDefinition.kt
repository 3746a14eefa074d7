package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstStructure

/**
 * 端口定义。
 */
interface AstPortDefinition : AstOccurrenceDefinition, AstStructure {
    /**
     * 结对端口定义（取、置）。
     */
    var conjugatedPortDefinition: AstNode
}
