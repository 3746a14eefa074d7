/*
 * Walks each requested document's symbol tree and applies one chosen family of implied-semantics
 * rules through a FirDeclImpliedVisitor. execute builds a new NameResolver and visitor for each
 * document, picked by ruleSet, then calls traverse on the document's root symbol. traverse visits
 * an element, then its owned relationships, then recurses into owned children, skipping implied
 * Specialization and TypeFeaturing relationships. An exception while handling one document becomes
 * an InternalError diagnostic on that document, and the loop goes on to the next one.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticDebugInfo
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.implied.FirDeclImpliedVisitor
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedAfterExpression
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedExpressionSemantics
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedFeatureSpecializations
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedRule
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedSubclassifications
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import java.util.Collections
import java.util.IdentityHashMap

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.TypeFeaturing

/**
 * Open so subclasses can fix the stage, the diagnostic source and the rule set; without an
 * explicit ruleSet the Remaining rules are used.
 */
open class ImpliedSemanticsPhase(
  final override val stage: InterpretStage,
  private val source: DiagnosticSource,
  private val ruleSet: ImpliedRuleSet = ImpliedRuleSet.Remaining,
) : InterpretPhase {
  /**
   * Returns true only for a Specialization or TypeFeaturing whose isImplied flag is set;
   * relationships of any other kind, implied or not, are still walked.
   */
  private fun skipTraverse(relationship: Relationship): Boolean {
    return when (relationship) {
      is Specialization,
      is TypeFeaturing -> relationship.isIsImplied
      else -> false
    }
  }

  /**
   * Depth-first pre-order walk: the element is visited first, then each of its kept owned
   * relationships, then each kept child subtree.
   */
  private fun traverse(
    element: Element,
    visitor: FirDeclImpliedVisitor,
    visited: MutableSet<Element>,
  ) {
    // Set.add returns false when the element is already present, so an element reached twice is
    // visited only once and cycles end here.
    if (!visited.add(element)) return

    visitor.doSwitch(element)
    element.ownedRelationship.forEach { relationship ->
      if (skipTraverse(relationship)) return@forEach
      // Relationships are passed to the visitor directly but are not recursed into here; only the
      // ownedElement loop below descends further.
      visitor.doSwitch(relationship)
    }

    element.ownedElement.forEach { child ->
      val owningRelationship = child.owningRelationship
      // A child owned through an implied Specialization or TypeFeaturing is dropped together with
      // its whole subtree.
      if (skipTraverse(owningRelationship)) return@forEach
      traverse(child, visitor, visited)
    }
  }

  override fun execute(context: InterpretRequestContext) {
    // When the context has implied semantics turned off, the phase does nothing for any document.
    if (!context.applyImpliedSemantics) return

    for (documentResult in context.requestTextDocumentResults) {
      // Documents without a root symbol are skipped and produce no diagnostic.
      val root = documentResult.symbol ?: continue

      try {
        // The resolver writes to this document's reporter, so name errors found while applying
        // rules land on the document being walked.
        val resolver = NameResolver(documentResult.reporter, stage, source)
        // Each branch passes exactly one rule object to the visitor, by a named argument; all of
        // them share the same resolver, factory, index, reporter, global scope and stage. The when
        // has no else branch, so it must list every ImpliedRuleSet value.
        val visitor = when (ruleSet) {
          ImpliedRuleSet.Remaining -> {
            FirDeclImpliedVisitor(
              rule = ImpliedRule(
                nameResolver = resolver,
                firSymbolFactory = context.symbolFactory,
                index = context.symbolIndex,
                reporter = documentResult.reporter,
                globalScope = context.globalScope,
                stage = stage,
              ),
            )
          }

          ImpliedRuleSet.Subclassifications -> {
            FirDeclImpliedVisitor(
              subclassifications = ImpliedSubclassifications(
                nameResolver = resolver,
                firSymbolFactory = context.symbolFactory,
                index = context.symbolIndex,
                reporter = documentResult.reporter,
                globalScope = context.globalScope,
                stage = stage,
              ),
            )
          }

          ImpliedRuleSet.FeatureSpecializations -> {
            FirDeclImpliedVisitor(
              featureSpecializations = ImpliedFeatureSpecializations(
                nameResolver = resolver,
                firSymbolFactory = context.symbolFactory,
                index = context.symbolIndex,
                reporter = documentResult.reporter,
                globalScope = context.globalScope,
                stage = stage,
              ),
            )
          }

          ImpliedRuleSet.ExpressionSemantics -> {
            FirDeclImpliedVisitor(
              expressionSemantics = ImpliedExpressionSemantics(
                nameResolver = resolver,
                firSymbolFactory = context.symbolFactory,
                index = context.symbolIndex,
                reporter = documentResult.reporter,
                globalScope = context.globalScope,
                stage = stage,
              ),
            )
          }

          ImpliedRuleSet.ImpliedAfterExpression -> {
            FirDeclImpliedVisitor(
              impliedAfterExpression = ImpliedAfterExpression(
                nameResolver = resolver,
                firSymbolFactory = context.symbolFactory,
                index = context.symbolIndex,
                reporter = documentResult.reporter,
                globalScope = context.globalScope,
                stage = stage,
              ),
            )
          }
        }
        // A new identity-based visited set is used for each document, so elements are told apart
        // by reference rather than by equals.
        traverse(root, visitor, Collections.newSetFromMap(IdentityHashMap()))
      } catch (e: Exception) {
        // When the exception has no message, its simple class name is used instead. The range is
        // the document's AST source range, or null when there is no AST node.
        documentResult.report(
          Diagnostic(
            code = DiagnosticCode.InternalError,
            severity = DiagnosticSeverity.Error,
            message = e.message ?: e::class.java.simpleName,
            range = documentResult.astNode?.sourceRange,
            stage = stage,
            source = source,
            sourceSnapshotId = documentResult.id,
            debug = DiagnosticDebugInfo(
              exceptionClass = e::class.java.name,
              stackTrace = e.stackTraceToString(),
            ),
          ),
        )
      }
    }
  }
}
