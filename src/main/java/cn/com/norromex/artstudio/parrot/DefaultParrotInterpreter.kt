/*
 * Wires an interpreter to the event bus, routing document open, change, delete, workspace and
 * runtime-config events into requests on the newest session of a session manager. Construction
 * registers all subscriptions, then a daemon thread runs initialization, which loads config.yaml
 * and builds the session manager. The interpreting, deleting and session-reading methods block on
 * awaitInitialized before touching the lateinit config and manager. Every request option passes
 * through configureOption, which merges it with the loaded config and the connection's runtime
 * config.
 */
package cn.com.norromex.artstudio.parrot

import cn.com.norromex.artstudio.parrot.common.ClasspathResourceLoader
import cn.com.norromex.artstudio.parrot.common.concurrent.SingleFlightInitializer
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.subscribe
import cn.com.norromex.artstudio.parrot.event.interpreter.InterpreterInitializeRequested
import cn.com.norromex.artstudio.parrot.event.interpreter.WorkspaceInterpretRequested
import cn.com.norromex.artstudio.parrot.event.lsp.RuntimeConfigApplied
import cn.com.norromex.artstudio.parrot.event.lsp.RuntimeConfigUpdated
import cn.com.norromex.artstudio.parrot.event.lsp.TextDocumentChanged
import cn.com.norromex.artstudio.parrot.event.lsp.TextDocumentDeleted
import cn.com.norromex.artstudio.parrot.event.lsp.TextDocumentDeletionCompleted
import cn.com.norromex.artstudio.parrot.event.lsp.TextDocumentOpened
import cn.com.norromex.artstudio.parrot.event.parser.ParserInitialStarted
import cn.com.norromex.artstudio.parrot.event.parser.ParserInitialized
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.interpreter.ResultSerializer
import cn.com.norromex.artstudio.parrot.interpreter.StandardLibraryStorage
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentParam
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId
import cn.com.norromex.artstudio.parrot.interpreter.phase.FailurePolicy
import cn.com.norromex.artstudio.parrot.interpreter.session.DefaultInterpreterSessionManager
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretResult
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpreterSession
import cn.com.norromex.artstudio.parrot.model.LibraryLoader

import jakarta.inject.Inject

import kotlin.concurrent.thread

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DefaultParrotInterpreter @Inject constructor(
    private val eventBus: EventBus,
    private val connectSession: ConnectSession,
) : ParrotInterpreter {
    /**
     * Both lateinit fields are assigned together only at the end of performInitialization, so they
     * stay unassigned if config loading or preloading throws.
     */
    private lateinit var config: ParrotInterpreterConfig
    private lateinit var interpreterSessionManager: DefaultInterpreterSessionManager
    /**
     * initial triggers performInitialization through ensureInitialized, and the other methods wait
     * for it through awaitInitialized.
     */
    private val initialization = SingleFlightInitializer(::performInitialization)
    /**
     * Declared before the init block, so every handler is registered before the initializer thread
     * starts; the interpreting handlers that fire earlier wait in awaitInitialized.
     */
    private val subscriptions = listOf(
        eventBus.subscribe<TextDocumentOpened> { event ->
            doInterpret(event.params, event.option)
        },
        eventBus.subscribe<TextDocumentChanged> { event ->
            doInterpret(event.params, event.option)
        },
        eventBus.subscribe<TextDocumentDeleted> { event ->
            val uri = event.params.textDocument.uri
            // A null result means no session exists yet, so nothing was deleted and no completion
            // event is sent; a null uri makes !! throw.
            deleteDocument(TextDocumentId(uri!!)) ?: return@subscribe
            // publishSafely hands back listener failures instead of throwing, so each one is
            // logged and the handler still finishes.
            eventBus.publishSafely(TextDocumentDeletionCompleted(uri)).forEach { cause ->
                logger.error("TextDocumentDeletionCompleted listener failed.", cause)
            }
        },
        eventBus.subscribe<InterpreterInitializeRequested> {
            initial()
        },
        eventBus.subscribe<WorkspaceInterpretRequested> { event ->
            handleWorkspaceInterpret(event)
        },
        eventBus.subscribe<RuntimeConfigUpdated> { event ->
            connectSession.runtimeConfig = event.config
            // configureOption reads this same runtimeConfig on every later request, so a changed
            // stopOnError applies from the next call.
            eventBus.publish(RuntimeConfigApplied(connectSession.runtimeConfig))
        },
    )

    init {
        // As a daemon thread, initialization does not keep the JVM alive, and the constructor
        // returns without waiting for it.
        thread(
            name = INITIALIZER_THREAD_NAME,
            start = true,
            isDaemon = true,
        ) {
            initial()
        }
    }

    override fun initial() {
        // ParserInitialized is published only when ensureInitialized returns true.
        if (!initialization.ensureInitialized()) {
            return
        }
        eventBus.publishSafely(ParserInitialized(config)).forEach { cause ->
            logger.error("ParserInitialized listener failed.", cause)
        }
    }

    private fun performInitialization() {
        eventBus.publish(ParserInitialStarted)
        val nextConfig = ClasspathResourceLoader.load("config.yaml", ParrotInterpreterConfig::class.java)
        val nextInterpreterSessionManager = DefaultInterpreterSessionManager()
        if (nextConfig.updateStandardLibraryOnStarted) {
            // Preloading runs in a separate, throwaway manager with ContinueOnError, and the last
            // request context of that manager is written out by ResultSerializer.
            val sessionManager = DefaultInterpreterSessionManager()
            val preloadOption = InterpretOption(
                applyImpliedSemantics = nextConfig.applyImpliedSemantics,
                failurePolicy = FailurePolicy.ContinueOnError,
            )
            StandardLibraryStorage.preload(sessionManager, preloadOption)
            val library = (sessionManager.lastSession).lastRequestContext
            ResultSerializer.write(library)
        }
        if (nextConfig.loadStandardLibraryOnStarted) {
            // The standard library context becomes the first session of the new manager, so it is
            // the last session until another is added.
            nextInterpreterSessionManager.newSession(LibraryLoader.getStandardLibraryContext())
        }
        config = nextConfig
        interpreterSessionManager = nextInterpreterSessionManager
    }

    private fun handleWorkspaceInterpret(event: WorkspaceInterpretRequested) {
        // 跳过命名空间已在上次解释结果中出现的文档
        val interpretedNamespaceIds = getInterpreterSession().lastResult.getTextDocumentResults()
            .mapNotNullTo(hashSetOf()) { it.sourceFile.nameSpaceId }
        // A document with a null nameSpaceId is kept, because null?.let gives null and null ==
        // true is false. Example: if the last result covers namespace a, documents in a, b and
        // null leave b and null.
        val documents = event.documents
            .filterNot { it.nameSpaceId?.let(interpretedNamespaceIds::contains) == true }
        // When every document is already covered, no request is sent.
        if (documents.isEmpty()) {
            return
        }
        doInterpret(documents, event.option)
    }

    override fun doInterpret(
        param: TextDocumentParam,
        option: InterpretOption
    ): InterpretResult {
        return doInterpret(listOf(param), option)
    }

    override fun doInterpret(
        param: List<TextDocumentParam>,
        option: InterpretOption
    ): InterpretResult {
        initialization.awaitInitialized()
        val effectiveOption = configureOption(option)
        // Interpreting creates a session when none exists, whereas deleteDocument only checks
        // sessions.lastOrNull and returns null.
        val session = interpreterSessionManager.getLastSessionOrNewSession()
        return session.request(param, effectiveOption)
    }

    override fun deleteDocument(documentId: TextDocumentId): InterpretResult? {
        initialization.awaitInitialized()
        val session = interpreterSessionManager.sessions.lastOrNull() ?: return null
        val option = configureOption(
            InterpretOption(endStage = InterpretStage.SemanticValidation),
        )
        return session.deleteDocument(documentId, option)
    }

    /**
     * A runtime stopOnError overrides the request's failure policy, and implied semantics need
     * both the request and config.yaml to allow them. Example: a request with ContinueOnError and
     * applyImpliedSemantics=true, under stopOnError=true and config false, gives StopOnError and
     * false.
     */
    private fun configureOption(option: InterpretOption): InterpretOption {
        return option.copy(
            failurePolicy = if (connectSession.runtimeConfig.stopOnError) {
                FailurePolicy.StopOnError
            } else {
                option.failurePolicy
            },
            applyImpliedSemantics = option.applyImpliedSemantics && config.applyImpliedSemantics,
        )
    }

    override fun continueInterpret(endStage: InterpretStage): InterpretResult {
        initialization.awaitInitialized()
        val session = interpreterSessionManager.lastSession
        return session.continueRequest(endStage)
    }

    override fun getInterpreterSession(): InterpreterSession {
        initialization.awaitInitialized()
        return interpreterSessionManager.lastSession
    }

    override fun close() {
        subscriptions.forEach { it.close() }
        // close can run before the initializer thread assigns the manager, and reading an
        // unassigned lateinit would throw.
        if (::interpreterSessionManager.isInitialized) {
            interpreterSessionManager.clear()
        }
    }

    private companion object {
        const val INITIALIZER_THREAD_NAME = "parrot-interpreter-initializer"
        val logger: Logger = LoggerFactory.getLogger(DefaultParrotInterpreter::class.java)
    }
}
