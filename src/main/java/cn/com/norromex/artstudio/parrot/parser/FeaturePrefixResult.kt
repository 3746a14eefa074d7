package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.AstNode

/**
 * 前缀修饰以及在声明之前的元数据注解
 */
data class FeaturePrefixResult(
    val modifier: AstModifier,
    val metadataExpressions: List<AstNode> = emptyList()
)
