/*
 * Guice module for the language-server side that reuses objects already built by the interpreter
 * injector. The event bus, parser lifecycle subscriber and interpreter are fetched from that
 * injector once, in configure, and bound as instances, so both injectors hand out the same
 * objects. The LSP services all come from the single DefaultLanguageServer: its lspService is read
 * once, and the text-document, workspace and SysML services are exposed from it.
 */
package cn.com.norromex.artstudio.parrot.di.lsp

import cn.com.norromex.artstudio.parrot.ParrotInterpreter
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.parser.ParserLifecycleSubscriber
import cn.com.norromex.artstudio.parrot.lsp.DefaultLanguageServer
import cn.com.norromex.artstudio.parrot.lsp.LSPService
import cn.com.norromex.artstudio.parrot.lsp.SysmlService
import com.google.inject.AbstractModule
import com.google.inject.Injector
import com.google.inject.Provides
import com.google.inject.Singleton
import org.eclipse.lsp4j.services.LanguageServer
import org.eclipse.lsp4j.services.TextDocumentService
import org.eclipse.lsp4j.services.WorkspaceService

open class LspModule(
    val interpreterInjector: Injector,
    private val connectSession: ConnectSession,
) : AbstractModule() {
    override fun configure() {
        bind(LanguageServer::class.java).to(DefaultLanguageServer::class.java).`in`(Singleton::class.java)
        // Binding the fetched instance instead of the type keeps this injector from creating a
        // second DefaultEventBus.
        bind(EventBus::class.java).toInstance(interpreterInjector.getInstance(EventBus::class.java))
        bind(ParserLifecycleSubscriber::class.java)
            .toInstance(interpreterInjector.getInstance(ParserLifecycleSubscriber::class.java))
        bind(ParrotInterpreter::class.java).toInstance(interpreterInjector.getInstance(ParrotInterpreter::class.java))
        bind(ConnectSession::class.java).toInstance(connectSession)
    }

    /**
     * The cast holds only while LanguageServer is bound to DefaultLanguageServer; a subclass whose
     * configure binds another class would make it throw ClassCastException.
     */
    @Singleton
    @Provides
    fun provideLspService(server: LanguageServer): LSPService = (server as DefaultLanguageServer).lspService

    /**
     * Singleton providers, so every injection point receives the same service objects taken from
     * the one LSPService.
     */
    @Singleton
    @Provides
    fun provideTextDocumentService(lspService: LSPService): TextDocumentService =
        lspService.textDocumentService

    @Singleton
    @Provides
    fun provideWorkspaceService(lspService: LSPService): WorkspaceService =
        lspService.workspaceService

    @Singleton
    @Provides
    fun provideSysmlService(lspService: LSPService): SysmlService = lspService.sysmlService
}
