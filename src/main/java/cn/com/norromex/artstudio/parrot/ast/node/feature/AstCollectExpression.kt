package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstPrimaryExpression

/**
 * CollectExpression.
 */
interface AstCollectExpression : AstPrimaryExpression
