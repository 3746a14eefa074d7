/*
 * Marks index expressions as primary expressions without adding any members of their own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstPrimaryExpression

interface AstIndexExpression : AstPrimaryExpression
