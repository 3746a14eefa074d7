package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccessionFlow

/**
 * 继承关系引用
 *
 */
interface AstSuccessionFlowUsage : AstFlowUsage, AstSuccessionFlow
