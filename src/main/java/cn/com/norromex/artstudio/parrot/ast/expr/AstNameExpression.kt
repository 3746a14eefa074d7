/*
 * Expression that refers to something by an AstName and records how that name should be resolved;
 * subclasses without their own accept are visited as name expressions.
 */
package cn.com.norromex.artstudio.parrot.ast.expr

import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstExpressionImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveStyle

open class AstNameExpression(val name: AstName) : AstExpressionImpl() {
    /**
     * Every new node starts as SIMPLE_NAME until this is reassigned.
     */
    var resolveStyle: ResolveStyle = ResolveStyle.SIMPLE_NAME

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstNameExpression(this)
    }
}
