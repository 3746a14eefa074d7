/*
 * Metaclass node, a final structure subtype, whose accept sends visitors to visitAstMetaclass
 * instead of the structure handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.classifier.impl

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstMetaclass
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstMetaclassImpl: AstStructureImpl(), AstMetaclass {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstMetaclass(this)

}
