/*
 * Marks a primary expression as a select expression, adding no members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstPrimaryExpression

interface AstSelectExpression : AstPrimaryExpression
