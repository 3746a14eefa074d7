package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConnector

/**
 * 描述 [AstConnectorAs] 虚拟引用
 */
interface AstConnectorAsUsage: AstConnector, AstUsage {
}
