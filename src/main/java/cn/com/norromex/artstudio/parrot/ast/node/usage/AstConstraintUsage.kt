package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBooleanExpression

/**
 * 描述 [AstConstraintAddition] 虚拟
 */
interface AstConstraintUsage: AstBooleanExpression, AstOccurrenceUsage {
}
