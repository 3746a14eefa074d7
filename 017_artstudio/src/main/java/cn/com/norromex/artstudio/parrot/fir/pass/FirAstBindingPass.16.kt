package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstArgumentListExpression
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.ref.AstConjugatedPortTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstCrossSubsettingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstDifferencingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstDisjoiningReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureChainingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureConjugationReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureInvertingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstIntersectingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstRedefinitionEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSpecificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubclassificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeFeaturingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstUnioningReference
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstImportStatement
import cn.com.norromex.artstudio.parrot.ast.expr.AstEmptyExpression
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.addCrossSubsetting
import cn.com.norromex.artstudio.parrot.fir.addFeatureTyping
import cn.com.norromex.artstudio.parrot.fir.addReferenceSubsetting
import cn.com.norromex.artstudio.parrot.fir.addSpecialization
import cn.com.norromex.artstudio.parrot.fir.addSubclassification
import cn.com.norromex.artstudio.parrot.fir.addSubsetting
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type

/**
 * Each visit returns either a resolved symbol, a newly created relationship, or Unit.
 * Relationships are bound to the owning symbol of scopeManager.currentScope, so the matching scope
 * must be current before an entry is visited.
 */
class FirAstBindingPass(
    private val scopeManager: ScopeManager,
    private val reporter: DiagnosticReporter,
    private val index: FirSymbolIndex,
    private val diagnosticStage: InterpretStage,
    private val diagnosticSource: DiagnosticSource
) : AbstractAstVisitor<Any>() {

    /**
     * 上报参数类型不匹配诊断。
     */
    private fun reportArgumentDiagnostic(message: String, sourceRange: SourceRange?) {
        // The diagnostic is always an Error with code TypeMismatch. snapshotId is null when no
        // source range is given.
        reporter.report(
            Diagnostic(
                code = DiagnosticCode.TypeMismatch,
                severity = DiagnosticSeverity.Error,
                message = message,
                sourceRange = sourceRange,
                stage = diagnosticStage,
                source = diagnosticSource,
                snapshotId = sourceRange?.sourceFile?.snapshotId
            )
        )
    }

    /**
     * 处理 visitAstArgumentListExpression 语义节点。
     */
    override fun visitAstArgumentListExpression(node: AstArgumentListExpression): Any {
        // Each argument's result is discarded. Unit is returned, so a caller casting the result to
        // a symbol gets null.
        node.args.forEach { it.accept(this) }
        return Unit
    }

    /**
     * 处理 visitAstName 语义节点。
     */
    override fun visitAstName(node: AstName): Any {
        refError("FirAstBindingPass.visitAstName Not yet implemented", node.sourceRange)
    }

    /**
     * 处理 visitAstMemberStatement 语义节点。
     */
    override fun visitAstMemberStatement(node: AstMemberStatement): Any {
        node.members.forEach { it.accept(this) }
        return Unit
    }

    /**
     * 处理 visitAstImportStatement 语义节点。
     */
    override fun visitAstImportStatement(node: AstImportStatement): Any {
        refError("FirAstBindingPass.visitAstImportStatement Not yet implemented", node.sourceRange)
    }

    /**
     * 处理 visitAstConjugatedPortTypingReference 语义节点。
     */
    override fun visitAstConjugatedPortTypingReference(node: AstConjugatedPortTypingReference): Any {
        // With no owning symbol, nothing is built and no diagnostic is raised. An owner that is
        // not a Feature ends the visit through refError.
        val parent = scopeManager.currentScope.owningSymbol ?: return Unit
        val result = SysmlFactory.eINSTANCE.createConjugatedPortTyping()
        result.typedFeature = (parent as? Feature) ?: run {
            refError("visitAstConjugatedPortTypingReference parent is not Feature", node.sourceRange)
        }
        val expressionOwner = node.expression.accept(this)
        val conjugatedPortTyping = (expressionOwner as? PortDefinition)?.let {
            result.conjugatedPortDefinition = it.conjugatedPortDefinition
            result
        }

        // This is always the same object as result. conjugatedPortDefinition is set only when the
        // expression resolved to a PortDefinition. The typing is returned and not added to the
        // parent here.
        return conjugatedPortTyping ?: result
    }

    /**
     * 处理 visitAstCrossSubsettingReference 语义节点。
     */
    override fun visitAstCrossSubsettingReference(node: AstCrossSubsettingReference): Any {
        // refError is used where a value is expected, so it does not return normally. These
        // failures pass no source range.
        val parent = scopeManager.currentScope.owningSymbol as? Feature
            ?: refError("visitAstCrossSubsettingReference", null)

        val finalFeature =
            node.expression.accept(this) as? Feature
                ?: refError("visitAstCrossSubsettingReference", null)

        parent.addCrossSubsetting(finalFeature)
        return Unit
    }

    /**
     * 处理 visitAstDifferencingReference 语义节点。
     */
    override fun visitAstDifferencingReference(node: AstDifferencingReference): Any {
        // The resolved target is passed through unchanged, and the enclosing entry decides what
        // relationship to build.
        return node.expression.accept(this)
    }

    /**
     * 处理 visitAstDisjoiningReference 语义节点。
     */
    override fun visitAstDisjoiningReference(node: AstDisjoiningReference): Any {
        // Disjoining relations require both sides to be type-like symbols.
        val parentSymbol = scopeManager.currentScope.owningSymbol as? Type ?: return Unit
        // Either side failing the Type check gives Unit with no diagnostic. The disjoining is
        // returned and not attached to the owner.
        val target = node.expression.accept(this) as? Type ?: return Unit

        val disjoiningRelation = SysmlFactory.eINSTANCE.createDisjoining()
        disjoiningRelation.disjoiningType = target
        disjoiningRelation.typeDisjoined = parentSymbol
        return disjoiningRelation
    }

    /**
     * 处理 visitAstFeatureChainingReference 语义节点。
     */
    override fun visitAstFeatureChainingReference(node: AstFeatureChainingReference): Any {
        return node.expression.accept(this)
    }

    /**
     * 处理 visitAstFeatureConjugationReference 语义节点。
     */
    override fun visitAstFeatureConjugationReference(node: AstFeatureConjugationReference): Any {
        return node.expression.accept(this)
    }

    /**
     * 处理 visitAstFeatureInvertingReference 语义节点。
     */
    override fun visitAstFeatureInvertingReference(node: AstFeatureInvertingReference): Any {
        return node.expression.accept(this)
    }

    /**
     * 处理 visitAstFeatureTypingReference 语义节点。
     */
    override fun visitAstFeatureTypingReference(node: AstFeatureTypingReference): Any {
        // Unlike the refError paths, a mismatch here is handed to reportDiagnostic and the entry
        // is skipped, so later entries still bind. The range is null when the owner is null or not
        // in the index.
        val parent = scopeManager.currentScope.owningSymbol as? Feature ?: run {
            reportDiagnostic(
                "visitAstFeatureTypingReference",
                index[scopeManager.currentScope.owningSymbol]?.sourceRange
            )
            return Unit
        }

        // A typing target only has to be a Type, not a Feature.
        val finalFeature = node.expression.accept(this) as? Type ?: run {
            reportDiagnostic("visitAstFeatureTypingReference", node.expression.sourceRange)
            return Unit
        }

        parent.addFeatureTyping(finalFeature)

        return Unit
    }

    /**
     * 处理 visitAstIntersectingReference 语义节点。
     */
    override fun visitAstIntersectingReference(node: AstIntersectingReference): Any {
        val intersectingType = node.expression.accept(this)

        // The intersecting is created and returned even when the operand is not a Classifier;
        // intersectingType then stays unset. It is not attached to any owner here.
        val intersecting = SysmlFactory.eINSTANCE.createIntersecting()
        // The intersecting type is only set when the expression resolves to a classifier.
        (intersectingType as? Classifier)?.let {
            intersecting.intersectingType = it
        }

        return intersecting
    }

    /**
     * 处理 visitAstRedefinitionEntry 语义节点。
     */
    override fun visitAstRedefinitionEntry(node: AstRedefinitionEntry): Any {
        return Unit
    }

    /**
     * 处理 visitAstReferenceSubsettingEntry 语义节点。
     */
    override fun visitAstReferenceSubsettingEntry(node: AstReferenceSubsettingEntry): Any {
        val parent = scopeManager.currentScope.owningSymbol
            ?: refError("visitAstReferenceSubsettingEntry", node.sourceRange)

        // A known target node is looked up in the index; otherwise the expression is resolved.
        val namespace =
            if (node.targetNode != null) {
                // With a target node, only the index is used and the expression is never visited.
                node.targetNode?.let { index[it]?.symbol } as? Feature
            } else {
                (node.expression.apply {
                    // apply changes the expression node itself, so this resolveTarget stays on it
                    // after this call.
                    this.resolveTarget = ResolveTarget.REFERENCE_SUBSETTING
                }.accept(this) as? Feature)
            }

        // A target that is not a Feature, or an owner that is not a Feature, adds nothing and
        // reports nothing. Only a null owner is an error.
        if (namespace != null) {
            // Missing metadata means false. A non-Boolean value under "isImplied" fails the cast.
            val isRImplied =
                node.getNodeMetaData("isImplied") as Boolean? ?: false
            (parent as? Feature)?.addReferenceSubsetting(namespace, isRImplied)
        }
        return Unit
    }

    /**
     * 处理 visitAstSpecificationEntry 语义节点。
     */
    override fun visitAstSpecificationEntry(node: AstSpecificationEntry): Any {
        // Both the owner and the general side must be Types. Either mismatch ends the visit
        // through refError.
        val parent = scopeManager.currentScope.owningSymbol as? Type
            ?: refError("visitAstSpecificationEntry", node.sourceRange)

        // Whatever the AST refers to is used as the generalization target.
        val general = node.expression.accept(this) as? Type
            ?: refError("visitAstSpecificationEntry", node.expression.sourceRange)

        parent.addSpecialization(general)
        return Unit
    }

    /**
     * 处理 visitAstSubclassificationEntry 语义节点。
     */
    override fun visitAstSubclassificationEntry(node: AstSubclassificationEntry): Any {
        // Both the owning symbol and the superclass must be classifiers.
        val parent = scopeManager.currentScope.owningSymbol as? Classifier
            ?: refError("visitAstSubclassificationEntry", node.sourceRange)

        // Failures are located at the owner entry or at the superclass expression respectively.
        val superClass = node.expression.accept(this) as? Classifier
            ?: refError("visitAstSubclassificationEntry", node.expression.sourceRange)

        parent.addSubclassification(superClass)
        return Unit
    }

    /**
     * 处理 visitAstSubsettingEntry 语义节点。
     */
    override fun visitAstSubsettingEntry(node: AstSubsettingEntry): Any {
        // Subsetting only relates a feature to a feature.
        val parent = scopeManager.currentScope.owningSymbol as? Feature ?: run {
            reportDiagnostic(
                "visitAstSubsettingEntry",
                index[scopeManager.currentScope.owningSymbol]?.sourceRange
            )
            return Unit
        }
        // A subsetting target must be a Feature, which is stricter than the Type needed for
        // typing.
        val finalFeature = node.expression.accept(this) as? Feature ?: run {
            reportDiagnostic("visitAstSubsettingEntry", node.expression.sourceRange)
            return Unit
        }

        parent.addSubsetting(finalFeature)

        return Unit
    }

    /**
     * 处理 visitAstTypeFeaturingEntry 语义节点。
     */
    override fun visitAstTypeFeaturingEntry(node: AstTypeFeaturingEntry): Any {
        // No relationship is created here; the expression's result is returned as is.
        return node.expression.accept(this)
    }

    /**
     * 处理 visitAstTypeReference 语义节点。
     */
    override fun visitAstTypeReference(node: AstTypeReference): Any {
        return node.expression.accept(this)
    }

    /**
     * 处理 visitAstUnioningReference 语义节点。
     */
    override fun visitAstUnioningReference(node: AstUnioningReference): Any {
        // The owner is checked before the operand is visited, so a null owner stops the visit
        // before resolution.
        val parent = scopeManager.currentScope.owningSymbol
            ?: refError("visitAstUnioningReference", node.sourceRange)

        val unioning = SysmlFactory.eINSTANCE.createUnioning()
        val nodeExpression = node.expression.accept(this)

        // When the union operand cannot be recognized as a type-like symbol, keep the relation
        // incomplete instead of forcing a bogus union target.
        (nodeExpression as? Type)?.let {
            unioning.unioningType = it
        } ?: return unioning

        // The unioning is attached only when unioningType was set. Otherwise it was already
        // returned detached above.
        parent.ownedRelationship.add(unioning)
        return unioning
    }

    /**
     * 处理 visitAstEmptyExpression 语义节点。
     */
    override fun visitAstEmptyExpression(node: AstEmptyExpression): Any {
        // The AST node itself is returned, not a resolved symbol.
        return node
    }
}
