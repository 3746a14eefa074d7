/*
 * Structure node: a class subtype whose accept calls visitAstStructure; metaclass nodes override
 * it with their own handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.classifier.impl

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstStructure
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstStructureImpl: AstClassImpl(), AstStructure {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstStructure(this)
}
