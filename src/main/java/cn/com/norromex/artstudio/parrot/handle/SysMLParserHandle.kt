/*
 * Binds ParserHandle to the SysML grammar by building a SysMLParser over the handle's tokens. It
 * parses from rootNamespace and converts the tree with a SysMLAstBuilderVisitor that receives the
 * same sourceFile.
 */
package cn.com.norromex.artstudio.parrot.handle

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticErrorListenerFactory
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.parser.ast.SysMLAstBuilderVisitor
import org.antlr.v4.runtime.CommonTokenStream
import org.antlr.v4.runtime.RuleContext
import org.antlr.v4.runtime.tree.ParseTreeVisitor

class SysMLParserHandle(
    sourceFile: SourceFile,
    tokens: CommonTokenStream,
    listenerFactory: DiagnosticErrorListenerFactory,
    option: InterpretOption
) : ParserHandle<SysMLParser>(
    sourceFile, tokens, listenerFactory, option
) {
    override fun newParser(tokens: CommonTokenStream): SysMLParser {
        return SysMLParser(tokens)
    }

    override fun getRuleContext(parser: SysMLParser): RuleContext {
        // This rule is the entry point, so the whole token stream is parsed as one root namespace.
        return parser.rootNamespace()
    }

    override fun getAstVisitor(): ParseTreeVisitor<Any> {
        return SysMLAstBuilderVisitor(sourceFile)
    }
}
