/*
 * Adds implied relationships to a SysML model by running interpretation stages in order, either
 * over a whole owned-element subtree or on one element. By default it first strips existing
 * implied Specializations. It then builds a fresh FirDeclImpliedVisitor for each stage from the
 * shared request context and drives it across the model. Each visitor gets a common ImpliedRule
 * plus at most one stage-specific helper. The subtree walk stops at elements already seen and
 * never enters implied specializations or the elements they own.
 */
package cn.com.norromex.artstudio.parrotw.implied

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.implied.FirDeclImpliedVisitor
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedAfterExpression
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedExpressionSemantics
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedFeatureSpecializations
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedRule
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedSubclassifications
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Specialization

object ImpliedRelationshipApplicator {

    /**
     * Default stage order; each stage finishes its full pass before the next one starts.
     */
    private val STAGES = listOf(
        InterpretStage.ImpliedSubclassifications,
        InterpretStage.ImpliedFeatureSpecializations,
        InterpretStage.RedefinitionResolution,
        InterpretStage.ExpressionSemantics,
        InterpretStage.ImpliedAfterExpression,
    )

    /**
     * JvmOverloads lets Java callers use apply(root, ctx) and rely on the default stages and
     * clearing.
     */
    @JvmStatic
    @JvmOverloads
    fun apply(
        root: Element,
        libraryContext: InterpretRequestContext,
        stages: List<InterpretStage> = STAGES,
        clearFirst: Boolean = true,
    ) {
        // Clearing runs once, before any stage. With clearFirst false, implied specializations
        // already present stay in place while the stages run.
        if (clearFirst) {
            clearImpliedInSubtree(root, mutableSetOf())
        }
        for (stage in stages) {
            applyStage(root, libraryContext, stage)
        }
    }

    /**
     * Only the given element is visited, with no recursion into its relationships or children.
     */
    @JvmStatic
    @JvmOverloads
    fun applyToElement(
        element: Element,
        libraryContext: InterpretRequestContext,
        stages: List<InterpretStage> = STAGES,
        clearFirst: Boolean = true,
    ) {
        // Removes implied specializations from this element only; those on descendants are left
        // untouched.
        if (clearFirst) {
            clearImpliedRelationships(element)
        }
        for (stage in stages) {
            applyStageToElement(element, libraryContext, stage)
        }
    }

    @JvmStatic
    fun clearImpliedRelationships(element: Element) {
        // filterIsInstance and filter return new lists, so removing entries from ownedRelationship
        // does not disturb the iteration.
        element.ownedRelationship.filterIsInstance<Specialization>()
            .filter { it.isIsImplied }
            .forEach { element.ownedRelationship.remove(it) }
    }

    private fun clearImpliedInSubtree(element: Element, visited: MutableSet<Element>) {
        // The visited set keeps an element reachable by more than one path from being cleared and
        // recursed into twice.
        if (!visited.add(element)) return
        // Snapshot children before removing this element's implied specializations
        val children = element.ownedElement.toList()
        element.ownedRelationship.filterIsInstance<Specialization>()
            .filter { it.isIsImplied }
            .forEach { element.ownedRelationship.remove(it) }
        // Recursion follows the list captured earlier, even if removing the specializations
        // changed what ownedElement now returns.
        children.forEach { clearImpliedInSubtree(it, visited) }
    }

    private fun applyStage(root: Element, ctx: InterpretRequestContext, stage: InterpretStage) {
        val visitor = createVisitor(ctx, stage)
        // A fresh visited set is made for each stage, so every stage can visit each element once.
        val visited = mutableSetOf<Element>()
        traverseModel(root, visitor, visited)
    }

    private fun applyStageToElement(element: Element, ctx: InterpretRequestContext, stage: InterpretStage) {
        val visitor = createVisitor(ctx, stage)
        visitor.doSwitch(element)
    }

    /**
     * The same NameResolver, and with it the stage's diagnostic source, is passed to both the rule
     * and any stage helper.
     */
    private fun createVisitor(ctx: InterpretRequestContext, stage: InterpretStage): FirDeclImpliedVisitor {
        val source = diagnosticSourceFor(stage)
        val nameResolver = NameResolver(ctx.sessionReporter, stage, source)
        val rule = ImpliedRule(
            nameResolver = nameResolver,
            firSymbolFactory = ctx.symbolFactory,
            index = ctx.symbolIndex,
            reporter = ctx.sessionReporter,
            globalScope = ctx.globalScope,
            stage = stage,
        )
        // At most one of the four helpers is non-null. For example, the ExpressionSemantics stage
        // sets esa while ssa, fsa and iae stay null. The RedefinitionResolution stage gets only
        // the rule.
        val ssa = if (stage == InterpretStage.ImpliedSubclassifications) {
            ImpliedSubclassifications(
                nameResolver = nameResolver,
                firSymbolFactory = ctx.symbolFactory,
                index = ctx.symbolIndex,
                reporter = ctx.sessionReporter,
                globalScope = ctx.globalScope,
                stage = stage,
            )
        } else null
        val fsa = if (stage == InterpretStage.ImpliedFeatureSpecializations) {
            ImpliedFeatureSpecializations(
                nameResolver = nameResolver,
                firSymbolFactory = ctx.symbolFactory,
                index = ctx.symbolIndex,
                reporter = ctx.sessionReporter,
                globalScope = ctx.globalScope,
                stage = stage,
            )
        } else null
        val esa = if (stage == InterpretStage.ExpressionSemantics) {
            ImpliedExpressionSemantics(
                nameResolver = nameResolver,
                firSymbolFactory = ctx.symbolFactory,
                index = ctx.symbolIndex,
                reporter = ctx.sessionReporter,
                globalScope = ctx.globalScope,
                stage = stage,
            )
        } else null
        val iae = if (stage == InterpretStage.ImpliedAfterExpression) {
            ImpliedAfterExpression(
                nameResolver = nameResolver,
                firSymbolFactory = ctx.symbolFactory,
                index = ctx.symbolIndex,
                reporter = ctx.sessionReporter,
                globalScope = ctx.globalScope,
                stage = stage,
            )
        } else null
        return FirDeclImpliedVisitor(
            rule = rule,
            subclassifications = ssa,
            featureSpecializations = fsa,
            expressionSemantics = esa,
            impliedAfterExpression = iae,
        )
    }

    /**
     * Stages other than the five listed here fall back to DeclarationSemantics.
     */
    private fun diagnosticSourceFor(stage: InterpretStage): DiagnosticSource = when (stage) {
        InterpretStage.ImpliedSubclassifications -> DiagnosticSource.ImpliedSubclassifications
        InterpretStage.ImpliedFeatureSpecializations -> DiagnosticSource.ImpliedFeatureSpecializations
        InterpretStage.RedefinitionResolution -> DiagnosticSource.RedefinitionResolution
        InterpretStage.ExpressionSemantics -> DiagnosticSource.ExpressionSemantics
        InterpretStage.ImpliedAfterExpression -> DiagnosticSource.ImpliedAfterExpression
        else -> DiagnosticSource.DeclarationSemantics
    }

    /**
     * Walks the tree in pre-order: first the element itself, then each of its non-implied owned
     * relationships (visited but not recursed into), then a recursive walk of each child.
     */
    private fun traverseModel(root: Element, visitor: FirDeclImpliedVisitor, visited: MutableSet<Element>) {
        if (!visited.add(root)) return
        visitor.doSwitch(root)
        // Implied specializations and whatever they own are not visited
        for (relationship in root.ownedRelationship) {
            // Implied specializations are not passed to the visitor.
            if (relationship is Specialization && relationship.isIsImplied) continue
            visitor.doSwitch(relationship)
        }
        for (child in root.ownedElement) {
            // A child owned through an implied specialization is skipped, and so is its whole
            // subtree.
            if (child.owningRelationship is Specialization && child.owningRelationship.isIsImplied) continue
            traverseModel(child, visitor, visited)
        }
    }
}
