/*
 * Builds the parser handle for one source file, choosing a KerML handle when the file is flagged
 * as KerML and a SysML handle otherwise, both fed the provider's token stream and the same
 * listener factory.
 */
package cn.com.norromex.artstudio.parrot.handle

import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticErrorListenerFactory
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.interpreter.SourceHandle
import jakarta.inject.Provider
import org.antlr.v4.runtime.CommonTokenStream

class DefaultSourceHandle(
    val sourceFile: SourceFile,
    val provider: Provider<CommonTokenStream>,
    val listenerFactory: DiagnosticErrorListenerFactory
) : SourceHandle {
    override fun getParserHandle(option: InterpretOption): ParserHandle<*> {
        // The !! below throws if the provider yields null.
        val commonTokenStream = provider.get()
        return if (sourceFile.isKerML)
            KerMLParserHandle(sourceFile, commonTokenStream!!, listenerFactory, option)
        else SysMLParserHandle(sourceFile, commonTokenStream!!, listenerFactory, option)
    }
}
