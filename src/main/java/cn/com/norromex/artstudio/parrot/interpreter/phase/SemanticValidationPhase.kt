/*
 * Pairs the semantic-validation phase with helpers that find cyclic type hierarchies in a SysML
 * element tree. traverse walks ownership depth-first. validateNoInheritanceCycle uses it to gather
 * every Type under a root, then follows Specialization generals depth-first and reports at most
 * one CyclicInheritance error.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import java.util.Collections
import java.util.IdentityHashMap

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.Type

internal class SemanticValidationPhase : InterpretPhase {
    override val stage: InterpretStage = InterpretStage.SemanticValidation

    override fun execute(context: InterpretRequestContext) {
        for (result in context.requestTextDocumentResults) {
            // Inheritance cycle validation is not invoked here.
            val root = result.symbol ?: continue
        }
    }

    /**
     * Pre-order walk that calls block on root before its children. A Relationship descends into
     * its owned related elements, and any other element descends into its owned relationships.
     */
    private fun traverse(
        root: Element,
        block: (Element) -> Unit,
    ) {
        block(root)
        (
                if (root is Relationship) root.ownedRelatedElement
                else root.ownedRelationship
                ).toList()
            .forEach { traverse(it, block) }
    }

    private fun validateNoInheritanceCycle(
        root: Element,
        sourceSnapshotId: SourceSnapshotId,
        report: (Diagnostic) -> Unit,
    ) {
        val types = mutableListOf<Type>()
        traverse(root) { if (it is Type) types += it }

        // Identity sets compare types by reference. visiting holds the current search path, and
        // visited holds every type ever entered.
        val visiting = Collections.newSetFromMap(IdentityHashMap<Type, Boolean>())
        val visited = Collections.newSetFromMap(IdentityHashMap<Type, Boolean>())
        fun visit(type: Type): Boolean {
            // This is checked before visited because every type on the path is also in visited,
            // and meeting one again means a cycle. Example: A specializes B and B specializes A.
            // visit(A) visits B, which reaches A while A is still on the path, so true propagates
            // up.
            if (type in visiting) return true
            if (!visited.add(type)) return false
            visiting += type
            val hasCycle = type.ownedRelationship
                .filterIsInstance<Specialization>()
                .mapNotNull { it.general }
                .any { visit(it) }
            visiting -= type
            return hasCycle
        }

        // Only the first gathered type from which a cycle is reachable is reported. The message
        // prefers its qualified name and falls back to the declared name.
        types.firstOrNull { visit(it) }?.let { cyclicType ->
            report(
                Diagnostic(
                    code = DiagnosticCode.CyclicInheritance,
                    severity = DiagnosticSeverity.Error,
                    message = "Cyclic type hierarchy at ${cyclicType.qualifiedName ?: cyclicType.declaredName}",
                    range = null,
                    stage = stage,
                    source = DiagnosticSource.SemanticValidation,
                    sourceSnapshotId = sourceSnapshotId,
                    semanticRuleId = "kerml.sysml.semantic-validation",
                )
            )
        }
    }
}
