package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import cn.com.norromex.artstudio.parrot.fir.binding.BindingKind
import cn.com.norromex.artstudio.parrot.fir.binding.BindingOrigin
import cn.com.norromex.artstudio.parrot.fir.binding.CandidateNameResult
import cn.com.norromex.artstudio.parrot.fir.binding.ErrorBinding
import cn.com.norromex.artstudio.parrot.fir.binding.ErrorNameResult
import cn.com.norromex.artstudio.parrot.fir.binding.ErrorTarget
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.binding.MembershipBinding
import cn.com.norromex.artstudio.parrot.fir.binding.NameResolutionResult
import cn.com.norromex.artstudio.parrot.fir.binding.ScopeTarget
import cn.com.norromex.artstudio.parrot.fir.binding.SingleNameResult
import cn.com.norromex.artstudio.parrot.fir.binding.SymbolTarget
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.error.RelatedDiagnostic
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.scope.LookupSource
import cn.com.norromex.artstudio.parrot.fir.scope.ResolveContext
import cn.com.norromex.artstudio.parrot.fir.scope.ResolvePolicy
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.interpreter.Copyable
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import jakarta.inject.Inject

import java.util.concurrent.ConcurrentHashMap

/**
 * SysML name resolver working on ownership scopes.
 */
class NameResolver @Inject constructor(
    private val reporter: DiagnosticReporter,
    private val diagnosticStage: InterpretStage = InterpretStage.DeclarationSemantics,
    private val diagnosticSource: DiagnosticSource = DiagnosticSource.DeclarationSemantics,
) : Copyable<NameResolver> {
    /**
     * Holds only successful standard-library lookups that started at the global scope. Entries are
     * never evicted, and each instance starts with an empty cache.
     */
    private val resolutionCache = ConcurrentHashMap<ResolutionKey, SingleNameResult>()

    /**
     * A DiagnosticReporter argument replaces the reporter, and any other argument keeps it. The
     * copy starts with an empty cache.
     */
    override fun copy(arg: Any?): NameResolver = NameResolver(
        (arg as? DiagnosticReporter) ?: reporter,
        diagnosticStage,
        diagnosticSource,
    )

    /**
     * Resolves a single unqualified name directly in [scope] via `scope.lookup(...)`.
     */
    fun resolveName(
        name: String,
        scope: Scope,
        usage: NameUsage,
        range: SourceRange?,
        policy: ResolvePolicy = ResolvePolicy.FULL,
        source: LookupSource = LookupSource.ALL,
        target: ResolveTarget = ResolveTarget.MEMBER,
    ): NameResolutionResult {
        // Resolves the name as one segment. There is no "$" handling and no caching here.
        return resolveSegment(
            name = name,
            scope = scope,
            usage = usage,
            range = range,
            policy = policy,
            source = source,
            target = target,
        )
    }

    fun resolveQualifiedName(
        name: AstName,
        localScope: Scope,
        globalScope: GlobalScope,
        usage: NameUsage,
        range: SourceRange?,
        target: ResolveTarget = ResolveTarget.MEMBER,
        style: ResolveStyle = ResolveStyle.SIMPLE_NAME,
        source: LookupSource = LookupSource.ALL,
        policy: ResolvePolicy? = null,
        container: String? = null,
    ): NameResolutionResult {
        // The global flag comes from the AST instead of a textual "$" segment.
        return resolveQualifiedName(
            segments = name.qualifiedNameList,
            localScope = localScope,
            globalScope = globalScope,
            usage = usage,
            range = range,
            target = target,
            style = style,
            source = source,
            policy = policy,
            container = container,
            isGlobalQualifiedName = name.isGlobalQualifiedName,
        )
    }

    @Deprecated(message = "use resolveQualifiedName", replaceWith = ReplaceWith(expression = "resolveQualifiedName"))
    fun resolveQualifiedName(
        qualifiedName: String,
        localScope: Scope?,
        globalScope: GlobalScope,
        usage: NameUsage,
        range: SourceRange?,
    ): NameResolutionResult {
        // A null localScope falls back to globalScope. A leading "$::" still selects the global
        // scope through the first segment.
        val components = qualifiedName.split("::")
        val startScope = localScope ?: globalScope
        return resolveQualifiedName(
            segments = components,
            localScope = startScope,
            globalScope = globalScope,
            usage = usage,
            range = range,
        )
    }

    @Deprecated(message = "use resolveQualifiedName", replaceWith = ReplaceWith(expression = "resolveQualifiedName"))
    fun resolveQualifiedNameFromStandLibrary(
        qualifiedName: String,
        localScope: Scope?,
        globalScope: GlobalScope,
        usage: NameUsage,
        range: SourceRange?,
    ): NameResolutionResult {
        // Same as the overload above, but the lookup is limited to the standard library. Called
        // with a null localScope, it becomes eligible for the cache.
        val components = qualifiedName.split("::")
        val startScope = localScope ?: globalScope
        return resolveQualifiedName(
            segments = components,
            localScope = startScope,
            globalScope = globalScope,
            usage = usage,
            range = range,
            source = LookupSource.STANDARD_LIBRARY,
        )
    }

    /**
     * Policy rules when no explicit policy is given:
     * - CHAINING (a.b): first segment VISIBLE
     * - other styles: first segment FULL
     * Subsequent segments are always resolved with VISIBLE.
     */
    fun resolveQualifiedName(
        segments: List<String>,
        localScope: Scope,
        globalScope: GlobalScope,
        usage: NameUsage,
        range: SourceRange?,
        target: ResolveTarget = ResolveTarget.MEMBER,
        style: ResolveStyle = ResolveStyle.SIMPLE_NAME,
        source: LookupSource = LookupSource.ALL,
        policy: ResolvePolicy? = null,
        container: String? = null,
        isGlobalQualifiedName: Boolean? = null,
    ): NameResolutionResult {
        // Catches an empty list and blank segments such as "A::".split("::") giving ["A", ""].
        // This is reported as InvalidReferenceKind, not UnresolvedName.
        if (segments.isEmpty() || segments.any(String::isEmpty)) {
            return ErrorNameResult("", errorBinding("empty qualified name", range))
        }

        // An explicit flag wins over the text. Otherwise a leading "$" segment means start at the
        // global scope, so ["$", "A", "B"] resolves ["A", "B"] from globalScope.
        val useGlobalScope = isGlobalQualifiedName ?: (segments.first() == "$")
        val actualSegments = if (useGlobalScope) segments.drop(1) else segments
        // A lone "$" has nothing left to resolve, so it is reported as unresolved.
        if (actualSegments.isEmpty()) {
            return ErrorNameResult("$", unresolved("$", range))
        }
        val startScope = if (useGlobalScope) globalScope else localScope

        // container is left out of the key. It only shapes the unresolved message, and error
        // results are never cached.
        val cacheKey = ResolutionKey(
            qualifiedName = actualSegments.joinToString("::"),
            usage = usage,
            target = target,
            style = style,
            source = source,
            startScope = startScope,
            policy = policy,
        )

        // The scope is compared by identity, so a local scope is never cached even when it wraps
        // the same global scope.
        val isSourceCacheable = source == LookupSource.STANDARD_LIBRARY && startScope === globalScope
        if (isSourceCacheable) {
            // A cache hit returns before any lookup, so no candidate filtering runs again.
            resolutionCache[cacheKey]?.let { return it }
        }

        val firstPolicy = policy ?: if (style == ResolveStyle.CHAINING) ResolvePolicy.VISIBLE else ResolvePolicy.FULL

        val result = if (actualSegments.size == 1) {
            resolveSegment(
                name = actualSegments.single(),
                scope = startScope,
                usage = usage,
                range = range,
                policy = firstPolicy,
                source = source,
                target = target,
                container = container,
            )
        } else {
            resolveMultiSegment(
                segments = actualSegments,
                startScope = startScope,
                usage = usage,
                range = range,
                firstPolicy = firstPolicy,
                source = source,
                target = target,
                container = container,
            )
        }

        if (isSourceCacheable && result is SingleNameResult) {
            // When two threads resolve the same key, putIfAbsent keeps the first stored result.
            resolutionCache.putIfAbsent(cacheKey, result)
        }
        return result
    }

    private fun resolveMultiSegment(
        segments: List<String>,
        startScope: Scope,
        usage: NameUsage,
        range: SourceRange?,
        firstPolicy: ResolvePolicy,
        source: LookupSource,
        target: ResolveTarget,
        container: String?,
    ): NameResolutionResult {
        // Every segment before the last must be a namespace, so it is resolved with PackageName
        // usage and the NAMESPACE target. Only the final segment uses the caller's usage and
        // target.
        val first = resolveSegment(
            name = segments.first(),
            scope = startScope,
            usage = NameUsage.PackageName,
            range = range,
            policy = firstPolicy,
            source = source,
            target = ResolveTarget.NAMESPACE,
            container = container,
        )
        if (first !is SingleNameResult) {
            return first
        }

        var currentResult: SingleNameResult = first
        for (index in 1 until segments.size) {
            val segment = segments[index]
            // Stops as soon as the previous segment's element has no scope to look into. A null
            // memberElement also ends the walk here.
            val currentScope = currentResult.resolvedBinding.memberElement?.getScope()
            if (currentScope == null) {
                return ErrorNameResult(segment, invalidReferenceKind(segment, ResolveTarget.NAMESPACE, range))
            }
            val isFinal = index == segments.lastIndex
            val nextResult = resolveSegment(
                name = segment,
                scope = currentScope,
                usage = if (isFinal) usage else NameUsage.PackageName,
                range = range,
                policy = ResolvePolicy.VISIBLE,
                source = source,
                target = if (isFinal) target else ResolveTarget.NAMESPACE,
                container = listOfNotNull(container).plus(segments.take(index)).joinToString("::"),
            )
            if (nextResult !is SingleNameResult) {
                return nextResult
            }
            currentResult = nextResult
        }

        return currentResult
    }

    private fun resolveSegment(
        name: String,
        scope: Scope,
        usage: NameUsage,
        range: SourceRange?,
        policy: ResolvePolicy,
        source: LookupSource,
        target: ResolveTarget,
        container: String? = null,
    ): NameResolutionResult {
        val candidates = scope.lookup(name, ResolveContext(policy, source))
        if (candidates.isEmpty()) {
            return ErrorNameResult(name, unresolved(name, range, container))
        }

        return resolveCandidates(name, candidates, usage, target, range)
    }

    fun resolveImportBinding(binding: ImportBinding, rootScope: GlobalScope): ImportBinding {
        // An explicit import needs a membership. Wildcard and recursive imports need a namespace
        // whose scope can be searched.
        val importTargetKind = when (binding.origin) {
            BindingOrigin.ExplicitImport -> ResolveTarget.MEMBERSHIP_IMPORT
            else -> ResolveTarget.NAMESPACE
        }

        val targetResult = resolveQualifiedName(
            binding.qualifiedNameList,
            binding.currentScope,
            rootScope,
            NameUsage.ExpressionName,
            binding.sourceRange,
            importTargetKind,
        )

        // The binding is changed in place and the same instance is returned. Its target becomes an
        // ErrorTarget when resolution fails.
        val resolvedBinding = (targetResult as? SingleNameResult)?.resolvedBinding
        binding.target = when (binding.origin) {
            BindingOrigin.ExplicitImport -> resolvedBinding?.membership?.let(::SymbolTarget)
                ?: unresolvedImportTarget(binding, "Unresolved explicit import: ${binding.qualifiedName}")
            BindingOrigin.WildcardImport, BindingOrigin.RecursiveImport -> resolvedBinding?.memberElement?.getScope()
                ?.let(::ScopeTarget)
                ?: unresolvedImportTarget(binding, "Import target is not a namespace: ${binding.qualifiedName}")
            else -> unresolvedImportTarget(binding, "Unsupported import binding origin: ${binding.origin}")
        }
        return binding
    }

    private fun resolveCandidates(
        name: String,
        candidates: List<Binding>,
        usage: NameUsage,
        target: ResolveTarget,
        range: SourceRange?,
    ): NameResolutionResult {
        // Converts the bindings and keeps those whose target kind is accepted. It then merges
        // duplicates that reach the same element, or the same membership when there is no element.
        // Last it drops features that another candidate specializes.
        val membershipCandidates = candidates
            .mapNotNull { MembershipBinding.from(it) }
            .filter { it.target(target.resultKind)?.let(target::accepts) == true }
            .distinctBy { candidate -> candidate.memberElement ?: candidate.membership }
            .let { mostSpecificFeatures(it) }
        // This is also reached when every binding fails the kind filter. The name exists, but not
        // as the requested kind.
        if (membershipCandidates.isEmpty()) {
            return ErrorNameResult(name, invalidReferenceKind(name, target, range))
        }

        // This must run before the ambiguity check. A call whose candidates are all functions
        // returns the whole overload set instead of an ambiguity error.
        if (usage == NameUsage.CallName && membershipCandidates.all { it.source.kind == BindingKind.Function }) {
            return CandidateNameResult(
                name,
                membershipCandidates.map(MembershipBinding::source),
                membershipCandidates,
            )
        }

        if (membershipCandidates.size > 1) {
            return ErrorNameResult(
                name,
                ambiguous(name, membershipCandidates.map(MembershipBinding::source), range),
            )
        }

        val chosen = membershipCandidates.single()
        return SingleNameResult(
            name,
            chosen.source,
            chosen,
        )
    }

    private fun mostSpecificFeatures(candidates: List<MembershipBinding>): List<MembershipBinding> {
        // With fewer than two candidates there is nothing to compare.
        if (candidates.size < 2) return candidates
        return candidates.filter { candidate ->
            val feature = candidate.memberElement as? org.eclipse.syson.sysml.Feature ?: return@filter true
            candidates.none { other ->
                val otherFeature = other.memberElement as? org.eclipse.syson.sysml.Feature
                // The identity check stops a feature from removing itself. If B specializes A, A
                // is dropped and B is kept.
                otherFeature != null && otherFeature !== feature && otherFeature.specializes(feature)
            }
        }
    }

    private fun unresolved(name: String, location: SourceRange?, container: String? = null): ErrorBinding {
        // With a container the message names where the lookup ran. Without one it falls back to
        // the line and file, which print as null when the range is missing.
        val message = container?.let { "Unresolved name: $name was not found in $it" }
            ?: "Unresolved name: $name, (line: ${location?.startLine}, file: ${location?.sourceFile?.id})"
        val diagnostic = Diagnostic(
            code = DiagnosticCode.UnresolvedName,
            severity = DiagnosticSeverity.Error,
            message = message,
            range = location,
            stage = diagnosticStage,
            source = diagnosticSource,
            sourceSnapshotId = location?.sourceFile?.snapshotId,
        )
        // Each error helper reports at once. Callers get an ErrorBinding whose diagnostic is
        // already reported, so they must not report it again.
        reporter.report(diagnostic)
        return ErrorBinding(name, diagnostic, location)
    }

    private fun errorBinding(name: String, range: SourceRange?): ErrorBinding {
        val diagnostic = Diagnostic(
            code = DiagnosticCode.InvalidReferenceKind,
            severity = DiagnosticSeverity.Error,
            message = "Invalid reference: $name",
            range = range,
            stage = diagnosticStage,
            source = diagnosticSource,
            sourceSnapshotId = range?.sourceFile?.snapshotId,
        )
        reporter.report(diagnostic)
        return ErrorBinding(name, diagnostic, range)
    }

    private fun invalidReferenceKind(name: String, target: ResolveTarget, range: SourceRange?): ErrorBinding {
        val diagnostic = Diagnostic(
            code = DiagnosticCode.InvalidReferenceKind,
            severity = DiagnosticSeverity.Error,
            message = "Name '$name' cannot be used as $target",
            range = range,
            stage = diagnosticStage,
            source = diagnosticSource,
            sourceSnapshotId = range?.sourceFile?.snapshotId,
        )
        reporter.report(diagnostic)
        return ErrorBinding(name, diagnostic, range)
    }

    private fun ambiguous(name: String, candidates: List<Binding>, range: SourceRange?): ErrorBinding {
        val diagnostic = Diagnostic(
            code = DiagnosticCode.AmbiguousReference,
            severity = DiagnosticSeverity.Error,
            message = "Ambiguous reference: $name",
            range = range,
            stage = diagnosticStage,
            source = diagnosticSource,
            sourceSnapshotId = range?.sourceFile?.snapshotId,
            debug = null,
            related = candidates.mapNotNull { candidate -> candidate.sourceRange?.let { RelatedDiagnostic("Candidate is here", it) } },
        )
        reporter.report(diagnostic)
        return ErrorBinding(name, diagnostic, range)
    }

    private fun unresolvedImportTarget(binding: ImportBinding, message: String): ErrorTarget {
        reporter.report(
            Diagnostic(
                code = DiagnosticCode.UnresolvedImport,
                severity = DiagnosticSeverity.Error,
                message = message,
                range = binding.sourceRange,
                stage = diagnosticStage,
                source = diagnosticSource,
                sourceSnapshotId = binding.sourceRange?.sourceFile?.snapshotId,
            ),
        )
        return ErrorTarget(message)
    }
}
