package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstInteraction

/**
 * 流定义。
 */
interface AstFlowDefinition : AstActionDefinition, AstInteraction
