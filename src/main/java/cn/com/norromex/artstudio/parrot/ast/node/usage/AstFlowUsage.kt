package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlow

/**
 * [AstFlowAddition] 虚拟引用
 */
interface AstFlowUsage : AstConnectorAsUsage, AstActionUsage, AstFlow {

    /**
     * 是否为消息
     */
    val isMessage: Boolean
        get() = flowEnds.isEmpty()

    /**
     * 源事件
     */
    val sourceEvent: AstNode?
        get() = parameters.getOrNull(0)

    /**
     * 目标事件
     */
    val targetEvent: AstNode?
        get() = parameters.getOrNull(1)
}
