package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * 需求定义。
 */
interface AstRequirementDefinition : AstConstraintDefinition {
    /**
     * 需求 ID（取、置）。
     */
    var reqId: AstExpression?

    /**
     * 需求 ID 的文本（取、置）。
     */
    var reqIdText: String?
}
