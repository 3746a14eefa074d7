/*
 * Wraps a source file's text in a lexer and one token stream, choosing the KerML lexer when the
 * file is flagged as KerML and the SysML lexer otherwise. Diagnostic listeners from the factory
 * replace the lexer's own before the stream is built, and get returns that same stream on every
 * call.
 */
package cn.com.norromex.artstudio.parrot.handle

import cn.com.norromex.artstudio.parrot.KerMLLexer
import cn.com.norromex.artstudio.parrot.SysMLLexer
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticErrorListenerFactory
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import jakarta.inject.Provider
import org.antlr.v4.runtime.CharStreams
import org.antlr.v4.runtime.CommonTokenStream
import org.antlr.v4.runtime.Lexer

class LexicalTokenProvider(
    val sourceFile: SourceFile,
    val diagnosticErrorListenerFactory: DiagnosticErrorListenerFactory,
    val option: InterpretOption
) : Provider<CommonTokenStream> {
    val lexer: Lexer =
        if (sourceFile.isKerML) KerMLLexer(CharStreams.fromString(sourceFile.text))
        else SysMLLexer(CharStreams.fromString(sourceFile.text))
    val token: CommonTokenStream

    init {
        // Drops ANTLR's default console listener so lexer errors go only to the diagnostic
        // listeners.
        lexer.removeErrorListeners()
        val lexerListeners =
            diagnosticErrorListenerFactory.createLexerListeners(sourceFile = sourceFile, option = option)
        for (listener in lexerListeners) {
            lexer.addErrorListener(listener)
        }
        token = CommonTokenStream(lexer)
    }

    override fun get(): CommonTokenStream {
        return token
    }

}
