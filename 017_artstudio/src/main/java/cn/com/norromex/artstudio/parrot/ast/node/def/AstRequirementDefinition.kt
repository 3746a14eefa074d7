package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * 需求定义。
 */
interface AstRequirementDefinition : AstConstraintDefinition {
    /**
     * 取需求 ID。
     */
    fun getReqId(): AstExpression?

    /**
     * 置需求 ID。
     */
    fun setReqId(reqId: AstExpression?)

    /**
     * 取需求 ID 的文本。
     */
    fun getReqIdText(): String?

    /**
     * 置需求 ID 的文本。
     */
    fun setReqIdText(reqIdText: String?)
}
