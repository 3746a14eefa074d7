/*
 * Wraps an ANTLR parser over a given token stream and turns its parse tree into an AstNode.
 * Subclasses supply the concrete parser, the start rule and the visitor. parseToAst obtains the
 * lazily built parser, runs the start rule, may print or show the tree, and then visits it. The
 * parser is configured from option for trace output, error listeners and prediction mode.
 */
package cn.com.norromex.artstudio.parrot.handle

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticErrorListenerFactory
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import org.antlr.v4.gui.TreeViewer
import org.antlr.v4.runtime.CommonTokenStream
import org.antlr.v4.runtime.Parser
import org.antlr.v4.runtime.RuleContext
import org.antlr.v4.runtime.atn.ParserATNSimulator
import org.antlr.v4.runtime.tree.ParseTreeVisitor

abstract class ParserHandle<T : Parser>(
    val sourceFile: SourceFile,
    val tokens: CommonTokenStream,
    val listenerFactory: DiagnosticErrorListenerFactory,
    val option: InterpretOption
) {

    /**
     * Set only by initParser; getParser checks isInitialized, so later calls reuse this one
     * instance.
     */
    private lateinit var parser: T

    protected abstract fun newParser(tokens: CommonTokenStream): T

    @Suppress("UNCHECKED_CAST")
    protected fun initParser(tokens: CommonTokenStream): T {
        parser = newParser(tokens)
        parser.isTrace = option.isTrace
        // Drops ANTLR's default console listener so that only the factory's listeners report
        // syntax errors.
        parser.removeErrorListeners()
        listenerFactory.createParserListeners(sourceFile, option)
            .forEach {
                parser.addErrorListener(it)
            }
        (parser.interpreter as ParserATNSimulator).predictionMode = option.mode

        return parser
    }

    fun getParser(): T {
        if (!::parser.isInitialized) {
            initParser(tokens)
        }
        return parser
    }

    protected open fun parserSupport(
        openTreeView: Boolean,
        printParserError: Boolean,
        printStringTree: Boolean,
        ruleContext: RuleContext? = null
    ) {
        val parser = getParser()

        if (printStringTree) {
            println(ruleContext?.toStringTree(parser))
        }

        // In parseToAst the start rule has already run, so this count reflects that parse.
        if (printParserError && parser.numberOfSyntaxErrors > 0) {
            System.err.println("syntax errors found")
        }

        if (openTreeView) {
            TreeViewer(parser.ruleNames.toList(), ruleContext).open()
        }
    }

    protected abstract fun getRuleContext(parser: T): RuleContext

    protected abstract fun getAstVisitor(): ParseTreeVisitor<Any>

    fun parseToAst(): AstNode {
        val parser = getParser()
        // Running the start rule here does the actual parse, and it must come before parserSupport
        // so the error count and tree exist.
        val ruleContext = getRuleContext(parser)
        parserSupport(option.openTreeView, option.printParserError, option.printStringTree, ruleContext)

        val astVisitor = getAstVisitor()
        // The cast throws ClassCastException if the visitor returns anything other than an
        // AstNode.
        return astVisitor.visit(ruleContext) as AstNode
    }

}
