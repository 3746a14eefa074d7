/*
 * Provides a base visitor over the AST node types in which every visit method has a body that
 * throws UnsupportedOperationException, so a concrete visitor extends it and overrides only the
 * node kinds it handles. The one member that does not throw, accept, starts a visit by handing
 * this visitor to the node's own accept method and returning whatever T that call yields. Control
 * enters through accept, passes to the node, and lands in whichever visit method the node calls;
 * if the subclass has not overridden that method, the visit ends with an exception. No visit
 * default reads the node, visits its children or calls another visit method, so each node kind
 * must be handled by its own override. The class holds no state, so the code shown puts no limit
 * on reusing one instance across calls.
 */
package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstConnectorDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.expr.AstArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstEmptyExpression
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

/**
 * Generic over the result type T that every visit method returns, so one subclass can compute
 * values while another returns Unit for side effects. Being abstract, the class cannot be
 * instantiated directly, and every visit method here already has a body. Kotlin override members
 * stay open unless marked final, so subclasses may replace accept as well as any visit method.
 */
abstract class AbstractAstVisitor<T> : AstVisitor<T> {

    /**
     * Entry point for a visit: rather than choosing a visit method by a type check, it passes this
     * visitor into the node's accept, so that node's accept implementation decides which visit
     * method runs. The result comes back unchanged, and an exception thrown by any visit default
     * reaches the caller without being caught here.
     */
    override fun accept(astNode: AstNode): T {
        // Passing this, rather than a fresh visitor, means the visit method that is reached runs
        // on the same subclass instance and sees whatever state that subclass holds.
        return astNode.accept(this)
    }

    /**
     * Default for AstElement. Like every default below, it neither inspects the node nor forwards
     * to another visit method, so overriding a more general-looking method does not change what
     * happens when this one is reached.
     */
    override fun visitAstElement(node: AstElement): T {
        // In Kotlin throw is an expression of type Nothing, which lets these bodies satisfy the T
        // return type without producing a value. Every default uses this same message, so the
        // stack trace, not the message, shows which node kind was unhandled.
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * A subclass that must handle AstAlias nodes overrides this, since this default does not fall
     * back to visitAstElement.
     */
    override fun visitAstAlias(node: AstAlias): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstPackage: an override for ordinary packages does not stop
     * AstLibraryPackage nodes from throwing here.
     */
    override fun visitAstLibraryPackage(node: AstLibraryPackage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Namespace nodes that reach this method throw; the default does not look at the node's
     * members or visit them.
     */
    override fun visitAstNamespace(node: AstNamespace): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * This default visits no children, so a subclass that wants to descend into a package's
     * contents must do that in its own override.
     */
    override fun visitAstPackage(node: AstPackage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * First of the defaults for the annotating package; overriding it does not cover AstComment,
     * AstDocumentation or the other annotating visits that follow, each of which throws on its
     * own.
     */
    override fun visitAstAnnotatingElement(node: AstAnnotatingElement): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * A visitor that means to ignore comments still has to override this, for example returning a
     * neutral T; otherwise reaching a comment ends the visit with an exception.
     */
    override fun visitAstComment(node: AstComment): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Kept apart from visitAstComment: an override there leaves AstDocumentation nodes throwing
     * here.
     */
    override fun visitAstDocumentation(node: AstDocumentation): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Distinct from visitAstMetadataUsage and visitAstMetadataDefinition; each of the three must
     * be overridden separately.
     */
    override fun visitAstMetadataFeature(node: AstMetadataFeature): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * When reached through accept without an override, the exception surfaces from inside the
     * node's accept call, not from the visitor's accept.
     */
    override fun visitAstTextualRepresentation(node: AstTextualRepresentation): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Start of the 26 definition defaults, this one included, running through
     * visitAstViewpointDefinition. None of the specific ones forwards to this general method, so a
     * visitor that wants uniform treatment of definitions must route each specific override here
     * itself.
     */
    override fun visitAstDefinition(node: AstDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * An override can delegate explicitly, for example by returning visitAstDefinition(node); that
     * compiles only if AstActionDefinition is an AstDefinition, and it still throws unless
     * visitAstDefinition is overridden too.
     */
    override fun visitAstActionDefinition(node: AstActionDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstAllocationDefinition(node: AstAllocationDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstCaseDefinition and visitAstAnalysisCaseUsage; overriding either of
     * those leaves this method throwing.
     */
    override fun visitAstAnalysisCaseDefinition(node: AstAnalysisCaseDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Its usage-side counterpart, visitAstAttributeUsage, is overridden independently; handling
     * one kind does not handle the other.
     */
    override fun visitAstAttributeDefinition(node: AstAttributeDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Overriding visitAstFunction does not affect AstCalculationDefinition nodes, because no
     * default here delegates to another visit method.
     */
    override fun visitAstCalculationDefinition(node: AstCalculationDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstAnalysisCaseDefinition, visitAstVerificationCaseDefinition and
     * visitAstUseCaseDefinition are separate methods that do not pass through this one.
     */
    override fun visitAstCaseDefinition(node: AstCaseDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Independent of visitAstFramedConcernMembership and visitAstConcernUsage; each of these
     * concern-related visits throws on its own.
     */
    override fun visitAstConcernDefinition(node: AstConcernDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Distinct from visitAstPortDefinition; a visitor handling port definitions must override both
     * to avoid an exception on AstConjugatedPortDefinition nodes.
     */
    override fun visitAstConjugatedPortDefinition(node: AstConjugatedPortDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstInterfaceDefinition and visitAstAllocationDefinition are not routed through this
     * method.
     */
    override fun visitAstConnectionDefinition(node: AstConnectionDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Requirement and concern definitions have their own methods rather than sharing this one.
     */
    override fun visitAstConstraintDefinition(node: AstConstraintDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstEnumerationUsage is the separate usage-side method for enumerations.
     */
    override fun visitAstEnumerationDefinition(node: AstEnumerationDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Independent of visitAstFlow, visitAstFlowUsage and visitAstFlowEnd.
     */
    override fun visitAstFlowDefinition(node: AstFlowDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Throws for AstInterfaceDefinition regardless of any override of
     * visitAstConnectionDefinition.
     */
    override fun visitAstInterfaceDefinition(node: AstInterfaceDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstPartDefinition is a separate method; there is no shared fallback between item and
     * part definitions here.
     */
    override fun visitAstItemDefinition(node: AstItemDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstMetadataDefinition(node: AstMetadataDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Nothing here links this method to visitAstItemDefinition or visitAstOccurrenceUsage.
     */
    override fun visitAstOccurrenceDefinition(node: AstOccurrenceDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstPartDefinition(node: AstPartDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstConjugatedPortDefinition is the conjugated counterpart, and it must be overridden as
     * well.
     */
    override fun visitAstPortDefinition(node: AstPortDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstViewRenderingMembership and visitAstRenderingUsage are separate methods.
     */
    override fun visitAstRenderingDefinition(node: AstRenderingDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Requirement-related memberships, such as visitAstRequirementConstraintMembership, have
     * methods of their own.
     */
    override fun visitAstRequirementDefinition(node: AstRequirementDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * State usages, exhibit states and state subaction memberships each have their own method, and
     * none reaches this one.
     */
    override fun visitAstStateDefinition(node: AstStateDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Independent of visitAstCaseDefinition.
     */
    override fun visitAstUseCaseDefinition(node: AstUseCaseDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstRequirementVerificationMembership is a separate, relationship-side method.
     */
    override fun visitAstVerificationCaseDefinition(node: AstVerificationCaseDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstViewpointDefinition, which follows, is not reached through this method.
     */
    override fun visitAstViewDefinition(node: AstViewDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstViewpointUsage is the usage-side method for viewpoints.
     */
    override fun visitAstViewpointDefinition(node: AstViewpointDefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * First of the twelve classifier defaults, which run through visitAstType;
     * visitAstAssociationStructure, next, does not fall back to it.
     */
    override fun visitAstAssociation(node: AstAssociation): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Throws for AstAssociationStructure independently of visitAstAssociation and
     * visitAstStructure.
     */
    override fun visitAstAssociationStructure(node: AstAssociationStructure): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstInteraction and visitAstFunction have separate bodies that also throw.
     */
    override fun visitAstBehavior(node: AstBehavior): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Throws for AstClass without delegating to visitAstClassifier.
     */
    override fun visitAstClass(node: AstClass): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * General classifier default; although it sits among the specific ones, none of them calls it.
     */
    override fun visitAstClassifier(node: AstClassifier): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Until a subclass overrides this, no AstDataType node can be visited without an exception.
     */
    override fun visitAstDataType(node: AstDataType): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstPredicate and visitAstCalculationDefinition.
     */
    override fun visitAstFunction(node: AstFunction): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstInteraction(node: AstInteraction): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstMetadataDefinition is a different method and does not reach this one.
     */
    override fun visitAstMetaclass(node: AstMetaclass): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstBooleanExpression is a separate method and does not fall back here.
     */
    override fun visitAstPredicate(node: AstPredicate): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Independent of visitAstAssociationStructure.
     */
    override fun visitAstStructure(node: AstStructure): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Takes AstType; visitAstTypeReference, near the end, takes AstTypeReference and is a
     * different method.
     */
    override fun visitAstType(node: AstType): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Start of the 32 relationship defaults, which run through visitAstVariantMembership; none of
     * the others forwards to visitAstRelationship or visitAstMembership.
     */
    override fun visitAstActorMembership(node: AstActorMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Takes the AstAnnotation type from the relationship package, not an annotating element, and
     * throws like the rest.
     */
    override fun visitAstAnnotation(node: AstAnnotation): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstPortConjugation and visitAstFeatureConjugationReference are separate methods.
     */
    override fun visitAstConjugation(node: AstConjugation): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstCrossSubsettingReference is the method for the reference type of similar name.
     */
    override fun visitAstCrossSubsetting(node: AstCrossSubsetting): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * No other visit method in this class is named for dependencies, so this is the one place to
     * handle AstDependency.
     */
    override fun visitAstDependency(node: AstDependency): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Paired by name with visitAstDifferencingReference, which is overridden separately.
     */
    override fun visitAstDifferencing(node: AstDifferencing): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstDisjoiningReference is independent of this method.
     */
    override fun visitAstDisjoining(node: AstDisjoining): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Overriding visitAstMembership does not cover AstElementFilterMembership.
     */
    override fun visitAstElementFilterMembership(node: AstElementFilterMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstMembershipExpose and visitAstNamespaceExpose have their own defaults and do not pass
     * through this one.
     */
    override fun visitAstExpose(node: AstExpose): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstConcernDefinition and visitAstConcernUsage.
     */
    override fun visitAstFramedConcernMembership(node: AstFramedConcernMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstMembershipImport, visitAstNamespaceImport and the statement-level
     * visitAstImportStatement are all separate methods.
     */
    override fun visitAstImport(node: AstImport): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstIntersectingReference is the reference counterpart.
     */
    override fun visitAstIntersecting(node: AstIntersecting): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * General membership default; none of the specific membership visits in this class calls it.
     */
    override fun visitAstMembership(node: AstMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Throws for AstMembershipExpose even when visitAstExpose is overridden.
     */
    override fun visitAstMembershipExpose(node: AstMembershipExpose): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Throws for AstMembershipImport even when visitAstImport is overridden.
     */
    override fun visitAstMembershipImport(node: AstMembershipImport): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Independent of visitAstMembershipExpose.
     */
    override fun visitAstNamespaceExpose(node: AstNamespaceExpose): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Independent of visitAstMembershipImport.
     */
    override fun visitAstNamespaceImport(node: AstNamespaceImport): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * No default here walks into the element that the membership holds.
     */
    override fun visitAstOwningMembership(node: AstOwningMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstConjugation.
     */
    override fun visitAstPortConjugation(node: AstPortConjugation): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstRedefinitionEntry, near the end, takes the entry type of similar name.
     */
    override fun visitAstRedefinition(node: AstRedefinition): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstSubsetting and visitAstReferenceSubsettingEntry are separate methods.
     */
    override fun visitAstReferenceSubsetting(node: AstReferenceSubsetting): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * General relationship default; none of the relationship-specific defaults around it forwards
     * here.
     */
    override fun visitAstRelationship(node: AstRelationship): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Overriding visitAstVerificationCaseDefinition has no effect on this method.
     */
    override fun visitAstRequirementVerificationMembership(node: AstRequirementVerificationMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstParameterMembership.
     */
    override fun visitAstReturnParameterMembership(node: AstReturnParameterMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstSubclassification, visitAstSubsetting and visitAstRedefinition do not reach this
     * method.
     */
    override fun visitAstSpecialization(node: AstSpecialization): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstActorMembership and visitAstSubjectMembership are independent of it.
     */
    override fun visitAstStakeholderMembership(node: AstStakeholderMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * The entry form is visitAstSubclassificationEntry.
     */
    override fun visitAstSubclassification(node: AstSubclassification): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Like the other membership visits, it is not reached from visitAstMembership.
     */
    override fun visitAstSubjectMembership(node: AstSubjectMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * The entry form is visitAstSubsettingEntry.
     */
    override fun visitAstSubsetting(node: AstSubsetting): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstTypeFeaturingEntry is the matching entry method.
     */
    override fun visitAstTypeFeaturing(node: AstTypeFeaturing): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstUnioningReference is the reference form.
     */
    override fun visitAstUnioning(node: AstUnioning): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Last relationship default; AstVariantMembership nodes throw here unless a subclass overrides
     * it.
     */
    override fun visitAstVariantMembership(node: AstVariantMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Start of the 50 usage defaults, this one included, ending at visitAstWhileLoopActionUsage;
     * none of the specific ones calls this general method.
     */
    override fun visitAstUsage(node: AstUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Overriding visitAstActionUsage leaves AstAcceptActionUsage unhandled.
     */
    override fun visitAstAcceptActionUsage(node: AstAcceptActionUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * The many action-usage kinds that follow each need their own override.
     */
    override fun visitAstActionUsage(node: AstActionUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Throws independently of visitAstConnectionUsage.
     */
    override fun visitAstAllocationUsage(node: AstAllocationUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstCaseUsage.
     */
    override fun visitAstAnalysisCaseUsage(node: AstAnalysisCaseUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstConstraintUsage does not cover this method.
     */
    override fun visitAstAssertConstraintUsage(node: AstAssertConstraintUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstAssignmentActionUsage(node: AstAssignmentActionUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstAttributeDefinition is the separate definition-side method.
     */
    override fun visitAstAttributeUsage(node: AstAttributeUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Distinct from visitAstBindingConnector, which takes the feature-package type.
     */
    override fun visitAstBindingConnectorAsUsage(node: AstBindingConnectorAsUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstCalculationUsage(node: AstCalculationUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * The case-usage kinds that have their own methods do not pass through this one.
     */
    override fun visitAstCaseUsage(node: AstCaseUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Throws separately from visitAstRequirementUsage.
     */
    override fun visitAstConcernUsage(node: AstConcernUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstInterfaceUsage and visitAstAllocationUsage are independent of this method.
     */
    override fun visitAstConnectionUsage(node: AstConnectionUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstConnector takes the feature-package connector type and is a different method.
     */
    override fun visitAstConnectorAsUsage(node: AstConnectorAsUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstConstraintUsage(node: AstConstraintUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * The decision, fork, join and merge node visits are separate and do not fall back here.
     */
    override fun visitAstControlNode(node: AstControlNode): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstDecisionNode(node: AstDecisionNode): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstEnumerationUsage(node: AstEnumerationUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstOccurrenceUsage.
     */
    override fun visitAstEventOccurrenceUsage(node: AstEventOccurrenceUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Throws for AstExhibitStateUsage even when visitAstStateUsage is overridden.
     */
    override fun visitAstExhibitStateUsage(node: AstExhibitStateUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstSuccessionFlowUsage is independent of this method.
     */
    override fun visitAstFlowUsage(node: AstFlowUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstForkNode(node: AstForkNode): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstLoopActionUsage is not consulted.
     */
    override fun visitAstForLoopActionUsage(node: AstForLoopActionUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstIfActionUsage(node: AstIfActionUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstUseCaseUsage.
     */
    override fun visitAstIncludeUseCaseUsage(node: AstIncludeUseCaseUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstInterfaceUsage(node: AstInterfaceUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstPartUsage is independent of this method.
     */
    override fun visitAstItemUsage(node: AstItemUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstJoinNode(node: AstJoinNode): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * The for-loop and while-loop visits have their own bodies and do not reach this one.
     */
    override fun visitAstLoopActionUsage(node: AstLoopActionUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstMergeNode(node: AstMergeNode): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstMetadataUsage(node: AstMetadataUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstOccurrenceUsage(node: AstOccurrenceUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstPartUsage(node: AstPartUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Overriding visitAstActionUsage does not reach this method.
     */
    override fun visitAstPerformActionUsage(node: AstPerformActionUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstPortUsage(node: AstPortUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstReferenceUsage(node: AstReferenceUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstRenderingUsage(node: AstRenderingUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstSatisfyRequirementUsage is a separate method.
     */
    override fun visitAstRequirementUsage(node: AstRequirementUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstSatisfyRequirementUsage(node: AstSatisfyRequirementUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstSendActionUsage(node: AstSendActionUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstStateUsage(node: AstStateUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstSuccession is the feature-package method of similar name and is not linked to this
     * one.
     */
    override fun visitAstSuccessionAsUsage(node: AstSuccessionAsUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstSuccessionFlow.
     */
    override fun visitAstSuccessionFlowUsage(node: AstSuccessionFlowUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstTerminateActionUsage(node: AstTerminateActionUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstTransitionFeatureMembership is independent of this method.
     */
    override fun visitAstTransitionUsage(node: AstTransitionUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstUseCaseUsage(node: AstUseCaseUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstVerificationCaseUsage(node: AstVerificationCaseUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstViewpointUsage(node: AstViewpointUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstViewUsage(node: AstViewUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Last usage default; AstWhileLoopActionUsage nodes throw here unless a subclass overrides it.
     */
    override fun visitAstWhileLoopActionUsage(node: AstWhileLoopActionUsage): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Start of the 46 feature-package defaults, which run through visitAstViewRenderingMembership;
     * visitAstFeature is among them, but none of the others calls it.
     */
    override fun visitAstBindingConnector(node: AstBindingConnector): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstExpression and visitAstPredicate; each throws on its own.
     */
    override fun visitAstBooleanExpression(node: AstBooleanExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Independent of visitAstSelectExpression.
     */
    override fun visitAstCollectExpression(node: AstCollectExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Distinct from visitAstFeatureTyping and from visitAstConjugatedPortTypingReference near the
     * end.
     */
    override fun visitAstConjugatedPortTyping(node: AstConjugatedPortTyping): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstBindingConnector, visitAstSuccession and visitAstFlow do not fall back here, and
     * neither does the declaration-side visitAstConnectorDeclaration.
     */
    override fun visitAstConnector(node: AstConnector): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstInstantiationExpression.
     */
    override fun visitAstConstructorExpression(node: AstConstructorExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Not reached by an override of visitAstFeatureMembership.
     */
    override fun visitAstEndFeatureMembership(node: AstEndFeatureMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Takes the feature-package AstExpression; the ternary, binary, unary and other expression
     * visits further down take different types and do not reach it.
     */
    override fun visitAstExpression(node: AstExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstFeature(node: AstFeature): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Independent of visitAstFeatureChaining and visitAstFeatureChainingReference.
     */
    override fun visitAstFeatureChainExpression(node: AstFeatureChainExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstFeatureChaining(node: AstFeatureChaining): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstFeatureInvertingReference, near the end, is the reference-side method.
     */
    override fun visitAstFeatureInverting(node: AstFeatureInverting): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Specific membership visits, such as visitAstEndFeatureMembership and
     * visitAstParameterMembership, do not pass through this method.
     */
    override fun visitAstFeatureMembership(node: AstFeatureMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstFeatureReferenceExpression(node: AstFeatureReferenceExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Overriding it does not cover visitAstConjugatedPortTyping or visitAstFeatureTypingReference.
     */
    override fun visitAstFeatureTyping(node: AstFeatureTyping): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstFeatureValue(node: AstFeatureValue): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstSuccessionFlow, visitAstFlowUsage and visitAstFlowDefinition.
     */
    override fun visitAstFlow(node: AstFlow): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstFlowEnd(node: AstFlowEnd): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstIndexExpression(node: AstIndexExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Neither visitAstConstructorExpression nor visitAstInvocationExpression forwards here.
     */
    override fun visitAstInstantiationExpression(node: AstInstantiationExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstInvariant(node: AstInvariant): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstTriggerInvocationExpression.
     */
    override fun visitAstInvocationExpression(node: AstInvocationExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstLiteralBoolean(node: AstLiteralBoolean): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Each literal kind (boolean, infinity, integer, rational and string) has its own default, and
     * none of them falls back to this method.
     */
    override fun visitAstLiteralExpression(node: AstLiteralExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstLiteralInfinity(node: AstLiteralInfinity): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstLiteralInteger(node: AstLiteralInteger): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstLiteralRational(node: AstLiteralRational): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstLiteralString(node: AstLiteralString): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstMetadataAccessExpression(node: AstMetadataAccessExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstMultiplicityRange.
     */
    override fun visitAstMultiplicity(node: AstMultiplicity): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstMultiplicityRange(node: AstMultiplicityRange): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstNullCoalescingExpression, which takes a type from the
     * binary-expression package.
     */
    override fun visitAstNullExpression(node: AstNullExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstObjectiveMembership(node: AstObjectiveMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Takes the feature-package AstOperatorExpression; the binary, unary and ternary expression
     * visits further down are different methods.
     */
    override fun visitAstOperatorExpression(node: AstOperatorExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstReturnParameterMembership does not fall back here.
     */
    override fun visitAstParameterMembership(node: AstParameterMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstPayloadFeature(node: AstPayloadFeature): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstRequirementConstraintMembership(node: AstRequirementConstraintMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstResultExpressionMembership(node: AstResultExpressionMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstSelectExpression(node: AstSelectExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstStateSubactionMembership(node: AstStateSubactionMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstStep(node: AstStep): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstSuccessionFlow and visitAstSuccessionAsUsage.
     */
    override fun visitAstSuccession(node: AstSuccession): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstSuccessionFlow(node: AstSuccessionFlow): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstTransitionFeatureMembership(node: AstTransitionFeatureMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstTriggerInvocationExpression(node: AstTriggerInvocationExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Last feature default; visitAstRenderingUsage and visitAstRenderingDefinition are independent
     * of it.
     */
    override fun visitAstViewRenderingMembership(node: AstViewRenderingMembership): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Start of the four declaration defaults; visitAstDeclaration and visitAstConnectorDeclaration
     * fall back neither to this method nor to each other.
     */
    override fun visitAstDeclNode(node: AstDeclNode): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstDeclaration(node: AstDeclaration): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstConnectorDeclaration(node: AstConnectorDeclaration): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstIdentification(node: AstIdentification): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Start of the 20 expression defaults, drawn from the expression package and its binary,
     * primary and unary subpackages, running through visitAstUnaryExpression. An
     * AstEmptyExpression throws here like any other node, so a visitor that meets one must
     * override this method even to return a placeholder T.
     */
    override fun visitAstEmptyExpression(node: AstEmptyExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * General primary default; visitAstBracketExpression, visitAstMemberExpression and the other
     * primary kinds below do not reach it.
     */
    override fun visitAstPrimaryExpression(node: AstPrimaryExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Takes AstNameExpression, not AstName; visitAstName, visitAstQualifiedName and
     * visitAstSimpleName are separate methods.
     */
    override fun visitAstNameExpression(node: AstNameExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstTernaryExpression(node: AstTernaryExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Seven binary-package kinds follow, from visitAstCastExpression to visitAstTypedExpression,
     * and none of them forwards to this general method.
     */
    override fun visitAstBinaryExpression(node: AstBinaryExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstCastExpression(node: AstCastExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstEqualityExpression(node: AstEqualityExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstImpliesExpression(node: AstImpliesExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstMetaExpression(node: AstMetaExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstNullCoalescingExpression(node: AstNullCoalescingExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstRangeExpression(node: AstRangeExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstTypedExpression(node: AstTypedExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstBracketExpression(node: AstBracketExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstMemberExpression(node: AstMemberExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstSequenceMemberExpression.
     */
    override fun visitAstSequenceExpression(node: AstSequenceExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstSequenceMemberExpression(node: AstSequenceMemberExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Takes AstStatementExpression from the primary package; visitAstStatement, further down,
     * takes the statement type itself.
     */
    override fun visitAstStatementExpression(node: AstStatementExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstArgumentListExpression, which takes a type from the primary package.
     */
    override fun visitAstArgumentExpression(node: AstArgumentExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstArgumentListExpression(node: AstArgumentListExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstUnaryExpression(node: AstUnaryExpression): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Overriding this general name default leaves AstQualifiedName and AstSimpleName nodes
     * throwing in their own methods.
     */
    override fun visitAstName(node: AstName): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstQualifiedName(node: AstQualifiedName): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstSimpleName(node: AstSimpleName): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * visitAstMemberStatement and visitAstImportStatement do not fall back to this general
     * statement default.
     */
    override fun visitAstStatement(node: AstStatement): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstMemberStatement(node: AstMemberStatement): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Separate from visitAstImport and from its membership and namespace forms in the relationship
     * group.
     */
    override fun visitAstImportStatement(node: AstImportStatement): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Start of the 17 reference and entry defaults, which run through visitAstUnioningReference.
     * Each differs from the relationship visit of similar name: handling AstSubsetting in
     * visitAstSubsetting still leaves AstSubsettingEntry throwing in visitAstSubsettingEntry.
     */
    override fun visitAstConjugatedPortTypingReference(node: AstConjugatedPortTypingReference): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstCrossSubsettingReference(node: AstCrossSubsettingReference): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstDifferencingReference(node: AstDifferencingReference): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstDisjoiningReference(node: AstDisjoiningReference): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstFeatureChainingReference(node: AstFeatureChainingReference): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * This class has no visitAstFeatureConjugation; the nearest relationship method,
     * visitAstConjugation, is not linked to this one.
     */
    override fun visitAstFeatureConjugationReference(node: AstFeatureConjugationReference): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstFeatureInvertingReference(node: AstFeatureInvertingReference): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstFeatureTypingReference(node: AstFeatureTypingReference): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstIntersectingReference(node: AstIntersectingReference): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstRedefinitionEntry(node: AstRedefinitionEntry): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstReferenceSubsettingEntry(node: AstReferenceSubsettingEntry): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * No method here is named for a specification relationship, so this entry default stands
     * alone.
     */
    override fun visitAstSpecificationEntry(node: AstSpecificationEntry): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstSubclassificationEntry(node: AstSubclassificationEntry): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstSubsettingEntry(node: AstSubsettingEntry): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstTypeFeaturingEntry(node: AstTypeFeaturingEntry): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * Takes AstTypeReference, which is distinct from the AstType handled by visitAstType.
     */
    override fun visitAstTypeReference(node: AstTypeReference): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    override fun visitAstUnioningReference(node: AstUnioningReference): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }

    /**
     * The only default that takes a type from the result package. It is separate from
     * visitAstConnector and visitAstConnectorDeclaration, and like the other visit defaults it
     * throws unless a subclass overrides it.
     */
    override fun visitAstConnectorEnd(node: AstConnectorEnd): T {
        throw UnsupportedOperationException("Implement this method in the subclass.")
    }
}
