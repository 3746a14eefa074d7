/*
 * Resolves each pending alias declaration to the element its target name denotes, and writes that
 * element into the alias's Membership and onto its name expression. execute first maps each
 * pending alias's Membership back to its record. That way, when a target turns out to be another
 * alias, resolve can recurse into it and follow chains in any order. A per-alias state map
 * remembers outcomes, and a stack of aliases still being visited detects cycles. Every alias on a
 * cycle ends Failed with one diagnostic, and each record that enters the try block is marked
 * processed whatever the outcome.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.NameUsage
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.binding.SingleNameResult
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import java.util.Collections
import java.util.IdentityHashMap

internal class FirAliasResolutionPass(
    private val collector: BindingCollector<AstAlias, Unit>,
    private val globalScope: GlobalScope,
    private val symbolIndex: FirSymbolIndex,
    private val referenceIndex: ReferenceIndex,
    private val reporter: DiagnosticReporter,
    private val resolver: NameResolver,
) {
    /**
     * Outcome per alias, keyed by identity. No entry means not yet visited, and Visiting means the
     * alias is on the current recursion path.
     */
    private val states = IdentityHashMap<AstAlias, State>()
    /**
     * Lets resolve tell whether a target Membership belongs to another pending alias. If it does,
     * that alias must be resolved first instead of reading its memberElement directly.
     */
    private val recordsByMembership =
        IdentityHashMap<Membership, BindingRecord<AstAlias, Unit>>()
    /**
     * Aliases whose resolution is in progress, innermost last. reportCycle slices this list to
     * name the cycle.
     */
    private val stack = mutableListOf<AstAlias>()
    /**
     * Aliases that already got a cycle diagnostic, so an alias reached from two cycles is reported
     * once.
     */
    private val cycleReported = Collections.newSetFromMap(IdentityHashMap<AstAlias, Boolean>())

    fun execute() {
        val records = collector.pending()
        records.forEach { record ->
            (symbolIndex.get(record.key)?.symbol as? Membership)?.let { membership ->
                recordsByMembership[membership] = record
            }
        }
        // Runs as a second loop so the membership map is complete before any chain is followed. A
        // record already handled through recursion just returns its stored result.
        records.forEach { record -> resolve(record) }
    }

    private fun resolve(record: BindingRecord<AstAlias, Unit>): Element? {
        val alias = record.key
        val membership = symbolIndex.get(alias)?.symbol as? Membership
        // Meeting an alias still Visiting means the recursion came back to it. For example, a -> b
        // -> a gives stack [a, b], and resolving b finds a Visiting.
        when (states[alias]) {
            State.Resolved -> return membership?.memberElement
            State.Failed -> return null
            State.Visiting -> {
                reportCycle(alias)
                return null
            }
            null -> Unit
        }
        // Set before recursing so that a chain leading back to this alias is caught by the
        // Visiting branch.
        states[alias] = State.Visiting
        stack += alias
        try {
            if (membership == null) {
                reportInvalid(alias, "alias declaration has no Membership symbol")
                return null
            }
            val expression = alias.forNode as? AstNameExpression ?: run {
                reportInvalid(alias, "alias target is not a name expression")
                return null
            }
            val single = resolver.resolveQualifiedName(
                name = expression.name,
                localScope = record.declarationScope,
                globalScope = globalScope,
                usage = NameUsage.ExpressionName,
                range = expression.sourceRange,
                target = ResolveTarget.ALIAS_TARGET,
                style = expression.resolveStyle,
            )
                    // A lookup that is not a single-name result returns null without a diagnostic
                    // here, and the finally block turns Visiting into Failed.
                    as? SingleNameResult ?: return null
            val targetMembership = single.resolvedBinding?.membership ?: return null
            val targetAlias = recordsByMembership[targetMembership]
            // When the target is itself a pending alias, its resolved element is used, so a chain
            // a -> b -> c gives a the element that c names.
            val target = if (targetAlias == null) targetMembership.memberElement else resolve(targetAlias)
            if (target == null) {
                // Skips the message when a cycle report already marked this alias Failed, so it is
                // not reported twice.
                if (states[alias] != State.Failed) {
                    reportInvalid(
                        alias,
                        "alias target ${targetMembership.memberName ?: targetMembership.qualifiedName} is not bound",
                    )
                }
                return null
            }
            membership.memberElement = target
            expression.symbol = target
            // A reference is recorded only if the target element has a descriptor in the symbol
            // index.
            symbolIndex.get(target)?.let { targetDescriptor ->
                referenceIndex.recordRef(targetDescriptor.id, expression.sourceRange)
            }
            states[alias] = State.Resolved
            return target
        } finally {
            // Pops this frame's entry. An alias still Visiting at this point left through an early
            // return or an exception, so it becomes Failed and later lookups stop at the Failed
            // branch.
            if (stack.lastOrNull() === alias) stack.removeAt(stack.lastIndex)
            if (states[alias] == State.Visiting) states[alias] = State.Failed
            collector.markProcessed(alias)
        }
    }

    // Marks every alias on the stack from the repeated one onward as failed and reports each once.
    private fun reportCycle(repeated: AstAlias) {
        // Falls back to the whole stack if the repeated alias is not on it. Example: stack [x, a,
        // b] with repeated a gives cycle [a, b] and path "a -> b -> a", while x keeps its own
        // state.
        val start = stack.indexOfFirst { it === repeated }.takeIf { it >= 0 } ?: 0
        val cycle = stack.subList(start, stack.size).toList()
        val path = (cycle + repeated)
            .joinToString(" -> ") { alias -> alias.declaration.identification.getNameText() ?: "<anonymous>" }
        cycle.forEach { alias ->
            states[alias] = State.Failed
            if (cycleReported.add(alias)) reportInvalid(alias, "alias cycle: $path")
        }
    }

    private fun reportInvalid(alias: AstAlias, message: String) {
        // Points the diagnostic at the target expression when it has a range, otherwise at the
        // whole alias.
        val range = alias.forNode.sourceRange ?: alias.sourceRange
        reporter.report(
            Diagnostic(
                code = DiagnosticCode.InvalidReferenceKind,
                severity = DiagnosticSeverity.Error,
                message = message,
                range = range,
                stage = InterpretStage.ImportResolution,
                source = DiagnosticSource.SymbolDeclaration,
                sourceSnapshotId = range?.sourceFile?.snapshotId,
            ),
        )
    }

    private enum class State { Visiting, Resolved, Failed }
}
