/*
 * Defines one visitor type for the whole AST. It joins the element, annotating, definition,
 * relationship, usage, declaration, expression, name, statement and reference visitors under a
 * shared result type T, so a single implementation can handle every node kind.
 */
package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.DeclarationAstVisitor
import cn.com.norromex.artstudio.parrot.ast.expr.ExpressionAstVisitor
import cn.com.norromex.artstudio.parrot.ast.name.NameAstVisitor
import cn.com.norromex.artstudio.parrot.ast.node.visitor.AnnotatingAstVisitor
import cn.com.norromex.artstudio.parrot.ast.node.visitor.DefinitionAstVisitor
import cn.com.norromex.artstudio.parrot.ast.node.visitor.ElementAstVisitor
import cn.com.norromex.artstudio.parrot.ast.node.visitor.RelationshipAstVisitor
import cn.com.norromex.artstudio.parrot.ast.node.visitor.UsageAstVisitor
import cn.com.norromex.artstudio.parrot.ast.ref.ReferenceAstVisitor
import cn.com.norromex.artstudio.parrot.ast.stmt.StatementAstVisitor

interface AstVisitor<T> : ElementAstVisitor<T>, AnnotatingAstVisitor<T>,
    DefinitionAstVisitor<T>, RelationshipAstVisitor<T>, UsageAstVisitor<T>,
    DeclarationAstVisitor<T>, ExpressionAstVisitor<T>, NameAstVisitor<T>,
    StatementAstVisitor<T>, ReferenceAstVisitor<T> {

    /**
     * Entry point for any AstNode, returning the same T as every inherited visit method.
     */
    fun accept(astNode: AstNode): T
}
