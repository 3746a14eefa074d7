package cn.com.norromex.artstudio.parrot.fir.implied

import cn.com.norromex.artstudio.parrot.di.interpreter.InterpreterModule
import cn.com.norromex.artstudio.parrot.di.lsp.LspModule
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.lsp.DefaultLanguageServer
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import com.google.inject.Guice
import java.util.concurrent.CompletableFuture
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.MessageActionItem
import org.eclipse.lsp4j.MessageParams
import org.eclipse.lsp4j.PublishDiagnosticsParams
import org.eclipse.lsp4j.ShowMessageRequestParams
import org.eclipse.lsp4j.TextDocumentItem
import org.eclipse.lsp4j.services.LanguageClient
import org.eclipse.lsp4j.services.LanguageServer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * A value's literal and the other expressions subset the Performances evaluations of the shipped
 * library, so a redefinition with a value gives no diagnostic while an unknown type keeps its error.
 */
class ImpliedExpressionSemanticsTest {
    private val published = mutableListOf<PublishDiagnosticsParams>()

    private val client = object : LanguageClient {
        override fun telemetryEvent(`object`: Any?) = Unit
        override fun publishDiagnostics(diagnostics: PublishDiagnosticsParams) { published += diagnostics }
        override fun showMessage(messageParams: MessageParams?) = Unit
        override fun showMessageRequest(requestParams: ShowMessageRequestParams?): CompletableFuture<MessageActionItem> =
            CompletableFuture.completedFuture(null)
        override fun logMessage(message: MessageParams?) = Unit
    }

    @Test
    fun redefinitionWithALiteralValueGivesNoDiagnostic() {
        LibraryLoader.preloadStandardLibraries()
        val session = ConnectSession("p17", mutableListOf())
        session.interpreterInjector = Guice.createInjector(InterpreterModule(session))
        val server = Guice.createInjector(LspModule(session.interpreterInjector, session)).getInstance(LanguageServer::class.java)
        (server as DefaultLanguageServer).connect(client)
        server.initialize(InitializeParams()).get()

        val uri = "file:///p17/11111111-2222-3333-4444-666666666666.sysml"
        val text = "package P {\n    attribute def Mass;\n    part def Vehicle { attribute weight : Mass; }\n" +
            "    part def Car :> Vehicle { attribute :>> weight = 3; }\n    part car : Unknown;\n}\n"
        server.textDocumentService.didOpen(DidOpenTextDocumentParams(TextDocumentItem(uri, "sysml", 1, text)))
        val diagnostics = published.last { it.uri == uri }.diagnostics
        assertEquals(setOf(4), diagnostics.map { it.range.start.line }.toSet(), diagnostics.toString())
        assertTrue(diagnostics.any { it.code.left == "UnresolvedName" }, diagnostics.toString())
        server.shutdown().get()
    }
}
