/*
 * Combines the connector-as-usage and succession contracts and adds two node endpoints.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccession

/**
 * 状态机转换连接引用
 *
 */
interface AstSuccessionAsUsage : AstConnectorAsUsage, AstSuccession {
    /**
     * Both endpoints are mutable and nullable, so either one may stay unset.
     */
    var first: AstNode?
    var then: AstNode?
}
