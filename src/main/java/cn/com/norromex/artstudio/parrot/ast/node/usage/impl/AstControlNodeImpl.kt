package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstControlNode

/**
 * Control Node
 */
open class AstControlNodeImpl : AstActionUsageImpl(), AstControlNode
