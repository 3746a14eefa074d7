package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstStructure

/**
 * 项定义。
 */
interface AstItemDefinition : AstOccurrenceDefinition, AstStructure
