package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange

/**
 * Multiplicity 解析结果（BNF: MultiplicityPart）
 *
 * 承载 multiplicity 语法的前、中、后三段内容：
 *   multiplicityPrefix? MultiplicityBounds? multiplicityPostfix?
 */
data class MultiplicityPartResult(
    /** 范围约束 */
    val multiplicityRange: AstMultiplicityRange? = null,
    /** ordered 标识符 */
    var isOrdered: Boolean = false,
    /** nonunique 标识符 */
    var isNonunique: Boolean = false
)
