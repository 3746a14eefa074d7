/*
 * Binds an AST whose nodes already carry symbols in FirSymbolIndex to the SysML model. It walks
 * the tree as a visitor that pushes each symbol's scope on the ScopeManager, visits declaration,
 * value, body and metadata, and pops the scope in a finally block. visitAstDeclaration attaches
 * relationships to the current scope's owning symbol, so a node's scope must be entered before its
 * declaration is visited. Expression nodes become new SysML expressions with input parameters and
 * a result parameter. Resolved names are cached on the node and recorded in ReferenceIndex.
 * refError reports and throws, and most visitors catch it so the scope stack stays balanced.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.ast.node.AstLibraryPackage
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.ast.node.AstPackage
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstAnnotatingElement
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstComment
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstDocumentation
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstMetadataFeature
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstTextualRepresentation
import cn.com.norromex.artstudio.parrot.ast.putExplicitStartScope
import cn.com.norromex.artstudio.parrot.ast.removeExplicitStartScope
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.addFeatureTyping
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedRule
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeCalculator
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type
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
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.ElementFilterMembership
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
import org.eclipse.syson.sysml.MembershipExpose
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.NamespaceExpose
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
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.FeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureValue
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAnalysisCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssertConstraintUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssignmentActionUsage
import cn.com.norromex.artstudio.parrot.fir.addMembership
import org.eclipse.syson.sysml.AssignmentActionUsage
import org.eclipse.syson.sysml.CalculationUsage
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.ReturnParameterMembership
import org.eclipse.syson.sysml.Usage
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
import cn.com.norromex.artstudio.parrot.ast.result.AstConnectorEnd
import cn.com.norromex.artstudio.parrot.fir.addReferenceSubsetting
import org.eclipse.syson.sysml.BindingConnectorAsUsage
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.EnumerationUsage
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.Relationship
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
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
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import org.eclipse.syson.sysml.ForLoopActionUsage
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.ReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstMemberExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRenderingUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRequirementUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSatisfyRequirementUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSendActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTerminateActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTransitionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUseCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstVerificationCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewpointUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstWhileLoopActionUsage
import cn.com.norromex.artstudio.parrot.fir.addParameterFeature
import org.eclipse.syson.sysml.RenderingUsage
import org.eclipse.syson.sysml.SuccessionAsUsage
import org.eclipse.syson.sysml.TransitionFeatureKind
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.WhileLoopActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBindingConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBooleanExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConjugatedPortTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstEndFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChainExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChaining
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureInverting
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureReferenceExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlow
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlowEnd
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInstantiationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvariant
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMetadataAccessExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicity
import cn.com.norromex.artstudio.parrot.fir.addRedefinition
import cn.com.norromex.artstudio.parrot.fir.implied.applyFeatureChainResultSubsetting
import cn.com.norromex.artstudio.parrot.fir.implied.applyFeatureChainSourceTargetRedefinition
import cn.com.norromex.artstudio.parrot.fir.implied.applyFeatureValuationSubsetting
import org.eclipse.syson.sysml.FlowEnd
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstObjectiveMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstOperatorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstParameterMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstPayloadFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstRequirementConstraintMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstResultExpressionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStateSubactionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStep
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccession
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccessionFlow
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTransitionFeatureMembership
import org.eclipse.syson.sysml.ResultExpressionMembership
import cn.com.norromex.artstudio.parrot.ast.decl.AstConnectorDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.expr.AstEmptyExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstTernaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConstructorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTriggerInvocationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstViewRenderingMembership
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureChainingReference
import cn.com.norromex.artstudio.parrot.ast.getExplicitStartScope
import cn.com.norromex.artstudio.parrot.fir.NameUsage
import cn.com.norromex.artstudio.parrot.fir.ResolveStyle
import cn.com.norromex.artstudio.parrot.fir.toTriggerKind
import cn.com.norromex.artstudio.parrot.fir.binding.NameResolutionResult
import cn.com.norromex.artstudio.parrot.fir.binding.SingleNameResult
import org.eclipse.syson.sysml.TriggerInvocationExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstCastExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstEqualityExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstImpliesExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstMetaExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstNullCoalescingExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstRangeExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstTypedExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstBracketExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstCollectExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstIndexExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvocationExpression
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.MetadataAccessExpression
import org.eclipse.syson.sysml.OperatorExpression
import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.ast.expr.AstArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstNamedArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstPositionalArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceMemberExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstStatementExpression
import cn.com.norromex.artstudio.parrot.ast.expr.unary.AstUnaryExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSelectExpression
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticDebugInfo
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import org.eclipse.syson.sysml.VisibilityKind
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstArgumentListExpression
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.ref.AstConjugatedPortTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstCrossSubsettingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstDifferencingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstDisjoiningReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureConjugationReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureInvertingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstIntersectingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstRedefinitionEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSpecificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubclassificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeFeaturingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstUnioningReference
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstImportStatement
import cn.com.norromex.artstudio.parrot.fir.addCrossSubsetting
import cn.com.norromex.artstudio.parrot.fir.addSpecialization
import cn.com.norromex.artstudio.parrot.fir.addSubclassification
import cn.com.norromex.artstudio.parrot.fir.addSubsetting
import org.eclipse.syson.sysml.PortDefinition

/**
 * Visitor results are untyped. Reference visitors that build a relationship return it for
 * visitAstDeclaration to attach, expression visitors return the element they create, and
 * structural visitors return Unit. includeExplicitRelationships switches off binding of
 * declaration references, while multiplicity is still visited. diagnosticStage tags every
 * diagnostic, and when it is ExpressionResolution it also turns on the implied feature-value rules
 * in visitAstFeatureValue.
 */
class FirAstBindingPass(
    private val referenceIndex: ReferenceIndex,
    private val scopeManager: ScopeManager,
    private val nameResolver: NameResolver,
    private val reporter: DiagnosticReporter,
    val index: FirSymbolIndex,
    val firSymbolContentVisitor: FirSymbolContentVisitor,
    val impliedRule: ImpliedRule,
    private val applyImpliedSemantics: Boolean = true,
    private val diagnosticStage: InterpretStage = InterpretStage.DeclarationSemantics,
    private val diagnosticSource: DiagnosticSource = DiagnosticSource.DeclarationSemantics,
    private val includeExplicitRelationships: Boolean = true,
) : AbstractAstVisitor<Any?>() {

    /**
     * Built once over the global scope; resolveAstNameExpression asks it for a name's local start
     * scope when the node carries no explicit start scope.
     */
    private val scopeCalculator = ScopeCalculator(scopeManager.globalScope)


    /**
     * 进入 symbol 对应的作用域，执行 block。
     * 对使用 index + getScope(symbol) 的 visit 方法统一封装。
     */
    private inline fun withScope(node: AstNode, block: () -> Unit) {
        // A node with no descriptor, or a descriptor without a symbol, yields a null symbol, and
        // the block then runs in the current scope without pushing anything.
        val descriptor = index[node]
        val symbol = descriptor?.symbol
        withScopeIfPresent(symbol, block)
    }

    /**
     * 用给定 Element 的 scope 包裹并执行 block。
     * Element 无 scope 时仍执行 block。
     */
    private inline fun withScopeIfPresent(symbol: Element?, block: () -> Unit): Boolean {
        // getScope is only called on a non-null symbol; a symbol without a scope also falls
        // through to an unscoped run.
        val scope = symbol?.let { it.getScope() }
        return withScope(scope, block)
    }

    /**
     * 在给定 scope 内执行 block；scope 为 null 时直接执行。
     * block 抛出异常时返回 false。
     */
    private inline fun withScope(scope: Scope?, block: () -> Unit): Boolean {
        // Any exception from the block is swallowed and turned into a false result, so a refError
        // inside the block ends only that node's visit; the finally pops exactly when this call
        // pushed, keeping enterScope and exitScope paired.
        return try {
            if (scope != null) scopeManager.enterScope(scope)
            block()
            true
        } catch (ex: Exception) {
            false
        } finally {
            if (scope != null) scopeManager.exitScope()
        }
    }

    /**
     * 在 node 上临时设置显式 start scope 并执行 block，结束后恢复原值。
     * node 为 null 时仅执行 block。
     */
    private inline fun <T> withStartScope(node: AstNode?, scope: Scope?, block: () -> T): T {
        // Without a node there is nowhere to store the start scope, so the block simply runs.
        if (node == null) return block()
        // putExplicitStartScope returns the value it replaced, which is what lets nested calls on
        // the same node be restored.
        val previous = node.putExplicitStartScope(scope)
        return try {
            block()
        } finally {
            // A node that had no start scope before has the entry removed rather than set to null,
            // so getExplicitStartScope sees the same absence as before the call.
            if (previous == null) {
                node.removeExplicitStartScope()
            } else {
                node.putExplicitStartScope(previous)
            }
        }
    }

    override fun visitAstAlias(node: AstAlias): Any {
        // An alias must be bound to a Membership; otherwise refError reports and throws to the
        // caller, since this check sits outside any scope guard.
        val symbol = index.get(node)?.symbol as? Membership
            ?: return refError("visitAstAlias", node.sourceRange)

        // Declaration and body are visited inside the alias membership's own scope through the
        // exception-swallowing helper.
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstLibraryPackage(node: AstLibraryPackage): Any {
        // Library packages need no extra binding and share the namespace path.
        return visitAstNamespace(node)
    }

    override fun visitAstNamespace(node: AstNamespace): Any {
        // Metadata is visited last, after the body, while still inside the namespace scope.
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)

            node.metadata.forEach { meta ->
                meta.accept(this)
            }
        }
        return Unit
    }


    override fun visitAstPackage(node: AstPackage): Any {
        // Unlike a plain namespace, a package without an indexed symbol is reported and throws
        // before the namespace walk begins.
        val symbol = index[node]?.symbol ?: return refError("visitAstPackage", node.sourceRange)
        return visitAstNamespace(node)
    }


    /**
     * For each metadata reference, an OwningMembership holding a new MetadataUsage is added to
     * element first, and only then is the type resolved. When the reference does not resolve to a
     * Type, refError throws out of the loop, leaving that usage untyped and later references
     * unprocessed.
     */
    fun handleMetaData(element: Element, node: AstDeclNode){
        node.metadata.forEach { metaUsageRef ->
            val membership = SysmlFactory.eINSTANCE.createOwningMembership()
            element.ownedRelationship += membership
            val metadataUsage = SysmlFactory.eINSTANCE.createMetadataUsage()
            membership.ownedRelatedElement += metadataUsage
            val type = metaUsageRef.accept(this) as? Type ?: return refError("Metadata type not found", metaUsageRef.sourceRange)
            metadataUsage.addFeatureTyping(type)
        }
    }
    private fun bindMetadataAbout(node: AstMetadataFeature) {
        // Each about reference becomes an Annotation owned by the metadata usage; a reference that
        // resolves to something other than an Element leaves annotatedElement null rather than
        // failing.
        val metadataUsage = index[node]?.symbol
            ?: return refError("visitAstMetadataFeature", node.sourceRange)

        node.about.forEach { aboutRef ->
            val annotation = SysmlFactory.eINSTANCE.createAnnotation()
            metadataUsage.ownedRelationship += annotation
            annotation.annotatedElement = aboutRef.accept(this) as? Element
        }
    }

    override fun visitAstAnnotatingElement(node: AstAnnotatingElement): Any {
        // Documentation and textual representation nodes reuse this path, so their declaration and
        // body are bound inside their own symbol's scope.
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstComment(node: AstComment): Any {
        val descriptor = index.get(node)

        // A node bound to anything other than a Comment is reported and throws here; no scope is
        // entered for comments.
        val result = descriptor?.symbol as? Comment
            ?:return  refError("visitAstComment", node.sourceRange)

        // About references are resolved in whatever scope is current when the comment is visited.
        node.about.forEach { aboutRef ->
            val annotation = SysmlFactory.eINSTANCE.createAnnotation()
            result.ownedRelationship += annotation
            annotation.annotatedElement = aboutRef.accept(this) as? Element
        }
        return Unit
    }

    override fun visitAstDocumentation(node: AstDocumentation): Any {
        return visitAstAnnotatingElement(node)
    }

    override fun visitAstMetadataFeature(node: AstMetadataFeature): Any {
        // About references are bound before the metadata's own scope is entered, so they resolve
        // from the enclosing scope.
        bindMetadataAbout(node)
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstTextualRepresentation(node: AstTextualRepresentation): Any {
        return visitAstAnnotatingElement(node)
    }

    /**
     * FIR 绑定阶段（SysML v2）
     *
     * 基于 FirSymbolIndex 在各节点对应 Symbol 的作用域内访问其子节点
     */
    override fun visitAstActionDefinition(node: AstActionDefinition): Any {
        // Action definitions, like the other definition kinds routed here, are bound by the shared
        // definition walk.
        return visitAstDefinition(node)
    }

    override fun visitAstAllocationDefinition(node: AstAllocationDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstAnalysisCaseDefinition(node: AstAnalysisCaseDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstAttributeDefinition(node: AstAttributeDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstCalculationDefinition(node: AstCalculationDefinition): Any {
        // The first lookup only validates: a missing symbol reports and throws before the try, so
        // nothing is pushed; the second lookup fetches the scope.
        index[node]?.symbol ?: refError("visitAstCalculationDefinition", node.sourceRange)
        val scope = index[node]?.symbol?.getScope()
        // Declaration, body and metadata run in that order; any exception stops the remaining
        // steps, but the finally still pops the scope.
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (e: Exception) {
            // 忽略访问异常，作用域在 finally 中退出
        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstCaseDefinition(node: AstCaseDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstConcernDefinition(node: AstConcernDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstConjugatedPortDefinition(node: AstConjugatedPortDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstConnectionDefinition(node: AstConnectionDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstConstraintDefinition(node: AstConstraintDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstDefinition(node: AstDefinition): Any {
        // Shared by most definition kinds; a missing symbol is reported and propagates out,
        // because this check comes before the try.
        index[node]?.symbol ?: refError("visitAstDefinition", node.sourceRange)
        val scope = index[node]?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            // Metadata is visited after the body here, whereas visitAstClassifier visits it before
            // the declaration.
            node.metadata.forEach { it.accept(this) }
        } catch (e: Exception) {
            // 忽略访问异常，作用域在 finally 中退出
        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstEnumerationDefinition(node: AstEnumerationDefinition): Any {
        // Enumeration definitions are handled as data types, which in turn use the classifier
        // walk.
        return visitAstDataType(node)
    }

    override fun visitAstFlowDefinition(node: AstFlowDefinition): Any {
        // Flow, interface, item, metadata, occurrence, port and most of the remaining definitions
        // below take the classifier walk, which visits metadata first.
        return visitAstClassifier(node)
    }

    override fun visitAstInterfaceDefinition(node: AstInterfaceDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstItemDefinition(node: AstItemDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstMetadataDefinition(node: AstMetadataDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstOccurrenceDefinition(node: AstOccurrenceDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstPartDefinition(node: AstPartDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstPortDefinition(node: AstPortDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstRenderingDefinition(node: AstRenderingDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstRequirementDefinition(node: AstRequirementDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstStateDefinition(node: AstStateDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstUseCaseDefinition(node: AstUseCaseDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstVerificationCaseDefinition(node: AstVerificationCaseDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstViewDefinition(node: AstViewDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstViewpointDefinition(node: AstViewpointDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstAssociation(node: AstAssociation): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstAssociationStructure(node: AstAssociationStructure): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstBehavior(node: AstBehavior): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstClass(node: AstClass): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstClassifier(node: AstClassifier): Any {
        // No symbol check here: an unbound classifier is walked in the current scope instead of
        // being reported.
        val scope = index[node]?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            // Metadata comes before the declaration for classifiers, so metadata usages are
            // created before specializations are attached.
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // 忽略访问异常，作用域在 finally 中退出
        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstDataType(node: AstDataType): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstFunction(node: AstFunction): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstInteraction(node: AstInteraction): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstMetaclass(node: AstMetaclass): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstPredicate(node: AstPredicate): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstStructure(node: AstStructure): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstType(node: AstType): Any {
        // Bare types follow the definition order, with metadata last, and are likewise walked
        // unscoped when unbound.
        val scope = index[node]?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (e: Exception) {
            // 忽略访问异常，作用域在 finally 中退出
        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    // Binds AST nodes to their symbols. Most visitors enter the scope of the
    // node's bound symbol, visit its declaration, sources, targets and body,
    // then leave the scope again.
    override fun visitAstActorMembership(node: AstActorMembership): Any {
        // The actor membership's symbol may be absent; its children are then visited in the
        // current scope.
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            // Sources and targets are visited for their side effects only; their results are not
            // attached here.
            node.sources.forEach { it.accept(this) }

            node.targets.forEach { it.accept(this) }

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstAnnotation(node: AstAnnotation): Any {
        // Annotations bind only their declaration and body; annotated elements are set by the
        // comment and metadata visitors.
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstConjugation(node: AstConjugation): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstCrossSubsetting(node: AstCrossSubsetting): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstDependency(node: AstDependency): Any {
        // A Dependency symbol is required; any other symbol reports and throws to the caller, as
        // this visitor has no catch.
        val symbol = index.get(node)?.symbol as? Dependency
            ?: return refError(
                "visitAstDependency",
                node.sourceRange,
            )

        // Sources become the dependency's clients, targets its suppliers.
        node.sources.forEach {
            // Because forEach is inline, the return in the elvis would leave visitAstDependency
            // itself, but refError throws first, so the first unresolved client stops the loop and
            // no later clients or suppliers are added.
            val value = it.accept(this)

            symbol.client.add(
                value as? Element
                    ?: return refError(
                        "visitAstDependency",
                        it.sourceRange,
                    ),
            )
        }

        // Targets are resolved only after every source has been added, so suppliers follow clients
        // in resolution order.
        node.targets.forEach {
            val value = it.accept(this)

            symbol.supplier.add(
                value as? Element
                    ?: return refError(
                        "visitAstDependency",
                        it.sourceRange,
                    ),
            )
        }

        return Unit
    }

    override fun visitAstDifferencing(node: AstDifferencing): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstDisjoining(node: AstDisjoining): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstElementFilterMembership(
        node: AstElementFilterMembership,
    ): Any {
        // The element filter membership must exist before anything else; that check is outside the
        // try and propagates.
        val symbol =
            index.get(node)?.symbol as? ElementFilterMembership
                ?: return refError(
                    "visitAstElementFilterMembership",
                    node.sourceRange,
                )

        val scope = index.get(node)?.symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            // The filter expression's result becomes the membership's owned related element; a
            // missing or non-Element result reports and throws inside the try, so the body is
            // skipped but the scope is still popped.
            val value = node.filterExpression?.accept(this)

            symbol.ownedRelatedElement.add(
                value as? Element
                    ?: return refError(
                        "visitAstElementFilterMembership",
                        node.sourceRange,
                    ),
            )

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstExpose(node: AstExpose): Any {
        // Expose nodes of the generic kind bind only declaration and body; the membership and
        // namespace exposes below also set the imported element.
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstFramedConcernMembership(
        node: AstFramedConcernMembership,
    ): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            // Framed concern targets are visited for their side effects before the body.
            node.targets.forEach { it.accept(this) }

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstImport(node: AstImport): Any {
        // Generic import nodes only have their declaration and body bound; the specific membership
        // and namespace import visitors do nothing in this pass.
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstIntersecting(node: AstIntersecting): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    /**
     * A non-Membership symbol reports and throws before the try, so the scope is never entered in
     * that case.
     */
    override fun visitAstMembership(node: AstMembership): Any {
        // binding
        val membership = index[node]?.symbol as? Membership ?: refError("visitAstMembership", node.sourceRange)

        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // handle source node
            node.sources.forEach {
                it.accept(this)
                // memberElement is reassigned for each source and each target in turn, taking the
                // symbol the node carries after being visited, so the value left is from the last
                // node visited.
                membership.memberElement = it.symbol
            }

            node.targets.forEach {
                it.accept(this)
                membership.memberElement = it.symbol
            }
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    /**
     * The expose symbol must be a MembershipExpose; the check comes before the try and propagates
     * on failure.
     */
    override fun visitAstMembershipExpose(node: AstMembershipExpose): Any {
        // binding
        val membershipExpose =
            index[node]?.symbol as? MembershipExpose ?: refError("visitAstMembershipExpose ", node.sourceRange)

        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        // The path expression is resolved inside the expose's scope. A Membership result is
        // imported as is, a plain Element contributes its owning membership, and anything else
        // reports and throws; the catch swallows that before the declaration is visited.
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }

            // visit path expression
            when (val importedMembership = node.pathExpression?.accept(this)) {
                is Membership -> membershipExpose.importedMembership = importedMembership
                is Element -> membershipExpose.importedMembership = importedMembership.owningMembership
                else -> refError("visitAstMembershipExpose ", node.pathExpression?.sourceRange)
            }

            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    /**
     * Membership and namespace imports are not bound in this pass; the visitor returns without
     * touching the node.
     */
    override fun visitAstMembershipImport(node: AstMembershipImport): Any = Unit

    override fun visitAstNamespaceExpose(node: AstNamespaceExpose): Any {
        // binding
        val namespaceExpose =
            index[node]?.symbol as? NamespaceExpose ?: refError("visitAstNamespaceExpose ", node.sourceRange)

        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        // A path result that is not a Namespace reports and throws inside the try, so
        // importedNamespace stays unset and the declaration and body are skipped.
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }

            // visit path expression
            namespaceExpose.importedNamespace =
                node.pathExpression?.accept(this)
                    as? Namespace
                    ?: refError("visitAstNamespaceExpose ", node.pathExpression?.sourceRange)

            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstNamespaceImport(node: AstNamespaceImport): Any = Unit

    /**
     * Owning memberships bind only declaration and body; the owned element is reached through the
     * body.
     */
    override fun visitAstOwningMembership(node: AstOwningMembership): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstPortConjugation(node: AstPortConjugation): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstRedefinition(node: AstRedefinition): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstReferenceSubsetting(node: AstReferenceSubsetting): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    /**
     * Fallback for relationship kinds with no specific visitor; sources and targets are not
     * visited.
     */
    override fun visitAstRelationship(node: AstRelationship): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstRequirementVerificationMembership(node: AstRequirementVerificationMembership): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // Verified requirement targets are visited after the declaration and before the body.
            node.targets.forEach {
                it.accept(this)
            }
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstReturnParameterMembership(node: AstReturnParameterMembership): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // Return parameter targets are visited after the declaration and before the body.
            node.targets.forEach {
                it.accept(this)
            }
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstSpecialization(node: AstSpecialization): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    /**
     * Here enterScope runs before the try, so an exception from enterScope itself propagates
     * without an exitScope; targets are visited before the declaration.
     */
    override fun visitAstStakeholderMembership(node: AstStakeholderMembership): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { it.getScope() }

        scope?.let { scopeManager.enterScope(it) }
        try {
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstSubclassification(node: AstSubclassification): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { it.getScope() }

        scope?.let { scopeManager.enterScope(it) }
        try {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }


    override fun visitAstSubjectMembership(node: AstSubjectMembership): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { it.getScope() }

        scope?.let { scopeManager.enterScope(it) }
        try {
            // Subject sources and targets are visited before the declaration, all inside the
            // subject membership's scope.
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstSubsetting(node: AstSubsetting): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { it.getScope() }

        scope?.let { scopeManager.enterScope(it) }
        try {
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstTypeFeaturing(node: AstTypeFeaturing): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { it.getScope() }

        scope?.let { scopeManager.enterScope(it) }
        try {
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstUnioning(node: AstUnioning): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { it.getScope() }

        scope?.let { scopeManager.enterScope(it) }
        try {

            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstVariantMembership(node: AstVariantMembership): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { it.getScope() }

        scope?.let { scopeManager.enterScope(it) }
        try {
            // Variant targets are visited first, then the declaration and body.
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstUsage(node: AstUsage): Any {
        // A missing symbol reports and throws to the caller; refError returns Nothing, so symbol
        // is non-null below.
        val symbol = index[node]?.symbol ?: refError("visitAstUsage", node.sourceRange)
        val scope = symbol.getScope()

        scope?.let { scopeManager.enterScope(it) }
        try {
            // The value expression is visited first, before the declaration's references are
            // bound, and metadata comes last.
            node.valueExpression?.accept(this)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstAcceptActionUsage(node: AstAcceptActionUsage): Any {
        // Accept actions must be bound to an AcceptActionUsage; anything else throws before the
        // scope is entered.
        val symbol = index[node]?.symbol as? AcceptActionUsage ?: refError("visitAstAcceptActionUsage", node.sourceRange)
        val scope = symbol.getScope()

        scope?.let { scopeManager.enterScope(it) }
        try {
            visitAstDeclaration(node.declaration)
            // The payload is visited in the action's scope after the declaration.
            node.payload?.accept(this)
            if (node.receiver != null) {
                // The receiver becomes an "in" reference parameter whose value is the receiver expression
                val pm = SysmlFactory.eINSTANCE.createParameterMembership()
                val param = SysmlFactory.eINSTANCE.createReferenceUsage()
                param.direction = FeatureDirectionKind.IN
                val fv = SysmlFactory.eINSTANCE.createFeatureValue()
                param.ownedRelationship += fv
                pm.ownedRelatedElement += param
                symbol.ownedRelationship += pm
                val value = node.receiver?.accept(this) as? Element ?: refError("visitAstAcceptActionUsage receiver", node.sourceRange)
                // toExpressionElement turns the receiver's symbol into the expression owned by the
                // feature value, for example a feature reference expression.
                fv.ownedRelatedElement += value.toExpressionElement()
            }
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstActionUsage(node: AstActionUsage): Any {
        // Action usages have no extra children to bind beyond the shared usage walk.
        visitAstUsage(node)
        return Unit
    }

    /**
     * The allocation binds its allocated ends before the declaration; unlike visitAstUsage, an
     * unbound allocation is walked in the current scope.
     */
    override fun visitAstAllocationUsage(node: AstAllocationUsage): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { it.getScope() }

        scope?.let { scopeManager.enterScope(it) }
        try {
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.valueExpression?.accept(this)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstAnalysisCaseUsage(node: AstAnalysisCaseUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstAssertConstraintUsage(node: AstAssertConstraintUsage): Any {
        val symbol = index[node]?.symbol

        // An assert constraint without a symbol is not reported; its children are walked in the
        // current scope.
        val scope = if (symbol == null) {
            null
        } else {
            symbol.getScope()
        }
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)
            node.valueExpression?.accept(this)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (_: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstAssignmentActionUsage(node: AstAssignmentActionUsage): Any {
        val symbol = index[node]?.symbol

        val scope = if (symbol == null) {
            null
        } else {
            symbol.getScope()
        }
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }

            // The cast check sits inside the try, so a node bound to another kind is reported, and
            // the catch ends the visit after the scope is popped.
            val assignActionUsage = index[node]?.symbol as? AssignmentActionUsage ?: refError(
                "visitAstAssignmentActionUsage",
                node.sourceRange,
            )

            // createAssignTarget resolves the target expression and builds the target parameter
            // before the member is resolved.
            val target = createAssignTarget(node.target)
            val replaceValue = SysmlFactory.eINSTANCE.createParameterMembership()
            val replaceValueRef = SysmlFactory.eINSTANCE.createReferenceUsage()
            replaceValueRef.direction = FeatureDirectionKind.IN
            replaceValue.ownedRelatedElement.add(replaceValueRef)

            // The relationships are added in this order: target parameter, then member, then
            // replacement value parameter. That fixes their position in
            // ownedRelationship.
            assignActionUsage.ownedRelationship.add(target)
            // Visiting the target again returns the symbol cached on member and name expression
            // nodes, so the node's symbol is available for the start-scope lookup.
            node.target?.accept(this)
            val targetFeature = node.target?.symbol as? Feature
            // featureTarget is the last feature of a chain: for target a.b the member is resolved
            // in b's scope, and for a simple target a in a's own scope.
            val start = targetFeature?.featureTarget ?: targetFeature

            val endScope = if (start == null) {
                null
            } else {
                start.getScope()
            }
            // resolve the member starting from the scope of the assigned target
            val memberNode = node.member
            // The start scope is installed on the member node only for this visit and then
            // restored, the same pattern that withStartScope wraps.
            val member = if (memberNode != null) {
                val previous = memberNode.putExplicitStartScope(endScope)
                try {
                    node.member?.accept(this) as? Element
                } finally {
                    if (previous == null) {
                        memberNode.removeExplicitStartScope()
                    } else {
                        memberNode.putExplicitStartScope(previous)
                    }
                }
            } else {
                node.member?.accept(this) as? Element
            } ?: refError(
                "visitAstAssignmentActionUsage",
                node.sourceRange

            )
            // An unresolvable member reports and throws, which the catch swallows, leaving the
            // action with only the target parameter.
            assignActionUsage.addMembership(member)

            // The replacement parameter is attached before its value is resolved; on failure it
            // stays as an IN reference with no feature value.
            assignActionUsage.ownedRelationship.add(replaceValue)
            val replacementValue = node.replacementValues?.accept(this) as? Element
                ?: refError("visitAstAssignmentActionUsage", node.sourceRange)
            val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
            featureValue.ownedRelatedElement.add(
                replacementValue.toExpressionElement()
            )
            // The replacement value expression hangs off the IN reference of the second parameter,
            // after target and member.
            replaceValueRef.ownedRelationship.add(featureValue)
            // Declaration, body and metadata come last, after the three owned relationships are in
            // place.
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (_: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    /**
     * Builds the target parameter: an IN reference usage whose feature value holds the target
     * expression, followed by a nested pair of unnamed reference usages in feature memberships.
     */
    private fun createAssignTarget(target: AstNode?): ParameterMembership {
        val targetParameter = SysmlFactory.eINSTANCE.createParameterMembership()
        val targetRefFeature = SysmlFactory.eINSTANCE.createReferenceUsage()
        targetRefFeature.direction = FeatureDirectionKind.IN
        targetParameter.ownedRelatedElement.add(targetRefFeature)
        target?.let {
            val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
            targetRefFeature.ownedRelationship.add(featureValue)
            // An unresolvable target reports and throws out of this helper; the caller's catch
            // then stops the assignment visit.
            val targetElement = target.accept(this) as? Element
                ?: refError("visitAstAssignmentActionUsage", target.sourceRange)
            featureValue.ownedRelatedElement.add(targetElement.toExpressionElement())
        }

        // The start feature is owned by the target reference, and the accessed feature by the
        // start feature, each through its own FeatureMembership.
        val fromStartFeatureMembership = SysmlFactory.eINSTANCE.createFeatureMembership()
        val fromStartFeature = SysmlFactory.eINSTANCE.createReferenceUsage()
        fromStartFeatureMembership.ownedRelatedElement.add(fromStartFeature)
        targetRefFeature.ownedRelationship.add(fromStartFeatureMembership)

        val accessedFeatureMembership = SysmlFactory.eINSTANCE.createFeatureMembership()
        val accessedFeature = SysmlFactory.eINSTANCE.createReferenceUsage()
        accessedFeatureMembership.ownedRelatedElement.add(accessedFeature)
        fromStartFeature.ownedRelationship.add(accessedFeatureMembership)
        return targetParameter
    }

    /**
     * Only AstFeatureValue nodes carry default and initial flags; every other expression yields a
     * plain FeatureValue with the flags as the factory created them.
     */
    private fun createFeatureValue(expression: AstNode?): FeatureValue {
        val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
        if (expression is AstFeatureValue) {
            featureValue.setIsDefault(expression.isDefault)
            featureValue.setIsInitial(expression.isInitial)
        }
        return featureValue
    }

    fun Element.toExpressionElement(): Expression {
        // A detached Expression that is not a usage, such as a freshly built operator expression,
        // is used directly; usages and contained elements are wrapped instead.
        if (this.eContainer() == null && this !is Usage && this is Expression) {
            return this
        }
        // A feature with at least one FeatureChaining, as built by handleMemberExpression, becomes
        // a FeatureChainExpression; every other element becomes a FeatureReferenceExpression.
        if (this is Feature) {
            val hasFeatureChaining =
                ownedRelationship.filterIsInstance<FeatureChaining>().isNotEmpty()
            if (hasFeatureChaining) {
                return this.handleFeatureChainExpression()
            }
        }
        return this.handelFeatureReferenceExpression()
    }

    /**
     * For satisfaction references a chained feature is not split into a chain expression: the
     * FeatureReferenceExpression takes ownership of the whole chain feature through an
     * OwningMembership and gets a result parameter.
     */
    fun Element.handleSatisfactionReferenceExpression(): Expression {
        if (this is Feature) {
            val hasFeatureChaining =
                ownedRelationship.filterIsInstance<FeatureChaining>().isNotEmpty()
            if (hasFeatureChaining) {
                val featureReferenceExpression = SysmlFactory.eINSTANCE.createFeatureReferenceExpression()
                val ownedFeatureChainMember = SysmlFactory.eINSTANCE.createOwningMembership()
                ownedFeatureChainMember.ownedRelatedElement.add(this)
                featureReferenceExpression.ownedRelationship.add(ownedFeatureChainMember)
                featureReferenceExpression.ownedRelationship.add(handelResultParameter())
                return featureReferenceExpression
            }
        }
        // Unchained features and other elements fall back to a plain feature reference expression.
        return this.handelFeatureReferenceExpression()
    }

    /**
     * Splits a chained feature into the dot operator's source and the rest of the chain; the first
     * chaining feature becomes the value of the IN parameter.
     */
    fun Element.handleFeatureChainExpression(): FeatureChainExpression {
        val featureChainExpression = SysmlFactory.eINSTANCE.createFeatureChainExpression()
        featureChainExpression.operator = "."
        val featureChainingParameter = SysmlFactory.eINSTANCE.createParameterMembership()
        // Only the first chaining that has a chaining feature is used as the source; with no such
        // chaining, the IN parameter gets no feature value.
        val firstFeature =
            ownedRelationship.filterIsInstance<FeatureChaining>().firstNotNullOfOrNull {
                it.chainingFeature
            }
        val inParameter = SysmlFactory.eINSTANCE.createFeature()
        inParameter.direction = FeatureDirectionKind.IN
        featureChainingParameter.ownedRelatedElement.add(inParameter)
        if (firstFeature != null) {
            val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()

            // A source that is already an Expression, other than a calculation usage, is placed in
            // the feature value directly; features and calculation usages are wrapped in a feature
            // reference expression.
            if (firstFeature is Expression && firstFeature !is CalculationUsage) {
                featureValue.ownedRelatedElement.add(firstFeature)
            } else {
                featureValue.ownedRelatedElement.add(firstFeature.handelFeatureReferenceExpression())
            }
            inParameter.ownedRelationship.add(featureValue)
        }
        // The IN parameter also owns an unnamed feature through a FeatureMembership, whether or
        // not a source was found.
        val inParameterMembership = SysmlFactory.eINSTANCE.createFeatureMembership()
        val inSource = SysmlFactory.eINSTANCE.createFeature()
        inParameterMembership.ownedRelatedElement.add(inSource)
        inParameter.ownedRelationship.add(inParameterMembership)

        featureChainExpression.ownedRelationship.add(featureChainingParameter)

        val secondFeatureChainMember = SysmlFactory.eINSTANCE.createOwningMembership()
        val secondFeatureChainingFeatures =
            this.ownedRelationship.filterIsInstance<FeatureChaining>()
        // With chainings a, b, c, the list has three entries: b and c are reattached to a new
        // feature that the expression owns. With exactly a and b, only b is added through
        // addMembership. A single chaining adds no target member.
        if (secondFeatureChainingFeatures.size > 2) {
            val chainingFeature = SysmlFactory.eINSTANCE.createFeature()
            secondFeatureChainingFeatures.drop(1).forEach { featureChaining ->
                chainingFeature.ownedRelationship.add(featureChaining)
            }
            secondFeatureChainMember.ownedRelatedElement.add(chainingFeature)
            featureChainExpression.ownedRelationship.add(secondFeatureChainMember)
        } else if (secondFeatureChainingFeatures.size == 2) {
            featureChainExpression.apply {
                addMembership(secondFeatureChainingFeatures[1].chainingFeature)
            }
        }

        // The result parameter is appended last, after the source parameter and the target
        // membership.
        val resultParameter = handelResultParameter()
        featureChainExpression.ownedRelationship.add(resultParameter)
        return featureChainExpression
    }

    /**
     * Also works on a null receiver, producing an expression with only a result parameter;
     * handleParameter and the sequence builder use that as an empty value.
     */
    fun Element?.handelFeatureReferenceExpression(): FeatureReferenceExpression {
        val featureReferenceExpression = SysmlFactory.eINSTANCE.createFeatureReferenceExpression()
        if (this != null) {
            // A feature with no container is taken over as the expression's owned member through a
            // FeatureMembership; a contained element is only referenced through addMembership.
            if (this is Feature && this.eContainer() == null) {
                val fm = SysmlFactory.eINSTANCE.createFeatureMembership()
                fm.memberElement = this
                fm.ownedRelatedElement.add(this)
                featureReferenceExpression.ownedRelationship.add(fm)
            } else {
                featureReferenceExpression.addMembership(this)
            }
        }
        val resultParameterMembership = handelResultParameter()
        featureReferenceExpression.ownedRelationship.add(resultParameterMembership)
        return featureReferenceExpression
    }

    /**
     * Each call creates a fresh OUT feature in its own ReturnParameterMembership; callers append
     * it after their input parameters.
     */
    fun handelResultParameter(): ReturnParameterMembership {
        val resultParameterMembership = SysmlFactory.eINSTANCE.createReturnParameterMembership()
        val resultParameter = SysmlFactory.eINSTANCE.createFeature()
        resultParameter.direction = FeatureDirectionKind.OUT
        resultParameterMembership.ownedRelatedElement.add(resultParameter)
        return resultParameterMembership
    }

    override fun visitAstAttributeUsage(node: AstAttributeUsage): Any {
        // Attribute usages are not checked against the index; an unbound one is walked in the
        // current scope.
        val fc = index[node]
        val f = fc?.symbol
        val scope = f?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)

            node.valueExpression?.accept(this)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstBindingConnectorAsUsage(node: AstBindingConnectorAsUsage): Any {
        val fc = index[node]
        // A node not bound to a BindingConnectorAsUsage is skipped entirely and yields Unit.
        val f = fc?.symbol as? BindingConnectorAsUsage ?: return Unit
        // The shared usage walk runs first and pops its scope; the scope is then entered a second
        // time to visit the bound ends.
        visitAstUsage(node)
        val fc2 = index[node]
        val f2 = fc2?.symbol
        val scope = f2?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        // Returns the connector symbol, unlike most usage visitors, which return Unit.
        return f
    }

    override fun visitAstConnectorEnd(node: AstConnectorEnd): Any {
        // Each end becomes an EndFeatureMembership owning an end ReferenceUsage.
        val end = SysmlFactory.eINSTANCE.createEndFeatureMembership()
        val ref = SysmlFactory.eINSTANCE.createReferenceUsage()
        ref.isEnd = true
        end.ownedRelatedElement.add(ref)
        // When the subsetting does not produce a Relationship, the end is still returned, just
        // without it; visitAstInterfaceUsage attaches the returned membership to the interface.
        val subsetting = node.subsetting.accept(this) as? Relationship ?: return end
        ref.ownedRelationship.add(subsetting)
        return end
    }

    override fun visitAstCalculationUsage(node: AstCalculationUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstCaseUsage(node: AstCaseUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstConcernUsage(node: AstConcernUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstConnectionUsage(node: AstConnectionUsage): Any {
        val fc = index[node]
        // The unchecked cast throws when the node is unbound or bound to another kind, before the
        // scope is entered, so the exception reaches the caller.
        val f = fc?.symbol as ConnectionUsage
        val fc2 = index[node]
        val f2 = fc2?.symbol
        val scope = f2?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)
            visitAstDeclaration(node.declaration)
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstConnectorAsUsage(node: AstConnectorAsUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstConstraintUsage(node: AstConstraintUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstControlNode(node: AstControlNode): Any {

        // Control nodes bind only declaration and body; their symbol is optional.
        val fc = index[node]
        val f = fc?.symbol
        val scope = f?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstDecisionNode(node: AstDecisionNode): Any {

        val fc = index[node]
        val f = fc?.symbol
        val scope = f?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstEnumerationUsage(node: AstEnumerationUsage): Any {
        val fc = index[node]
        // An unbound enumeration usage reports and throws to the caller, since this check is
        // outside the try.
        val f = (fc?.symbol as? EnumerationUsage) ?: refError("visitAstEnumerationUsage",node.sourceRange)
        val fc2 = index[node]
        val f2 = fc2?.symbol
        val scope = f2?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)
            visitAstDeclaration(node.declaration)
            node.valueExpression?.accept(this)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstEventOccurrenceUsage(node: AstEventOccurrenceUsage): Any {
        visitAstUsage(node)
        return Unit
    }


    override fun visitAstExhibitStateUsage(node: AstExhibitStateUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstFlowUsage(node: AstFlowUsage): Any {
        val descriptor = this.index[node]
        // The unchecked cast throws before the scope is entered when the node is not bound to a
        // FlowUsage.
        val sym = descriptor?.symbol as FlowUsage
        val fc2 = index[node]
        val f2 = fc2?.symbol
        val scope = f2?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)
            // The of-type node is visited first inside the flow's scope.
            node.ofNode?.accept(this)
            // With explicit parameters, the i-th AST parameter resolves to a Feature that the
            // flow's i-th parameter reference-subsets; an index past the flow's parameters throws,
            // and the catch ends the visit. Sources and targets are visited only when there are no
            // parameters.
            if (node.parameters.isNotEmpty()) {
                node.parameters.forEachIndexed { idx, p ->
                    val parameter = sym.parameter[idx]
                    // A parameter that does not resolve to a Feature reports and throws, stopping
                    // the remaining parameters.
                    val f = p.accept(this) as? Feature ?: refError("message FlowUsage parameter must be Feature",p.sourceRange)
                    parameter.addReferenceSubsetting(f)
                }
            } else {
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
            }

            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstForkNode(node: AstForkNode): Any {
        // Fork nodes bind only declaration and body.
        val scope = index.get(node)?.symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }

            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstForLoopActionUsage(node: AstForLoopActionUsage): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // The iteration variable is visited first, inside the loop's scope.
            node.iterationVariable?.accept(this)

            // The loop symbol must be a ForLoopActionUsage; otherwise refError throws and the
            // catch pops the scope.
            val forLoopActionUsage = index.get(node)?.symbol as? ForLoopActionUsage
                ?: refError("visitAstSequenceMemberExpression", node.sourceRange)
            // The iteration target goes into the first FeatureValue of input parameter 0; first()
            // throws on a parameter without one, which the catch also swallows.
            val featureValue = forLoopActionUsage.inputParameter(0)?.ownedRelationship?.filterIsInstance<FeatureValue>()
                ?.first() ?: refError("visitAstSequenceMemberExpression", node.iterationTarget?.sourceRange?:node.sourceRange)

            val iterationTargetElement = node.iterationTarget?.accept(this) as? Element ?: refError("visitAstForLoopActionUsage", node.iterationTarget?.sourceRange?:node.sourceRange)
            // Only the target's expression form is stored; toExpressionElement chooses between a
            // chain and a reference expression.
            featureValue.ownedRelatedElement.add(iterationTargetElement.toExpressionElement())

            // The loop body is visited after the target is attached, then the metadata.
            node.forBody?.accept(this)
            node.metadata.forEach { it.accept(this) }

        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstIfActionUsage(node: AstIfActionUsage): Any {
        // An unbound if action reports and throws before any scope is entered.
        val ifActionUsage = (index.get(node)?.symbol as? IfActionUsage) ?: refError("visitAstUsage", node.sourceRange)
        (node.ifExpression?.accept(this))?.let {
            // A condition that resolves to an Expression becomes an IN parameter inserted at index
            // 0, ahead of any relationships already owned by the action; other results are dropped
            // silently.
            if (it is Expression) {
                val parameterMembership = SysmlFactory.eINSTANCE.createParameterMembership()
                it.direction = FeatureDirectionKind.IN
                parameterMembership.ownedRelatedElement.add(it)
                ifActionUsage.ownedRelationship.add(0, parameterMembership)
            }
        }
        // Then and else clauses are visited outside the if action's scope, before it is entered.
        node.thenCluse?.accept(this)
        node.elseCluse?.accept(this)

        val scope = index.get(node)?.symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }

            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstIncludeUseCaseUsage(node: AstIncludeUseCaseUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstInterfaceUsage(node: AstInterfaceUsage): Any {
        // An unbound interface usage is skipped and yields Unit.
        val interfaceUsage = (index.get(node)?.symbol as? InterfaceUsage) ?: return Unit
        // Source and target ends are attached to the interface usage before the shared usage walk;
        // ends whose visit yields no Relationship are dropped.
        node.sources.forEach {
            (it.accept(this) as? Relationship)?.let { sourceEnd -> interfaceUsage.ownedRelationship.add(sourceEnd) }
        }
        node.targets.forEach {
            (it.accept(this) as? Relationship)?.let { targetEnd -> interfaceUsage.ownedRelationship.add(targetEnd) }
        }

        visitAstUsage(node)

        // Returns the interface usage rather than Unit.
        return interfaceUsage
    }

    override fun visitAstItemUsage(node: AstItemUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstJoinNode(node: AstJoinNode): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstLoopActionUsage(node: AstLoopActionUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstMergeNode(node: AstMergeNode): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstMetadataUsage(node: AstMetadataUsage): Any {
        // About annotations are bound before the shared usage walk enters the metadata usage's
        // scope.
        bindMetadataAbout(node)
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstOccurrenceUsage(node: AstOccurrenceUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    /**
     * The bound symbol must be a PartUsage; otherwise refError throws before the scope is entered.
     */
    override fun visitAstPartUsage(node: AstPartUsage): Any {
        // Reports an error when the node is not bound to a part usage
        val partUsage = index.get(node)?.symbol as? PartUsage ?: refError("visitAstUsage", node.sourceRange)

        val scope = index.get(node)?.symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            node.valueExpression?.accept(this)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstPerformActionUsage(node: AstPerformActionUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstPortUsage(node: AstPortUsage): Any {
        // A missing symbol reports and throws to the caller.
        val symbol = index.get(node)?.symbol ?: refError("visitAstPortUsage", node.sourceRange)
        val scope = symbol.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // The port's subsetting is visited in its own scope entry; visitAstUsage then enters
            // the scope again for the declaration and body.
            node.subsetting?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstReferenceUsage(node: AstReferenceUsage): Any {
        // A node not bound to a ReferenceUsage reports and throws before the scope is entered.
        val referenceUsage = (index.get(node)?.symbol as? ReferenceUsage) ?: refError("visitAstReferenceUsage", node.sourceRange)

        val scope = referenceUsage.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }

            // A reference subsetting entry attaches itself through
            // visitAstReferenceSubsettingEntry; an expression or type reference is resolved here
            // and added, flagged implied when the node carries isImplied metadata.
            if (node.subsetting is AstReferenceSubsettingEntry) {
                node.subsetting?.accept(this)
            } else if (node.subsetting is AstExpression || node.subsetting is AstTypeReference) {
                val referenceSubsettingOptional = (node.getNodeMetaData("isImplied") as Boolean?) ?: false
                // A result that is not a Feature is passed to addReferenceSubsetting as null.
                referenceUsage.addReferenceSubsetting(node.subsetting?.accept(this) as? Feature, referenceSubsettingOptional)
            }
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }

        // The shared usage walk runs after the subsetting scope has been popped.
        visitAstUsage(node)
        return Unit
    }

    // Binds AST usage nodes to their resolved model elements, entering the matching scope
    // while their children are visited.
    override fun visitAstRenderingUsage(node: AstRenderingUsage): Any {
        // An unbound rendering usage reports and throws before anything else.
        val renderingUsage =
            index[node]?.symbol as? RenderingUsage ?: refError("visitAstRenderingUsage", node.sourceRange)
        // Metadata usages are created on the rendering usage before its scope is entered; the
        // metadata nodes are visited again at the end of the walk.
        handleMetaData(renderingUsage, node)
        val scope = index[node]?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.valueExpression?.accept(this)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            scope?.let { scopeManager.exitScope() }
        }

        return Unit
    }

    override fun visitAstRequirementUsage(node: AstRequirementUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstSatisfyRequirementUsage(node: AstSatisfyRequirementUsage): Any {
        visitAstUsage(node)
        // The by-part is visited after the usage's scope has been popped, so it resolves in the
        // enclosing scope.
        node.by?.accept(this)
        return Unit
    }

    override fun visitAstSendActionUsage(node: AstSendActionUsage): Any {
        // Payload, sender and receiver are visited in the enclosing scope before the send action's
        // own walk.
        node.payload?.accept(this)
        node.sender?.accept(this)
        node.receiver?.accept(this)

        visitAstUsage(node)
        return Unit
    }


    override fun visitAstStateUsage(node: AstStateUsage): Any {
        visitAstUsage(node)
        return Unit
    }


    override fun visitAstSuccessionAsUsage(node: AstSuccessionAsUsage): Any {
        // Unbound succession usages are skipped with Unit.
        val successionAsUsage = index[node]?.symbol as? SuccessionAsUsage ?: return Unit
        val scope = index[node]?.symbol?.getScope()

        try {
            scope?.let { scopeManager.enterScope(it) }
            // The first and then ends are visited before the declaration, inside the succession's
            // scope.
            node.first?.accept(this)
            node.then?.accept(this)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {
            // The symbol is returned even when visiting fails; the finally pops the scope before
            // the return completes.
            return successionAsUsage
        } finally {
            scope?.let { scopeManager.exitScope() }
        }

        return successionAsUsage
    }

    override fun visitAstSuccessionFlowUsage(node: AstSuccessionFlowUsage): Any {
        val scope = index[node]?.symbol?.getScope()

        try {
            scope?.let { scopeManager.enterScope(it) }

            // The of-type node comes first, then the declaration, value, ends, body and metadata.
            node.ofNode?.accept(this)
            visitAstDeclaration(node.declaration)
            node.valueExpression?.accept(this)
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            scope?.let { scopeManager.exitScope() }
        }

        return Unit
    }

    override fun visitAstTerminateActionUsage(node: AstTerminateActionUsage): Any {
        // The terminate target is visited in the enclosing scope before the usage walk.
        node.target?.accept(this)
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstTransitionUsage(node: AstTransitionUsage): Any {
        // An unbound transition reports and throws before the scope is entered.
        val transitionUsage =
            index[node]?.symbol as? TransitionUsage ?: refError("visitAstTransitionUsage", node.sourceRange)
        val scope = index[node]?.symbol?.getScope()

        try {
            scope?.let { scopeManager.enterScope(it) }

            // The source is inserted at index 0 of the transition's owned relationships.
            val source = node.source?.accept(this) as? Element
            if (source != null) {
                // A member-expression source yields the chain feature built for it, which the
                // transition owns through an OwningMembership; a named source is only referenced
                // through addMembership.
                if (node.source is AstMemberExpression) {
                    val ownerMembership = SysmlFactory.eINSTANCE.createOwningMembership()
                    ownerMembership.ownedRelatedElement.add(source)

                    transitionUsage.ownedRelationship.add(0, ownerMembership)
                } else {
                    transitionUsage.addMembership(source, false, 0)
                }
            }

            // Triggers and effects are visited for their side effects; guards are built here.
            node.trigger.forEach { it.accept(this) }
            node.guards.forEach {
                // Each guard becomes a GUARD TransitionFeatureMembership owning the guard's
                // expression form.
                val membership = SysmlFactory.eINSTANCE.createTransitionFeatureMembership()
                membership.kind = TransitionFeatureKind.GUARD

                val value = it.accept(this) as? Element ?: refError("visitAstTransitionUsage", node.sourceRange)
                val element = value.toExpressionElement()
                membership.ownedRelatedElement.add(element)

                // A guard is placed right after the last ParameterMembership: with parameters at
                // indexes 0 to 2 it goes to 3, and with none indexOfLast gives -1, so it goes to
                // 0.
                val insertIndex = transitionUsage.ownedRelationship.indexOfLast { r -> r is ParameterMembership }
                transitionUsage.ownedRelationship.add(insertIndex + 1, membership)
            }
            node.effects.forEach { it.accept(this) }

            // The target is visited only when visiting the succession yields null, which includes
            // the case where there is no succession node.
            if (node.succession?.accept(this) == null) {
                node.target?.accept(this)
            }
        } catch (ex: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }

        // The shared usage walk runs after the transition scope is popped and re-enters it for the
        // declaration, body and metadata.
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstUseCaseUsage(node: AstUseCaseUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstVerificationCaseUsage(node: AstVerificationCaseUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstViewpointUsage(node: AstViewpointUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstViewUsage(node: AstViewUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstWhileLoopActionUsage(node: AstWhileLoopActionUsage): Any {
        // An unbound while loop reports and throws to the caller.
        val whileLoopAction = index[node]?.symbol as? WhileLoopActionUsage
            ?: refError("visitAstWhileLoopActionUsage", node.sourceRange)
        if (node.whileExpression != null) {
            // The first ParameterMembership is removed as a placeholder, and the while condition
            // takes its place at index 0 as an IN parameter.
            val placeHolderMembership = whileLoopAction.ownedRelationship.filterIsInstance<ParameterMembership>()
                .firstOrNull()

            whileLoopAction.ownedRelationship.remove(placeHolderMembership)

            val whileFeature =
                node.whileExpression?.accept(this) as? Element
                    ?: refError(
                        "visitAstWhileLoopActionUsage could not resolve while condition",
                        node.whileExpression?.sourceRange ?: node.sourceRange
                    )

            whileLoopAction.addParameterFeature(
                feature = whileFeature.toExpressionElement(),
                direction = FeatureDirectionKind.IN,
                index = 0
            )
        }

        // The loop body is visited in the enclosing scope, between the while and until conditions.
        node.thenCluse?.accept(this)

        if (node.untilExpression != null) {
            val untilFeature = node.untilExpression?.accept(this) as? Element
                ?: refError(
                    "visitAstWhileLoopActionUsage could not resolve until condition",
                    node.untilExpression?.sourceRange ?: node.sourceRange
                )

            // The until condition is added through addParameterFeature with its default arguments,
            // after the while parameter.
            whileLoopAction.addParameterFeature(untilFeature.toExpressionElement())
        }

        // The usage walk runs last, after both conditions are attached.
        visitAstUsage(node)
        return Unit
    }

    /**
     * Binding pass. The visitor methods for binding connectors, boolean expressions,
     * port typings, connectors, memberships, chains, inversions, references and typings
     * each enter the scope of their bound element while the declaration and body are
     * visited; errors raised while visiting are swallowed.
     */
    override fun visitAstBindingConnector(node: AstBindingConnector): Any {
        // From here to visitAstFeatureTyping, only visitAstFeature checks the symbol kind; the
        // others walk an unbound node in the current scope.
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstBooleanExpression(node: AstBooleanExpression): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstConjugatedPortTyping(node: AstConjugatedPortTyping): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstConnector(node: AstConnector): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstEndFeatureMembership(node: AstEndFeatureMembership): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstExpression(node: AstExpression): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeature(node: AstFeature): Any {
        // A feature must be bound to a Feature; otherwise refError throws before the try.
        val ownerSymbol = index[node]?.symbol as? Feature
            ?: refError("visitAstFeature", node.sourceRange)
        val scope = index[node]?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            // The value expression is visited after the declaration, whereas visitAstUsage visits
            // it first.
            node.valueExpression?.accept(this)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeatureChainExpression(node: AstFeatureChainExpression): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeatureChaining(node: AstFeatureChaining): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeatureInverting(node: AstFeatureInverting): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeatureMembership(node: AstFeatureMembership): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeatureReferenceExpression(node: AstFeatureReferenceExpression): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeatureTyping(node: AstFeatureTyping): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    // Binds AST nodes to their SysML model elements, entering each node's scope
    // while its declaration and body are visited.
    override fun visitAstInstantiationExpression(node: AstInstantiationExpression): Any {
        // Uses the node-keyed withScope helper, which swallows exceptions inside the block.
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstInvariant(node: AstInvariant): Any {
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstMultiplicity(node: AstMultiplicity): Any {
        // Multiplicities take the feature walk, so an unbound multiplicity reports and throws.
        visitAstFeature(node)
        return Unit
    }

    override fun visitAstFeatureValue(node: AstFeatureValue): Any {
        val descriptor = index[node]
        // A node not bound to a FeatureValue reports and throws to the caller.
        val featureValueSymbol = descriptor?.symbol as? FeatureValue ?: run {
            refError("visitAstFeatureValue", node.sourceRange)
        }
        // The block runs in the scope that is current on entry, pushed once more through withScope
        // so that its exception handling applies.
        val targetScope = scopeManager.currentScope
        withScope(targetScope) {
            visitAstDeclaration(node.declaration)
            val expressionElement = (node.expression?.accept(this) as? Element)?.let {
                // Satisfaction references keep a chained feature whole inside a feature reference
                // expression; other values get the usual chain or reference conversion.
                if (node.isSatisfactionReference) {
                    it.handleSatisfactionReferenceExpression()
                } else {
                    it.toExpressionElement()
                }
            }
            if (expressionElement != null) {
                featureValueSymbol.ownedRelatedElement.add(expressionElement)
                // Implied relationships are applied only in the expression resolution stage: chain
                // expressions get their source-target redefinition and result subsetting, and the
                // feature owning this value gets its valuation subsetting.
                if (diagnosticStage == InterpretStage.ExpressionResolution) {
                    if (expressionElement is FeatureChainExpression) {
                        applyFeatureChainSourceTargetRedefinition(expressionElement)
                        applyFeatureChainResultSubsetting(expressionElement)
                    }
                    val feature = featureValueSymbol.getFeatureWithValue()
                    applyFeatureValuationSubsetting(feature)
                }
            }
            node.body?.accept(this)
        }
        // Returns the FeatureValue symbol, even when the expression did not resolve.
        return featureValueSymbol
    }

    override fun visitAstFlow(node: AstFlow): Any {
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstFlowEnd(node: AstFlowEnd): Any {
        val descriptor = index[node]
        // A node not bound to a FlowEnd reports and throws to the caller.
        val existingSymbol = descriptor?.symbol as? FlowEnd ?: run {
            refError("visitAstFlowEnd", node.sourceRange)
        }
        val symbol = existingSymbol
        // The subsetting target, when it is a Feature, becomes the flow end's reference
        // subsetting.
        val subsetTarget = node.subsetting?.accept(this) as? Feature
        subsetTarget?.also {
            symbol.addReferenceSubsetting(it)
        }
        // With no subsetting target the start scope is null, so the member resolves from the
        // current scope.
        node.featureMember?.also { member ->
            // The member is resolved from the subsetted feature's target, or the feature itself.
            val startScope = (subsetTarget?.getFeatureTarget() ?: subsetTarget)?.getScope()
            // The member node has the start scope only for this visit; withStartScope restores its
            // previous value afterwards.
            val targetSymbol = withStartScope(member, startScope) {
                member.accept(this)
            } as? Feature
            // A member that resolves to a Feature gets an OUT reference usage that redefines it,
            // owned by the flow end through a FeatureMembership.
            targetSymbol?.also { target ->
                val elementMembership = SysmlFactory.eINSTANCE.createFeatureMembership()
                symbol.ownedRelationship.add(elementMembership)

                val featureUsage = SysmlFactory.eINSTANCE.createReferenceUsage().apply {
                    direction = FeatureDirectionKind.OUT
                }
                elementMembership.ownedRelatedElement.add(featureUsage)
                featureUsage.addRedefinition(target)
            }
        }
        // Declaration and body are bound after the flow end's relationships have been added.
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstMetadataAccessExpression(node: AstMetadataAccessExpression): Any {
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstLiteralExpression(node: AstLiteralExpression): Any {
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstLiteralBoolean(node: AstLiteralBoolean): Any {
        // A symbol already in the index is reused; only unindexed boolean literals are created
        // here.
        val descriptor = index[node]
        val existingSymbol = descriptor?.symbol
        if (existingSymbol != null) {
            return existingSymbol
        }
        val literalSymbol = SysmlFactory.eINSTANCE.createLiteralBoolean().apply {
            isValue = node.value
        }
        node.symbol = literalSymbol
        // The new literal is owned by the current scope's owning symbol only when that symbol is a
        // Membership; otherwise it is returned unowned, and a caller such as handleParameter
        // places it.
        val currentOwningSymbol = scopeManager.currentScope.owningSymbol
        (currentOwningSymbol as? Membership)?.also {
            it.ownedRelatedElement.add(literalSymbol)
        }
        return literalSymbol
    }

    override fun visitAstLiteralInfinity(node: AstLiteralInfinity): Any {
        // Infinity, integer, rational and string literals always create a new element, without
        // consulting the index, and cache it on the node.
        val literalSymbol = SysmlFactory.eINSTANCE.createLiteralInfinity()
        node.symbol = literalSymbol
        val currentOwningSymbol = scopeManager.currentScope.owningSymbol
        (currentOwningSymbol as? Membership)?.also {
            it.ownedRelatedElement.add(literalSymbol)
        }
        return literalSymbol
    }

    override fun visitAstLiteralInteger(node: AstLiteralInteger): Any {
        val literalSymbol = SysmlFactory.eINSTANCE.createLiteralInteger().apply {
            value = node.value
        }
        node.symbol = literalSymbol
        val currentOwningSymbol = scopeManager.currentScope.owningSymbol
        (currentOwningSymbol as? Membership)?.also {
            it.ownedRelatedElement.add(literalSymbol)
        }
        return literalSymbol
    }

    override fun visitAstLiteralRational(node: AstLiteralRational): Any {
        val literalSymbol = SysmlFactory.eINSTANCE.createLiteralRational().apply {
            value = node.value
        }
        node.symbol = literalSymbol
        val currentOwningSymbol = scopeManager.currentScope.owningSymbol
        (currentOwningSymbol as? Membership)?.also {
            it.ownedRelatedElement.add(literalSymbol)
        }
        return literalSymbol
    }

    override fun visitAstLiteralString(node: AstLiteralString): Any {
        val literalSymbol = SysmlFactory.eINSTANCE.createLiteralString().apply {
            // valueText supplies the string value stored in the literal.
            value = node.valueText()
        }
        node.symbol = literalSymbol
        val currentOwningSymbol = scopeManager.currentScope.owningSymbol
        (currentOwningSymbol as? Membership)?.also {
            it.ownedRelatedElement.add(literalSymbol)
        }
        return literalSymbol
    }

    // Walks AST nodes and binds their declarations, bodies and targets to the scopes and
    // symbols found in the index.
    override fun visitAstMultiplicityRange(node: AstMultiplicityRange): Any {
        // A missing range symbol reports and throws before any bounds are visited.
        val symbol = index.get(node)?.symbol
            ?: refError("visitAstMultiplicityRange", node.sourceRange)
        // The bounds are visited in the enclosing scope, and each resolved bound is wrapped as an
        // expression in its own OwningMembership, lower first. The range owns lower then upper, or
        // only lower when upper is absent.
        val lowerElement = node.lower.accept(this) as? Element
        if (lowerElement != null) {
            val membership = SysmlFactory.eINSTANCE.createOwningMembership()
            membership.ownedRelatedElement.add(lowerElement.toExpressionElement())
            symbol.ownedRelationship.add(membership)
        }
        val upperElement = node.upper?.accept(this) as? Element
        if (upperElement != null) {
            val membership = SysmlFactory.eINSTANCE.createOwningMembership()
            membership.ownedRelatedElement.add(upperElement.toExpressionElement())
            symbol.ownedRelationship.add(membership)
        }
        // Declaration, value and body are then bound inside the range's own scope.
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.valueExpression?.accept(this)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstObjectiveMembership(node: AstObjectiveMembership): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            // Objective targets are visited after the declaration.
            node.targets.forEach { it.accept(this) }
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // Expression
    // ============================================================================================

    override fun visitAstOperatorExpression(node: AstOperatorExpression): Any {
        // Operator expression nodes here only bind declaration and body; the binary, unary and
        // other operator forms build their SysML elements in the visitors below.
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstParameterMembership(node: AstParameterMembership): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstPayloadFeature(node: AstPayloadFeature): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstRequirementConstraintMembership(node: AstRequirementConstraintMembership): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            // Requirement constraint targets are visited before the declaration.
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstResultExpressionMembership(node: AstResultExpressionMembership): Any {
        // A symbol cached on the node takes precedence over the index; if neither is a
        // ResultExpressionMembership, this reports and throws.
        val resultExpression = (node.symbol as? ResultExpressionMembership)
            ?: (index.get(node)?.symbol as? ResultExpressionMembership)
            ?: refError("visitAstResultExpressionMembership", node.sourceRange)
        // 处理表达式
        val expressionElement = node.expression.accept(this)
        // No scope is entered here. The contains check prevents a second add of the same
        // expression object, which happens when toExpressionElement returns the element itself.
        if (expressionElement is Element) {
            val expressionEObject = expressionElement.toExpressionElement()
            if (!resultExpression.ownedRelatedElement.contains(expressionEObject)) {
                resultExpression.ownedRelatedElement.add(expressionEObject)
            }
        }
        return resultExpression
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstStateSubactionMembership(node: AstStateSubactionMembership): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            // State subaction targets follow the declaration.
            node.targets.forEach { it.accept(this) }
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstStep(node: AstStep): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstSuccession(node: AstSuccession): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstSuccessionFlow(node: AstSuccessionFlow): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstTransitionFeatureMembership(node: AstTransitionFeatureMembership): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    /**
     * An expression already cached on the node is returned as is, so a trigger is built once per
     * node.
     */
    override fun visitAstTriggerInvocationExpression(node: AstTriggerInvocationExpression): Any {
        (node.symbol as? TriggerInvocationExpression)?.let {
            return it
        }
        val triggreInvocationExpression = SysmlFactory.eINSTANCE.createTriggerInvocationExpression()
        val scope =
            this.index.get(node)?.symbol?.let {
                it.getScope()
            }
        try {
            scope?.let {
                this.scopeManager.enterScope(it)
            }
            // Only the first argument is used. args.first() throws on an empty list, which the
            // catch swallows, so the expression is returned without parameters.
            triggreInvocationExpression.kind = node.kind.toTriggerKind()
            // arg
            val arg = node.args.first().accept(this)
            // A Relationship argument is attached directly. An Element becomes an IN parameter
            // whose feature value holds a feature reference expression built around the element's
            // expression form. Anything else reports and throws into the catch.
            when (arg) {
                is Relationship -> {
                    triggreInvocationExpression.ownedRelationship.add(arg)
                }
                is Element -> {
                    val pm = SysmlFactory.eINSTANCE.createParameterMembership()
                    val pf = SysmlFactory.eINSTANCE.createFeature()
                    pf.direction = FeatureDirectionKind.IN
                    val pfv = SysmlFactory.eINSTANCE.createFeatureValue()
                    pf.ownedRelationship.add(pfv)
                    pm.ownedRelatedElement.add(pf)

                    val el = arg.toExpressionElement()
                    pfv.ownedRelatedElement.add(el.handelFeatureReferenceExpression())

                    triggreInvocationExpression.ownedRelationship.add(pm)
                }
                else -> {
                    this.refError("visitAstTriggerExpression", node.sourceRange)
                }
            }
            // resultParameterMembership
            triggreInvocationExpression.ownedRelationship.add(handelResultParameter())

            // The node is cached only after all parts succeed; the finally pops the scope whether
            // or not they do.
            node.symbol = triggreInvocationExpression
        } catch (e: Exception) {
        } finally {
            if (scope != null) {
                this.scopeManager.exitScope()
            }
        }
        return triggreInvocationExpression
    }

    override fun visitAstViewRenderingMembership(node: AstViewRenderingMembership): Any {
        val scope =
            index.get(node)?.symbol?.let {
                it.getScope()
            }
        try {
            scope?.let {
                scopeManager.enterScope(it)
            }
            // View rendering targets are visited before the declaration.
            node.targets.forEach {
                it.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
        } finally {
            if (scope != null) {
                this.scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstDeclaration(node: AstDeclaration): Any {
        // Relationships always attach to the owning symbol of the scope the caller has entered;
        // with no owning symbol this reports and throws.
        val parentSymbol = scopeManager.currentScope.owningSymbol ?: refError("visitAstDeclaration", null)
        // When explicit relationships are switched off, reference and relation entries are skipped
        // entirely.
        if (includeExplicitRelationships) {
            // A visitor that returns a Relationship, such as disjoining, intersecting or
            // conjugated port typing, has it added to the parent here; visitors that attach their
            // own relationship return Unit and add nothing.
            node.referenceTypes.forEach {
                (it.accept(this) as? Relationship)?.let {
                    parentSymbol.ownedRelationship.add(it)
                }
            }
            node.relationTypes.forEach {
                when {
                    // A feature-chaining reference written as a member expression adds
                    // FeatureChaining entries straight onto the parent, which must be a Feature,
                    // instead of building a separate chain feature.
                    it is AstFeatureChainingReference && it.expression is AstMemberExpression -> {
                        val parent =
                            parentSymbol as? Feature
                                ?: refError("FeatureChaining Must attach to Feature", it.expression.sourceRange)
                        handleMemberExpression((it.expression as AstMemberExpression), parent)
                    }
                    else -> {
                        (it.accept(this) as? Relationship)?.let {
                            parentSymbol.ownedRelationship.add(it)
                        }
                    }
                }
            }
        }
        // handle Multiplicity？
        node.multiplicity?.accept(this)

        return Unit
    }

    /**
     * Connector declarations are not bound in this pass.
     */
    override fun visitAstConnectorDeclaration(node: AstConnectorDeclaration): Any = Unit

    override fun visitAstConstructorExpression(node: AstConstructorExpression): Any {
        val constructorExpression = SysmlFactory.eINSTANCE.createConstructorExpression()
        // A callee that does not resolve to a Type yields a constructor expression with no
        // members.
        val type =
            node.callee
                .accept(this) as? Type
                ?: return constructorExpression
        // The instantiated type is added as a member, followed by an OUT result feature owned
        // through a ReturnParameterMembership.
        constructorExpression.addMembership(type)
        val resultParameterMembership = SysmlFactory.eINSTANCE.createReturnParameterMembership()
        val resultFeature = SysmlFactory.eINSTANCE.createFeature()
        resultFeature.direction = FeatureDirectionKind.OUT
        resultParameterMembership.ownedRelatedElement.add(resultFeature)
        constructorExpression.ownedRelationship.add(resultParameterMembership)

        // Only public features of the type, meaning those with no visibility or PUBLIC, can
        // receive arguments. The argument memberships are owned by the result feature, not by the
        // expression, and missing arguments are not reported.
        val featuresToBind = type.feature.filter { isPublicFeature(it) }
        val parameterMemberships = bindArguments(node.args, featuresToBind, false)
        resultFeature.ownedRelationship.addAll(parameterMemberships)
        return constructorExpression
    }

    override fun visitAstNameExpression(node: AstNameExpression): Any {
        // An explicit start scope, set by withStartScope or the assignment visitor, overrides the
        // usual local scope; an unresolved name yields Unit.
        val startScope = node.getExplicitStartScope()
        return resolveAstNameExpression(node, startScope) ?: Unit
    }

    private fun resolveAstNameExpression(
        node: AstNameExpression,
        explicitStartScope: Scope? = null,
        explicitStyle: ResolveStyle? = null,
        container: String? = null,
    ): Element? {
        // A name that is already bound keeps its symbol, so visiting it twice does not resolve it
        // twice.
        node.symbol?.let { return it }
        val currentScope = scopeManager.currentScope
        // Without an explicit scope, the local scope is computed from the current scope's owning
        // symbol and the node's resolve target, falling back to the current scope.
        val startScope =
            explicitStartScope
                ?: scopeCalculator.localScope(
                    source = currentScope.owningSymbol,
                    target = node.resolveTarget,
                    fallback = currentScope,
                )

        // Resolution uses the node's resolve style unless the caller forces one, as
        // handleMemberExpression does with SIMPLE_NAME and CHAINING.
        val result =
            nameResolver.resolveQualifiedName(
                name = node.name,
                localScope = startScope,
                globalScope = scopeManager.globalScope,
                usage = NameUsage.ExpressionName,
                range = node.sourceRange,
                target = node.resolveTarget,
                style = explicitStyle ?: node.resolveStyle,
                container = container,
            )
        return bindResolvedName(node, result)
    }

    private fun bindResolvedName(
        node: AstNameExpression,
        result: NameResolutionResult,
    ): Element? {
        // Only a single resolved result binds; any other result returns null and leaves the node
        // unbound.
        val binding = (result as? SingleNameResult)?.resolvedBinding ?: return null
        // The binding supplies the element for the resolve target's result kind; no element for
        // that kind also leaves the node unbound.
        val symbol = binding.target(node.resolveTarget.resultKind) ?: return null
        node.symbol = symbol
        // A reference is recorded only when the resolved symbol has an entry in the index.
        index.get(symbol)?.id?.let { referenceIndex.recordRef(it, node.sourceRange) }
        return symbol
    }

    override fun visitAstNullExpression(node: AstNullExpression): Any {
        // The null expression is created once and cached on the node.
        node.symbol?.let { return it }
        val ne = SysmlFactory.eINSTANCE.createNullExpression()
        node.symbol = ne
        return ne
    }

    override fun visitAstTernaryExpression(node: AstTernaryExpression): Any {
        // The conditional is only walked; no SysML expression is built, and Unit is returned.
        node.conditionExpression.accept(this)
        node.firstExpression.accept(this)
        node.thenExpression.accept(this)
        return Unit
    }

    fun handleFeatureTypingParameter(node: AstExpression): ParameterMembership {
        // Used for the right side of the @ operator and for typed expressions: the operand must be
        // a Type, which types the IN parameter instead of valuing it. Anything else is reported,
        // but the untyped parameter is still returned.
        val parameterMembership = SysmlFactory.eINSTANCE.createParameterMembership()
        val parameterFeature = SysmlFactory.eINSTANCE.createFeature()
        parameterFeature.direction = FeatureDirectionKind.IN
        parameterMembership.ownedRelatedElement.add(parameterFeature)

        val value = node.accept(this)
        if (value is Type) {
            parameterFeature.addFeatureTyping(value)
        } else {
            reportDiagnostic("handleParameter value is not Element", node.sourceRange)
        }
        return parameterMembership
    }

    fun handleParameter(node: AstExpression): ParameterMembership {
        // Each operand becomes an IN feature in its own ParameterMembership, with a FeatureValue
        // holding the operand's expression form.
        val parameterMembership = SysmlFactory.eINSTANCE.createParameterMembership()
        val parameterFeature = SysmlFactory.eINSTANCE.createFeature()
        parameterFeature.direction = FeatureDirectionKind.IN
        parameterMembership.ownedRelatedElement.add(parameterFeature)

        val parameterFeatureValue = createFeatureValue(node)
        parameterFeature.ownedRelationship.add(parameterFeatureValue)

        val value = node.accept(this)
        // visitAstEmptyExpression returns the node itself, which lands in the second branch: the
        // value is an empty feature reference expression and no diagnostic is reported. Any other
        // non-Element result gets the same empty value plus a diagnostic.
        when (value) {
            is Element -> {
                parameterFeatureValue.ownedRelatedElement.add(
                    value.toExpressionElement(),
                )
            }
            is AstEmptyExpression -> {
                parameterFeatureValue.ownedRelatedElement.add(null.handelFeatureReferenceExpression())
            }
            else -> {
                parameterFeatureValue.ownedRelatedElement.add(null.handelFeatureReferenceExpression())
                reportDiagnostic("handleParameter value is not Element", node.sourceRange)
            }
        }
        return parameterMembership
    }

    override fun visitAstBinaryExpression(node: AstBinaryExpression): Any {
        // For a + b the expression owns three relationships in order: the parameter for a, the
        // parameter for b, and the result parameter.
        val binaryExpression = SysmlFactory.eINSTANCE.createOperatorExpression()
        binaryExpression.operator = node.op.symbol
        // create parameter for left side
        var parameterMembership = handleParameter(node.left)
        binaryExpression.ownedRelationship.add(parameterMembership)

        // The classification operator @ takes a type on its right, so that operand types its
        // parameter rather than supplying a value.
        if (binaryExpression.operator == "@") {
            parameterMembership = handleFeatureTypingParameter(node.right)
            binaryExpression.ownedRelationship.add(parameterMembership)
        } else {
            parameterMembership = handleParameter(node.right)
            binaryExpression.ownedRelationship.add(parameterMembership)
        }
        // create resultparameter
        val rpm = handelResultParameter()
        binaryExpression.ownedRelationship.add(rpm)
        // Caching the expression on the node lets later reads of node.symbol find it.
        node.symbol = binaryExpression
        return binaryExpression
    }

    /*
     * Binds the AST expression nodes (cast, equality, implication, meta, null-coalescing,
     * typed, bracket, index, invocation and member expressions) to SysML elements.
     */
    override fun visitAstCastExpression(node: AstCastExpression): Any {
        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        // A cast has one input parameter; the target type is not a parameter but types the result
        // feature.
        opExpr.operator = node.op.symbol

        val left = handleParameter(node.left)
        val result = handelResultParameter()
        when (val right = node.right.accept(this)) {
            is Type -> {
                // Index 0 holds the single feature that handelResultParameter adds; a right side
                // that is not a Type leaves the result untyped.
                val resultFeature = result.ownedRelatedElement[0] as Feature
                resultFeature.addFeatureTyping(right)
            }
        }

        opExpr.ownedRelationship.add(left)
        opExpr.ownedRelationship.add(result)
        node.symbol = opExpr
        return opExpr
    }

    override fun visitAstEqualityExpression(node: AstEqualityExpression): Any {
        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        // Equality, implication and null coalescing share the binary layout: left parameter, right
        // parameter, result.
        opExpr.operator = node.op.symbol

        val left = handleParameter(node.left)
        val right = handleParameter(node.right)
        val result = handelResultParameter()

        opExpr.ownedRelationship.add(left)
        opExpr.ownedRelationship.add(right)
        opExpr.ownedRelationship.add(result)
        node.symbol = opExpr
        return opExpr
    }

    override fun visitAstImpliesExpression(node: AstImpliesExpression): Any {
        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        opExpr.operator = node.op.symbol

        val left = handleParameter(node.left)
        val right = handleParameter(node.right)
        val result = handelResultParameter()

        opExpr.ownedRelationship.add(left)
        opExpr.ownedRelationship.add(right)
        opExpr.ownedRelationship.add(result)
        node.symbol = opExpr
        return opExpr
    }

    override fun visitAstMetaExpression(node: AstMetaExpression): Any {
        // The meta operator's left side is wrapped in a MetadataAccessExpression, and its right
        // side must be a Type that types an OUT feature.
        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        opExpr.operator = node.op.symbol

        // left
        val left = SysmlFactory.eINSTANCE.createParameterMembership()
        val leftFeature = SysmlFactory.eINSTANCE.createFeature()
        leftFeature.direction = FeatureDirectionKind.IN
        left.ownedRelatedElement.add(leftFeature)

        val leftFeatureValue = createFeatureValue(node)
        leftFeature.ownedRelationship.add(leftFeatureValue)

        // A left side that is not an Element reports and throws to the caller, since this visitor
        // has no catch.
        val leftElement: Element = node.left?.accept(this) as? Element
            ?: refError("visitAstMetaExpression value is not Element", node.sourceRange)
        val metadataAccessExpr = addMetadataAccessExpression(leftElement)
        leftFeatureValue.ownedRelatedElement.add(metadataAccessExpr)

        // right
        val right = SysmlFactory.eINSTANCE.createReturnParameterMembership()
        // The right side becomes the return parameter, typed by the resolved type, and no separate
        // result parameter is added.
        val rightFeature = SysmlFactory.eINSTANCE.createFeature()
        rightFeature.direction = FeatureDirectionKind.OUT
        right.ownedRelatedElement.add(rightFeature)

        val rightElement: Type = node.right?.accept(this) as? Type
            ?: refError("visitAstMetaExpression result is not Element", node.sourceRange)
        rightFeature.addFeatureTyping(rightElement)

        opExpr.ownedRelationship.add(left)
        opExpr.ownedRelationship.add(right)
        return opExpr
    }

    private fun addMetadataAccessExpression(metaDataElement: Element): MetadataAccessExpression {
        // The accessed element is added through addMembership rather than owned.
        val instance = SysmlFactory.eINSTANCE.createMetadataAccessExpression()
        instance.addMembership(metaDataElement)
        return instance
    }

    override fun visitAstNullCoalescingExpression(node: AstNullCoalescingExpression): Any {
        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        opExpr.operator = node.op.symbol

        val left = handleParameter(node.left)
        val right = handleParameter(node.right)
        val result = handelResultParameter()

        opExpr.ownedRelationship.add(left)
        opExpr.ownedRelationship.add(right)
        opExpr.ownedRelationship.add(result)
        node.symbol = opExpr
        return opExpr
    }

    override fun visitAstRangeExpression(node: AstRangeExpression): Any {
        refError("FirAstBindingPass.visitAstRangeExpression Not yet implemented", node.sourceRange)
    }

    override fun visitAstTypedExpression(node: AstTypedExpression): Any {
        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        // Typed expressions reuse the @ layout: left value parameter, right parameter typed by the
        // type, then the result.
        opExpr.operator = node.op.symbol

        val left = handleParameter(node.left)
        val right = handleFeatureTypingParameter(node.right)
        val result = handelResultParameter()

        opExpr.ownedRelationship.add(left)
        opExpr.ownedRelationship.add(right)
        opExpr.ownedRelationship.add(result)
        return opExpr
    }

    override fun visitAstBracketExpression(node: AstBracketExpression): Any {
        // An OperatorExpression already cached on the node is returned; otherwise a [ operator is
        // built over receiver and index and then cached.
        val symbol = node.symbol
        if (symbol is OperatorExpression) {
            return symbol
        }

        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        opExpr.operator = "["

        val x = handleParameter(node.receiver)
        val y = handleParameter(node.target)
        val result = handelResultParameter()

        opExpr.ownedRelationship.addAll(listOf(x, y, result))
        node.symbol = opExpr
        return opExpr
    }

    override fun visitAstCollectExpression(node: AstCollectExpression): Any {
        refError("FirAstBindingPass.visitAstCollectExpression Not yet implemented", node.sourceRange)
    }

    override fun visitAstIndexExpression(node: AstIndexExpression): Any {
        // Index expressions are only walked here; no element is built.
        node.receiver.accept(this)
        node.target.accept(this)
        return Unit
    }

    override fun visitAstInvocationExpression(node: AstInvocationExpression): Any {
        val instance = SysmlFactory.eINSTANCE.createInvocationExpression()
        // A callee that does not resolve to a Type yields an invocation with no members.
        val type = node.callee.accept(this) as? Type
            ?: return instance
        instance.addMembership(type)
        // Invoking a classifier that is not a behavior binds arguments to its public features, as
        // a constructor does; invoking a behavior or another type binds to its inputs, leaving out
        // any parameter named self.
        val isClassifierInvocation = type is Classifier && type !is Behavior
        val parameters = if (isClassifierInvocation) {
            // 构造、实例化
            type.feature.filter { isPublicFeature(it) }
        } else {
            // 方法调用
            type.input.filterNot { p -> parameterNames(p).contains("self") }
        }
        // Argument memberships are added before the result parameter; missing arguments are not
        // reported, since requireAllParameters is false.
        if (node.args.isNotEmpty()) {
            instance.ownedRelationship.addAll(bindArguments(node.args, parameters, requireAllParameters = false))
        }
        instance.ownedRelationship.add(handelResultParameter())
        return instance
    }

    override fun visitAstMemberExpression(node: AstMemberExpression): Any {
        // 已经解析过，直接返回符号
        node.symbol?.also { return it }

        // The chain feature is cached on the node before its segments are resolved, so a revisit
        // during resolution returns it instead of starting again.
        val chainFeatureSymbol = SysmlFactory.eINSTANCE.createFeature()
        val scope = scopeManager.currentScope
        ScopeFactory.createFeatureChainScope(scope, chainFeatureSymbol)
        node.symbol = chainFeatureSymbol

        val explicitStartScope = node.getExplicitStartScope()
        // Segments become FeatureChaining entries on the new feature; the explicit start scope, if
        // any, applies to the first segment only.
        handleMemberExpression(node, chainFeatureSymbol, explicitStartScope)

        return chainFeatureSymbol
    }

    fun handleMemberExpression(
        expression: AstMemberExpression,
        parentSymbol: Feature,
        explicitStartScope: Scope? = null
    ) {
        // The first segment keeps its resolve target unless that is MEMBER or null, either of
        // which becomes FEATURE; all later segments resolve as FEATURE.
        val firstResolveTarget = expression.resolveTarget?.takeIf { it != ResolveTarget.MEMBER } ?: ResolveTarget.FEATURE
        var prevFeature: Feature? = null
        // For a.b.c: a resolves as a simple name from the start scope, b in a's scope with
        // CHAINING style and container a, and c in b's scope. The parent then gets the chainings
        // a, b, c.
        expression.segments.forEachIndexed { idx, it ->
            it.resolveTarget = if (idx == 0) firstResolveTarget else ResolveTarget.FEATURE
            // A later segment whose previous feature has no scope resolves to null.
            val resolveSymbol = if (it is AstNameExpression && idx > 0) {
                // 处理 FeatureChain 特性链成员
                prevFeature?.let { cnt -> cnt.getScope() }
                    ?.let { prevScope -> resolveAstNameExpression(it, prevScope, ResolveStyle.CHAINING, prevFeature?.declaredName) }
            } else if (it is AstNameExpression) {
                resolveAstNameExpression(it, explicitStartScope, ResolveStyle.SIMPLE_NAME)
            } else {
                it.accept(this) as? Element
            }

            // The segment's own cached symbol, when set, wins over the freshly resolved one.
            val itemSymbol = it.symbol ?: resolveSymbol
            // The first segment that does not end up as a Feature stops the loop and returns from
            // handleMemberExpression, since forEachIndexed is inline; chainings added before it
            // stay.
            val feature = itemSymbol as? Feature ?: return
            // A feature already chained on the parent is not chained again.
            val exists = parentSymbol.ownedRelationship.filterIsInstance<FeatureChaining>()
                .any { rel -> rel.chainingFeature == feature }
            if (!exists) {
                val fc = SysmlFactory.eINSTANCE.createFeatureChaining()
                fc.chainingFeature = feature
                parentSymbol.ownedRelationship.add(fc)
            }

            // Set only after a Feature was found, so the next segment always resolves against a
            // feature's scope.
            prevFeature = feature
        }
    }

    
    /** One frame of the stack trace kept in the diagnostic's debug information. */
    private fun StackTraceElement.formatStackTraceElement(): String = "at $this"

	/**
	 * Reports an InternalError diagnostic carrying the current thread's stack trace, then throws
	 * IllegalStateException through error; the Nothing return type lets callers use it after ?:
	 * and keeps the result non-null.
	 */
	private fun refError(message: String, sourceRange: SourceRange?): Nothing {
		val debugInfo = DiagnosticDebugInfo(
			exceptionClass = javaClass.name,
			stackTrace = Thread.currentThread().stackTrace
				.joinToString("\n") { it.formatStackTraceElement() }
		)
		// The message always has " not found symbol" appended; the snapshot id comes from the
		// range's source file, or is null without a range.
		reporter.report(
			Diagnostic(
				code = DiagnosticCode.InternalError,
				severity = DiagnosticSeverity.Error,
				message = "$message not found symbol",
				range = sourceRange,
				stage = diagnosticStage,
				source = diagnosticSource,
				sourceSnapshotId = sourceRange?.sourceFile?.snapshotId,
				debug = debugInfo
			)
		)
    	// The thrown exception is what the visitors' catch blocks absorb, ending the current
    	// node's binding while the finally blocks pop the scopes.
    	error("$message not found symbol")
	}

    /**
     * Reports the same diagnostic as refError but does not throw, so callers continue with a
     * fallback value.
     */
    private fun reportDiagnostic(message: String, sourceRange: SourceRange?) {
        val debugInfo = DiagnosticDebugInfo(
            exceptionClass = javaClass.name,
            stackTrace = Thread.currentThread().stackTrace
                .joinToString("\n") { it.formatStackTraceElement() }
        )
        reporter.report(
            Diagnostic(
                code = DiagnosticCode.InternalError,
                severity = DiagnosticSeverity.Error,
                message = "$message not found symbol",
                range = sourceRange,
                stage = diagnosticStage,
                source = diagnosticSource,
                sourceSnapshotId = sourceRange?.sourceFile?.snapshotId,
                debug = debugInfo
            )
        )
    }

	override fun visitAstSelectExpression(node: AstSelectExpression): Any {
		// a.b ≡ select(a, b)
		val selectOperExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
		// Select uses the binary operator layout: receiver parameter, target parameter, result.
		selectOperExpr.operator = "select"

		// 参数1
		val param1 = handleParameter(node.receiver)
		selectOperExpr.ownedRelationship.add(param1)
		// 参数2
		val param2 = handleParameter(node.target)
		selectOperExpr.ownedRelationship.add(param2)

		//生成返回值类型占位
		val result = handelResultParameter()
		selectOperExpr.ownedRelationship.add(result)

		node.symbol = selectOperExpr
		return selectOperExpr
	}

	override fun visitAstSequenceExpression(node: AstSequenceExpression): Any {
		// Sequence expressions are only walked; sequence member expressions build the comma
		// operator below.
		node.receiver.accept(this)
		node.target.accept(this)

        return Unit
	}
	
	override fun visitAstSequenceMemberExpression(node: AstSequenceMemberExpression): Any {
		val targets = node.targets

		// An empty list, or a single element that is not an Element, yields Unit.
		return buildSequenceOperatorExpression(targets) ?: Unit
	}

	private fun buildSequenceOperatorExpression(list: List<AstExpression>): Expression? {
		// The result is nested to the right: [a, b, c] becomes ,(a, ,(b, c)). The left side is
		// always one element, and the right side recurses on the rest.
		if (list.isEmpty()) {
			return null
		}

		// 拆成首元素和其余部分，用 ',' 运算符连接
		if(list.size > 1) {
			val seq1 = list.subList(0, 1) //左边永远只有一个
			val seq2 = list.subList(1, list.size)

			val operatorExpression = SysmlFactory.eINSTANCE.createOperatorExpression()
			operatorExpression.operator = ","

			// 第一个参数
			val param1 = buildSequenceOperatorExpressionParameter(seq1)
			operatorExpression.ownedRelationship.add(param1)
			// 第二个参数
			val param2 = buildSequenceOperatorExpressionParameter(seq2)
			operatorExpression.ownedRelationship.add(param2)

			//生成返回值类型占位
			val result = handelResultParameter()
			operatorExpression.ownedRelationship.add(result)

			return operatorExpression
		} else {
			// 访问表达式
			val lastArg = list.first().accept(this)

			// A single element converts to its expression form; a non-Element yields null, which
			// the parameter builder replaces with an empty feature reference expression.
			if(lastArg is Element){
				return lastArg.toExpressionElement()
			}else {
				return null
			}
		}
	}

	private fun buildSequenceOperatorExpressionParameter(seq: List<AstExpression>): ParameterMembership {
		// Wraps a sub-sequence as an IN parameter whose feature value holds its expression,
		// recursing through buildSequenceOperatorExpression.
		val seqParameter = SysmlFactory.eINSTANCE.createParameterMembership()
		val seqFeature =  SysmlFactory.eINSTANCE.createFeature()
		seqFeature.direction = FeatureDirectionKind.IN

		seqParameter.ownedRelatedElement.add(seqFeature)

		val seqExpr = buildSequenceOperatorExpression(seq)

		val zhuanFeatureValue = SysmlFactory.eINSTANCE.createFeatureValue()
		zhuanFeatureValue.ownedRelatedElement.add(seqExpr ?: null.handelFeatureReferenceExpression())
		seqFeature.ownedRelationship.add(zhuanFeatureValue)

		return seqParameter
	}

	override fun visitAstStatementExpression(node: AstStatementExpression): Any {
		// Statement expressions yield whatever their statement's visitor returns, or Unit.
		return node.statement.accept(this) ?: Unit
	}

	/**
	 * 一元操作符
	 */
	override fun visitAstUnaryExpression(node: AstUnaryExpression): Any {
		val operatorExpression = SysmlFactory.eINSTANCE.createOperatorExpression()
		operatorExpression.operator = node.op.symbol

		// The all operator needs the operand's type itself, so it gets no input parameter; its
		// result feature is typed by that type.
		if(node.op == UnaryOp.ALL) {
			//all操作符要单独处理，因为要直接拿到type
			val e = node.exp.accept(this)
			// An operand that is not a Type is reported, and Unit is returned, leaving the node
			// without a symbol.
			if (e !is Type) {
				reportDiagnostic("all operand must resolve to Type", node.exp.sourceRange)
				return Unit
			}

			val returnParameter = handelResultParameter()
			operatorExpression.ownedRelationship.add(returnParameter)

			//all核心：给返回值类型赋值
			val featureX = returnParameter.ownedRelatedElement.first() as Feature
			featureX.addFeatureTyping(e, false)
		} else{
			//生成参数类型占位
			val parameterSingleton = SysmlFactory.eINSTANCE.createParameterMembership()
			// The parameter membership is attached before the operand is visited, so it comes
			// before the result parameter; on a non-Element operand it is left empty and Unit is
			// returned.
			operatorExpression.ownedRelationship.add(parameterSingleton)
	
			val e = node.exp.accept(this)
			if (e !is Element) {
				reportDiagnostic("unary operand must resolve to Element", node.exp.sourceRange)
				return Unit
			}
			val featureXExpression: Expression = e.toExpressionElement()
			
			// The IN feature holding the operand's value is added to the membership after
			// conversion.
			val featureX = SysmlFactory.eINSTANCE.createFeature()
			featureX.direction = FeatureDirectionKind.IN
			val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
			featureValue.ownedRelatedElement.add(featureXExpression)
			featureX.ownedRelationship.add(featureValue)
			parameterSingleton.ownedRelatedElement.add(featureX)
	
			//生成返回值类型占位
			val result = handelResultParameter()
			operatorExpression.ownedRelationship.add(result)
		}

		node.symbol = operatorExpression
		return operatorExpression
	}
	
	/**
	 * Visited outside bindArguments, an argument is wrapped without a redefined parameter.
	 */
	override fun visitAstArgumentExpression(node: AstArgumentExpression): Any {
		// 在外层bindArguments解析参数并生成
		return createArgumentMembership(node, null)
	}

	/**
	 * Maps arguments to parameters. Named arguments pick the one parameter with that name, and
	 * positional arguments take the next unused parameter in order. Each argument yields a
	 * membership even when no parameter matches.
	 */
	private fun bindArguments(
		arguments: List<AstExpression>,
		parameters: List<Feature>,
		requireAllParameters: Boolean,
	): List<ParameterMembership> {
		val result = mutableListOf<ParameterMembership>()
		val usedParameters = linkedSetOf<Feature>()
		var nextPositionalIndex = 0

		// Expressions in the list that are not arguments are skipped.
		arguments.forEach { argument ->
			if (argument !is AstArgumentExpression) return@forEach
			val parameter = when (argument) {
				is AstPositionalArgumentExpression -> {
					// Parameters already taken by named arguments are skipped. Example: parameters
					// x, y, z with arguments y=1, 2, 3 bind y first, then 2 to x, then 3 to z
					// after skipping y.
					while (nextPositionalIndex < parameters.size && usedParameters.contains(parameters[nextPositionalIndex])) {
						nextPositionalIndex++
					}
					val resolved = parameters.getOrNull(nextPositionalIndex)
					// A surplus positional argument is reported and still gets a membership, just
					// without a redefinition.
					if (resolved == null) {
						reportArgumentDiagnostic("Too many positional arguments", argument.sourceRange)
					}
					// The index keeps advancing past the end, so every later positional argument
					// is reported too.
					nextPositionalIndex++
					resolved
				}
				is AstNamedArgumentExpression -> {
					val name = argument.name.identifier
					// A name matches when it equals any of the parameter's declared, short, member
					// or member short names.
					val matches = parameters.filter { name in parameterNames(it) }
					when {
						matches.isEmpty() -> {
							reportArgumentDiagnostic("Unknown named argument: $name", argument.sourceRange)
							null
						}
						matches.size > 1 -> {
							reportArgumentDiagnostic("Ambiguous named argument: $name", argument.sourceRange)
							null
						}
						// A named argument for a parameter already bound, positionally or by name,
						// is reported and left unbound.
						usedParameters.contains(matches.single()) -> {
							reportArgumentDiagnostic("Duplicate argument: $name", argument.sourceRange)
							null
						}
						else -> {
							val p = matches.single()
							bindArgumentName(argument, p)
							p
						}
					}
				}
			}
			// Only resolved parameters count as used.
			parameter?.let(usedParameters::add)
			result.add(createArgumentMembership(argument, parameter))
		}

		// When all parameters are required, each unused parameter without a FeatureValue is
		// reported as missing; these diagnostics have no source range.
		if (requireAllParameters) {
			parameters
				.filterNot(usedParameters::contains)
				.filterNot(::hasDefaultValue)
				.forEach { parameter ->
					reportArgumentDiagnostic("Missing required argument: ${parameterNames(parameter).firstOrNull() ?: "<unnamed>"}", null)
				}
		}
		return result
	}

	private fun createArgumentMembership(
		argument: AstArgumentExpression,
		redefinedParameter: Feature?,
	): ParameterMembership {
		val membership = SysmlFactory.eINSTANCE.createParameterMembership()
		val parameterFeature = SysmlFactory.eINSTANCE.createFeature()
		parameterFeature.direction = FeatureDirectionKind.IN
		membership.ownedRelatedElement.add(parameterFeature)

		// Positional arguments redefine their parameter implicitly, named ones explicitly.
		val isImplied = argument is AstPositionalArgumentExpression
		redefinedParameter?.let { parameterFeature.addRedefinition(it, isImplied) }

		// The feature value flags come from the argument value only when it is an AstFeatureValue.
		val featureValue = createFeatureValue(argument.value)
		parameterFeature.ownedRelationship.add(featureValue)

		// A value that does not resolve to an Element leaves the feature value empty without a
		// diagnostic.
		val valueElement = argument.value.accept(this) as? Element
		valueElement?.let {
			featureValue.ownedRelatedElement.add(it.toExpressionElement())
		}
		return membership
	}

	private fun bindArgumentName(argument: AstNamedArgumentExpression, parameter: Feature) {
		// The parameter name node is bound directly to the matched parameter rather than through
		// the name resolver, and a reference is recorded when the parameter is indexed.
		argument.parameter.resolveTarget = ResolveTarget.FEATURE
		argument.parameter.symbol = parameter
		index.get(parameter)?.let { referenceIndex.recordRef(it.id, argument.parameter.sourceRange) }
	}

	private fun parameterNames(parameter: Feature): Set<String> {
		// Null names are skipped, and the set drops repeats when the declared and member names
		// agree.
		return buildSet {
			parameter.declaredName?.let(::add)
			parameter.declaredShortName?.let(::add)
			parameter.owningMembership?.memberName?.let(::add)
			parameter.owningMembership?.memberShortName?.let(::add)
		}
	}

	private fun isPublicFeature(feature: Feature): Boolean {
		// A feature without an owning membership also counts as public, since its visibility reads
		// as null.
		return feature.owningMembership?.visibility == null || feature.owningMembership?.visibility == VisibilityKind.PUBLIC
	}

	private fun hasDefaultValue(parameter: Feature): Boolean {
		// Any owned FeatureValue counts as a default, whatever its isDefault flag.
		return parameter.ownedRelationship.any { it is FeatureValue }
	}

    /**
     * 上报参数类型不匹配诊断。
     */
    private fun reportArgumentDiagnostic(message: String, sourceRange: SourceRange?) {
        // Argument problems are reported as TypeMismatch errors without debug info and without
        // throwing, so binding continues.
        reporter.report(
            Diagnostic(
                code = DiagnosticCode.TypeMismatch,
                severity = DiagnosticSeverity.Error,
                message = message,
                range = sourceRange,
                stage = diagnosticStage,
                source = diagnosticSource,
                sourceSnapshotId = sourceRange?.sourceFile?.snapshotId
            )
        )
    }

    /**
     * 处理 visitAstArgumentListExpression 语义节点。
     */
    override fun visitAstArgumentListExpression(node: AstArgumentListExpression): Any {
        // Each argument is visited on its own and wrapped without a parameter; the results are
        // discarded.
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
        // Each member of the statement is visited in the current scope.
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
        // Without an owning symbol the reference is ignored; an owner that is not a Feature
        // reports and throws.
        val parent = scopeManager.currentScope.owningSymbol ?: return Unit
        val result = SysmlFactory.eINSTANCE.createConjugatedPortTyping()
        result.typedFeature = (parent as? Feature) ?: run {
            refError("visitAstConjugatedPortTypingReference parent is not Feature", node.sourceRange)
        }
        // When the expression resolves to a PortDefinition, the typing points at that definition's
        // conjugated port definition. Otherwise the typing is returned with only the typed feature
        // set, and visitAstDeclaration attaches it either way.
        val expressionOwner = node.expression.accept(this)
        val conjugatedPortTyping = (expressionOwner as? PortDefinition)?.let {
            result.conjugatedPortDefinition = it.conjugatedPortDefinition
            result
        }

        return conjugatedPortTyping ?: result
    }

    /**
     * 处理 visitAstCrossSubsettingReference 语义节点。
     */
    override fun visitAstCrossSubsettingReference(node: AstCrossSubsettingReference): Any {
        // Both the owner and the crossed feature must be Features; either failure reports and
        // throws with no source range.
        val parent = scopeManager.currentScope.owningSymbol as? Feature
            ?: refError("visitAstCrossSubsettingReference", null)

        val finalFeature =
            node.expression.accept(this) as? Feature
                ?: refError("visitAstCrossSubsettingReference", null)

        // The cross subsetting is attached here, so Unit is returned and visitAstDeclaration adds
        // nothing.
        parent.addCrossSubsetting(finalFeature)
        return Unit
    }

    /**
     * 处理 visitAstDifferencingReference 语义节点。
     */
    override fun visitAstDifferencingReference(node: AstDifferencingReference): Any {
        // No differencing relationship is created; the expression's result is returned, and
        // visitAstDeclaration attaches it only if it is a Relationship.
        return node.expression.accept(this) ?: Unit
    }

    /**
     * 处理 visitAstDisjoiningReference 语义节点。
     */
    override fun visitAstDisjoiningReference(node: AstDisjoiningReference): Any {
        // Disjoining relations require both sides to be type-like symbols.
        val parentSymbol = scopeManager.currentScope.owningSymbol as? Type ?: return Unit
        // A non-Type owner or target is dropped silently with Unit rather than reported.
        val target = node.expression.accept(this) as? Type ?: return Unit

        // The disjoining is returned for visitAstDeclaration to attach to the owner.
        val disjoiningRelation = SysmlFactory.eINSTANCE.createDisjoining()
        disjoiningRelation.disjoiningType = target
        disjoiningRelation.typeDisjoined = parentSymbol
        return disjoiningRelation
    }

    /**
     * 处理 visitAstFeatureChainingReference 语义节点。
     */
    override fun visitAstFeatureChainingReference(node: AstFeatureChainingReference): Any {
        // Chaining, conjugation and inverting references pass the expression's result through
        // unchanged.
        return node.expression.accept(this) ?: Unit
    }

    /**
     * 处理 visitAstFeatureConjugationReference 语义节点。
     */
    override fun visitAstFeatureConjugationReference(node: AstFeatureConjugationReference): Any {
        return node.expression.accept(this) ?: Unit
    }

    /**
     * 处理 visitAstFeatureInvertingReference 语义节点。
     */
    override fun visitAstFeatureInvertingReference(node: AstFeatureInvertingReference): Any {
        return node.expression.accept(this) ?: Unit
    }

    /**
     * 处理 visitAstFeatureTypingReference 语义节点。
     */
    override fun visitAstFeatureTypingReference(node: AstFeatureTypingReference): Any {
        // A non-Feature owner is reported at the owner's indexed source range, without throwing.
        val parent = scopeManager.currentScope.owningSymbol as? Feature ?: run {
            reportDiagnostic(
                "visitAstFeatureTypingReference",
                index[scopeManager.currentScope.owningSymbol]?.sourceRange
            )
            return Unit
        }

        val finalFeature = node.expression.accept(this) as? Type ?: run {
            reportDiagnostic("visitAstFeatureTypingReference", node.expression.sourceRange)
            return Unit
        }

        // The typing is attached here and Unit is returned, so the declaration adds nothing
        // further.
        parent.addFeatureTyping(finalFeature)

        return Unit
    }

    /**
     * 处理 visitAstIntersectingReference 语义节点。
     */
    override fun visitAstIntersectingReference(node: AstIntersectingReference): Any {
        val intersectingType = node.expression.accept(this)

        // The Intersecting is always returned for visitAstDeclaration to attach, with or without a
        // type.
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
        // Redefinition entries bind nothing in this pass.
        return Unit
    }

    /**
     * 处理 visitAstReferenceSubsettingEntry 语义节点。
     */
    override fun visitAstReferenceSubsettingEntry(node: AstReferenceSubsettingEntry): Any {
        // An owner is required; without one this reports and throws.
        val parent = scopeManager.currentScope.owningSymbol
            ?: refError("visitAstReferenceSubsettingEntry", node.sourceRange)

        // A known target node is looked up in the index; otherwise the expression is resolved.
        val namespace =
            if (node.targetNode != null) {
                // The indexed symbol is used without resolution; a symbol that is not a Feature
                // gives null, and no subsetting is added.
                node.targetNode?.let { index[it]?.symbol } as? Feature
            } else {
                (node.expression.apply {
                    this.resolveTarget = ResolveTarget.REFERENCE_SUBSETTING
                }.accept(this) as? Feature)
            }

        // The subsetting is added only when both the target and the owner are Features; isImplied
        // metadata marks it as implied.
        if (namespace != null) {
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
        // Any Type owner can specialize, and the general side must resolve to a Type; either
        // failure reports and throws.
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

        // A failed resolution is reported at the expression's range and an unfit owner at the
        // entry's range; both throw.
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
            // A non-Feature owner is reported without throwing, and the entry is skipped.
            reportDiagnostic(
                "visitAstSubsettingEntry",
                index[scopeManager.currentScope.owningSymbol]?.sourceRange
            )
            return Unit
        }
        val finalFeature = node.expression.accept(this) as? Feature ?: run {
            reportDiagnostic("visitAstSubsettingEntry", node.expression.sourceRange)
            return Unit
        }

        // The subsetting is attached here, and Unit is returned.
        parent.addSubsetting(finalFeature)

        return Unit
    }

    /**
     * 处理 visitAstTypeFeaturingEntry 语义节点。
     */
    override fun visitAstTypeFeaturingEntry(node: AstTypeFeaturingEntry): Any {
        // No relationship is created here; the expression's result is returned as is.
        return node.expression.accept(this) ?: Unit
    }

    /**
     * 处理 visitAstTypeReference 语义节点。
     */
    override fun visitAstTypeReference(node: AstTypeReference): Any {
        // Type references return the resolved element for callers such as visitAstReferenceUsage.
        return node.expression.accept(this) ?: Unit
    }

    /**
     * 处理 visitAstUnioningReference 语义节点。
     */
    override fun visitAstUnioningReference(node: AstUnioningReference): Any {
        // An owner is required; without one this reports and throws.
        val parent = scopeManager.currentScope.owningSymbol
            ?: refError("visitAstUnioningReference", node.sourceRange)

        val unioning = SysmlFactory.eINSTANCE.createUnioning()
        val nodeExpression = node.expression.accept(this)

        // When the union operand cannot be recognized as a type-like symbol, keep the relation
        // incomplete instead of forcing a bogus union target.
        (nodeExpression as? Type)?.let {
            // Only a Type operand is stored and the unioning added to the owner here; otherwise
            // the unioning is returned without being attached in this method.
            unioning.unioningType = it
        } ?: return unioning

        parent.ownedRelationship.add(unioning)
        return unioning
    }

    /**
     * 处理 visitAstEmptyExpression 语义节点。
     */
    override fun visitAstEmptyExpression(node: AstEmptyExpression): Any {
        // Returning the node itself lets handleParameter tell an empty operand apart from a failed
        // one.
        return node
    }
}
