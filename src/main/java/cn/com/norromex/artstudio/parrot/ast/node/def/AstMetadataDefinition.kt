package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstMetaclass

/**
 * 元数据定义。
 */
interface AstMetadataDefinition : AstItemDefinition, AstMetaclass
