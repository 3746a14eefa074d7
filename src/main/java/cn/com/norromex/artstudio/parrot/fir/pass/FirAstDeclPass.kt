/*
 * Builds the semantic symbols for a parsed syntax tree, as a visitor that handles each node kind.
 * For most nodes it asks FirSymbolFactory to create the symbol in the scope on top of scopeStack.
 * It then pushes that symbol's own scope while visiting the node's metadata, declaration, body and
 * other parts, so nested declarations are created inside it. visitAstDeclaration records
 * specification, redefinition and type references, together with the declaring scope, into binding
 * collectors for later resolution; alias targets are recorded the same way. Some visitors also
 * build SysML elements directly, such as subject, parameter and conjugated-port memberships, and
 * force feature directions to IN. scopeStack is the shared state here, and each push made in this
 * class is undone in a finally block, so a failing child visit still leaves the stack balanced.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.ast.node.AstElement
import cn.com.norromex.artstudio.parrot.ast.node.AstLibraryPackage
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.ast.node.AstPackage
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstAnnotatingElement
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstComment
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstDocumentation
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstMetadataFeature
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstTextualRepresentation
import cn.com.norromex.artstudio.parrot.ast.node.def.AstActionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAllocationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstDefinition
import cn.com.norromex.artstudio.parrot.ast.ref.AstRedefinitionEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSpecificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.type.TypeCheckPayload
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAnalysisCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAttributeDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCalculationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConcernDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConjugatedPortDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConnectionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConstraintDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstEnumerationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstFlowDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstInterfaceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstItemDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstMetadataDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstOccurrenceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPartDefinition
import org.eclipse.syson.sysml.SysmlFactory
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociation
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociationStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstBehavior
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClassifier
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstDataType
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPortDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstRenderingDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstRequirementDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstStateDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstUseCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstVerificationCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewpointDefinition
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.FeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstFunction
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstInteraction
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstMetaclass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstPredicate
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstType
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstActorMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstAnnotation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstConjugation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstCrossSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDependency
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDifferencing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDisjoining
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstElementFilterMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstExpose
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstFramedConcernMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport
import cn.com.norromex.artstudio.parrot.fir.createSymbolAliasId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import org.eclipse.syson.sysml.Type
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstRequirementConstraintKind
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstIntersecting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembershipExpose
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembershipImport
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstNamespaceExpose
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstNamespaceImport
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstOwningMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstPortConjugation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRedefinition
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstReferenceSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRelationship
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRequirementVerificationMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstReturnParameterMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSpecialization
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstStakeholderMembership
import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.Usage
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubclassification
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubjectMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstTypeFeaturing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstUnioning
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstVariantMembership
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAcceptActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAllocationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAnalysisCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssertConstraintUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssignmentActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAttributeUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstBindingConnectorAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCalculationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConcernUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConnectionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConnectorAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConstraintUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstControlNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstDecisionNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstEnumerationUsage
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstEventOccurrenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstExhibitStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstForLoopActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstForkNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIfActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIncludeUseCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstInterfaceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstItemUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstJoinNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstLoopActionUsage
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.SysmlPackage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMergeNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMetadataUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstOccurrenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPartUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPerformActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPortUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRenderingUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRequirementUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSatisfyRequirementUsage
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.CalculationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSendActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTerminateActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTransitionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUseCaseUsage
import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.TransitionFeatureKind
import org.eclipse.syson.sysml.TransitionFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBindingConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBooleanExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstCollectExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConjugatedPortTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConstructorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstEndFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstVerificationCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewpointUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstWhileLoopActionUsage
import cn.com.norromex.artstudio.parrot.fir.addParameterFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChainExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChaining
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureInverting
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureReferenceExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureValue
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlow
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlowEnd
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstIndexExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInstantiationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvariant
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvocationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMetadataAccessExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.ast.getBooleanMetaData
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstStateSubactionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstObjectiveMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstOperatorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstParameterMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstPayloadFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstRequirementConstraintMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstResultExpressionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSelectExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStateSubactionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStep
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccession
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccessionFlow
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTransitionFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTriggerInvocationExpression
import cn.com.norromex.artstudio.parrot.fir.toVisibilityKind
import org.eclipse.syson.sysml.StateSubactionKind
import cn.com.norromex.artstudio.parrot.ast.decl.AstConnectorDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstTernaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstCastExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstEqualityExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstImpliesExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstMetaExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstNullCoalescingExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstRangeExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstTypedExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstBracketExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstMemberExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstPrimaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceMemberExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstStatementExpression
import cn.com.norromex.artstudio.parrot.ast.expr.unary.AstUnaryExpression
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.name.AstQualifiedName
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstViewRenderingMembership
import cn.com.norromex.artstudio.parrot.ast.ref.AstConjugatedPortTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstCrossSubsettingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstDifferencingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstDisjoiningReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureChainingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureConjugationReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureInvertingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstIntersectingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubclassificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeFeaturingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstUnioningReference
import cn.com.norromex.artstudio.parrot.ast.stmt.AstImportStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import org.eclipse.syson.sysml.Membership

/**
 * FIR 阶段 1：声明索引 + 消歧预收集。
 *
 * 遍历 AST 构建 Namespace/PartDefinition/Feature 等符号，建立 1:1 AST 映射索引。
 * 同时收集 RedefinitionEntry 和 TypedBy 引用的中间信息（用于消歧和阶段 2 绑定）。
 */
open class FirAstDeclPass(
    val scopeStack: ScopeStack,
    val factory: FirSymbolFactory,
    val index: FirSymbolIndex,
    val typeHierarchyBindingCollector: BindingCollector<AstSpecificationEntry, RelationshipBindingPayload>,
    val redefinitionBindingCollector: BindingCollector<AstRedefinitionEntry, RelationshipBindingPayload>,
    val featureRelationshipBindingCollector: BindingCollector<AstTypeReference, RelationshipBindingPayload>,
    val typeCheckBindingCollector: BindingCollector<AstNode, TypeCheckPayload>,
    val aliasBindingCollector: BindingCollector<AstAlias, Unit>,
) : AbstractAstVisitor<Any>() {

    /** Runs [block] with the symbol's scope pushed; returns null when the symbol has no scope. */
    private inline fun <T> withScope(symbol: Element, block: () -> T): T? {
        // getScope comes from the fir package. When it returns null nothing is pushed, block never
        // runs and the function returns null, so the caller's children are skipped entirely.
        // Callers in this class discard the result.
        val scope = symbol.getScope() ?: return null
        // The push happens before try, so the pop in finally can only undo a push that really took
        // place. A child visit that throws still leaves the stack as the caller's siblings expect
        // it.
        scopeStack.push(scope)
        try {
            return block()
        } finally {
            scopeStack.pop()
        }
    }

    /** Traverses metadata, declaration and body without opening a new scope. */
    override fun visitAstElement(node: AstElement): Any {
        // Metadata is visited first, in the scope already on top, so anything it creates lands in
        // the enclosing namespace rather than in a scope of this element.
        node.metadata.forEach { it.accept(this) }
        visitAstDeclaration(node.declaration)
        // A body declared here also fills the enclosing scope, because this element pushes no
        // scope of its own; the visitors below push the symbol's scope first.
        node.body?.accept(this)
        return Unit
    }

    // ── Alias ──

    override fun visitAstAlias(node: AstAlias): Any {
        // The enclosing scope is read before anything is pushed. It is both the owner passed to
        // the factory and the scope kept in the binding record, so a later pass resolves the alias
        // target from where the alias is written, not from inside the alias.
        val declarationScope = scopeStack.peek()
        // The record's source range prefers the target name's range and falls back to the whole
        // alias node, so any later report about the target has a position. The record is made
        // before the children are visited and whether or not the alias has a scope.
        val alias = factory.createAliasSymbol(node, declarationScope)
        // 记录别名目标，供后续绑定
        aliasBindingCollector.record(
            BindingRecord(node, declarationScope, node.forNode.sourceRange ?: node.sourceRange, Unit),
        )
        // Children run inside the alias's own scope. If the alias symbol has none, its metadata,
        // declaration and body are all skipped, but the binding record has already been made.
        withScope(alias) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    // ── Namespace & Package ──

    override fun visitAstLibraryPackage(node: AstLibraryPackage): Any {
        // The library package is created in the enclosing scope and then becomes the enclosing
        // scope for everything in its body.
        val lp = factory.createLibraryPackageSymbol(node, scopeStack.peek())
        withScope(lp) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        // The standard flag is copied after the scope has been popped, so it is set even when the
        // symbol has no scope and its body was skipped.
        lp.setIsStandard(node.isStandard)
        return Unit
    }

    /**
     * Unlike the package visitors, this returns the created namespace itself, typed as Namespace,
     * so a caller of accept receives the symbol rather than Unit.
     */
    override fun visitAstNamespace(node: AstNamespace): Namespace {
        val ns = factory.createNamespaceSymbol(node, scopeStack.peek())
        withScope(ns) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return ns
    }

    /**
     * A package follows the same order as a namespace: it is created in the enclosing scope, then
     * metadata, declaration and body are visited inside the package's scope. The result is Unit.
     */
    override fun visitAstPackage(node: AstPackage): Any {
        val pkg = factory.createPackageSymbol(node, scopeStack.peek())
        withScope(pkg) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    // ── Annotating Elements ──
    // Concrete annotating types (comment, documentation, metadata feature,
    // textual representation) have their own visitors below.

    override fun visitAstAnnotatingElement(node: AstAnnotatingElement): Any {
        // Intentionally empty — no symbol is created and children are not traversed.
        return Unit
    }

    /**
     * Locale and body text are copied from the node inside apply, before any scope is pushed, so
     * the comment carries its text even when it has no scope and its children are skipped.
     */
    override fun visitAstComment(node: AstComment): Any {
        val comment = factory.createCommentSymbol(node, scopeStack.peek()).apply {
            locale = node.localeText()
            body = node.bodyText()
        }
        withScope(comment) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    /**
     * Same flow as a comment, except that the documentation symbol itself is returned to the
     * caller instead of Unit.
     */
    override fun visitAstDocumentation(node: AstDocumentation): Any {
        val doc = factory.createDocumentationSymbol(node, scopeStack.peek()).apply {
            locale = node.localeText()
            body = node.bodyText()
        }
        withScope(doc) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return doc
    }

    /**
     * The value expression is visited last and inside the metadata feature's scope, so any
     * expression symbols it creates belong to the metadata feature and not to the element it
     * annotates.
     */
    override fun visitAstMetadataFeature(node: AstMetadataFeature): Any {
        val mf = factory.createMetadataFeatureSymbol(node, scopeStack.peek())
        withScope(mf) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.valueExpression?.accept(this)
        }
        return mf
    }

    /**
     * Body and language are copied before the scope is pushed, so both are set even without a
     * scope. The textual representation symbol is returned to the caller.
     */
    override fun visitAstTextualRepresentation(node: AstTextualRepresentation): Any {
        val textRep = factory.createTextualRepresentationSymbol(node, scopeStack.peek()).apply {
            body = node.bodyText()
            language = node.languageText()
        }
        withScope(textRep) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return textRep
    }

    // ── Definitions ──

    override fun visitAstDefinition(node: AstDefinition): Any {
        // Handles definition kinds that have no more specific visitor below. It visits no node
        // multiplicity, only metadata, declaration and body.
        val def = factory.createDefinitionSymbol(node, scopeStack.peek())
        withScope(def) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return def
    }

    // ── AstActionDefinition ──

    override fun visitAstActionDefinition(node: AstActionDefinition): Any {
        // The node multiplicity is visited after the declaration and before the body, so its
        // symbol is created ahead of any body member in the action definition's scope.
        val ad = factory.createActionDefinitionSymbol(node, scopeStack.peek())
        withScope(ad) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.multiplicity?.accept(this)
            node.body?.accept(this)
        }
        return ad
    }

    // ── AstAllocationDefinition ──

    override fun visitAstAllocationDefinition(node: AstAllocationDefinition): Any {
        // Same order as the action definition: metadata, declaration, multiplicity, then body, all
        // inside the allocation definition's scope; the symbol is returned.
        val ad = factory.createAllocationDefinitionSymbol(node, scopeStack.peek())
        withScope(ad) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.multiplicity?.accept(this)
            node.body?.accept(this)
        }
        return ad
    }

    // Declaration pass that walks AST definition nodes.
    // Each visitor creates the matching symbol, pushes its scope while visiting metadata,
    // declaration, multiplicity and body, then pops the scope again.
    override fun visitAstAnalysisCaseDefinition(node: AstAnalysisCaseDefinition): Any {
        // The scope handling is written out by hand here rather than through withScope, with the
        // same effect: a null scope skips all children, and the pop sits in finally.
        val symbol = factory.createAnalysisCaseDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstAttributeDefinition(node: AstAttributeDefinition): Any {
        // An attribute definition visits no node multiplicity; only metadata, declaration and body
        // are walked inside its scope.
        val symbol = factory.createAttributeDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstCalculationDefinition(node: AstCalculationDefinition): Any {
        // Calculation, case, concern, conjugated port, connection and constraint definitions below
        // use the same order: metadata, declaration, multiplicity, body. Each returns its symbol.
        val symbol = factory.createCalculationDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstCaseDefinition(node: AstCaseDefinition): Any {
        val symbol = factory.createCaseDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstConcernDefinition(node: AstConcernDefinition): Any {
        val symbol = factory.createConcernDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstConjugatedPortDefinition(node: AstConjugatedPortDefinition): Any {
        val symbol = factory.createConjugatedPortDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstConnectionDefinition(node: AstConnectionDefinition): Any {
        val symbol = factory.createConnectionDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstConstraintDefinition(node: AstConstraintDefinition): Any {
        val symbol = factory.createConstraintDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstEnumerationDefinition(node: AstEnumerationDefinition): Any {
        // The AST modifier is changed before the factory call, so the factory and any later reader
        // of node.modifier see each enumeration definition as a variation, whatever the source
        // text said.
        node.modifier.isVariation = true
        // An enumeration definition visits no node multiplicity; its enumerated values arrive
        // through the body.
        val symbol = factory.createEnumerationDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstFlowDefinition(node: AstFlowDefinition): Any {
        val symbol = factory.createFlowDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstInterfaceDefinition(node: AstInterfaceDefinition): Any {
        val symbol = factory.createInterfaceDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstItemDefinition(node: AstItemDefinition): Any {
        val symbol = factory.createItemDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstMetadataDefinition(node: AstMetadataDefinition): Any {
        val symbol = factory.createMetadataDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstOccurrenceDefinition(node: AstOccurrenceDefinition): Any {
        // The individual-multiplicity step below relies on node.multiplicity being visited first,
        // inside this scope.
        val symbol = factory.createOccurrenceDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                // An individual definition without explicit multiplicity gets an owned one
                if (symbol.multiplicity == null && symbol.isIsIndividual) {
                    val multiplicity = SysmlFactory.eINSTANCE.createMultiplicity()
                    val owningMembership = SysmlFactory.eINSTANCE.createOwningMembership()
                    // The membership is added to the symbol before the multiplicity is added to
                    // it. Both happen before the body is visited, so this relationship comes
                    // before any relationship the body adds.
                    symbol.ownedRelationship.add(owningMembership)
                    owningMembership.ownedRelatedElement.add(multiplicity)
                }
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstPartDefinition(node: AstPartDefinition): Any {
        // A part definition uses the common order with multiplicity and returns its symbol.
        val symbol = factory.createPartDefinitionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    /**
     * Declaration pass. Each visit creates the symbol in the enclosing scope, then visits the node's
     * children inside the symbol's own scope. If the symbol has no scope, its children are not visited
     * at all. Children go in a fixed order: metadata, declaration, multiplicity (definitions only),
     * then body.
     */
    // 压入作用域执行 block，结束后弹出
    private inline fun withScope(scope: Scope, block: () -> Unit) {
        // This overload is used when the caller already holds a Scope. Unlike the Element overload
        // above, it cannot skip, so callers test getScope for null first. Kotlin picks it whenever
        // the argument is typed as Scope.
        scopeStack.push(scope)
        try {
            block()
        } finally {
            scopeStack.pop()
        }
    }

    // ========== 端口定义 ==========

    override fun visitAstPortDefinition(node: AstPortDefinition): Any {
        // 创建端口定义符号
        val symbol = factory.createPortDefinitionSymbol(node, scopeStack.peek())

        // 在语义模型中创建对应的 ConjugatedPortDefinition
        val conjugatedDef = SysmlFactory.eINSTANCE.createConjugatedPortDefinition()
        // The conjugated port definition is attached to the port definition through an
        // OwningMembership right after the symbol is created, before any child is visited, so it
        // comes before every relationship the port's members add. This happens for each port
        // definition, even one whose scope is null.
        val conjugatedDefMembership = SysmlFactory.eINSTANCE.createOwningMembership()
        conjugatedDefMembership.ownedRelatedElement.add(conjugatedDef)
        symbol.ownedRelationship.add(conjugatedDefMembership)

        // The PortConjugation is owned by the conjugated definition and points back to the
        // original port definition, so each of the pair can reach the other.
        val portConjugation = SysmlFactory.eINSTANCE.createPortConjugation()
        portConjugation.originalPortDefinition = symbol
        conjugatedDef?.ownedRelationship?.add(portConjugation)

        // 访问端口定义的结构元素
        symbol.getScope()?.let {
            // Inside this lambda, the name it refers first to the scope from let and then, in the
            // forEach, to each metadata node.
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }

        return symbol
    }

    // ========== 渲染定义 ==========

    override fun visitAstRenderingDefinition(node: AstRenderingDefinition): Any {
        // 创建渲染定义符号
        val symbol = factory.createRenderingDefinitionSymbol(node, scopeStack.peek())

        // Rendering definitions return Unit rather than the symbol, unlike most definition
        // visitors above.
        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 需求定义 ==========

    override fun visitAstRequirementDefinition(node: AstRequirementDefinition): Any {
        // 创建需求定义符号
        val symbol = factory.createRequirementDefinitionSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                // The subject check runs after the body, so a subject declared in the body is
                // already on the symbol when it is examined.
                node.body?.accept(this)

                // 处理 subject 参数
                if (symbol.parameter.isNotEmpty() && symbol.subjectParameter == null) {
                    val subjectParam = SysmlFactory.eINSTANCE.createSubjectMembership()

                    val referenceUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
                    referenceUsage.direction = FeatureDirectionKind.IN
                    subjectParam.ownedRelatedElement.add(referenceUsage)

                    // Index 0 places the new subject before every other owned relationship,
                    // including the parameters the body has just created.
                    symbol.ownedRelationship.add(0, subjectParam)
                } else if (symbol.subjectParameter != null) {
                    // An explicit subject keeps its declaration, but its direction is forced to
                    // IN.
                    symbol.subjectParameter.direction = FeatureDirectionKind.IN
                }
            }
        }
        return Unit
    }

    // ========== 状态定义 ==========

    override fun visitAstStateDefinition(node: AstStateDefinition): Any {
        // 创建状态定义符号
        val symbol = factory.createStateDefinitionSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            // The parallel flag is set inside the scope but before any child is visited, so it
            // already holds when the first child symbol is created.
            withScope(it) {
                // 设置 parallel 属性
                symbol.setIsParallel(node.isParallel)

                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 用例定义 ==========

    override fun visitAstUseCaseDefinition(node: AstUseCaseDefinition): Any {
        // 创建用例定义符号
        val symbol = factory.createUseCaseDefinitionSymbol(node, scopeStack.peek())

        // The use case, verification case, view and viewpoint definitions below share this order:
        // metadata, declaration, multiplicity, body. Each returns Unit and adds no extra elements.
        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 验证定义 ==========

    override fun visitAstVerificationCaseDefinition(node: AstVerificationCaseDefinition): Any {
        // 创建验证定义符号
        val symbol = factory.createVerificationCaseDefinitionSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 视图定义 ==========

    override fun visitAstViewDefinition(node: AstViewDefinition): Any {
        // 创建视图定义符号
        val symbol = factory.createViewDefinitionSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 视点定义 ==========

    override fun visitAstViewpointDefinition(node: AstViewpointDefinition): Any {
        // 创建视点定义符号
        val symbol = factory.createViewpointDefinitionSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 关联定义 ==========

    override fun visitAstAssociation(node: AstAssociation): Any {
        // 创建关联定义符号
        val symbol = factory.createAssociationSymbol(node, scopeStack.peek())

        // Association and the classifier visitors that follow visit no node multiplicity, only
        // metadata, declaration and body, and return Unit.
        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 关联结构 ==========

    override fun visitAstAssociationStructure(node: AstAssociationStructure): Any {
        // 创建关联结构符号
        val symbol = factory.createAssociationSymbol(node, scopeStack.peek())

        // An association structure is created through createAssociationSymbol, the same factory
        // method as a plain association, and walked the same way.
        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 行为 ==========

    override fun visitAstBehavior(node: AstBehavior): Any {
        // 创建行为符号
        val symbol = factory.createBehaviorSymbol(node, scopeStack.peek())

        // Behavior, class, classifier and data type use the same three-step walk inside their own
        // scopes.
        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 类 ==========

    override fun visitAstClass(node: AstClass): Any {
        // 创建类符号
        val symbol = factory.createClassSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 分类器 ==========

    override fun visitAstClassifier(node: AstClassifier): Any {
        // 创建分类器符号
        val symbol = factory.createClassifierSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 数据类型 ==========

    override fun visitAstDataType(node: AstDataType): Any {
        // 创建数据类型符号
        val symbol = factory.createDataTypeSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    /**
     * Visitor pass that creates a symbol for each declaration or relationship node
     * and visits the node's metadata, declaration, targets and body while the
     * symbol's scope is pushed.
     */
    // ! 归纳：symbol创建，symbol创建Binding与关联，symbol更新相关域
    override fun visitAstFunction(node: AstFunction): Any {
        // From here the scope check is a local null test. A missing scope means the function's
        // metadata, declaration and body are never visited, while the symbol itself is still
        // created in the enclosing scope.
        val symbol = factory.createFunctionSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) { // todo 为什么要加判空的分支
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    /**
     * Interaction, metaclass, predicate, structure and type below repeat the function's pattern
     * and return Unit.
     */
    override fun visitAstInteraction(node: AstInteraction): Any {
        val symbol = factory.createInteractionSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstMetaclass(node: AstMetaclass): Any {
        val symbol = factory.createMetaclassSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstPredicate(node: AstPredicate): Any {
        val symbol = factory.createPredicateSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstStructure(node: AstStructure): Any {
        val symbol = factory.createStructureSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstType(node: AstType): Any {
        val symbol = factory.createTypeSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstActorMembership(node: AstActorMembership): Any {
        // The parent scope is saved before the membership's own scope is pushed, because the alias
        // binding made after the visit must be defined in this parent scope.
        val scope = scopeStack.peek() // Parent scope
        val symbol = factory.createActorMembershipSymbol(node, scope)
        val childScope = symbol.getScope()
        if (childScope != null) {
            scopeStack.push(childScope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // Targets are visited inside the membership's scope after the declaration, so the
                // actor usage they declare is created under the membership.
                node.targets.forEach { it.accept(this) }
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        // This is read after the scope has been popped, once the targets have produced the member
        // element. If the member has no index entry, or the entry has no id, no binding is made.
        val memberElement = symbol.memberElement
        val originSymbolId = memberElement?.let { index.get(it)?.id }
        if (memberElement != null && originSymbolId != null) {
            // Local alias for the member element in the scope of ActorMembership
            val aliasSymbolId = createSymbolAliasId(memberElement, scope, originSymbolId.sourceRange)
            // The alias id reuses the original id's source range and is defined in the parent
            // scope, so the actor's name also resolves from the enclosing element and is bound to
            // this membership symbol.
            BindingFactory.createDeclarationBindingAndDefine(
                symbolId = originSymbolId,
                symbolAliasId = aliasSymbolId,
                symbol = symbol,
                scope = scope
            )
        }
        return Unit
    }

    override fun visitAstAnnotation(node: AstAnnotation): Any {
        val scope = scopeStack.peek() // Parent scope
        val symbol = factory.createAnnotationSymbol(node, scope)
        // An annotation written inside an element annotates that element: the owning symbol of the
        // enclosing scope becomes the annotated element before the annotation's own scope is
        // pushed.
        symbol.annotatedElement = scope.owningSymbol
        val childScope = symbol.getScope()
        if (childScope != null) {
            scopeStack.push(childScope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstConjugation(node: AstConjugation): Any {
        val scope = scopeStack.peek() // Parent scope
        val symbol = factory.createConjugationSymbol(node, scope)
        // The conjugated type is set only when the enclosing owner is a Type; otherwise it stays
        // as the factory left it.
        val owner = scope.owningSymbol
        if (owner is Type) {
            symbol.conjugatedType = owner
        }
        val childScope = symbol.getScope()
        if (childScope != null) {
            scopeStack.push(childScope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstCrossSubsetting(node: AstCrossSubsetting): Any {
        // Cross subsetting and the dependency, differencing, disjoining and element filter
        // membership visitors below use the same three-step walk.
        val symbol = factory.createCrossSubsettingSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstDependency(node: AstDependency): Any {
        val symbol = factory.createDependencySymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstDifferencing(node: AstDifferencing): Any {
        val symbol = factory.createDifferencingSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstDisjoining(node: AstDisjoining): Any {
        val symbol = factory.createDisjoiningSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstElementFilterMembership(node: AstElementFilterMembership): Any {
        val symbol = factory.createElementFilterMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    /**
     * A general expose node creates nothing and skips its children; membership and namespace
     * exposes have their own visitors further down.
     */
    override fun visitAstExpose(node: AstExpose): Any {
        return Unit
    }

    override fun visitAstFramedConcernMembership(node: AstFramedConcernMembership): Any {
        val symbol = factory.createFramedConcernMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // Targets are visited before the declaration here, whereas the actor membership
                // visits them after it.
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    /**
     * A general import creates nothing; membership and namespace imports have visitors that create
     * symbols and copy the import flags.
     */
    override fun visitAstImport(node: AstImport): Any {
        return Unit
    }

    /**
     * Visits the relationship and membership nodes of the AST, creates their symbols, and walks
     * their metadata, declaration and body inside the scope that each symbol provides.
     */
    override fun visitAstIntersecting(node: AstIntersecting): Any {
        val symbol = factory.createIntersectingSymbol(node, scopeStack.peek())
        // The elvis return leaves before any push, so nothing has to be popped on this path.
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstMembership(node: AstMembership): Any {
        // A membership is walked like the other relationships: metadata, declaration, body, all in
        // its own scope.
        val symbol = factory.createMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstMembershipExpose(node: AstMembershipExpose): Any {
        val symbol = factory.createMembershipExposeSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstMembershipImport(node: AstMembershipImport): Any {
        val symbol = factory.createMembershipImportSymbol(node, scopeStack.peek())
        // Both import flags are copied before the scope check, so they are set even when the
        // import has no scope.
        symbol.setIsImportAll(node.isImportAll)
        symbol.setIsRecursive(node.isRecursive)
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstNamespaceExpose(node: AstNamespaceExpose): Any {
        val symbol = factory.createNamespaceExposeSymbol(node, scopeStack.peek())
        // A namespace expose copies the same two flags as an import, again before the scope check.
        symbol.setIsImportAll(node.isImportAll)
        symbol.setIsRecursive(node.isRecursive)
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstNamespaceImport(node: AstNamespaceImport): Any {
        val symbol = factory.createNamespaceImportSymbol(node, scopeStack.peek())
        symbol.setIsImportAll(node.isImportAll)
        symbol.setIsRecursive(node.isRecursive)
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstOwningMembership(node: AstOwningMembership): Any {
        // Owning memberships, port conjugations, redefinitions and reference subsettings below
        // follow the early-return form with the same three-step walk.
        val symbol = factory.createOwningMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstPortConjugation(node: AstPortConjugation): Any {
        val symbol = factory.createPortConjugationSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstRedefinition(node: AstRedefinition): Any {
        val symbol = factory.createRedefinitionSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstReferenceSubsetting(node: AstReferenceSubsetting): Any {
        val symbol = factory.createReferenceSubsettingSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    /**
     * A bare relationship creates nothing and visits no children.
     */
    override fun visitAstRelationship(node: AstRelationship): Any {
        return Unit
    }

    override fun visitAstRequirementVerificationMembership(node: AstRequirementVerificationMembership): Any {
        val symbol = factory.createRequirementVerificationMembershipSymbol(node, scopeStack.peek())
        // The when is exhaustive over the AST kind and has no else, so adding a constant to
        // AstRequirementConstraintKind stops compilation here until it is mapped.
        symbol.kind = when (node.requirementConstraintKind) {
            AstRequirementConstraintKind.ASSUMPTION -> RequirementConstraintKind.ASSUMPTION
            AstRequirementConstraintKind.REQUIREMENT -> RequirementConstraintKind.REQUIREMENT
        }
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            // Targets come before the declaration, so the constraint usage they hold exists before
            // the declaration is walked.
            node.targets.forEach { target -> target.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstReturnParameterMembership(node: AstReturnParameterMembership): Any {
        val symbol = factory.createReturnParameterMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            // Sources, then targets, then declaration and body are visited, all inside the return
            // parameter membership's scope.
            node.sources.forEach { source -> source.accept(this) }
            node.targets.forEach { target -> target.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstSpecialization(node: AstSpecialization): Any {
        val symbol = factory.createSpecializationSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstStakeholderMembership(node: AstStakeholderMembership): Any {
        val symbol = factory.createStakeholderMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            node.targets.forEach { target -> target.accept(this) }
            // Stakeholder usages are always inputs
            if (symbol.ownedRelatedElement.isNotEmpty()) {
                symbol.ownedRelatedElement.forEach { element -> (element as Usage).direction = FeatureDirectionKind.IN }
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    /**
     * Declaration pass: creates the symbol of each declaration-level AST node
     * (subclassifications, memberships, subsettings, usages and action usages), opens its
     * scope, visits its children and binds member symbols.
     */
    override fun visitAstSubclassification(node: AstSubclassification): Any {
        // Subclassification, subsetting, type featuring and unioning use the plain three-step walk
        // and return Unit.
        val symbol = factory.createSubclassificationSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstSubjectMembership(node: AstSubjectMembership): Any {
        // The parent scope is kept for the alias defined after the visit; after the pop it is
        // again the top of the stack.
        val parentScope = scopeStack.peek()
        val symbol = factory.createSubjectMembershipSymbol(node, parentScope)
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // Sources and targets are visited first, so the subject usage exists before its
                // direction is set below.
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }

                // The owned related elements of a subject membership are input usages.
                if (symbol.ownedRelatedElement.isNotEmpty()) {
                    symbol.ownedRelatedElement.forEach {
                        (it as org.eclipse.syson.sysml.Usage).direction =
                            org.eclipse.syson.sysml.FeatureDirectionKind.IN
                    }
                }

                // The declaration and body follow the direction step, so anything they add is not
                // forced to IN.
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        // Register the subject member's id as an alias in the parent scope
        val member = symbol.memberElement
        // When the subject member has an indexed id, an alias of it is defined in the parent scope
        // and bound to the subject membership, so the subject's name resolves from the enclosing
        // element.
        index.get(member)?.id?.let { memberId ->
            val memberSymbolAliasId = createSymbolAliasId(member!!, parentScope, memberId.sourceRange)
            BindingFactory.createDeclarationBindingAndDefine(memberId, memberSymbolAliasId, symbol, parentScope)
        }
        return Unit
    }

    override fun visitAstSubsetting(node: AstSubsetting): Any {
        val symbol = factory.createSubsettingSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstTypeFeaturing(node: AstTypeFeaturing): Any {
        val symbol = factory.createTypeFeaturingSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstUnioning(node: AstUnioning): Any {
        val symbol = factory.createUnioningSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstVariantMembership(node: AstVariantMembership): Any {
        // The parent scope is kept so the variant member can be aliased there after the pop.
        val parentScope = scopeStack.peek()
        val symbol = factory.createVariantMembershipSymbol(node, parentScope)
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        // Register the named variant member as an alias in the parent scope
        val member = symbol.memberElement
        // Only a member whose indexed id has an identifier gets an alias; an unnamed variant, or
        // one missing from the index, gets none.
        if (member != null) {
            val memberId = index.get(member)?.id
            if (memberId?.identifier != null) {
                val memberSymbolAliasId = createSymbolAliasId(member, parentScope, memberId.sourceRange)
                BindingFactory.createDeclarationBindingAndDefine(memberId, memberSymbolAliasId, symbol, parentScope)
            }
        }
        return Unit
    }

    /**
     * Metadata comes last for a plain usage, after declaration and body, the reverse of most
     * visitors here.
     */
    override fun visitAstUsage(node: AstUsage): Any {
        val symbol = factory.createUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.metadata.forEach { it.accept(this) }
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstAcceptActionUsage(node: AstAcceptActionUsage): Any {
        // The owner of the enclosing scope decides the membership kind: inside a transition usage
        // the accept action is created with a TransitionFeatureMembership, elsewhere with the
        // factory's default kind.
        val parent = scopeStack.peek().owningSymbol
        val symbol =
            if (parent is org.eclipse.syson.sysml.TransitionUsage) {
                factory.createAcceptActionUsageSymbol(
                    node,
                    scopeStack.peek(),
                    org.eclipse.syson.sysml.SysmlPackage.eINSTANCE.transitionFeatureMembership,
                )
            } else {
                factory.createAcceptActionUsageSymbol(node, scopeStack.peek())
            }
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // A reference payload goes through handleAstReferenceUsage with
                // ParameterMembership, so it becomes a parameter of the accept action; any other
                // payload uses its normal visitor.
                when (val payload = node.payload) {
                    is AstReferenceUsage -> {
                        handleAstReferenceUsage(payload, org.eclipse.syson.sysml.SysmlPackage.eINSTANCE.parameterMembership)
                    }
                    else -> payload?.accept(this)
                }
                // The payload parameter, if there is one, is forced to IN before the receiver is
                // visited.
                symbol.payloadParameter?.direction = org.eclipse.syson.sysml.FeatureDirectionKind.IN
                node.receiver?.accept(this)

                // Every parameter of the accept action is an input
                symbol.ownedMembership
                    .filterIsInstance<org.eclipse.syson.sysml.ParameterMembership>()
                    .forEach { it.ownedMemberFeature.direction = org.eclipse.syson.sysml.FeatureDirectionKind.IN }

                // Declaration and body are visited after every parameter has been made IN, so
                // parameters they add keep their own direction.
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        // After the pop, the top of the stack is the transition's scope again, and that is where
        // the payload alias goes.
        if (parent is org.eclipse.syson.sysml.TransitionUsage) {
            // The member is the payload parameter, or else the member element of the first
            // ParameterMembership.
            val member =
                symbol.payloadParameter
                    ?: symbol.ownedMembership
                        .filterIsInstance<org.eclipse.syson.sysml.ParameterMembership>()
                        .firstOrNull()
                        ?.memberElement
            val memberId = member?.let { index.get(it)?.id }

            // The membership to bind is the member's owning membership when the member is a
            // Feature, or else the first ParameterMembership.
            val payloadMembership =
                (member as? org.eclipse.syson.sysml.Feature)?.owningMembership
                    ?: symbol.ownedMembership.filterIsInstance<org.eclipse.syson.sysml.ParameterMembership>().firstOrNull()

            // All three must be present; otherwise the transition gets no alias for the payload.
            if (member != null && memberId != null && payloadMembership != null) {
                val transitionScope = scopeStack.peek()
                val memberSymbolAliasId = createSymbolAliasId(member, transitionScope, memberId.sourceRange)
                // The payload's id is registered again under an alias in the transition scope,
                // bound to its membership, so the payload name is defined in that scope.
                BindingFactory.createDeclarationBindingAndDefine(memberId, memberSymbolAliasId, payloadMembership, transitionScope)
            }
        }
        // The accept action symbol is returned, unlike the Unit returned by most usage visitors.
        return symbol
    }

    override fun visitAstActionUsage(node: AstActionUsage): Any {
        val symbol = factory.createActionUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                // The value expression is visited after the body, so its symbols come after the
                // body's members in the action usage's scope.
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    // Visitors for usage nodes: each one creates its symbol, enters the symbol's scope
    // while visiting its children, and leaves the scope afterwards.
    override fun visitAstAllocationUsage(node: AstAllocationUsage): Any {
        val symbol = factory.createAllocationUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // For an allocation usage, sources and targets come before the declaration.
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstAnalysisCaseUsage(node: AstAnalysisCaseUsage): Any {
        // An analysis case usage also visits its value expression, last.
        val symbol = factory.createAnalysisCaseUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstAssertConstraintUsage(node: AstAssertConstraintUsage): Any {
        // Assert constraint and assignment action usages use the plain three-step walk.
        val symbol = factory.createAssertConstraintUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstAssignmentActionUsage(node: AstAssignmentActionUsage): Any {
        val symbol = factory.createAssignmentActionUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstAttributeUsage(node: AstAttributeUsage): Any {
        val symbol = factory.createAttributeUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // For an attribute usage the value expression comes before the body.
                node.valueExpression?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstBindingConnectorAsUsage(node: AstBindingConnectorAsUsage): Any {
        val symbol = factory.createBindingConnectorAsUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                // Binding connector ends are visited after the body, the reverse of the allocation
                // usage.
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstCalculationUsage(node: AstCalculationUsage): Any {
        // Calculation and case usages visit their value expression after the body.
        val symbol = factory.createCalculationUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstCaseUsage(node: AstCaseUsage): Any {
        val symbol = factory.createCaseUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstConcernUsage(node: AstConcernUsage): Any {
        val symbol = factory.createConcernUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstConnectionUsage(node: AstConnectionUsage): Any {
        val symbol = factory.createConnectionUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                // A connection usage visits its value expression and then its sources and targets
                // after the body.
                node.valueExpression?.accept(this)
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    /**
     * A connector-as-usage node creates no symbol and visits no children; binding connector,
     * connection and succession usages have their own visitors.
     */
    override fun visitAstConnectorAsUsage(node: AstConnectorAsUsage): Any = Unit

    override fun visitAstConstraintUsage(node: AstConstraintUsage): Any {
        // A constraint usage visits its value expression after the body.
        val symbol = factory.createConstraintUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstControlNode(node: AstControlNode): Any {
        // Control, decision, fork, join and merge nodes all use the plain three-step walk.
        val symbol = factory.createControlNodeSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstDecisionNode(node: AstDecisionNode): Any {
        val symbol = factory.createDecisionNodeSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstEnumerationUsage(node: AstEnumerationUsage): Any {
        val symbol = factory.createEnumerationUsageSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // For an enumeration usage the value expression comes before the body.
                node.valueExpression?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    /**
     * Visitor pass that turns usage nodes into symbols, opens their scope while their children
     * are visited, and links parameters, sources, targets and iteration parts to those symbols.
     */

    override fun visitAstEventOccurrenceUsage(node: AstEventOccurrenceUsage): Any {
        // An event occurrence usage is walked with metadata, declaration and body only.
        val usageSymbol = factory.createEventOccurrenceUsageSymbol(node, scopeStack.peek())
        val scope = usageSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstExhibitStateUsage(node: AstExhibitStateUsage): Any {
        val usageSymbol = factory.createExhibitStateUsageSymbol(node, scopeStack.peek())
        val scope = usageSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                // The parallel flag is set before any child is visited, inside the scope.
                usageSymbol.setIsParallel(node.isParallel)
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstFlowUsage(node: AstFlowUsage): Any {
        val flowSymbol = factory.createFlowUsageSymbol(node, scopeStack.peek())
        val scope = flowSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // The flow's of-part is visited first, before any parameter or end.
                node.ofNode?.accept(this)
                // With explicit parameters, each AST parameter counts only as one: a
                // ParameterMembership owning a new IN EventOccurrenceUsage is appended for it, and
                // sources and targets are not visited. Example: two parameters give two appended
                // memberships.
                if (node.parameters.isNotEmpty()) {
                    node.parameters.forEach {
                        val parameterMembership = SysmlFactory.eINSTANCE.createParameterMembership()
                        val value = SysmlFactory.eINSTANCE.createEventOccurrenceUsage()
                        value.direction = FeatureDirectionKind.IN
                        parameterMembership.ownedRelatedElement.add(value)
                        flowSymbol.ownedRelationship.add(parameterMembership)
                    }
                } else {
                    // Without parameters, the flow's ends come from its sources and targets
                    // instead.
                    node.sources.forEach { it.accept(this) }
                    node.targets.forEach { it.accept(this) }
                }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstForkNode(node: AstForkNode): Any {
        val forkNodeSymbol = factory.createForkNodeSymbol(node, scopeStack.peek())
        val scope = forkNodeSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstForLoopActionUsage(node: AstForLoopActionUsage): Any {
        val loopActionUsageSymbol = factory.createForLoopActionUsageSymbol(node, scopeStack.peek())
        val scope = loopActionUsageSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // The iteration variable is created directly through the factory as a reference
                // usage with the default membership kind; its own children are not visited.
                factory.createReferenceUsageSymbol(node.iterationVariable as AstFeature, scopeStack.peek())
                node.iterationTarget?.let {
                    // The iteration target becomes an IN parameter and gets an empty FeatureValue
                    // appended to its owned relationships.
                    val result = factory.createReferenceUsageSymbol(it, scopeStack.peek(), SysmlPackage.eINSTANCE.parameterMembership)
                    result.direction = FeatureDirectionKind.IN
                    val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
                    result.ownedRelationship.add(featureValue)
                }
                node.forBody?.let {
                    (it as AstDeclNode).modifier.direction = AstFeatureDirectionKind.IN
                    it.accept(this)
                }
                // Declaration and body follow the loop parts, so the loop's parameters are created
                // first.
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstIfActionUsage(node: AstIfActionUsage): Any {
        val ifActionUsageSymbol = factory.createIfActionUsageSymbol(node, scopeStack.peek())
        val scope = ifActionUsageSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // The then and else clauses are visited before the direction pass below, so their
                // parameters are included in it.
                node.thenCluse?.accept(this)
                node.elseCluse?.accept(this)
                // Only owned elements that are Expressions or ActionUsages are forced to IN; other
                // parameter elements keep their direction. The body is visited after this pass, so
                // parameters it adds are not adjusted.
                ifActionUsageSymbol.ownedRelationship.filterIsInstance<ParameterMembership>().forEach { parameterMembership ->
                    parameterMembership.ownedRelatedElement.forEach { ownerElement ->
                        if (ownerElement is Expression || ownerElement is ActionUsage) {
                            (ownerElement as Feature).direction = FeatureDirectionKind.IN
                        }
                    }
                }
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstIncludeUseCaseUsage(node: AstIncludeUseCaseUsage): Any {
        // An include use case usage visits its value expression after the body.
        val includeUseCaseUsage = factory.createIncludeUseCaseUsageSymbol(node, scopeStack.peek())
        val scope = includeUseCaseUsage.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstInterfaceUsage(node: AstInterfaceUsage): Any {
        val interfaceUsage = factory.createInterfaceUsageSymbol(node, scopeStack.peek())
        val scope = interfaceUsage.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // For an interface usage, sources and targets come before the declaration.
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstItemUsage(node: AstItemUsage): Any {
        val itemUsageSymbol = factory.createItemUsageSymbol(node, scopeStack.peek())
        val scope = itemUsageSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // An item usage visits its value expression before the body.
                node.valueExpression?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstJoinNode(node: AstJoinNode): Any {
        val joinNodeSymbol = factory.createJoinNodeSymbol(node, scopeStack.peek())
        val scope = joinNodeSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstLoopActionUsage(node: AstLoopActionUsage): Any {
        // A plain loop action usage adds no parameters of its own, unlike the for and while loops.
        val loopActionUsageSymbol = factory.createLoopActionUsageSymbol(node, scopeStack.peek())
        val scope = loopActionUsageSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    /**
     * Visits the AST and declares a symbol for each node, pushing the symbol's
     * scope while the node's metadata, declaration, body and value are visited.
     */
    override fun visitAstMergeNode(node: AstMergeNode): Any {
        val symbol = factory.createMergeNodeSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstMetadataUsage(node: AstMetadataUsage): Any {
        // A metadata usage visits its value expression last.
        val symbol = factory.createMetadataUsageSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstOccurrenceUsage(node: AstOccurrenceUsage): Any {
        // An occurrence usage visits its value expression before the body.
        val symbol = factory.createOccurrenceUsageSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.valueExpression?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstPartUsage(node: AstPartUsage): Any {
        // The membership kind depends on the enclosing owner and on the direction written in the
        // AST modifier, not on any symbol state.
        val symbol = if (scopeStack.peek().owningSymbol is CalculationUsage
            && node.modifier.direction == AstFeatureDirectionKind.IN
        ) {
            // 如果位于CalculationUsage内部，并且使用in声明的，则创建FeatureMembership
            factory.createPartUsageSymbol(
                node, scopeStack.peek(),
                SysmlPackage.eINSTANCE.featureMembership
            )
        } else {
            // Any other owner or direction uses the factory's default membership kind.
            factory.createPartUsageSymbol(node, scopeStack.peek())
        }
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.valueExpression?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstPerformActionUsage(node: AstPerformActionUsage): Any {
        // Perform action, port and rendering usages use the plain three-step walk.
        val symbol = factory.createPerformActionUsageSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstPortUsage(node: AstPortUsage): Any {
        val symbol = factory.createPortUsageSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstReferenceUsage(node: AstReferenceUsage): Any {
        // A reference usage reached directly passes no membership, so handleAstReferenceUsage
        // chooses one itself.
        handleAstReferenceUsage(node, null)
        return Unit
    }

    private fun handleAstReferenceUsage(node: AstReferenceUsage, membership: EClass?): Any? {
        // An explicit membership argument always wins. Otherwise an end usage gets
        // EndFeatureMembership, a usage with a declared multiplicity and no body gets
        // OwningMembership, and anything else passes null, leaving the choice to the factory.
        // Example: ref x[1]; picks OwningMembership, while ref x[1] { } passes null.
        val membership = membership ?: if (node.modifier.isEnd) {
            SysmlPackage.eINSTANCE.endFeatureMembership
        } else if (node.declaration.multiplicity != null && node.body == null) {
            SysmlPackage.eINSTANCE.owningMembership
        } else {
            null
        }

        val symbol = factory.createReferenceUsageSymbol(
            node, scopeStack.peek(),
            membership
        )
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // The value expression comes before the body, inside the reference usage's scope.
                node.valueExpression?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        // Callers in this class ignore the result.
        return Unit
    }

    override fun visitAstRenderingUsage(node: AstRenderingUsage): Any {
        val symbol = factory.createRenderingUsageSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstRequirementUsage(node: AstRequirementUsage): Any {
        val symbol = factory.createRequirementUsageSymbol(node, scopeStack.peek())
        // The requirement id is copied from the short name before the scope check, so it is set
        // even when the children are skipped.
        symbol.reqId = node.shortNameText
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                // A requirement with parameters but no subject gets an in-directed subject parameter first
                if (symbol.parameter.isNotEmpty() && symbol.subjectParameter == null) {
                    val subjectMembership = SysmlFactory.eINSTANCE.createSubjectMembership()
                    val substitutionUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
                    substitutionUsage.direction = FeatureDirectionKind.IN
                    subjectMembership.ownedRelatedElement.add(substitutionUsage)
                    // Index 0 puts the new subject before every other relationship, including the
                    // parameters the body has just created.
                    symbol.ownedRelationship.add(0, subjectMembership)
                } else if (symbol.subjectParameter != null) {
                    // 把 subject 的方向设置为 in
                    symbol.subjectParameter.direction = FeatureDirectionKind.IN
                }
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstSatisfyRequirementUsage(node: AstSatisfyRequirementUsage): Any {
        val symbol = factory.createSatisfyRequirementUsageSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // The by part is visited after the declaration and before the body and value
                // expression.
                node.by?.accept(this)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstSendActionUsage(node: AstSendActionUsage): Any {
        val sendActionUsage = factory.createSendActionUsageSymbol(node, scopeStack.peek())
        val sendActionUsageScope = sendActionUsage.getScope()
        if (sendActionUsageScope != null) {
            scopeStack.push(sendActionUsageScope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                // A missing payload or sender gets a placeholder parameter so later arguments keep their positions
                when (val payload = node.payload) {
                    // Example: a send with only a receiver inserts a placeholder at index 0 for
                    // the payload and appends one for the sender, so the receiver's parameter
                    // follows both. A send with no sender and no receiver adds no placeholder.
                    null -> if (node.sender != null || node.receiver != null) {
                        // Inserting at index 0 puts the placeholder ahead of anything the
                        // declaration and body have already added.
                        sendActionUsage.ownedRelationship.add(0, createReferenceParameter())
                    }
                    is AstReferenceUsage -> handleAstReferenceUsage(payload, SysmlPackage.eINSTANCE.parameterMembership)
                    else -> payload.accept(this)
                }
                when (val sender = node.sender) {
                    null -> if (node.receiver != null) {
                        // Appending places it after the payload parameter. A missing receiver gets
                        // no placeholder because no later argument depends on its position.
                        sendActionUsage.ownedRelationship.add(createReferenceParameter())
                    }
                    is AstReferenceUsage -> handleAstReferenceUsage(sender, SysmlPackage.eINSTANCE.parameterMembership)
                    else -> sender.accept(this)
                }
                // A reference receiver becomes a ParameterMembership; any other receiver uses its
                // normal visitor, and a missing one adds nothing.
                when (val receiver = node.receiver) {
                    is AstReferenceUsage -> handleAstReferenceUsage(receiver, SysmlPackage.eINSTANCE.parameterMembership)
                    else -> receiver?.accept(this)
                }
                // Every Feature owned by any ParameterMembership of the send action is forced to
                // IN, placeholders and visited arguments alike.
                sendActionUsage.ownedRelationship.filterIsInstance<ParameterMembership>().forEach { pm ->
                    pm.ownedRelatedElement.filterIsInstance<Feature>().forEach { f ->
                        f.direction = FeatureDirectionKind.IN
                    }
                }
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    // A parameter membership owning an input reference usage
    private fun createReferenceParameter(): ParameterMembership =
        SysmlFactory.eINSTANCE.createParameterMembership().apply {
            // The ReferenceUsage is made IN before it is added, and the membership is returned
            // unattached, so the caller decides its position.
            ownedRelatedElement.add(
                SysmlFactory.eINSTANCE.createReferenceUsage().apply { direction = FeatureDirectionKind.IN }
            )
        }

    override fun visitAstStateUsage(node: AstStateUsage): Any {
        val stateUsage = factory.createStateUsageSymbol(node, scopeStack.peek())
        val stateUsageScope = stateUsage.getScope()
        if (stateUsageScope != null) {
            scopeStack.push(stateUsageScope)
            try {
                // The parallel flag is set before any child is visited, as for state definitions.
                stateUsage.setIsParallel(node.isParallel)
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstSuccessionAsUsage(node: AstSuccessionAsUsage): Any {
        val succession = factory.createSuccessionAsUsageSymbol(node, scopeStack.peek())
        val scope = succession.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // The first and then parts are visited before sources and targets, all before the
                // declaration.
                node.first?.accept(this)
                node.then?.accept(this)
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstSuccessionFlowUsage(node: AstSuccessionFlowUsage): Any {
        val flow = factory.createSuccessionFlowUsageSymbol(node, scopeStack.peek())
        val scope = flow.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // The of-part comes first, and the ends are visited after the declaration.
                node.ofNode?.accept(this)
                visitAstDeclaration(node.declaration)
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstTerminateActionUsage(node: AstTerminateActionUsage): Any {
        val terminateActionUsage = factory.createTerminateActionUsageSymbol(node, scopeStack.peek())
        val terminateActionUsageScope = terminateActionUsage.getScope()
        if (terminateActionUsageScope != null) {
            scopeStack.push(terminateActionUsageScope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // A reference target becomes a ParameterMembership of the terminate action; any
                // other target uses its normal visitor.
                when (val target = node.target) {
                    is AstReferenceUsage -> handleAstReferenceUsage(target, SysmlPackage.eINSTANCE.parameterMembership)
                    else -> target?.accept(this)
                }
                // Each parameter's member feature is then forced to IN before the body is visited.
                terminateActionUsage.ownedMembership.filterIsInstance<ParameterMembership>().forEach {
                    it.ownedMemberFeature.direction = FeatureDirectionKind.IN
                }
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstTransitionUsage(node: AstTransitionUsage): Any {
        val transitionUsage =
            factory.createTransitionUsageSymbol(node, scopeStack.peek())
        val scope = transitionUsage.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // The source is visited first. Then an IN reference parameter is always appended,
                // whether or not the transition has a trigger.
                node.source?.accept(this)
                transitionUsage.ownedRelationship.add(
                    SysmlFactory.eINSTANCE.createParameterMembership().apply {
                        ownedRelatedElement.add(
                            SysmlFactory.eINSTANCE.createReferenceUsage().apply { direction = FeatureDirectionKind.IN },
                        )
                    },
                )
                // A second IN reference parameter is appended only when at least one trigger
                // exists, and before the triggers themselves are visited.
                if (node.trigger.isNotEmpty()) {
                    transitionUsage.ownedRelationship.add(createReferenceParameter())
                }
                node.trigger.forEach { it.accept(this) }
                node.effects.forEach { it.accept(this) }
                // The kind comes from the first owned element of each TransitionFeatureMembership.
                // AcceptActionUsage is tested first because in SysML it is itself an ActionUsage;
                // swapping the branches would mark triggers as effects. Memberships with no
                // elements, or with another first element, keep their kind.
                transitionUsage.ownedRelationship.forEach { rel ->
                    if (rel is TransitionFeatureMembership) {
                        if (rel.ownedRelatedElement.isNotEmpty()) {
                            when (rel.ownedRelatedElement[0]) {
                                is AcceptActionUsage -> rel.kind = TransitionFeatureKind.TRIGGER
                                is ActionUsage -> rel.kind = TransitionFeatureKind.EFFECT
                            }
                        }
                    }
                }
                // With no succession the left side is null, and only then is the target visited
                // (also if the succession's own visit yields null).
                if (node.succession?.accept(this) == null) node.target?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstUseCaseUsage(node: AstUseCaseUsage): Any {
        // A use case usage uses the plain three-step walk.
        val useCaseUsage =
            factory.createUseCaseUsageSymbol(node, scopeStack.peek())
        val scope = useCaseUsage.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    /**
     * Declaration pass: creates a symbol for each AST node, then visits the node's children
     * inside the scope of that symbol.
     */
    override fun visitAstFeature(node: AstFeature): Any {
        // A feature's value expression is visited last, after its body.
        val featureSymbol = factory.createFeatureSymbol(node, scopeStack.peek())
        val scope = featureSymbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.valueExpression?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstBindingConnector(node: AstBindingConnector): Any {
        // A binding connector uses the early-return form with metadata, declaration and body.
        val bindingConnectorSymbol = factory.createBindingConnectorSymbol(node, scopeStack.peek())
        val scope = bindingConnectorSymbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstWhileLoopActionUsage(node: AstWhileLoopActionUsage): Any {
        val whileLoopActionUsageSymbol = factory.createWhileLoopActionUsageSymbol(node, scopeStack.peek())
        val scope = whileLoopActionUsageSymbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            // Step 1: Create a ReferenceUsage as control feature
            val controlFeature = SysmlFactory.eINSTANCE.createReferenceUsage()
            // The control feature is added first, with IN at position 0, so it is the loop's first
            // parameter.
            whileLoopActionUsageSymbol.addParameterFeature(controlFeature, FeatureDirectionKind.IN, 0)

            // Step 2: Create or get the body feature
            if (node.thenCluse != null) {
                // Visit the then clause
                node.thenCluse?.accept(this)
            } else {
                // If no then clause, add a default ActionUsage as body feature
                val bodyFeature = SysmlFactory.eINSTANCE.createActionUsage()
                // Without a then clause, a plain ActionUsage is added as the body parameter in its
                // place.
                whileLoopActionUsageSymbol.addParameterFeature(bodyFeature)
            }

            // Step 3: Visit other metadata and declarations
            for (metadata in node.metadata) {
                // Metadata is visited only after the added parameters, unlike the other visitors
                // here.
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)

            // Step 4: Mark all parameters as input features.
            for (membership in whileLoopActionUsageSymbol.ownedRelationship.filterIsInstance<ParameterMembership>()) {
                // Every element of every ParameterMembership, including the body action, ends up
                // IN.
                for (element in membership.ownedRelatedElement) {
                    (element as Feature).direction = FeatureDirectionKind.IN
                }
            }
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstCollectExpression(node: AstCollectExpression): Any {
        // Collect, boolean and constructor expressions and viewpoint usages use the early-return
        // three-step walk.
        val collectExpressionSymbol = factory.createCollectExpressionSymbol(node, scopeStack.peek())
        val scope = collectExpressionSymbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstBooleanExpression(node: AstBooleanExpression): Any {
        val bodyExpressionSymbol = factory.createBooleanExpressionSymbol(node, scopeStack.peek())
        val scope = bodyExpressionSymbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstViewpointUsage(node: AstViewpointUsage): Any {
        val viewpointUsageSymbol = factory.createViewpointUsageSymbol(node, scopeStack.peek())
        val scope = viewpointUsageSymbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstConstructorExpression(node: AstConstructorExpression): Any {
        val constructorExpressionSymbol = factory.createConstructorExpressionSymbol(node, scopeStack.peek())
        val scope = constructorExpressionSymbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstViewUsage(node: AstViewUsage): Any {
        // A view usage visits its value expression after the body.
        val bodyFeatureSymbol = factory.createViewUsageSymbol(node, scopeStack.peek())
        val scope = bodyFeatureSymbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.valueExpression?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstEndFeatureMembership(node: AstEndFeatureMembership): Any {
        val endFeatureMembershipSymbol = factory.createEndFeatureMembershipSymbol(node, scopeStack.peek())
        val scope = endFeatureMembershipSymbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            // Targets are visited before the declaration, inside the end feature membership's
            // scope.
            for (target in node.targets) {
                target.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstConnector(node: AstConnector): Any {
        // A connector visits its value expression after the body.
        val connectorSymbol = factory.createConnectorSymbol(node, scopeStack.peek())
        val scope = connectorSymbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.valueExpression?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstVerificationCaseUsage(node: AstVerificationCaseUsage): Any {
        // A verification case usage visits its value expression last.
        val verificationCaseUsageSymbol = factory.createVerificationCaseUsageSymbol(node, scopeStack.peek())
        val scope = verificationCaseUsageSymbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.valueExpression?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstExpression(node: AstExpression): Any {
        // A general expression also visits a value expression after its body.
        val expressionSymbol = factory.createExpressionSymbol(node, scopeStack.peek())
        val scope = expressionSymbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.valueExpression?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstConjugatedPortTyping(node: AstConjugatedPortTyping): Any {
        val parentScope = scopeStack.peek()

        val symbol = factory.createConjugatedPortTypingSymbol(node, parentScope)

        val containingElement = parentScope.owningSymbol
        if (containingElement is Feature) {
            // typedFeature comes from the enclosing scope's owner, taken before the typing's own
            // scope is pushed, and only when that owner is a Feature.
            symbol.typedFeature = containingElement
        }

        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstFeatureChainExpression(node: AstFeatureChainExpression): Any {
        // The feature chaining, inverting, membership and reference expression visitors below use
        // the same null-checked three-step walk.
        val symbol = factory.createFeatureChainExpressionSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    override fun visitAstFeatureChaining(node: AstFeatureChaining): Any {
        val symbol = factory.createFeatureChainingSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    override fun visitAstFeatureInverting(node: AstFeatureInverting): Any {
        val symbol = factory.createFeatureInvertingSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    override fun visitAstFeatureMembership(node: AstFeatureMembership): Any {
        val symbol = factory.createFeatureMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    override fun visitAstFeatureReferenceExpression(node: AstFeatureReferenceExpression): Any {
        val symbol = factory.createFeatureReferenceExpressionSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    override fun visitAstFeatureTyping(node: AstFeatureTyping): Any {
        val symbol = factory.createFeatureTypingSymbol(node, scopeStack.peek())

        // 类型化元素 → 从父作用域获取 Feature
        val typedFeature = scopeStack.peek().owningSymbol
        // A non-Feature owner leaves typedFeature unset; the typing still gets its scope walk.
        if (typedFeature is Feature) {
            symbol.typedFeature = typedFeature
        }

        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    /**
     * A feature value creates its symbol and copies the initial and default flags, but pushes no
     * scope and visits no children; the symbol is returned.
     */
    override fun visitAstFeatureValue(node: AstFeatureValue): Any {
        val symbol = factory.createFeatureValueSymbol(node, scopeStack.peek())
        symbol.setIsInitial(node.isInitial)
        symbol.setIsDefault(node.isDefault)
        return symbol
    }


    override fun visitAstFlow(node: AstFlow): Any {
        // Flow, flow end, invariant and invocation expression use the plain three-step walk.
        val symbol = factory.createFlowSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    override fun visitAstFlowEnd(node: AstFlowEnd): Any {
        val symbol = factory.createFlowEndSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    /**
     * Index and instantiation expressions create no symbol in this pass.
     */
    override fun visitAstIndexExpression(node: AstIndexExpression): Any {
        return Unit
    }


    override fun visitAstInstantiationExpression(node: AstInstantiationExpression): Any {
        return Unit
    }


    override fun visitAstInvariant(node: AstInvariant): Any {
        val symbol = factory.createInvariantSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    override fun visitAstInvocationExpression(node: AstInvocationExpression): Any {
        val symbol = factory.createInvocationExpressionSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    /**
     * Literal expressions of every kind create no symbol and visit nothing in this pass.
     */
    override fun visitAstLiteralExpression(node: AstLiteralExpression): Any {
        return Unit
    }


    override fun visitAstLiteralBoolean(node: AstLiteralBoolean): Any {
        return Unit
    }


    override fun visitAstLiteralInfinity(node: AstLiteralInfinity): Any {
        return Unit
    }


    override fun visitAstLiteralInteger(node: AstLiteralInteger): Any {
        return Unit
    }


    override fun visitAstLiteralRational(node: AstLiteralRational): Any {
        return Unit
    }


    override fun visitAstLiteralString(node: AstLiteralString): Any {
        return Unit
    }


    override fun visitAstMetadataAccessExpression(node: AstMetadataAccessExpression): Any {
        // Metadata access expressions use the plain three-step walk.
        val symbol = factory.createMetadataAccessExpressionSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    override fun visitAstMultiplicity(node: AstMultiplicity): Any {
        // A multiplicity symbol is created in whatever scope is on top, which is the owning
        // symbol's scope when it is reached from visitAstDeclaration or from a node multiplicity.
        val symbol = factory.createMultiplicitySymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    override fun visitAstMultiplicityRange(node: AstMultiplicityRange): Any {
        val symbol = factory.createMultiplicityRangeSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }


    override fun visitAstNullExpression(node: AstNullExpression): Any {
        // A null expression still gets a symbol and a scope walk, unlike the literals above.
        val symbol = factory.createNullExpressionSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }

    /**
     * Declaration pass that creates the symbols of the syntax tree nodes and walks their
     * metadata, declaration, targets and bodies inside the matching scope.
     */
    override fun visitAstObjectiveMembership(node: AstObjectiveMembership): Any {
        val symbol = factory.createObjectiveMembershipSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // Objective targets are visited after the declaration and before the body.
                node.targets.forEach { it.accept(this) }
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstOperatorExpression(node: AstOperatorExpression): Any {
        // Operator expressions, parameter memberships and select expressions use the plain
        // three-step walk.
        val symbol = factory.createOperatorExpressionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstParameterMembership(node: AstParameterMembership): Any {
        val symbol = factory.createParameterMembershipSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstPayloadFeature(node: AstPayloadFeature): Any {
        val symbol = factory.createPayloadFeatureSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                // A payload feature visits its value expression last.
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstRequirementConstraintMembership(node: AstRequirementConstraintMembership): Any {
        val symbol = factory.createRequirementConstraintMembershipSymbol(node, scopeStack.peek())
        // Exhaustive mapping without else, as for the verification membership; a new AST kind has
        // to be mapped here.
        symbol.kind = when (node.requirementConstraintKind) {
            AstRequirementConstraintKind.ASSUMPTION -> RequirementConstraintKind.ASSUMPTION
            AstRequirementConstraintKind.REQUIREMENT -> RequirementConstraintKind.REQUIREMENT
        }

        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }

    override fun visitAstResultExpressionMembership(node: AstResultExpressionMembership): Any {
        // Nodes flagged with "rawSymbolFactory" get a plain membership attached to the owning symbol
        val symbol = if (node.getBooleanMetaData("rawSymbolFactory")) {
            // The membership is built by hand instead of through the factory. Its visibility is
            // converted from the AST, it is appended to the owning symbol's relationships, and
            // node.symbol is set to it. If the enclosing scope has no owning symbol, the
            // membership is not attached anywhere.
            SysmlFactory.eINSTANCE.createResultExpressionMembership().apply {
                visibility = node.visibilityKind.toVisibilityKind()
                scopeStack.peek().owningSymbol?.ownedRelationship?.add(this)
                node.symbol = this
            }
        } else {
            factory.createResultExpressionMembershipSymbol(node, scopeStack.peek())
        }
        // Both paths then share the scope handling, and the membership is returned to the caller.
        symbol!!.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstSelectExpression(node: AstSelectExpression): Any {
        val symbol = factory.createSelectExpressionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstStateSubactionMembership(node: AstStateSubactionMembership): Any {
        val symbol = factory.createStateSubactionMembershipSymbol(node, scopeStack.peek())
        // Each AST kind maps to the StateSubactionKind of the same name; the when has no else, so
        // a new AST kind must be added here.
        symbol.kind = when (node.kind) {
            AstStateSubactionKind.DO -> StateSubactionKind.DO
            AstStateSubactionKind.ENTRY -> StateSubactionKind.ENTRY
            AstStateSubactionKind.EXIT -> StateSubactionKind.EXIT
        }
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // Targets come before the declaration, so the subaction exists inside the
                // membership first.
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstStep(node: AstStep): Any {
        // Steps and succession flows visit their value expression after the body.
        val symbol = factory.createStepSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstSuccession(node: AstSuccession): Any {
        // Successions, transition feature memberships and trigger invocation expressions use the
        // plain three-step walk.
        val symbol = factory.createSuccessionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstSuccessionFlow(node: AstSuccessionFlow): Any {
        val symbol = factory.createSuccessionFlowSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstTransitionFeatureMembership(node: AstTransitionFeatureMembership): Any {
        val symbol = factory.createTransitionFeatureMembershipSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstTriggerInvocationExpression(node: AstTriggerInvocationExpression): Any {
        val symbol = factory.createTriggerInvocationExpressionSymbol(node, scopeStack.peek())
        symbol.getScope()?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    /** 处理视图渲染成员关系 */
    override fun visitAstViewRenderingMembership(node: AstViewRenderingMembership) {
        // The return type is Unit; a missing scope returns before withScope, so nothing is
        // visited.
        val symbol = factory.createViewRenderingMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return
        // This call resolves to the Scope overload of withScope.
        withScope(scope) {
            node.metadata.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
    }

    /** 处理声明节点的基类入口 */
    override fun visitAstDeclNode(node: AstDeclNode) {
        // Base entry for declaration nodes: no symbol is created, no scope is pushed and metadata
        // is not visited.
        visitAstDeclaration(node.declaration)
        node.body?.accept(this)
    }

    /** 收集类型层级、重定义、多重性等声明级关系 */
    override fun visitAstDeclaration(node: AstDeclaration) {
        // visitAstDeclaration is called from inside the symbol's own scope, so the top of the
        // stack belongs to the element being declared, and its owner is that element's symbol.
        val declarationScope = scopeStack.peek()
        val ownerSymbol = declarationScope.owningSymbol
        // The owner's AST node is found through the index. If the owner has no index entry, or its
        // node is not an AstDeclNode, nothing is recorded.
        val ownerNode = ownerSymbol?.let { index[it]?.astNode as? AstDeclNode }
        if (ownerSymbol != null && ownerNode != null) {
            // Reference types and relation types go through the same recorder; which collector
            // receives each entry depends only on its runtime class.
            recordDeclarationRelationships(node.referenceTypes, ownerSymbol, ownerNode, declarationScope)
            recordDeclarationRelationships(node.relationTypes, ownerSymbol, ownerNode, declarationScope)
        }
        // The declaration's multiplicity is visited even when nothing was recorded.
        node.multiplicity?.accept(this)
    }

    /** 记录声明可见的跨类型关系输入数据 */
    private fun recordDeclarationRelationships(
        references: Iterable<AstNode>,
        ownerSymbol: Element,
        ownerNode: AstDeclNode,
        declarationScope: Scope,
    ) {
        // The first matching branch wins, in the order specification, redefinition, type
        // reference; nodes of any other class are dropped. Each record keeps the owner AST node as
        // payload and the declaring scope for later resolution.
        references.asSequence()
            .forEach { reference ->
                when (reference) {
                    is AstSpecificationEntry -> {
                        // The source range falls back from the entry, to its expression, to the
                        // owner node, so each record carries a position.
                        typeHierarchyBindingCollector.record(
                            BindingRecord(
                                key = reference,
                                declarationScope = declarationScope,
                                sourceRange = reference.sourceRange ?: reference.expression.sourceRange ?: ownerNode.sourceRange,
                                payload = RelationshipBindingPayload(ownerNode),
                            ),
                        )
                    }

                    is AstRedefinitionEntry -> {
                        redefinitionBindingCollector.record(
                            BindingRecord(
                                key = reference,
                                declarationScope = declarationScope,
                                sourceRange = reference.sourceRange ?: reference.expression.sourceRange ?: ownerNode.sourceRange,
                                payload = RelationshipBindingPayload(ownerNode),
                            ),
                        )
                    }

                    is AstTypeReference -> {
                        featureRelationshipBindingCollector.record(
                            BindingRecord(
                                key = reference,
                                declarationScope = declarationScope,
                                sourceRange = reference.sourceRange ?: reference.expression.sourceRange ?: ownerNode.sourceRange,
                                payload = RelationshipBindingPayload(ownerNode),
                            ),
                        )
                    }
                }
            }
    }

    /** 连接符声明在此阶段不做处理 */
    override fun visitAstConnectorDeclaration(node: AstConnectorDeclaration) {
    }

    /**
     * Identifications, expressions, names and statements below create nothing in this pass.
     */
    override fun visitAstIdentification(node: AstIdentification) = Unit

    override fun visitAstPrimaryExpression(node: AstPrimaryExpression) = Unit

    override fun visitAstNameExpression(node: AstNameExpression) = Unit

    override fun visitAstTernaryExpression(node: AstTernaryExpression) = Unit

    override fun visitAstBinaryExpression(node: AstBinaryExpression) = Unit

    override fun visitAstCastExpression(node: AstCastExpression) = Unit

    override fun visitAstEqualityExpression(node: AstEqualityExpression) = Unit

    override fun visitAstImpliesExpression(node: AstImpliesExpression) = Unit

    override fun visitAstMetaExpression(node: AstMetaExpression) = Unit

    override fun visitAstNullCoalescingExpression(node: AstNullCoalescingExpression) = Unit

    override fun visitAstRangeExpression(node: AstRangeExpression) = Unit

    override fun visitAstTypedExpression(node: AstTypedExpression) = Unit

    override fun visitAstBracketExpression(node: AstBracketExpression) = Unit

    override fun visitAstMemberExpression(node: AstMemberExpression) = Unit

    /**
     * Sequence expressions and their members are not walked here.
     */
    override fun visitAstSequenceExpression(node: AstSequenceExpression) {
    }

    override fun visitAstSequenceMemberExpression(node: AstSequenceMemberExpression) {
    }

    // 空序列返回 Unit，否则返回 FeatureValue
    private fun buildSequenceOperatorExpression(seq: List<AstExpression>): Any {
        // Example: three expressions give a FeatureValue owning an OperatorExpression with two
        // parameters, one built from the first element and one from the other two, which recurses
        // once more; a single element gives an empty FeatureValue. Only the list's size shapes the
        // result, and the expressions themselves are not read.
        if (seq.isEmpty()) {
            return Unit
        }
        if (seq.size > 1) {
            // The list is split into its head and the remaining tail, so each level handles one
            // element.
            val seq1 = seq.subList(0, 1)
            val seq2 = seq.subList(1, seq.size)
            val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
            val operatorExpression = SysmlFactory.eINSTANCE.createOperatorExpression()
            featureValue.ownedRelatedElement.add(operatorExpression)
            // seq1
            val seq1Parameter = buildSequenceOperatorExpressionParameter(seq1)
            operatorExpression.ownedRelationship.add(seq1Parameter)
            // seq2
            val seq2Parameter = buildSequenceOperatorExpressionParameter(seq2)
            operatorExpression.ownedRelationship.add(seq2Parameter)
            // Each operator expression ends with a ReturnParameterMembership owning a bare
            // Feature, added after both parameters.
            val returnMembership = SysmlFactory.eINSTANCE.createReturnParameterMembership()
            val returnFeature = SysmlFactory.eINSTANCE.createFeature()
            returnMembership.ownedRelatedElement.add(returnFeature)
            operatorExpression.ownedRelationship.add(returnMembership)
            return featureValue
        } else {
            return SysmlFactory.eINSTANCE.createFeatureValue()
        }
    }

    private fun buildSequenceOperatorExpressionParameter(seq: List<AstExpression>): ParameterMembership {
        val seqParameter = SysmlFactory.eINSTANCE.createParameterMembership()
        val seqFeature = SysmlFactory.eINSTANCE.createFeature()
        seqParameter.ownedRelatedElement.add(seqFeature)
        // Both calls in this class pass a non-empty list, so the result here is a FeatureValue,
        // which is a Membership in the SysML model.
        val seqValue = buildSequenceOperatorExpression(seq) as Membership
        seqFeature.ownedRelationship.add(seqValue)
        return seqParameter
    }

    override fun visitAstStatementExpression(node: AstStatementExpression) = Unit

    override fun visitAstUnaryExpression(node: AstUnaryExpression) = Unit

    override fun visitAstName(node: AstName) = Unit

    override fun visitAstQualifiedName(node: AstQualifiedName) = Unit

    override fun visitAstSimpleName(node: AstSimpleName) = Unit

    override fun visitAstStatement(node: AstStatement) = Unit

    override fun visitAstMemberStatement(node: AstMemberStatement) {
        // Each member is forwarded to its own visitor in the current scope; the statement itself
        // pushes no scope.
        node.members.forEach { it.accept(this) }
    }

    override fun visitAstImportStatement(node: AstImportStatement) = Unit

    /**
     * Reference and entry nodes are not visited as children; declaration references reach the
     * collectors through visitAstDeclaration instead.
     */
    override fun visitAstConjugatedPortTypingReference(node: AstConjugatedPortTypingReference) = Unit

    override fun visitAstCrossSubsettingReference(node: AstCrossSubsettingReference) = Unit

    override fun visitAstDifferencingReference(node: AstDifferencingReference) = Unit

    override fun visitAstDisjoiningReference(node: AstDisjoiningReference) = Unit

    override fun visitAstFeatureChainingReference(node: AstFeatureChainingReference) = Unit

    override fun visitAstFeatureConjugationReference(node: AstFeatureConjugationReference) = Unit

    override fun visitAstFeatureInvertingReference(node: AstFeatureInvertingReference) = Unit

    override fun visitAstFeatureTypingReference(node: AstFeatureTypingReference) = Unit

    override fun visitAstIntersectingReference(node: AstIntersectingReference) = Unit

    override fun visitAstRedefinitionEntry(node: AstRedefinitionEntry) = Unit

    override fun visitAstReferenceSubsettingEntry(node: AstReferenceSubsettingEntry) = Unit

    override fun visitAstSpecificationEntry(node: AstSpecificationEntry) = Unit

    override fun visitAstSubclassificationEntry(node: AstSubclassificationEntry) = Unit

    override fun visitAstSubsettingEntry(node: AstSubsettingEntry) = Unit

    override fun visitAstTypeFeaturingEntry(node: AstTypeFeaturingEntry) = Unit

    override fun visitAstTypeReference(node: AstTypeReference) = Unit

    override fun visitAstUnioningReference(node: AstUnioningReference) = Unit
}
