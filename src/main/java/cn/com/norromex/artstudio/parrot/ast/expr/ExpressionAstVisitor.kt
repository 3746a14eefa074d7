/*
 * Declares one visit method per expression node kind, each returning the implementation's chosen
 * result type T, so one visitor can compute, say, a string or a value for any expression. The
 * accept methods of the node classes call methods with these names on an AstVisitor, so the node's
 * own class picks the method instead of a type check in the visitor. Named and positional
 * arguments share one method, so an implementation must check their subtype itself. Adding a node
 * kind means adding a method here, which every concrete implementation must then provide.
 */
package cn.com.norromex.artstudio.parrot.ast.expr

import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstCastExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstEqualityExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstImpliesExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstMetaExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstNullCoalescingExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstRangeExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstTypedExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstArgumentListExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstBracketExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstMemberExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstPrimaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceMemberExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstStatementExpression
import cn.com.norromex.artstudio.parrot.ast.expr.unary.AstUnaryExpression

interface ExpressionAstVisitor<T> {
    fun visitAstEmptyExpression(node: AstEmptyExpression): T
    fun visitAstPrimaryExpression(node: AstPrimaryExpression): T
    /**
     * Also receives AstInParameterExpression nodes, since they inherit accept from
     * AstNameExpression.
     */
    fun visitAstNameExpression(node: AstNameExpression): T
    fun visitAstTernaryExpression(node: AstTernaryExpression): T
    fun visitAstBinaryExpression(node: AstBinaryExpression): T
    fun visitAstCastExpression(node: AstCastExpression): T
    fun visitAstEqualityExpression(node: AstEqualityExpression): T
    fun visitAstImpliesExpression(node: AstImpliesExpression): T
    fun visitAstMetaExpression(node: AstMetaExpression): T
    fun visitAstNullCoalescingExpression(node: AstNullCoalescingExpression): T
    fun visitAstRangeExpression(node: AstRangeExpression): T
    fun visitAstTypedExpression(node: AstTypedExpression): T
    fun visitAstBracketExpression(node: AstBracketExpression): T
    fun visitAstMemberExpression(node: AstMemberExpression): T
    fun visitAstSequenceExpression(node: AstSequenceExpression): T
    fun visitAstSequenceMemberExpression(node: AstSequenceMemberExpression): T
    fun visitAstStatementExpression(node: AstStatementExpression): T
    /**
     * Because AstArgumentExpression is sealed, a when over its subtypes here can be exhaustive
     * without an else branch.
     */
    fun visitAstArgumentExpression(node: AstArgumentExpression): T
    fun visitAstArgumentListExpression(node: AstArgumentListExpression): T
    fun visitAstUnaryExpression(node: AstUnaryExpression): T
}
