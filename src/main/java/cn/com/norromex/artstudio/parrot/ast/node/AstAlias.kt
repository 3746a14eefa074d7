/*
 * Declaration node whose only state is the target node it redirects to. accept routes any
 * AstVisitor to that visitor's alias callback and returns its result.
 */
package cn.com.norromex.artstudio.parrot.ast.node

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AbstractAstDeclNode
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * 别名是一个保存重命名的语义，它充当基类型的重定向关系。{@code alias Foo is m::Bar;}
 *
 * @property forNode 指定目标名称。
 */
class AstAlias(val forNode: AstNode) : AbstractAstDeclNode() {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstAlias(this)
    }
}
