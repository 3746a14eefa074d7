package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * Metadata 特性声明
 */
data class MetadataFeatureDeclarationResult(
    /** 名称 */
    val identification: AstIdentification,
    /** 类型引用 */
    val typing: AstExpression
)
