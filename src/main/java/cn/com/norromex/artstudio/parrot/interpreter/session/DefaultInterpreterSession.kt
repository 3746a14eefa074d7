/*
 * Keeps an ordered history of interpretation requests, each with its own InterpretRequestContext
 * holding fresh indexes, scope, binding collectors and result, and runs a pipeline of phases over
 * it up to a requested stage. A new request carries forward the previous request's documents, so
 * the latest result always describes the whole working set. Every query, status and diagnostic
 * accessor reads only the last request's result, except session-level diagnostics. An optional
 * initial context seeds scope, indexes, dependency files and resources. The constructor records an
 * empty first request, so lastRequestContext has a value from the start.
 */
package cn.com.norromex.artstudio.parrot.interpreter.session

import cn.com.norromex.artstudio.parrot.fir.DefaultReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.error.CollectingDiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.pass.BindingCollector
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentParam
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentResult
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId
import cn.com.norromex.artstudio.parrot.interpreter.phase.InterpretPipeline
import cn.com.norromex.artstudio.parrot.interpreter.phase.PipelineBuilder
import cn.com.norromex.artstudio.parrot.interpreter.result.DefaultInterpretResultUpdater
import cn.com.norromex.artstudio.parrot.model.DelegatingResourceSet
import cn.com.norromex.artstudio.parrot.model.ResourceSetProvider

import java.util.UUID

import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.ResourceSet
import cn.com.norromex.artstudio.parrot.ast.ref.AstRedefinitionEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSpecificationEntry
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.pass.RelationshipBindingPayload

class DefaultInterpreterSession(private val initialContext: InterpretRequestContext? = null) : InterpreterSession {
    override val sessionId = UUID.randomUUID().toString()

    private val sessionReporter = CollectingDiagnosticReporter()
    /**
     * With an initial context, its resource set is wrapped rather than replaced; otherwise a fresh
     * one comes from ResourceSetProvider. One instance is shared by every request of this session.
     */
    private val resourceSet: ResourceSet = initialContext?.let { DelegatingResourceSet(it.resourceSet) }
        ?: ResourceSetProvider().get()

    /**
     * Only ever appended to, oldest first; the last entry is what lastResult and all delegating
     * accessors read.
     */
    private val requests = mutableListOf<InterpretRequestContext>()
    @get:Synchronized
    override val results: List<InterpretResult>
        get() = requests.map { it.result }

    @get:Synchronized
    override val requestContexts: List<InterpretRequestContext>
        get() = requests.toList()

    /**
     * Not synchronized itself, but it goes through the synchronized lastRequestContext getter.
     */
    override val lastResult: InterpretResult
        get() = lastRequestContext.result

    @get:Synchronized
    override val lastRequestContext: InterpretRequestContext
        get() = requests.lastOrNull() ?: throw IllegalArgumentException("result is empty")

    /**
     * Must stay below the requests and resourceSet declarations, because Kotlin runs initializers
     * in declaration order and newRequestContext reads both.
     */
    init {
        newRequestContext(emptyList(), InterpretOption.DEFAULT)
    }

    /**
     * Builds and appends a request context; it has no lock of its own and relies on its
     * synchronized callers or on running during construction.
     */
    private fun newRequestContext(
        param: List<TextDocumentParam>,
        option: InterpretOption,
        sourceFiles: List<SourceFile>? = null
    ): InterpretRequestContext {
        val lastRequestContext = requests.lastOrNull()
        val initialContext = initialContext

        // without explicit source files, merge the requested documents with those of the previous request
        val filesToInterpret = sourceFiles?: param.map { it.toSourceFile() }
           .plus(lastRequestContext?.result?.getTextDocumentResults()?.map { it.sourceFile }
               ?: emptyList())
            .distinctBy { it.id.uri }

        // The elvis above binds looser than the call chain, so explicit sourceFiles are used as
        // given, while the merged list puts requested files first and distinctBy keeps the first
        // per uri: previous [a, b] plus requested b2 gives [b2, a, b], then [b2, a], so a re-sent
        // document replaces its older version.
        val requestTextDocumentResults = filesToInterpret
            .map {
                TextDocumentResult.from(it)
            }

        // Each request gets its own scope, from the initial context's copy or a new empty one.
        val globalScope = initialContext?.globalScope?.copy(requestTextDocumentResults)
            ?: GlobalScope()

        val symbolIndex = initialContext?.symbolIndex?.copy()
            ?: FirSymbolIndex()

        // The reference index is tied to this request's symbolIndex, the same one handed to the
        // symbol factory below.
        val referenceIndex = initialContext?.referenceIndex?.copy(symbolIndex)
            ?: DefaultReferenceIndex(symbolIndex)

        // All three binding collectors are created per request; only this one is also given to the
        // symbol factory.
        val firSymbolTopLevelDeclarationRegistry = BindingCollector<ImportBinding, Unit>()

        val typeHierarchyBindingCollector = BindingCollector<AstSpecificationEntry, RelationshipBindingPayload>()

        val redefinitionBindingCollector = BindingCollector<AstRedefinitionEntry, RelationshipBindingPayload>()

        val firSymbolFactory = FirSymbolFactory(
            referenceIndex,
            symbolIndex,
            firSymbolTopLevelDeclarationRegistry,
        )

        // An ordinary request after an earlier one derives its result from the previous result via
        // copy; the first request and deleteDocument, which pass explicit files, start a new
        // result with its own reporter.
        val result = if (sourceFiles == null && lastRequestContext != null) {
            lastRequestContext.result.copy(
                requestTextDocumentResults
            )
        } else {
            InterpretResult(
                sessionId,
                CollectingDiagnosticReporter(),
                requestTextDocumentResults
            )
        }

        // The context's sessionReporter is this result's reporter, not the session-wide
        // sessionReporter field.
        val requestReporter = result.reporter

        val resultUpdater = DefaultInterpretResultUpdater(result)

        // With an initial context the same map object is passed on, so entries added during this
        // request land in the initial context's map.
        val dependencySourceFiles = initialContext?.dependencySourceFiles ?: mutableMapOf()

        val requestContext = InterpretRequestContext(
            interpreterSession = this,
            result = result,
            sessionReporter = requestReporter,
            option = option,
            updater = resultUpdater,
            resourceSet = resourceSet,
            importBindingCollector = firSymbolTopLevelDeclarationRegistry,
            symbolFactory = firSymbolFactory,
            symbolIndex = symbolIndex,
            globalScope = globalScope,
            referenceIndex = referenceIndex,
            dependencySourceFiles = dependencySourceFiles,
            requestTextDocumentResults = requestTextDocumentResults,
            typeHierarchyBindingCollector = typeHierarchyBindingCollector,
            redefinitionBindingCollector = redefinitionBindingCollector,
        )

        // Appended before any phase runs, so lastRequestContext already points at this request
        // while the pipeline executes.
        requests.add(requestContext)
        return requests.last()
    }

    /**
     * Runs phases from the first stage to option.endStage over the merged document set, using the
     * option's failure policy.
     */
    @Synchronized
    override fun request(
        param: List<TextDocumentParam>,
        option: InterpretOption
    ): InterpretResult {
        val requestContext = newRequestContext(param, option)
        if (!option.applyImpliedSemantics) {
            requestContext.result.recordSkippedImpliedSemantics()
        }

        val phases = PipelineBuilder().build(
            to = option.endStage
        )
        return InterpretPipeline(phases, option.failurePolicy)
            .run(requestContext)
    }

    /**
     * Returns null when the document is not in the last result or when it came from the initial
     * context; otherwise it reinterprets the remaining documents without the deleted one.
     */
    @Synchronized
    override fun deleteDocument(
        documentId: TextDocumentId,
        option: InterpretOption
    ): InterpretResult? {
        val lastResult = lastResult
        //check requestResult exists
        lastResult.getTextDocumentResult(documentId) ?: return null
        //check existingTextDocument result exists, if exists, return null
        val initTextDocumentResult = initialContext?.result?.getTextDocumentResult(documentId)
        if (initTextDocumentResult != null) {
            return null
        }
        val afterDeleteSourceFiles = lastResult.getTextDocumentResults()
            .mapNotNull {
                val sourceFile = it.sourceFile
                //keep every document except the deleted one
                if (sourceFile.id.uri != documentId.uri) {
                    return@mapNotNull sourceFile
                }
                null
            }

        // Resources are matched by an EMF file URI built from the document uri, so only an exactly
        // equal URI is removed.
        val deleteResourceUri = URI.createFileURI(documentId.uri)

        resourceSet.resources.removeIf {
            it.uri == deleteResourceUri
        }

        // Passing the remaining files explicitly skips the merge with the previous request, which
        // would otherwise bring the deleted document back.
        val requestContext = newRequestContext(emptyList(), option, afterDeleteSourceFiles)
        if (!option.applyImpliedSemantics) {
            requestContext.result.recordSkippedImpliedSemantics()
        }

        val phases = PipelineBuilder().build(
            to = option.endStage
        )
        return InterpretPipeline(phases, option.failurePolicy)
            .run(requestContext)
    }

    /**
     * Resumes the last request from its current stage instead of starting a new request, keeping
     * that request's original failure policy.
     */
    @Synchronized
    override fun continueRequest(
        endStage: InterpretStage,
    ): InterpretResult {
        val requestContext = lastRequestContext
        val beginStage = requestContext.result.currentStage

        // A finished request can only be "continued" to SemanticValidation, after normalizeEnd,
        // which simply returns the existing result; any other target throws.
        if (beginStage == InterpretStage.Done) {
            if (InterpretStage.normalizeEnd(endStage) != InterpretStage.SemanticValidation) {
                throw IllegalArgumentException("cannot continue backwards from Done to $endStage")
            }
            return requestContext.result
        }

        val phases = PipelineBuilder().build(
            from = beginStage,
            to = endStage,
        )
        return InterpretPipeline(phases, requestContext.option.failurePolicy)
            .run(requestContext)
    }

    /**
     * Diagnostics tied to a source snapshot go to the latest result; those without one stay in the
     * session reporter and outlive later requests.
     */
    override fun report(diagnostic: Diagnostic) {
        if(diagnostic.sourceSnapshotId != null) {
            lastResult.report(diagnostic)
        } else {
            sessionReporter.report(diagnostic)
        }
    }

    /**
     * Session-level errors are checked first, then only the latest result's.
     */
    override fun hasErrors(): Boolean {
        if(sessionReporter.hasErrors()) {
            return true
        }
        return lastResult.hasErrors()
    }

    /**
     * Session diagnostics come first, followed by the latest result's, in each reporter's own
     * order.
     */
    override fun all(): List<Diagnostic> {
        // Every diagnostic from both reporters, warnings and infos included.
        val list = mutableListOf<Diagnostic>()

        list.addAll(sessionReporter.all())
        list.addAll(lastResult.all())
        return list
    }


    /**
     * Status reflects only the latest request, so a failure in an earlier request is not reported
     * here.
     */
    override fun isFailure(): Boolean {
        return lastResult.isFailure()
    }

    override fun isDone(): Boolean {
        return lastResult.isDone()
    }

    override fun isRunning(): Boolean {
        return lastResult.isRunning()
    }

    override val currentStage: InterpretStage
        get() = lastResult.currentStage

    override val errorStage: InterpretStage
        get() = lastResult.errorStage

    override val currentStatus: InterpretStatus
        get() = lastResult.currentStatus

    /**
     * Lookups search only the latest result, which still holds documents from earlier requests
     * unless they were deleted.
     */
    override fun getTextDocumentResult(sourceSnapshotId: SourceSnapshotId): TextDocumentResult? {
        return lastResult.getTextDocumentResult(sourceSnapshotId)
    }

    override fun getTextDocumentResult(textDocumentId: TextDocumentId): TextDocumentResult? {
        return lastResult.getTextDocumentResult(textDocumentId)
    }

    override fun getTextDocumentResults(): List<TextDocumentResult> {
        return lastResult.getTextDocumentResults()
    }

    override fun getAllSourceSnapshotId(): List<SourceSnapshotId> =
        lastResult.getAllSourceSnapshotId()
    override fun getAllTextDocumentId(): List<TextDocumentId> =
        lastResult.getAllTextDocumentId()
}
