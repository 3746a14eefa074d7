/*
 * Marker type for sequence expressions; it adds nothing beyond the primary receiver and target.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.primary

interface AstSequenceExpression : AstPrimaryExpression
