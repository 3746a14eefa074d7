package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstPortionKind
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage

/**
 * OccurrenceUsage 前缀结果（BNF: OccurrenceUsagePrefix）
 *
 * OccurrenceUsagePrefix = BasicUsagePrefix? OccurrenceUsageKeyword
 * BasicUsagePrefix = RefPrefix | ConstructorPrefix?
 * RefPrefix = AttributeModifier* UsageModifier? PortionKind? MetadataPrefix* 'ref'
 */
data class OccurrenceUsagePrefixResult(
    /** 属性修饰符 */
    var modifier: AstModifier = AstModifier.default(),
    /** 部分性类型 */
    var portionKind: AstPortionKind = AstPortionKind.NONE,
    /** 元数据前缀 */
    val metadataExpressions: List<AstNode> = emptyList(),
    /** 跨特性引用语句 */
    val crossFeature: AstReferenceUsage? = null
)
