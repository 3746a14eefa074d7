/*
 * Walks a parsed model tree and records LSP semantic tokens for the names, references and
 * annotation bodies it finds, then returns them either sorted or packed into the five-int relative
 * encoding. Almost every visit override just forwards to the override for a broader node kind, so
 * most nodes end in the private visitAstNode, which emits an element's declaration names, visits
 * its reference types and then its body. Imports, aliases, arguments, constructor expressions and
 * a few no-op kinds take their own paths instead. Token types come from referenceTokenType, and
 * modifiers come from referenceModifiers, which reads the runtime config flags and the request
 * context's symbol and reference indexes. Every token passes through the range overload of
 * emitToken, which drops multi-line ranges, applies the optional offset filter and shifts
 * positions to 0-based before adding to the shared tokenHolder, which nothing here ever clears.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ParrotRuntimeConfig
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.ast.decl.AstConnectorDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.expr.AstArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstEmptyExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstNamedArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstTernaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstCastExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstEqualityExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstImpliesExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstMetaExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstNullCoalescingExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstRangeExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstTypedExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstArgumentListExpression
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
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociation
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociationStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstBehavior
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClassifier
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstDataType
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstFunction
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstInteraction
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstMetaclass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstPredicate
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstType
import cn.com.norromex.artstudio.parrot.ast.node.def.AstActionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAllocationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAnalysisCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAttributeDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCalculationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConcernDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConjugatedPortDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConnectionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConstraintDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstEnumerationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstFlowDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstInterfaceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstItemDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstMetadataDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstOccurrenceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPartDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPortDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstRenderingDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstRequirementDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstStateDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstUseCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstVerificationCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewpointDefinition
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBindingConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBooleanExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstCollectExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConjugatedPortTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConstructorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstEndFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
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
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstViewRenderingMembership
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
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubclassification
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubjectMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstTypeFeaturing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstUnioning
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstVariantMembership
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAcceptActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstActionUsage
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
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMergeNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMetadataUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstOccurrenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPartUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPerformActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPortUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRenderingUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRequirementUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSatisfyRequirementUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSendActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTerminateActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTransitionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUseCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstVerificationCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewpointUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstWhileLoopActionUsage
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
import cn.com.norromex.artstudio.parrot.ast.result.AstConnectorEnd
import cn.com.norromex.artstudio.parrot.ast.stmt.AstImportStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.binding.ErrorTarget
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext

/**
 * A null rangeFilter emits tokens for the whole tree. A holder can be passed in to collect tokens
 * from several visits; the default is a fresh, empty one.
 */
class SemanticTokensBuilderVisitor(
    private val rangeFilter: LspOffsetRange? = null,
    private val context: InterpretRequestContext,
    val tokenHolder: SemanticTokenHolder = SemanticTokenHolder(),
    private val runtimeConfig: ParrotRuntimeConfig,
) : AbstractAstVisitor<Unit>() {
    /**
     * The holder keeps tokens in visit order; this returns a sorted copy and leaves the holder
     * unchanged.
     */
    fun sortedTokens(): List<SemanticToken> = tokenHolder.tokens.sortedWith(TOKEN_COMPARATOR)
    /**
     * The encoder sorts the tokens itself, so this does not depend on sortedTokens being called
     * first.
     */
    fun encodedTokens(): List<Int> = encodeSemanticTokens(tokenHolder.tokens)

    /**
     * Element kinds forward up their type chain to this point, so every element ends in
     * visitAstNode and its tokens are emitted once.
     */
    override fun visitAstElement(node: AstElement) {
        // visitAstDeclNode is a single hop to the private visitAstNode, where all of an element's
        // declaration and body tokens are produced. Overrides that return without reaching this
        // method, such as visitAstImport and visitAstAlias, therefore never have their reference
        // types or body walked.
        visitAstDeclNode(node)
    }

    /**
     * The alias's own name gets the usual declaration modifiers, plus UNUSED when the unused
     * modifier is enabled and nothing references the alias. The aliased
     * target, forNode, always gets declaration modifiers, which include ERROR_NODE when its symbol
     * is unresolved and the error modifier is enabled.
     */
    override fun visitAstAlias(node: AstAlias) {
        // This override never calls visitAstElement, so an alias's reference types and body are
        // not visited; only its identification and forNode yield tokens. UNUSED has to be added
        // here because referenceModifiers leaves aliases out of its own unused test, while
        // isUnreferenced applies the same test without that exclusion.
        visitAstIdentification(
            node = node.declaration.identification,
            tokenType = referenceTokenType(node),
            modifiers = if (runtimeConfig.enableUnusedSemanticTokenModifier && isUnreferenced(node))
                declarationModifiers(node) or SemanticTokenModifiers.UNUSED.index
            else declarationModifiers(node)
        )
        // The same declarationModifiers value is used for the alias name above. With the error
        // modifier on and a null forNode symbol, both tokens therefore carry ERROR_NODE and
        // DECLARATION, not only this one.
        emitToken(node.forNode, referenceTokenType(node), declarationModifiers(node))
    }

    private fun isUnreferenced(node: AstNode): Boolean {
        // A node missing from the symbol index, or whose entry has a null id, returns false here,
        // so it counts as referenced and visitAstAlias never marks it UNUSED.
        val id = context.symbolIndex[node]?.id ?: return false
        // Only an empty result from findRefs counts as unreferenced; a single reference anywhere
        // is enough to keep the modifier off.
        return context.referenceIndex.findRefs(id).isEmpty()
    }

    /**
     * A library package takes the package path (namespace, element, then the shared element
     * handling) and adds nothing of its own.
     */
    override fun visitAstLibraryPackage(node: AstLibraryPackage) {
        visitAstPackage(node)
    }

    override fun visitAstNamespace(node: AstNamespace) {
        visitAstElement(node)
    }

    override fun visitAstPackage(node: AstPackage) {
        visitAstNamespace(node)
    }

    /**
     * Annotating elements go straight to the shared element handling. Comments and textual
     * representations add their extra tokens only after this call returns.
     */
    override fun visitAstAnnotatingElement(node: AstAnnotatingElement) {
        visitAstElement(node)
    }

    /**
     * Comment bodies are emitted after the element's declaration names, as ANNOTATION_BODY tokens
     * with no modifiers.
     */
    override fun visitAstComment(node: AstComment) {
        // The comment's declaration names are recorded first and its bodies after them. The holder
        // keeps this visit order, but encoding re-sorts by position anyway.
        visitAstAnnotatingElement(node)
        emitBodies(node.bodies, SemanticTokenTypes.ANNOTATION_BODY.index)
    }

    /**
     * Documentation reuses the comment path, so its bodies are emitted as ANNOTATION_BODY tokens
     * too.
     */
    override fun visitAstDocumentation(node: AstDocumentation) {
        visitAstComment(node)
    }

    /**
     * Because this forwards to visitAstFeature, a metadata feature's value expression is also
     * visited after its declaration.
     */
    override fun visitAstMetadataFeature(node: AstMetadataFeature) {
        visitAstFeature(node)
    }

    /**
     * The language name is emitted as a STRING token with reference modifiers, without
     * DECLARATION.
     */
    override fun visitAstTextualRepresentation(node: AstTextualRepresentation) {
        visitAstAnnotatingElement(node)
        // The modifiers are computed for the textual representation node, not for the language
        // node. A null language, or one with no source range, adds nothing.
        emitToken(node.language, SemanticTokenTypes.STRING.index, referenceModifiers(node))
    }

    /**
     * Every definition kind funnels through here and continues through classifier, type, namespace
     * and element, so no definition kind emits anything beyond the shared element handling. Any
     * DEFINITION modifier comes from referenceModifiers, not from this forwarding.
     */
    override fun visitAstDefinition(node: AstDefinition) {
        visitAstClassifier(node)
    }

    override fun visitAstActionDefinition(node: AstActionDefinition) {
        visitAstOccurrenceDefinition(node)
    }

    override fun visitAstAllocationDefinition(node: AstAllocationDefinition) {
        visitAstConnectionDefinition(node)
    }

    /**
     * Traced for an analysis case definition: the case, calculation, action, occurrence,
     * definition, classifier, type, namespace and element forwarders run in turn. Only the final
     * hop into visitAstNode emits tokens.
     */
    override fun visitAstAnalysisCaseDefinition(node: AstAnalysisCaseDefinition) {
        visitAstCaseDefinition(node)
    }

    override fun visitAstAttributeDefinition(node: AstAttributeDefinition) {
        visitAstDefinition(node)
    }

    override fun visitAstCalculationDefinition(node: AstCalculationDefinition) {
        visitAstActionDefinition(node)
    }

    override fun visitAstCaseDefinition(node: AstCaseDefinition) {
        visitAstCalculationDefinition(node)
    }

    /**
     * Concern definitions are handled as requirement definitions, then as constraint and
     * occurrence definitions. Viewpoint definitions join the same path through
     * visitAstRequirementDefinition.
     */
    override fun visitAstConcernDefinition(node: AstConcernDefinition) {
        visitAstRequirementDefinition(node)
    }

    override fun visitAstConjugatedPortDefinition(node: AstConjugatedPortDefinition) {
        visitAstPortDefinition(node)
    }

    /**
     * Connection definitions go through the part and item definition forwarders on their way up.
     * Interface and allocation definitions reach this forwarder first.
     */
    override fun visitAstConnectionDefinition(node: AstConnectionDefinition) {
        visitAstPartDefinition(node)
    }

    override fun visitAstConstraintDefinition(node: AstConstraintDefinition) {
        visitAstOccurrenceDefinition(node)
    }

    override fun visitAstEnumerationDefinition(node: AstEnumerationDefinition) {
        visitAstAttributeDefinition(node)
    }

    override fun visitAstFlowDefinition(node: AstFlowDefinition) {
        visitAstActionDefinition(node)
    }

    override fun visitAstInterfaceDefinition(node: AstInterfaceDefinition) {
        visitAstConnectionDefinition(node)
    }

    override fun visitAstItemDefinition(node: AstItemDefinition) {
        visitAstOccurrenceDefinition(node)
    }

    override fun visitAstMetadataDefinition(node: AstMetadataDefinition) {
        visitAstItemDefinition(node)
    }

    override fun visitAstOccurrenceDefinition(node: AstOccurrenceDefinition) {
        visitAstDefinition(node)
    }

    override fun visitAstPartDefinition(node: AstPartDefinition) {
        visitAstItemDefinition(node)
    }

    /**
     * Conjugated port definitions come through here and then continue as occurrence definitions.
     */
    override fun visitAstPortDefinition(node: AstPortDefinition) {
        visitAstOccurrenceDefinition(node)
    }

    override fun visitAstRenderingDefinition(node: AstRenderingDefinition) {
        visitAstPartDefinition(node)
    }

    override fun visitAstRequirementDefinition(node: AstRequirementDefinition) {
        visitAstConstraintDefinition(node)
    }

    override fun visitAstStateDefinition(node: AstStateDefinition) {
        visitAstActionDefinition(node)
    }

    override fun visitAstUseCaseDefinition(node: AstUseCaseDefinition) {
        visitAstCaseDefinition(node)
    }

    override fun visitAstVerificationCaseDefinition(node: AstVerificationCaseDefinition) {
        visitAstCaseDefinition(node)
    }

    override fun visitAstViewDefinition(node: AstViewDefinition) {
        visitAstPartDefinition(node)
    }

    override fun visitAstViewpointDefinition(node: AstViewpointDefinition) {
        visitAstRequirementDefinition(node)
    }

    /**
     * Associations, association structures and interactions all reach the classifier path through
     * this forwarder.
     */
    override fun visitAstAssociation(node: AstAssociation) {
        visitAstClassifier(node)
    }

    override fun visitAstAssociationStructure(node: AstAssociationStructure) {
        visitAstAssociation(node)
    }

    /**
     * Behaviors are handled as classes, then as classifiers. Functions and predicates join this
     * path through visitAstBehavior.
     */
    override fun visitAstBehavior(node: AstBehavior) {
        visitAstClass(node)
    }

    override fun visitAstClass(node: AstClass) {
        visitAstClassifier(node)
    }

    /**
     * All classifier and definition kinds meet here on their way to visitAstType. None of the
     * forwarders above does any token work of its own.
     */
    override fun visitAstClassifier(node: AstClassifier) {
        visitAstType(node)
    }

    override fun visitAstDataType(node: AstDataType) {
        visitAstClassifier(node)
    }

    override fun visitAstFunction(node: AstFunction) {
        visitAstBehavior(node)
    }

    override fun visitAstInteraction(node: AstInteraction) {
        visitAstAssociation(node)
    }

    override fun visitAstMetaclass(node: AstMetaclass) {
        visitAstStructure(node)
    }

    override fun visitAstPredicate(node: AstPredicate) {
        visitAstFunction(node)
    }

    override fun visitAstStructure(node: AstStructure) {
        visitAstClass(node)
    }

    /**
     * Types skip straight to the namespace path. Features add their value expression only after
     * this call returns, in visitAstFeature.
     */
    override fun visitAstType(node: AstType) {
        visitAstNamespace(node)
    }

    /**
     * Actor, return, stakeholder and subject memberships go through the parameter and feature
     * membership forwarders, then to owning membership, membership, relationship and finally
     * element.
     */
    override fun visitAstActorMembership(node: AstActorMembership) {
        visitAstParameterMembership(node)
    }

    override fun visitAstAnnotation(node: AstAnnotation) {
        visitAstRelationship(node)
    }

    override fun visitAstConjugation(node: AstConjugation) {
        visitAstRelationship(node)
    }

    override fun visitAstCrossSubsetting(node: AstCrossSubsetting) {
        visitAstSubsetting(node)
    }

    override fun visitAstDependency(node: AstDependency) {
        visitAstRelationship(node)
    }

    override fun visitAstDifferencing(node: AstDifferencing) {
        visitAstRelationship(node)
    }

    override fun visitAstDisjoining(node: AstDisjoining) {
        visitAstRelationship(node)
    }

    override fun visitAstElementFilterMembership(node: AstElementFilterMembership) {
        visitAstOwningMembership(node)
    }

    /**
     * Expose kinds end in visitAstImport, which emits a single path token and stops, so they never
     * reach the relationship path.
     */
    override fun visitAstExpose(node: AstExpose) {
        visitAstImport(node)
    }

    override fun visitAstFramedConcernMembership(node: AstFramedConcernMembership) {
        visitAstRequirementConstraintMembership(node)
    }

    /**
     * Imports and exposes emit only the path expression. This override does not go up the
     * relationship chain, so the import's declaration and body are not visited.
     */
    override fun visitAstImport(node: AstImport) {
        // The range comes from pathExpression, but the type and modifiers are computed for the
        // import node. For a membership or namespace import whose binding target is ErrorTarget,
        // with the error modifier on, the path token gets ERROR_NODE plus DECLARATION.
        emitToken(node.pathExpression, referenceTokenType(node), declarationModifiers(node))
    }

    override fun visitAstIntersecting(node: AstIntersecting) {
        visitAstRelationship(node)
    }

    override fun visitAstMembership(node: AstMembership) {
        visitAstRelationship(node)
    }

    override fun visitAstMembershipExpose(node: AstMembershipExpose) {
        visitAstExpose(node)
    }

    override fun visitAstMembershipImport(node: AstMembershipImport) {
        visitAstImport(node)
    }

    override fun visitAstNamespaceExpose(node: AstNamespaceExpose) {
        visitAstExpose(node)
    }

    override fun visitAstNamespaceImport(node: AstNamespaceImport) {
        visitAstImport(node)
    }

    override fun visitAstOwningMembership(node: AstOwningMembership) {
        visitAstMembership(node)
    }

    override fun visitAstPortConjugation(node: AstPortConjugation) {
        visitAstConjugation(node)
    }

    override fun visitAstRedefinition(node: AstRedefinition) {
        visitAstSubsetting(node)
    }

    override fun visitAstReferenceSubsetting(node: AstReferenceSubsetting) {
        visitAstSubsetting(node)
    }

    /**
     * Every relationship override in this visitor except the import and expose family reaches the
     * element path through here.
     */
    override fun visitAstRelationship(node: AstRelationship) {
        visitAstElement(node)
    }

    override fun visitAstRequirementVerificationMembership(node: AstRequirementVerificationMembership) {
        visitAstRequirementConstraintMembership(node)
    }

    override fun visitAstReturnParameterMembership(node: AstReturnParameterMembership) {
        visitAstParameterMembership(node)
    }

    override fun visitAstSpecialization(node: AstSpecialization) {
        visitAstRelationship(node)
    }

    override fun visitAstStakeholderMembership(node: AstStakeholderMembership) {
        visitAstParameterMembership(node)
    }

    override fun visitAstSubclassification(node: AstSubclassification) {
        visitAstSpecialization(node)
    }

    override fun visitAstSubjectMembership(node: AstSubjectMembership) {
        visitAstParameterMembership(node)
    }

    /**
     * Redefinitions, reference subsettings and cross subsettings all arrive here and continue
     * through specialization to relationship.
     */
    override fun visitAstSubsetting(node: AstSubsetting) {
        visitAstSpecialization(node)
    }

    override fun visitAstTypeFeaturing(node: AstTypeFeaturing) {
        visitAstRelationship(node)
    }

    override fun visitAstUnioning(node: AstUnioning) {
        visitAstRelationship(node)
    }

    /**
     * Variant memberships are handled as owning memberships, and so reach the element path through
     * membership and relationship.
     */
    override fun visitAstVariantMembership(node: AstVariantMembership) {
        visitAstOwningMembership(node)
    }

    /**
     * Usages join the feature path here, so each usage also has its valueExpression visited after
     * its declaration and body.
     */
    override fun visitAstUsage(node: AstUsage) {
        visitAstFeature(node)
    }

    override fun visitAstAcceptActionUsage(node: AstAcceptActionUsage) {
        visitAstActionUsage(node)
    }

    override fun visitAstActionUsage(node: AstActionUsage) {
        visitAstOccurrenceUsage(node)
    }

    override fun visitAstAllocationUsage(node: AstAllocationUsage) {
        visitAstConnectionUsage(node)
    }

    override fun visitAstAnalysisCaseUsage(node: AstAnalysisCaseUsage) {
        visitAstCaseUsage(node)
    }

    override fun visitAstAssertConstraintUsage(node: AstAssertConstraintUsage) {
        visitAstConstraintUsage(node)
    }

    override fun visitAstAssignmentActionUsage(node: AstAssignmentActionUsage) {
        visitAstActionUsage(node)
    }

    override fun visitAstAttributeUsage(node: AstAttributeUsage) {
        visitAstUsage(node)
    }

    override fun visitAstBindingConnectorAsUsage(node: AstBindingConnectorAsUsage) {
        visitAstConnectorAsUsage(node)
    }

    override fun visitAstCalculationUsage(node: AstCalculationUsage) {
        visitAstActionUsage(node)
    }

    override fun visitAstCaseUsage(node: AstCaseUsage) {
        visitAstCalculationUsage(node)
    }

    override fun visitAstConcernUsage(node: AstConcernUsage) {
        visitAstRequirementUsage(node)
    }

    override fun visitAstConnectionUsage(node: AstConnectionUsage) {
        visitAstConnectorAsUsage(node)
    }

    /**
     * Connection, binding, flow and succession usages come through this forwarder. Interface and
     * allocation usages reach it through visitAstConnectionUsage, and succession flow usages
     * through visitAstFlowUsage.
     */
    override fun visitAstConnectorAsUsage(node: AstConnectorAsUsage) {
        visitAstUsage(node)
    }

    override fun visitAstConstraintUsage(node: AstConstraintUsage) {
        visitAstOccurrenceUsage(node)
    }

    /**
     * Decision, fork, join and merge nodes all end in the action usage path through this
     * forwarder.
     */
    override fun visitAstControlNode(node: AstControlNode) {
        visitAstActionUsage(node)
    }

    override fun visitAstDecisionNode(node: AstDecisionNode) {
        visitAstControlNode(node)
    }

    /**
     * Enumeration usages take the attribute usage path. referenceTokenType gives them ENUM_MEMBER
     * because that branch is tested first.
     */
    override fun visitAstEnumerationUsage(node: AstEnumerationUsage) {
        visitAstAttributeUsage(node)
    }

    override fun visitAstEventOccurrenceUsage(node: AstEventOccurrenceUsage) {
        visitAstOccurrenceUsage(node)
    }

    /**
     * Exhibit state usages and include use case usages are handled as perform action usages, then
     * as action usages.
     */
    override fun visitAstExhibitStateUsage(node: AstExhibitStateUsage) {
        visitAstPerformActionUsage(node)
    }

    override fun visitAstFlowUsage(node: AstFlowUsage) {
        visitAstConnectorAsUsage(node)
    }

    override fun visitAstForkNode(node: AstForkNode) {
        visitAstControlNode(node)
    }

    override fun visitAstForLoopActionUsage(node: AstForLoopActionUsage) {
        visitAstLoopActionUsage(node)
    }

    override fun visitAstIfActionUsage(node: AstIfActionUsage) {
        visitAstActionUsage(node)
    }

    override fun visitAstIncludeUseCaseUsage(node: AstIncludeUseCaseUsage) {
        visitAstPerformActionUsage(node)
    }

    override fun visitAstInterfaceUsage(node: AstInterfaceUsage) {
        visitAstConnectionUsage(node)
    }

    override fun visitAstItemUsage(node: AstItemUsage) {
        visitAstOccurrenceUsage(node)
    }

    override fun visitAstJoinNode(node: AstJoinNode) {
        visitAstControlNode(node)
    }

    override fun visitAstLoopActionUsage(node: AstLoopActionUsage) {
        visitAstActionUsage(node)
    }

    override fun visitAstMergeNode(node: AstMergeNode) {
        visitAstControlNode(node)
    }

    override fun visitAstMetadataUsage(node: AstMetadataUsage) {
        visitAstItemUsage(node)
    }

    override fun visitAstOccurrenceUsage(node: AstOccurrenceUsage) {
        visitAstUsage(node)
    }

    override fun visitAstPartUsage(node: AstPartUsage) {
        visitAstItemUsage(node)
    }

    override fun visitAstPerformActionUsage(node: AstPerformActionUsage) {
        visitAstActionUsage(node)
    }

    override fun visitAstPortUsage(node: AstPortUsage) {
        visitAstOccurrenceUsage(node)
    }

    override fun visitAstReferenceUsage(node: AstReferenceUsage) {
        visitAstUsage(node)
    }

    override fun visitAstRenderingUsage(node: AstRenderingUsage) {
        visitAstPartUsage(node)
    }

    /**
     * Requirement usages are handled as constraint usages. Concern and viewpoint usages join this
     * path through here.
     */
    override fun visitAstRequirementUsage(node: AstRequirementUsage) {
        visitAstConstraintUsage(node)
    }

    override fun visitAstSatisfyRequirementUsage(node: AstSatisfyRequirementUsage) {
        visitAstAssertConstraintUsage(node)
    }

    override fun visitAstSendActionUsage(node: AstSendActionUsage) {
        visitAstActionUsage(node)
    }

    override fun visitAstStateUsage(node: AstStateUsage) {
        visitAstActionUsage(node)
    }

    override fun visitAstSuccessionAsUsage(node: AstSuccessionAsUsage) {
        visitAstConnectorAsUsage(node)
    }

    override fun visitAstSuccessionFlowUsage(node: AstSuccessionFlowUsage) {
        visitAstFlowUsage(node)
    }

    override fun visitAstTerminateActionUsage(node: AstTerminateActionUsage) {
        visitAstActionUsage(node)
    }

    override fun visitAstTransitionUsage(node: AstTransitionUsage) {
        visitAstActionUsage(node)
    }

    override fun visitAstUseCaseUsage(node: AstUseCaseUsage) {
        visitAstCaseUsage(node)
    }

    override fun visitAstVerificationCaseUsage(node: AstVerificationCaseUsage) {
        visitAstCaseUsage(node)
    }

    override fun visitAstViewpointUsage(node: AstViewpointUsage) {
        visitAstRequirementUsage(node)
    }

    override fun visitAstViewUsage(node: AstViewUsage) {
        visitAstPartUsage(node)
    }

    override fun visitAstWhileLoopActionUsage(node: AstWhileLoopActionUsage) {
        visitAstLoopActionUsage(node)
    }

    /**
     * Binding connectors, successions and flows go through visitAstConnector to the feature path,
     * so they also have their value expression visited.
     */
    override fun visitAstBindingConnector(node: AstBindingConnector) {
        visitAstConnector(node)
    }

    override fun visitAstBooleanExpression(node: AstBooleanExpression) {
        visitAstExpression(node)
    }

    override fun visitAstCollectExpression(node: AstCollectExpression) {
        visitAstOperatorExpression(node)
    }

    override fun visitAstConjugatedPortTyping(node: AstConjugatedPortTyping) {
        visitAstFeatureTyping(node)
    }

    override fun visitAstConnector(node: AstConnector) {
        visitAstFeature(node)
    }

    override fun visitAstEndFeatureMembership(node: AstEndFeatureMembership) {
        visitAstFeatureMembership(node)
    }

    /**
     * Expressions are treated as steps and then as features, so every expression kind that stays
     * on this chain gets the full element handling plus its valueExpression.
     */
    override fun visitAstExpression(node: AstExpression) {
        visitAstStep(node)
    }

    /**
     * The value expression is visited after the feature's own declaration and body.
     */
    override fun visitAstFeature(node: AstFeature) {
        // Going through type, namespace and element, this emits the feature's declaration names,
        // visits its reference types and then visits its body.
        visitAstType(node)
        // A null valueExpression is skipped. The value is visited last, so in visit order its
        // tokens come after the body's.
        node.valueExpression?.let { accept(it) }
    }

    override fun visitAstFeatureChainExpression(node: AstFeatureChainExpression) {
        visitAstOperatorExpression(node)
    }

    override fun visitAstFeatureChaining(node: AstFeatureChaining) {
        visitAstRelationship(node)
    }

    override fun visitAstFeatureInverting(node: AstFeatureInverting) {
        visitAstRelationship(node)
    }

    override fun visitAstFeatureMembership(node: AstFeatureMembership) {
        visitAstOwningMembership(node)
    }

    override fun visitAstFeatureReferenceExpression(node: AstFeatureReferenceExpression) {
        visitAstExpression(node)
    }

    /**
     * Feature typings and conjugated port typings are handled as specializations, then as
     * relationships.
     */
    override fun visitAstFeatureTyping(node: AstFeatureTyping) {
        visitAstSpecialization(node)
    }

    override fun visitAstFeatureValue(node: AstFeatureValue) {
        visitAstOwningMembership(node)
    }

    override fun visitAstFlow(node: AstFlow) {
        visitAstConnector(node)
    }

    /**
     * Flow ends, payload features and multiplicities use the plain feature path, value expression
     * included.
     */
    override fun visitAstFlowEnd(node: AstFlowEnd) {
        visitAstFeature(node)
    }

    override fun visitAstIndexExpression(node: AstIndexExpression) {
        visitAstOperatorExpression(node)
    }

    override fun visitAstInstantiationExpression(node: AstInstantiationExpression) {
        visitAstExpression(node)
    }

    override fun visitAstInvariant(node: AstInvariant) {
        visitAstBooleanExpression(node)
    }

    /**
     * Invocations are handled as instantiation expressions and then as expressions. Trigger
     * invocations join through here.
     */
    override fun visitAstInvocationExpression(node: AstInvocationExpression) {
        visitAstInstantiationExpression(node)
    }

    override fun visitAstLiteralBoolean(node: AstLiteralBoolean) {
        visitAstLiteralExpression(node)
    }

    /**
     * All literal kinds land here. referenceTokenType has branches only for integer and string
     * literals, so boolean, rational and infinity literals are typed by whichever later branch
     * they match first.
     */
    override fun visitAstLiteralExpression(node: AstLiteralExpression) {
        visitAstExpression(node)
    }

    override fun visitAstLiteralInfinity(node: AstLiteralInfinity) {
        visitAstLiteralExpression(node)
    }

    override fun visitAstLiteralInteger(node: AstLiteralInteger) {
        visitAstLiteralExpression(node)
    }

    override fun visitAstLiteralRational(node: AstLiteralRational) {
        visitAstLiteralExpression(node)
    }

    override fun visitAstLiteralString(node: AstLiteralString) {
        visitAstLiteralExpression(node)
    }

    override fun visitAstMetadataAccessExpression(node: AstMetadataAccessExpression) {
        visitAstExpression(node)
    }

    override fun visitAstMultiplicity(node: AstMultiplicity) {
        visitAstFeature(node)
    }

    override fun visitAstMultiplicityRange(node: AstMultiplicityRange) {
        visitAstMultiplicity(node)
    }

    override fun visitAstObjectiveMembership(node: AstObjectiveMembership) {
        visitAstFeatureMembership(node)
    }

    /**
     * Collect, feature chain, index and select expressions reach the expression path through this
     * forwarder without visiting any operand field directly.
     */
    override fun visitAstOperatorExpression(node: AstOperatorExpression) {
        visitAstExpression(node)
    }

    override fun visitAstParameterMembership(node: AstParameterMembership) {
        visitAstFeatureMembership(node)
    }

    override fun visitAstPayloadFeature(node: AstPayloadFeature) {
        visitAstFeature(node)
    }

    override fun visitAstRequirementConstraintMembership(node: AstRequirementConstraintMembership) {
        visitAstFeatureMembership(node)
    }

    override fun visitAstResultExpressionMembership(node: AstResultExpressionMembership) {
        visitAstFeatureMembership(node)
    }

    override fun visitAstSelectExpression(node: AstSelectExpression) {
        visitAstOperatorExpression(node)
    }

    override fun visitAstStateSubactionMembership(node: AstStateSubactionMembership) {
        visitAstFeatureMembership(node)
    }

    override fun visitAstStep(node: AstStep) {
        visitAstFeature(node)
    }

    override fun visitAstSuccession(node: AstSuccession) {
        visitAstConnector(node)
    }

    override fun visitAstSuccessionFlow(node: AstSuccessionFlow) {
        visitAstFlow(node)
    }

    override fun visitAstTransitionFeatureMembership(node: AstTransitionFeatureMembership) {
        visitAstFeatureMembership(node)
    }

    override fun visitAstTriggerInvocationExpression(node: AstTriggerInvocationExpression) {
        visitAstInvocationExpression(node)
    }

    override fun visitAstViewRenderingMembership(node: AstViewRenderingMembership) {
        visitAstFeatureMembership(node)
    }

    /**
     * A connector end is not an AstElement unless its type says so, and only elements emit in
     * visitAstNode.
     */
    override fun visitAstConnectorEnd(node: AstConnectorEnd) {
        visitAstNode(node)
    }

    /**
     * Declaration nodes go straight to visitAstNode, which emits tokens only for those that are
     * also elements.
     */
    override fun visitAstDeclNode(node: AstDeclNode) {
        visitAstNode(node)
    }

    /**
     * Declarations emit their tokens through the private overload called from visitAstNode;
     * visiting one directly adds nothing.
     */
    override fun visitAstDeclaration(node: AstDeclaration) {
        //default impl
    }

    /**
     * A connector declaration visited on its own falls through to the no-op override above and
     * emits nothing. Its names appear only when visitAstNode passes it in as an element's
     * declaration.
     */
    override fun visitAstConnectorDeclaration(node: AstConnectorDeclaration) {
        visitAstDeclaration(node)
    }

    /**
     * visitAstNode emits nothing for an identification unless it is also an AstElement. The names
     * are then emitted with the identification's own token type and declaration modifiers.
     */
    override fun visitAstIdentification(node: AstIdentification) {
        // This treats the identification as a node: it emits only when the identification is
        // itself an AstElement, and then uses that element's declaration.
        visitAstNode(node)
        // The named three-argument call resolves to the private overload, not back to this
        // override, so there is no recursion here. The token type and modifiers are computed for
        // the identification node.
        visitAstIdentification(
            node = node,
            tokenType = referenceTokenType(node),
            modifiers = declarationModifiers(node)
        )
    }

    /**
     * Empty expressions add no tokens.
     */
    override fun visitAstEmptyExpression(node: AstEmptyExpression) {
        //default impl
    }

    /**
     * Bracket and sequence expressions reach the expression path through this forwarder.
     */
    override fun visitAstPrimaryExpression(node: AstPrimaryExpression) {
        visitAstExpression(node)
    }

    /**
     * The callee and arguments are visited directly instead of going up the expression chain, so
     * no declaration tokens of the constructor expression itself are emitted.
     */
    override fun visitAstConstructorExpression(node: AstConstructorExpression) {
        // The callee is visited before the arguments. Each one's own visit method decides what it
        // emits.
        node.callee.accept(this)
        node.args.forEach { it.accept(this) }
    }

    /**
     * Name expressions take the expression path, so they emit through the shared element handling
     * and also visit any valueExpression.
     */
    override fun visitAstNameExpression(node: AstNameExpression) {
        visitAstExpression(node)
    }

    override fun visitAstNullExpression(node: AstNullExpression) {
        visitAstExpression(node)
    }

    override fun visitAstTernaryExpression(node: AstTernaryExpression) {
        visitAstExpression(node)
    }

    /**
     * Cast, equality, implies, meta, null-coalescing, range and typed expressions land here. No
     * operand field is read, so operands produce tokens only if the element handling reaches them
     * through the body or the value expression.
     */
    override fun visitAstBinaryExpression(node: AstBinaryExpression) {
        visitAstExpression(node)
    }

    override fun visitAstCastExpression(node: AstCastExpression) {
        visitAstBinaryExpression(node)
    }

    override fun visitAstEqualityExpression(node: AstEqualityExpression) {
        visitAstBinaryExpression(node)
    }

    override fun visitAstImpliesExpression(node: AstImpliesExpression) {
        visitAstBinaryExpression(node)
    }

    override fun visitAstMetaExpression(node: AstMetaExpression) {
        visitAstBinaryExpression(node)
    }

    override fun visitAstNullCoalescingExpression(node: AstNullCoalescingExpression) {
        visitAstBinaryExpression(node)
    }

    override fun visitAstRangeExpression(node: AstRangeExpression) {
        visitAstBinaryExpression(node)
    }

    override fun visitAstTypedExpression(node: AstTypedExpression) {
        visitAstBinaryExpression(node)
    }

    override fun visitAstBracketExpression(node: AstBracketExpression) {
        visitAstPrimaryExpression(node)
    }

    /**
     * Each segment is visited after the member expression's own declaration and body.
     */
    override fun visitAstMemberExpression(node: AstMemberExpression) {
        // The expression path runs first, so the member expression's own declaration and body are
        // handled before any segment.
        visitAstExpression(node)
        // Segments are visited in list order. A member expression with no segments emits only what
        // the expression path produced.
        node.segments.forEach { accept(it) }
    }

    override fun visitAstSequenceExpression(node: AstSequenceExpression) {
        visitAstPrimaryExpression(node)
    }

    override fun visitAstSequenceMemberExpression(node: AstSequenceMemberExpression) {
        visitAstExpression(node)
    }

    /**
     * Statement expressions add no tokens, and their contents are not visited.
     */
    override fun visitAstStatementExpression(node: AstStatementExpression) {
        //default impl
    }

    /**
     * For a named argument the parameter name is visited before the value. A plain argument visits
     * only its value.
     */
    override fun visitAstArgumentExpression(node: AstArgumentExpression) {
        // Only a named argument has a parameter to visit. It is handled before the value, so the
        // parameter name and the value are tokenised in that order.
        if (node is AstNamedArgumentExpression) {
            node.parameter.accept(this)
        }
        // Both kinds visit the value, and for a plain argument that is all it contributes.
        node.value.accept(this)
    }

    override fun visitAstArgumentListExpression(node: AstArgumentListExpression) {
        // The list adds no tokens of its own; its arguments are visited in order.
        node.args.forEach { it.accept(this) }
    }

    /**
     * Unary expressions add no tokens, and their operands are not visited.
     */
    override fun visitAstUnaryExpression(node: AstUnaryExpression) {
        //default impl
    }

    /**
     * Names emit tokens only if the node is also an AstElement.
     */
    override fun visitAstName(node: AstName) {
        // Simple and qualified names both end here. visitAstNode emits only when the name object
        // is also an element.
        visitAstNode(node)
    }

    override fun visitAstQualifiedName(node: AstQualifiedName) {
        visitAstName(node)
    }

    override fun visitAstSimpleName(node: AstSimpleName) {
        visitAstName(node)
    }

    /**
     * Statements go to visitAstNode directly rather than through the element forwarders.
     */
    override fun visitAstStatement(node: AstStatement) {
        visitAstNode(node)
    }

    /**
     * The statement's own node is visited before its members, which are visited in list order.
     */
    override fun visitAstMemberStatement(node: AstMemberStatement) {
        visitAstStatement(node)
        // An empty members list leaves only what visitAstStatement emitted.
        node.members.forEach { accept(it) }
    }

    /**
     * Import statements reuse the member statement path, so their members are visited in list
     * order after the statement's own tokens.
     */
    override fun visitAstImportStatement(node: AstImportStatement) {
        visitAstMemberStatement(node)
    }

    /**
     * Each reference kind here forwards to visitAstTypeReference with nothing of its own. The only
     * exceptions are specification and subclassification entries, which also visit their
     * expression.
     */
    override fun visitAstConjugatedPortTypingReference(node: AstConjugatedPortTypingReference) {
        visitAstTypeReference(node)
    }

    override fun visitAstCrossSubsettingReference(node: AstCrossSubsettingReference) {
        visitAstTypeReference(node)
    }

    override fun visitAstDifferencingReference(node: AstDifferencingReference) {
        visitAstTypeReference(node)
    }

    override fun visitAstDisjoiningReference(node: AstDisjoiningReference) {
        visitAstTypeReference(node)
    }

    override fun visitAstFeatureChainingReference(node: AstFeatureChainingReference) {
        visitAstTypeReference(node)
    }

    override fun visitAstFeatureConjugationReference(node: AstFeatureConjugationReference) {
        visitAstTypeReference(node)
    }

    override fun visitAstFeatureInvertingReference(node: AstFeatureInvertingReference) {
        visitAstTypeReference(node)
    }

    override fun visitAstFeatureTypingReference(node: AstFeatureTypingReference) {
        visitAstTypeReference(node)
    }

    override fun visitAstIntersectingReference(node: AstIntersectingReference) {
        visitAstTypeReference(node)
    }

    override fun visitAstRedefinitionEntry(node: AstRedefinitionEntry) {
        visitAstTypeReference(node)
    }

    override fun visitAstReferenceSubsettingEntry(node: AstReferenceSubsettingEntry) {
        visitAstTypeReference(node)
    }

    /**
     * The reference is visited first, then the attached expression.
     */
    override fun visitAstSpecificationEntry(node: AstSpecificationEntry) {
        visitAstTypeReference(node)
        // The expression is visited only after all of the reference's own tokens, so its tokens
        // come later in visit order.
        accept(node.expression)
    }

    /**
     * The reference is visited first, then the attached expression.
     */
    override fun visitAstSubclassificationEntry(node: AstSubclassificationEntry) {
        visitAstTypeReference(node)
        accept(node.expression)
    }

    override fun visitAstSubsettingEntry(node: AstSubsettingEntry) {
        visitAstTypeReference(node)
    }

    override fun visitAstTypeFeaturingEntry(node: AstTypeFeaturingEntry) {
        visitAstTypeReference(node)
    }

    /**
     * Every reference kind forwards here. A reference emits tokens only if it is also an
     * AstElement.
     */
    override fun visitAstTypeReference(node: AstTypeReference) {
        // A reference that is not an AstElement emits nothing, and none of the reference overrides
        // chooses a token type of its own.
        visitAstNode(node)
    }

    override fun visitAstUnioningReference(node: AstUnioningReference) {
        visitAstTypeReference(node)
    }

    /**
     * Only AstElement nodes emit anything here. The declaration's names and reference types come
     * first, then the body. Every other node passed in adds no tokens.
     */
    private fun visitAstNode(node: AstNode) {
        // Declaration tokens come before body tokens. A null body leaves only the declaration's
        // tokens.
        if (node is AstElement) {
            // The type and modifiers are computed once for the element and applied to its names.
            // visitAstIdentification then overrides the type for the short name and the element
            // id.
            visitAstDeclaration(
                node = node.declaration,
                tokenType = referenceTokenType(node),
                modifiers = declarationModifiers(node)
            )
            // Visiting the body is how nested content gets its tokens; nothing else in this method
            // descends into it.
            node.body?.let { accept(it) }
        }
    }

    /**
     * This private overload, not the no-op override taking one argument, is the one that emits
     * tokens. Reference types are visited after the identification tokens.
     */
    private fun visitAstDeclaration(node: AstDeclaration, tokenType: Int, modifiers: Int) {
        // The identification tokens use the caller's type and modifiers. The reference types below
        // get their type and modifiers from their own visits, not from this element.
        visitAstIdentification(
            node = node.identification,
            tokenType = tokenType,
            modifiers = modifiers
        )
        // Reference types are visited in list order, each through its own override; an empty list
        // adds nothing.
        node.referenceTypes.forEach { accept(it) }
    }

    /**
     * The short name is always typed NAMESPACE, and the element id is always typed ID with
     * ABSTRACT, whatever tokenType is passed. Only the declaration name uses the given type. A
     * null part emits nothing.
     */
    private fun visitAstIdentification(node: AstIdentification, tokenType: Int, modifiers: Int) {
        // The short name takes the caller's modifiers but the NAMESPACE type. Under the element
        // path it therefore carries DECLARATION and any UNUSED or ERROR_NODE bit set for the
        // element.
        emitToken(node.shortName, SemanticTokenTypes.NAMESPACE.index, modifiers)
        // The element id ignores both arguments: its only modifier is ABSTRACT, even for an unused
        // or erroneous element.
        emitToken(node.elementId, SemanticTokenTypes.ID.index, SemanticTokenModifiers.ABSTRACT.index)
        // getDeclarationName decides which name node is used. If it yields null, or a node without
        // a range, only the short name and element id can produce tokens.
        emitToken(node.getDeclarationName(), tokenType, modifiers)
    }

    /**
     * A null node, or one without a source range, emits nothing.
     */
    private fun emitToken(node: AstNode?, type: Int, modifiers: Int) {
        // The elvis return covers both a null node and a node whose sourceRange is null.
        val range = node?.sourceRange ?: return
        emitToken(range, type, modifiers)
    }

    /**
     * Only ranges on a single line become tokens; a range spanning lines produces nothing. Source
     * lines and columns are 1-based and tokens are 0-based. For example, startLine 3, startColumn
     * 5 and endColumn 9 give line 2, char 4, length 4. A range with endColumn equal to startColumn
     * has length 0 and is dropped.
     */
    private fun emitToken(range: SourceRange, type: Int, modifiers: Int) {
        // A token cannot span lines in this encoding, so ranges covering more than one line are
        // skipped.
        if (!range.isSingleLine) return
        // The filter is checked only after the single-line test, so a multi-line range is dropped
        // whether or not it meets the filter.
        if (!shouldEmit(range)) return
        // Each token's line becomes the baseline for the next token's deltas in the encoder.
        val line = range.startLine - 1
        val char = range.startColumn - 1
        val length = range.endColumn - range.startColumn
        // This drops ranges whose line or column was 0 before the shift, and ranges whose end
        // column is not past the start.
        if (line >= 0 && char >= 0 && length > 0) {
            // This is the only caller of the line-based overload, so the guard there is already
            // satisfied for every call that comes from here.
            emitToken(line, char, length, type, modifiers)
        }
    }

    private fun shouldEmit(range: SourceRange): Boolean {
        // With no filter every range passes. Otherwise a token is kept if its offset range
        // intersects the filter, even when it lies only partly inside it.
        val filter = rangeFilter ?: return true
        // The filter compares character offsets while the token uses line and column, so a token
        // is kept or dropped by where its offsets fall, not by its line number.
        return LspOffsetRange(range.startOffset, range.endOffset).intersects(filter)
    }

    private fun emitToken(line: Int, col: Int, length: Int, type: Int, modifiers: Int) {
        // This repeats the guard of the range overload, so a call made here with bad values also
        // adds nothing.
        if (line < 0 || col < 0 || length <= 0) return
        // Tokens are added in visit order. Sorting happens only in sortedTokens and
        // encodeSemanticTokens.
        tokenHolder.addToken(
            SemanticToken(
                line = line,
                char = col,
                length = length,
                type = type,
                modifiers = modifiers,
            )
        )
    }

    /**
     * Each body name becomes one token. Bodies with no source range, or spanning lines, are
     * skipped.
     */
    private fun emitBodies(bodies: List<AstName>, tokenType: Int) {
        // The modifiers are always 0, so body tokens never carry DECLARATION, UNUSED or
        // ERROR_NODE, whatever the state of the owning comment.
        bodies.forEach { emitToken(it, tokenType, 0) }
    }

    /**
     * For example, with the unused flag on and the error flag off, a constant feature that is
     * neither abstract nor a classifier, and whose symbol id has no references, gets READONLY,
     * UNUSED and DECLARATION.
     */
    private fun declarationModifiers(node: AstNode?): Int {
        // DECLARATION is added to whatever referenceModifiers returns, including the lone
        // ERROR_NODE value.
        return referenceModifiers(node) or SemanticTokenModifiers.DECLARATION.index
    }

    /**
     * The modifier .index values are combined with bitwise or, so each one has to be a distinct
     * bit. A null node gets no modifiers.
     */
    private fun referenceModifiers(node: AstNode?): Int {
        // The value starts with no modifiers; each check below ors in one more bit.
        var modifiers = 0
        // A null node gets 0, which declarationModifiers then turns into DECLARATION alone.
        if (node == null) return modifiers
        // The abstract check applies to any AstType and is independent of the DEFINITION check
        // below, so a node can get both.
        if (node is AstType && node.modifier.isAbstract) {
            modifiers = modifiers or SemanticTokenModifiers.ABSTRACT.index
        }
        if (node is AstClassifier) {
            modifiers = modifiers or SemanticTokenModifiers.DEFINITION.index
        }
        // Only features whose modifier reports constant get READONLY.
        if (node is AstFeature && node.modifier.isConstant) {
            modifiers = modifiers or SemanticTokenModifiers.READONLY.index
        }
        // The import check accepts only membership and namespace imports. Other node kinds reach
        // the alias check or fall through.
        if (runtimeConfig.enableErrorNodeSemanticTokenModifier) {
            // Anything that is neither a membership import nor a namespace import maps to null, so
            // the first error branch cannot fire for it.
            val importNode = when (node) {
                is AstMembershipImport -> node
                is AstNamespaceImport -> node
                else -> null
            }
            // An unresolved node is marked only as an error, without other modifiers
            when {
                // The early return also skips the unused check below, so an unresolved import
                // never gets UNUSED.
                importNode?.importBinding?.target is ErrorTarget -> return SemanticTokenModifiers.ERROR_NODE.index
                // An alias whose target symbol is null gets the same treatment. An alias with a
                // resolved target goes on to the unused check, which then leaves it out.
                node is AstAlias && node.forNode.symbol == null -> return SemanticTokenModifiers.ERROR_NODE.index
            }
        }
        // A node is marked unused only when it has an entry in the symbol index with an id and the
        // reference index finds no references to that id. Nodes missing from the symbol index are
        // never marked. Aliases are excluded here.
        if (runtimeConfig.enableUnusedSemanticTokenModifier) {
            val symbolDescriptor = context.symbolIndex[node]
            symbolDescriptor?.id?.let { id ->
                val references = context.referenceIndex.findRefs(id)
                // Without the alias exclusion, the forNode token, which uses the alias's
                // declarationModifiers, would also be marked UNUSED. visitAstAlias adds the mark
                // to the alias name alone.
                if (references.isEmpty() && node !is AstAlias) {
                    modifiers = modifiers or SemanticTokenModifiers.UNUSED.index
                }
            }
        }
        // The result is a bit set. With both flags off it can hold only the ABSTRACT, DEFINITION
        // and READONLY bits.
        return modifiers
    }

    /**
     * The `when` takes the first matching branch, so a more specific type must stay above any
     * broader type it also matches. For example, AstEnumerationUsage and the literal cases sit
     * above AstExpression and AstFeature, and AstMetaclass sits above AstStructure and AstClass.
     * Anything unmatched is typed NAMESPACE.
     */
    private fun referenceTokenType(node: AstNode): Int {
        // Imports and other relationships that match no earlier branch get RELATIONSHIP. A name,
        // reference or statement node that matches none of these types falls to the NAMESPACE
        // default.
        return when (node) {
            is AstEnumerationUsage -> SemanticTokenTypes.ENUM_MEMBER.index
            is AstLiteralInteger -> SemanticTokenTypes.NUMBER.index
            is AstLiteralString -> SemanticTokenTypes.STRING.index
            is AstExpression -> SemanticTokenTypes.METHOD.index
            is AstFeature -> SemanticTokenTypes.VARIABLE.index
            is AstMetaclass -> SemanticTokenTypes.METACLASS.index
            is AstAssociationStructure -> SemanticTokenTypes.STRUCT.index
            is AstItemDefinition -> SemanticTokenTypes.CLASS.index
            is AstStructure -> SemanticTokenTypes.STRUCT.index
            is AstFunction -> SemanticTokenTypes.FUNCTION.index
            is AstClass -> SemanticTokenTypes.CLASS.index
            is AstEnumerationDefinition -> SemanticTokenTypes.ENUM.index
            is AstAssociation -> SemanticTokenTypes.TYPE.index
            is AstType -> SemanticTokenTypes.TYPE.index
            is AstNamespace -> SemanticTokenTypes.NAMESPACE.index
            is AstComment -> SemanticTokenTypes.ANNOTATION.index
            is AstTextualRepresentation -> SemanticTokenTypes.ANNOTATION.index
            is AstRelationship -> SemanticTokenTypes.RELATIONSHIP.index
            else -> SemanticTokenTypes.NAMESPACE.index
        }
    }

    /**
     * The comparator and the encoder live here so that encodeSemanticTokens can be called on any
     * token list without a visitor instance.
     */
    companion object {
        /**
         * Tokens are ordered by position, then by length, type and modifiers. This gives tokens
         * that share a start a fixed order, so the same input always encodes the same way.
         */
        private val TOKEN_COMPARATOR: Comparator<SemanticToken> = compareBy(
            SemanticToken::line,
            SemanticToken::char,
            SemanticToken::length,
            SemanticToken::type,
            SemanticToken::modifiers
        )

        // Relative encoding: each token is five ints (delta line, delta start char, length, type, modifiers)
        fun encodeSemanticTokens(tokens: List<SemanticToken>): List<Int> {
            // The list is sized to five slots per token; an empty input gives an empty result.
            val data = ArrayList<Int>(tokens.size * 5)
            var prevLine = 0
            var prevChar = 0
            // The encoder sorts a copy itself, so input order, such as the holder's visit order,
            // does not matter. Tokens that share a position are not merged: each one still becomes
            // five ints, with a zero line delta and a zero char delta.
            tokens.sortedWith(TOKEN_COMPARATOR).forEach { token ->
                val deltaLine = token.line - prevLine
                // The char delta is relative only while the line is unchanged. Once deltaLine is
                // positive, the raw char is written instead of a difference from the previous
                // token's char.
                val deltaChar = if (deltaLine == 0) token.char - prevChar else token.char
                data.add(deltaLine)
                data.add(deltaChar)
                data.add(token.length)
                data.add(token.type)
                data.add(token.modifiers)
                // prevChar is updated even when the line changed, so the next token on the same
                // line is measured from this token's start, not from column 0.
                prevLine = token.line
                prevChar = token.char
            }
            return data
        }
    }
}
