/*
 * Supplies the KerML-specific pieces that the generic ParserHandle base needs: a KerML parser over
 * the given token stream, the grammar rule to start parsing from, and the visitor that turns the
 * resulting tree into an AST bound to the source file.
 */
package cn.com.norromex.artstudio.parrot.handle

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticErrorListenerFactory
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.parser.ast.KerMLAstBuilderVisitor
import org.antlr.v4.runtime.CommonTokenStream
import org.antlr.v4.runtime.RuleContext
import org.antlr.v4.runtime.tree.ParseTreeVisitor

class KerMLParserHandle(
    sourceFile: SourceFile,
    tokens: CommonTokenStream,
    listenerFactory: DiagnosticErrorListenerFactory,
    option: InterpretOption
) : ParserHandle<KerMLParser>(sourceFile, tokens, listenerFactory, option) {
    override fun newParser(tokens: CommonTokenStream): KerMLParser {
        return KerMLParser(tokens)
    }

    override fun getRuleContext(parser: KerMLParser): RuleContext {
        // Invoking rootNamespace runs the parse from that rule and returns its tree.
        return parser.rootNamespace()
    }

    override fun getAstVisitor(): ParseTreeVisitor<Any> {
        return KerMLAstBuilderVisitor(sourceFile)
    }
}
