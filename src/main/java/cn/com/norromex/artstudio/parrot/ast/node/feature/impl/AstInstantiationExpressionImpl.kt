/*
 * Abstract base that holds a callee and a read-only argument list for constructor and invocation
 * expressions.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInstantiationExpression

abstract class AstInstantiationExpressionImpl(
    override val callee: AstExpression,
    override val args: List<AstExpression>
) : AstExpressionImpl(), AstInstantiationExpression
