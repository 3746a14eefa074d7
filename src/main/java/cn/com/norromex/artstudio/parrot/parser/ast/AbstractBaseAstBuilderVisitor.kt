/*
 * Base for visitors that turn an ANTLR parse tree into AST nodes for one source file. Dispatch
 * goes through each tree node's own accept method, and subclasses use buildFeatureChain to merge
 * expressions into a single member-access chain.
 */
package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstMemberExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import org.antlr.v4.runtime.ParserRuleContext
import org.antlr.v4.runtime.tree.ErrorNode
import org.antlr.v4.runtime.tree.ParseTree
import org.antlr.v4.runtime.tree.ParseTreeVisitor
import org.antlr.v4.runtime.tree.RuleNode
import org.antlr.v4.runtime.tree.TerminalNode

@Suppress("UNCHECKED_CAST")
abstract class AbstractBaseAstBuilderVisitor<T : Any>(override val sourceFile: SourceFile) : ParseTreeVisitor<T>,
    VisitorSupporter {

    /**
     * Flattens the chain one level, so inputs [a.b, c] give the segments [a, b, c] rather than a
     * nested member expression. Each non-member expression counts as one segment. The result goes
     * through configureAst together with the parse context.
     */
    protected fun buildFeatureChain(expressions: List<AstExpression>, context: ParserRuleContext): AstMemberExpression {
        val segments = expressions.flatMap { (it as? AstMemberExpression)?.segments ?: listOf(it) }

        return configureAst(AstMemberExpression(segments), context)
    }

    /**
     * Double dispatch: the tree node calls back the matching visit method on this visitor.
     */
    override fun visit(tree: ParseTree): T = tree.accept(this)

    override fun visitChildren(node: RuleNode): T {
        TODO()
    }

    override fun visitErrorNode(node: ErrorNode): T {
        TODO()
    }

    override fun visitTerminal(node: TerminalNode): T {
        TODO()
    }
}
