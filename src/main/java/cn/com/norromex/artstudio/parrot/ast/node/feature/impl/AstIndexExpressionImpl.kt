/*
 * Index expression whose receiver and target are held by AstPrimaryExpressionImpl, which also
 * supplies its accept.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstPrimaryExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstIndexExpression

class AstIndexExpressionImpl(
    receiver: AstExpression,
    target: AstExpression
) : AstPrimaryExpressionImpl(receiver, target), AstIndexExpression
