/*
 * Declares one visit method per annotating node kind, each taking that node and returning the
 * implementer's result type T. No method has a default body, so every implementer supplies all
 * five, and the general visitAstAnnotatingElement is never reached from the other four here.
 */
package cn.com.norromex.artstudio.parrot.ast.node.visitor

import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstAnnotatingElement
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstComment
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstDocumentation
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstMetadataFeature
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstTextualRepresentation

interface AnnotatingAstVisitor<T> {

    fun visitAstAnnotatingElement(node: AstAnnotatingElement): T

    fun visitAstComment(node: AstComment): T

    fun visitAstDocumentation(node: AstDocumentation): T

    fun visitAstMetadataFeature(node: AstMetadataFeature): T

    fun visitAstTextualRepresentation(node: AstTextualRepresentation): T

}
