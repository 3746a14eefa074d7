/*
 * Builds SysML model elements from parsed AST nodes, one method per node kind, and sends every
 * call to a single shared SymbolFactory. Almost every method passes the node, the parent scope and
 * four choices for its kind: the SysmlPackage EClass to instantiate, an IdentificationFiller
 * function (simpleFill or memberFill), a ScopeFactory function (member, class or feature scope)
 * and a BindingFactory function. It then casts the returned element to that kind's interface.
 * Three import methods call createImportSymbol instead, passing no scope function and handing over
 * importBindingCollector. createAliasSymbol calls createAliasSymbol with fields read from the
 * node. The attacher and SymbolFactory are built once per instance, so every symbol an instance
 * creates shares the same index and referenceIndex.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.ast.node.AstLibraryPackage
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.ast.node.AstPackage
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstComment
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstDocumentation
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstMetadataFeature
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstTextualRepresentation
import cn.com.norromex.artstudio.parrot.ast.node.def.AstActionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAllocationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstDefinition
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.fir.FirSymbolMembershipAttacher
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.pass.BindingCollector
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.ActionDefinition
import org.eclipse.syson.sysml.AllocationDefinition
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Documentation
import org.eclipse.syson.sysml.LibraryPackage
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MetadataFeature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TextualRepresentation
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
import org.eclipse.syson.sysml.AnalysisCaseDefinition
import org.eclipse.syson.sysml.AttributeDefinition
import org.eclipse.syson.sysml.CalculationDefinition
import org.eclipse.syson.sysml.CaseDefinition
import org.eclipse.syson.sysml.ConcernDefinition
import org.eclipse.syson.sysml.ConjugatedPortDefinition
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.ConstraintDefinition
import org.eclipse.syson.sysml.EnumerationDefinition
import org.eclipse.syson.sysml.FlowDefinition
import org.eclipse.syson.sysml.InterfaceDefinition
import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.MetadataDefinition
import org.eclipse.syson.sysml.OccurrenceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociation
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociationStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstBehavior
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClassifier
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstDataType
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPartDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPortDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstRenderingDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstRequirementDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstStateDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstUseCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstVerificationCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewpointDefinition
import org.eclipse.syson.sysml.Association
import org.eclipse.syson.sysml.AssociationStructure
import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.DataType
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.RenderingDefinition
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.VerificationCaseDefinition
import org.eclipse.syson.sysml.ViewDefinition
import org.eclipse.syson.sysml.ViewpointDefinition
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
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstFramedConcernMembership
import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.Annotation
import org.eclipse.syson.sysml.Conjugation
import org.eclipse.syson.sysml.CrossSubsetting
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.Differencing
import org.eclipse.syson.sysml.Disjoining
import org.eclipse.syson.sysml.ElementFilterMembership
import org.eclipse.syson.sysml.FramedConcernMembership
import org.eclipse.syson.sysml.Function
import org.eclipse.syson.sysml.Interaction
import org.eclipse.syson.sysml.Metaclass
import org.eclipse.syson.sysml.Predicate
import org.eclipse.syson.sysml.Structure
import org.eclipse.syson.sysml.Type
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
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRequirementVerificationMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstReturnParameterMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSpecialization
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstStakeholderMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubclassification
import org.eclipse.syson.sysml.Intersecting
import org.eclipse.syson.sysml.MembershipExpose
import org.eclipse.syson.sysml.MembershipImport
import org.eclipse.syson.sysml.NamespaceExpose
import org.eclipse.syson.sysml.NamespaceImport
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.PortConjugation
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.RequirementVerificationMembership
import org.eclipse.syson.sysml.ReturnParameterMembership
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.StakeholderMembership
import org.eclipse.syson.sysml.Subclassification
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
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.AnalysisCaseUsage
import org.eclipse.syson.sysml.AssertConstraintUsage
import org.eclipse.syson.sysml.AssignmentActionUsage
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.BindingConnectorAsUsage
import org.eclipse.syson.sysml.SubjectMembership
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.TypeFeaturing
import org.eclipse.syson.sysml.Unioning
import org.eclipse.syson.sysml.Usage
import org.eclipse.syson.sysml.VariantMembership
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCalculationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConcernUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConnectionUsage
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
import org.eclipse.syson.sysml.CalculationUsage
import org.eclipse.syson.sysml.CaseUsage
import org.eclipse.syson.sysml.ConcernUsage
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.DecisionNode
import org.eclipse.syson.sysml.EnumerationUsage
import org.eclipse.syson.sysml.EventOccurrenceUsage
import org.eclipse.syson.sysml.ExhibitStateUsage
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.ForLoopActionUsage
import org.eclipse.syson.sysml.ForkNode
import org.eclipse.syson.sysml.IfActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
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
import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.JoinNode
import org.eclipse.syson.sysml.LoopActionUsage
import org.eclipse.syson.sysml.MergeNode
import org.eclipse.syson.sysml.MetadataUsage
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.ReferenceUsage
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
import org.eclipse.syson.sysml.RenderingUsage
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.eclipse.syson.sysml.SendActionUsage
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.SuccessionAsUsage
import org.eclipse.syson.sysml.SuccessionFlowUsage
import org.eclipse.syson.sysml.TerminateActionUsage
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.UseCaseUsage
import org.eclipse.syson.sysml.VerificationCaseUsage
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.syson.sysml.ViewpointUsage
import org.eclipse.syson.sysml.WhileLoopActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBindingConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBooleanExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstCollectExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConjugatedPortTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConstructorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstEndFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChainExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChaining
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureInverting
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureReferenceExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureTyping
import org.eclipse.syson.sysml.BindingConnector
import org.eclipse.syson.sysml.BooleanExpression
import org.eclipse.syson.sysml.CollectExpression
import org.eclipse.syson.sysml.ConjugatedPortTyping
import org.eclipse.syson.sysml.Connector
import org.eclipse.syson.sysml.ConstructorExpression
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.FeatureInverting
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FeatureTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureValue
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlow
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlowEnd
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvariant
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvocationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMetadataAccessExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstObjectiveMembership
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.Flow
import org.eclipse.syson.sysml.FlowEnd
import org.eclipse.syson.sysml.Invariant
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.LiteralInfinity
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.MetadataAccessExpression
import org.eclipse.syson.sysml.Multiplicity
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.NullExpression
import org.eclipse.syson.sysml.ObjectiveMembership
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
import org.eclipse.syson.sysml.OperatorExpression
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.PayloadFeature
import org.eclipse.syson.sysml.RequirementConstraintMembership
import org.eclipse.syson.sysml.ResultExpressionMembership
import org.eclipse.syson.sysml.SelectExpression
import org.eclipse.syson.sysml.StateSubactionMembership
import org.eclipse.syson.sysml.Step
import org.eclipse.syson.sysml.Succession
import org.eclipse.syson.sysml.SuccessionFlow
import org.eclipse.syson.sysml.TransitionFeatureMembership
import org.eclipse.syson.sysml.TriggerInvocationExpression
import org.eclipse.syson.sysml.ViewRenderingMembership

/**
 * Holds the three collaborators that all created symbols share. referenceIndex and index go
 * straight into the SymbolFactory built below. importBindingCollector is read only by the three
 * methods that call createImportSymbol, so it has no effect on any other kind. Because the
 * attacher and SymbolFactory are created once in the constructor, two symbols made by the same
 * instance always see the same index objects, while two instances of this class keep separate
 * ones.
 */
class FirSymbolFactory(
    val referenceIndex: ReferenceIndex,
    val index: FirSymbolIndex,
    val importBindingCollector: BindingCollector<ImportBinding, Unit>,
) {
    /**
     * Must stay declared above factory: Kotlin runs property initializers from top to bottom, so
     * moving this line below the next one would hand SymbolFactory an attacher that is still null.
     * It is built over the same index instance that the constructor receives and that
     * SymbolFactory also gets, so both work against one shared index.
     */
    val attacher: FirSymbolMembershipAttacher = FirSymbolMembershipAttacher(index)
    /**
     * The single SymbolFactory behind every create method in this class. It receives
     * referenceIndex, index and attacher together, so whatever state those hold is shared by all
     * symbols produced here. Each method below changes only the arguments of its call, never the
     * factory itself.
     */
    val factory: SymbolFactory = SymbolFactory(referenceIndex, index, attacher)
    /**
     * The alias fields are read through a safe cast to AstDeclNode. When that cast yields null,
     * each field falls back: the default modifier, no declaration, an empty AstIdentification,
     * PUBLIC visibility, no source range and no AST node. The Membership EClass is paired with the
     * final cast to Membership.
     */
    fun createAliasSymbol(node: AstAlias, parentScope: Scope): Membership = factory.createAliasSymbol(
        modifier = (node as? AstDeclNode)?.modifier ?: AstModifier.default(),
        declaration = (node as? AstDeclNode)?.declaration,
        identification = (node as? AstDeclNode)?.declaration?.identification ?: AstIdentification(),
        visibilityKind = (node as? AstDeclNode)?.visibilityKind ?: AstVisibilityKind.PUBLIC,
        sourceRange = (node as? AstDeclNode)?.sourceRange,
        astNode = node as? AstDeclNode,
        scope = parentScope,
        eClass = SysmlPackage.eINSTANCE.getMembership(),
        filler = IdentificationFiller::simpleFill,
        scopeCreator = ScopeFactory::createMemberScope,
        bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
    ) as Membership

    /**
     * Library packages take the same path as plain packages and namespaces: member scope,
     * simpleFill and declaration binding, with only the EClass and cast target changed. The final
     * cast succeeds only when createSymbol returns an instance of the EClass passed in; any other
     * result makes Kotlin throw ClassCastException to the caller, and nothing in this class
     * catches it.
     */
    fun createLibraryPackageSymbol(node: AstLibraryPackage, parentScope: Scope): LibraryPackage = factory.createSymbol(
        node = node,
        scope = parentScope,
        eClass = SysmlPackage.eINSTANCE.getLibraryPackage(),
        filler = IdentificationFiller::simpleFill,
        scopeCreator = ScopeFactory::createMemberScope,
        bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
    ) as LibraryPackage

    /**
     * Uses named arguments, which show the parameter order of createSymbol (node, scope, eClass,
     * filler, scopeCreator, bindingCreator). The positional calls further down depend on exactly
     * that order to bind each function to the right parameter.
     */
    fun createNamespaceSymbol(node: AstNamespace, parentScope: Scope): Namespace = factory.createSymbol(
        node = node,
        scope = parentScope,
        eClass = SysmlPackage.eINSTANCE.getNamespace(),
        filler = IdentificationFiller::simpleFill,
        scopeCreator = ScopeFactory::createMemberScope,
        bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
    ) as Namespace

    /**
     * The return type and cast are written fully qualified because Kotlin imports java.lang.* by
     * default on the JVM, and nothing here imports the SysML Package. A bare Package would
     * therefore resolve to java.lang.Package, and the cast would then always fail.
     */
    fun createPackageSymbol(node: AstPackage, parentScope: Scope): org.eclipse.syson.sysml.Package = factory.createSymbol(
        node = node,
        scope = parentScope,
        eClass = SysmlPackage.eINSTANCE.getPackage(),
        filler = IdentificationFiller::simpleFill,
        scopeCreator = ScopeFactory::createMemberScope,
        bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
    ) as org.eclipse.syson.sysml.Package

    /**
     * One of five methods that accept an attachment policy; the others are Documentation,
     * MetadataFeature, TextualRepresentation and MetadataUsage. The caller's policy, or
     * SymbolAttachmentPolicy.Default when none is given, is forwarded unchanged. The methods
     * without this parameter pass no policy at all, so createSymbol's own default applies to them.
     */
    fun createCommentSymbol(
        node: AstComment,
        parentScope: Scope,
        attachmentPolicy: SymbolAttachmentPolicy = SymbolAttachmentPolicy.Default,
    ): Comment = factory.createSymbol(
        node = node,
        scope = parentScope,
        eClass = SysmlPackage.eINSTANCE.getComment(),
        filler = IdentificationFiller::simpleFill,
        scopeCreator = ScopeFactory::createMemberScope,
        bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        attachmentPolicy = attachmentPolicy,
    ) as Comment

    /**
     * Follows the same path as createCommentSymbol (member scope, simpleFill, forwarded policy).
     * Switching a caller between the two changes only which SysML element is instantiated and
     * which cast is applied.
     */
    fun createDocumentationSymbol(
        node: AstDocumentation,
        parentScope: Scope,
        attachmentPolicy: SymbolAttachmentPolicy = SymbolAttachmentPolicy.Default,
    ): Documentation = factory.createSymbol(
        node = node,
        scope = parentScope,
        eClass = SysmlPackage.eINSTANCE.getDocumentation(),
        filler = IdentificationFiller::simpleFill,
        scopeCreator = ScopeFactory::createMemberScope,
        bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        attachmentPolicy = attachmentPolicy,
    ) as Documentation

    /**
     * The only annotating method here that uses createFeatureScope instead of createMemberScope.
     * Its scope therefore comes from the same creator that the usage and feature methods use. The
     * attachment policy is forwarded exactly as in createCommentSymbol.
     */
    fun createMetadataFeatureSymbol(
        node: AstMetadataFeature,
        parentScope: Scope,
        attachmentPolicy: SymbolAttachmentPolicy = SymbolAttachmentPolicy.Default,
    ): MetadataFeature = factory.createSymbol(
        node = node,
        scope = parentScope,
        eClass = SysmlPackage.eINSTANCE.getMetadataFeature(),
        filler = IdentificationFiller::simpleFill,
        scopeCreator = ScopeFactory::createFeatureScope,
        bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        attachmentPolicy = attachmentPolicy,
    ) as MetadataFeature

    /**
     * Like Comment and Documentation, it gets a member scope and simpleFill and forwards the
     * caller's attachment policy. Only the EClass and cast target differ.
     */
    fun createTextualRepresentationSymbol(
        node: AstTextualRepresentation,
        parentScope: Scope,
        attachmentPolicy: SymbolAttachmentPolicy = SymbolAttachmentPolicy.Default,
    ): TextualRepresentation = factory.createSymbol(
        node = node,
        scope = parentScope,
        eClass = SysmlPackage.eINSTANCE.getTextualRepresentation(),
        filler = IdentificationFiller::simpleFill,
        scopeCreator = ScopeFactory::createMemberScope,
        bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        attachmentPolicy = attachmentPolicy,
    ) as TextualRepresentation

    /**
     * Instantiates the general Definition EClass. Every specific definition method below also uses
     * class scope, simpleFill and declaration binding. Choosing this method over, for example,
     * createPartDefinitionSymbol changes only the instantiated EClass and the type the caller gets
     * back.
     */
    fun createDefinitionSymbol(node: AstDefinition, parentScope: Scope): Definition = factory.createSymbol(
        node = node,
        scope = parentScope,
        eClass = SysmlPackage.eINSTANCE.getDefinition(),
        filler = IdentificationFiller::simpleFill,
        scopeCreator = ScopeFactory::createClassScope,
        bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
    ) as Definition

    /**
     * The expression body continues on the next line. With class scope and declaration binding, it
     * takes the same route as every other definition kind.
     */
    fun createActionDefinitionSymbol(node: AstActionDefinition, parentScope: Scope): ActionDefinition =
        factory.createSymbol(
            node = node,
            scope = parentScope,
            eClass = SysmlPackage.eINSTANCE.getActionDefinition(),
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createClassScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        ) as ActionDefinition

    /**
     * Same class-scope route as ActionDefinition. If SymbolFactory returns something that is not
     * an AllocationDefinition, the cast throws instead of returning a wrongly typed element.
     */
    fun createAllocationDefinitionSymbol(node: AstAllocationDefinition, parentScope: Scope): AllocationDefinition =
        factory.createSymbol(
            node = node,
            scope = parentScope,
            eClass = SysmlPackage.eINSTANCE.getAllocationDefinition(),
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createClassScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        ) as AllocationDefinition

    /**
     * Maps each supported AST definition node kind to its SysML definition symbol. Every method hands
     * the shared SymbolFactory the node and the parent scope. It also passes the kind's SysML EClass,
     * the common IdentificationFiller::simpleFill, and the kind's own scope and binding functions.
     * Only the EClass, the scope function, the binding function and the cast target differ between
     * methods. To add a kind, write a method in which all four name that same kind.
     */
    fun createAnalysisCaseDefinitionSymbol(node: AstAnalysisCaseDefinition, parentScope: Scope): AnalysisCaseDefinition {
        // Arguments are positional here, so they bind in createSymbol's declared order: node,
        // scope, eClass, filler, scopeCreator, bindingCreator. Inserting a new parameter early in
        // that list would silently shift every positional call. analysisCaseDefinition is Kotlin
        // property syntax for the EMF getter getAnalysisCaseDefinition(), the same call that the
        // getX() forms above make.
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.analysisCaseDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as AnalysisCaseDefinition
    }

    /**
     * Class scope and simpleFill as for every definition. A ClassCastException from the cast would
     * reach the caller directly, because this method adds no handling around createSymbol.
     */
    fun createAttributeDefinitionSymbol(node: AstAttributeDefinition, parentScope: Scope): AttributeDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.attributeDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as AttributeDefinition
    }

    /**
     * The same six positional arguments as the other definition methods; only
     * calculationDefinition and the CalculationDefinition cast are specific to this kind.
     */
    fun createCalculationDefinitionSymbol(node: AstCalculationDefinition, parentScope: Scope): CalculationDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.calculationDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as CalculationDefinition
    }

    /**
     * Case definitions share the class-scope path with calculation and analysis case definitions;
     * the EClass alone decides which element SymbolFactory produces.
     */
    fun createCaseDefinitionSymbol(node: AstCaseDefinition, parentScope: Scope): CaseDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.caseDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as CaseDefinition
    }

    /**
     * Concern definitions follow the same positional call; the cast to ConcernDefinition depends
     * on SymbolFactory instantiating the concernDefinition EClass it receives.
     */
    fun createConcernDefinitionSymbol(node: AstConcernDefinition, parentScope: Scope): ConcernDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.concernDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ConcernDefinition
    }

    /**
     * Instantiates conjugatedPortDefinition with class scope from its own AST node. This method
     * creates no link to a PortDefinition or to a PortConjugation; it only builds the element with
     * the standard definition arguments.
     */
    fun createConjugatedPortDefinitionSymbol(node: AstConjugatedPortDefinition, parentScope: Scope): ConjugatedPortDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.conjugatedPortDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ConjugatedPortDefinition
    }

    /**
     * Connection definitions use the same class scope as interface, allocation and flow
     * definitions; nothing in this call ties them together beyond sharing that choice.
     */
    fun createConnectionDefinitionSymbol(node: AstConnectionDefinition, parentScope: Scope): ConnectionDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.connectionDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ConnectionDefinition
    }

    /**
     * Constraint definitions go through the shared class-scope path; the scope function is passed
     * as a reference, so ScopeFactory decides what the scope contains.
     */
    fun createConstraintDefinitionSymbol(node: AstConstraintDefinition, parentScope: Scope): ConstraintDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.constraintDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ConstraintDefinition
    }

    /**
     * Enumeration definitions get a class scope like every other definition. Any enumerated values
     * under the node are not handled here; this call builds only the definition element.
     */
    fun createEnumerationDefinitionSymbol(node: AstEnumerationDefinition, parentScope: Scope): EnumerationDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.enumerationDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as EnumerationDefinition
    }

    /**
     * Flow definitions pass flowDefinition positionally as the third argument; swapping it with
     * another EClass would make the cast below fail at runtime.
     */
    fun createFlowDefinitionSymbol(node: AstFlowDefinition, parentScope: Scope): FlowDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.flowDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as FlowDefinition
    }

    /**
     * Interface definitions follow the same six-argument pattern; only the EClass property and
     * cast target change.
     */
    fun createInterfaceDefinitionSymbol(node: AstInterfaceDefinition, parentScope: Scope): InterfaceDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.interfaceDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as InterfaceDefinition
    }

    /**
     * Item definitions use class scope and declaration binding like the others; the filler is
     * simpleFill, the one used by every definition and classifier method in this class.
     */
    fun createItemDefinitionSymbol(node: AstItemDefinition, parentScope: Scope): ItemDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.itemDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ItemDefinition
    }

    /**
     * Metadata definitions are built with class scope, unlike the MetadataFeature and
     * MetadataUsage methods, which use feature scope and also forward an attachment policy.
     */
    fun createMetadataDefinitionSymbol(node: AstMetadataDefinition, parentScope: Scope): MetadataDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.metadataDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as MetadataDefinition
    }

    /**
     * Occurrence definitions take the same path; the cast target must stay OccurrenceDefinition to
     * match the EClass passed in.
     */
    fun createOccurrenceDefinitionSymbol(node: AstOccurrenceDefinition, parentScope: Scope): OccurrenceDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.occurrenceDefinition,
            IdentificationFiller::simpleFill,
            ScopeFactory::createClassScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as OccurrenceDefinition
    }


    // @formatter:off
    fun createPartDefinitionSymbol(node: AstPartDefinition, parentScope: Scope): PartDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.partDefinition, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as PartDefinition
    /**
     * Port definitions in the one-line form: all six arguments positional and kept on one line
     * between the formatter markers. Adding a parameter to createSymbol means editing each of
     * these lines by hand.
     */
    fun createPortDefinitionSymbol(node: AstPortDefinition, parentScope: Scope): PortDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.portDefinition, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as PortDefinition
    /**
     * Rendering definitions use class scope, matching the other definition kinds; only the EClass
     * and cast change.
     */
    fun createRenderingDefinitionSymbol(node: AstRenderingDefinition, parentScope: Scope): RenderingDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.renderingDefinition, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as RenderingDefinition
    /**
     * Requirement definitions are built like any other definition; the cast throws if
     * SymbolFactory returns a different element type.
     */
    fun createRequirementDefinitionSymbol(node: AstRequirementDefinition, parentScope: Scope): RequirementDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.requirementDefinition, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as RequirementDefinition
    /**
     * State definitions use class scope here, while createStateUsageSymbol further down uses
     * feature scope for the usage form.
     */
    fun createStateDefinitionSymbol(node: AstStateDefinition, parentScope: Scope): StateDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.stateDefinition, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as StateDefinition
    /**
     * Use case definitions follow the shared one-line pattern with class scope and simpleFill.
     */
    fun createUseCaseDefinitionSymbol(node: AstUseCaseDefinition, parentScope: Scope): UseCaseDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.useCaseDefinition, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as UseCaseDefinition
    /**
     * Verification case definitions follow the same pattern; only verificationCaseDefinition and
     * the matching cast are specific.
     */
    fun createVerificationCaseDefinitionSymbol(node: AstVerificationCaseDefinition, parentScope: Scope): VerificationCaseDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.verificationCaseDefinition, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as VerificationCaseDefinition
    /**
     * View definitions are created with class scope, like the viewpoint and rendering definitions
     * next to them.
     */
    fun createViewDefinitionSymbol(node: AstViewDefinition, parentScope: Scope): ViewDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.viewDefinition, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as ViewDefinition
    /**
     * Viewpoint definitions use the same arguments; the cast target must match the
     * viewpointDefinition EClass.
     */
    fun createViewpointDefinitionSymbol(node: AstViewpointDefinition, parentScope: Scope): ViewpointDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.viewpointDefinition, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as ViewpointDefinition

    /**
     * The classifier kinds from here on reuse the definition pattern (class scope, simpleFill,
     * declaration binding) with their own EClasses. Association is the first of them.
     */
    fun createAssociationSymbol(node: AstAssociation, parentScope: Scope): Association = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.association, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as Association
    /**
     * Association structures use the same class-scope call as associations; only the EClass
     * differs.
     */
    fun createAssociationStructureSymbol(node: AstAssociationStructure, parentScope: Scope): AssociationStructure = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.associationStructure, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as AssociationStructure
    /**
     * Behaviors get a class scope, the same as structures and definitions.
     */
    fun createBehaviorSymbol(node: AstBehavior, parentScope: Scope): Behavior = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.behavior, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as Behavior
    /**
     * EMF names this getter getClass_() because getClass() already belongs to java.lang.Object, so
     * the property reads class_. The return type is fully qualified for the same reason as Package
     * above: a bare Class would resolve to java.lang.Class.
     */
    fun createClassSymbol(node: AstClass, parentScope: Scope): org.eclipse.syson.sysml.Class = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.class_, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as org.eclipse.syson.sysml.Class
    /**
     * Builds a general Classifier element with class scope; the more specific classifier methods
     * differ from it only by EClass and cast.
     */
    fun createClassifierSymbol(node: AstClassifier, parentScope: Scope): Classifier = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.classifier, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as Classifier
    /**
     * Data types use the same class-scope call as the other classifiers.
     */
    fun createDataTypeSymbol(node: AstDataType, parentScope: Scope): DataType = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.dataType, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as DataType
    // @formatter:on

    /**
     * Builds the SysML symbols for the classifier, relationship and membership
     * node kinds, each created from its AST node, the parent scope and the shared
     * symbol factory.
     */
    fun createFunctionSymbol(
        node: AstFunction,
        parentScope: Scope
    ): Function = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.function, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as Function

    /**
     * Interactions are created with class scope. The Function return type on the method above
     * resolves to the SysML Function because an explicit import takes precedence over Kotlin's
     * default kotlin.Function.
     */
    fun createInteractionSymbol(
        node: AstInteraction,
        parentScope: Scope
    ): Interaction = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.interaction, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as Interaction

    /**
     * Metaclasses follow the classifier path; the cast target must stay Metaclass to match the
     * metaclass EClass.
     */
    fun createMetaclassSymbol(
        node: AstMetaclass,
        parentScope: Scope
    ): Metaclass = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.metaclass, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as Metaclass

    /**
     * Predicates take the same class-scope route as functions and behaviors.
     */
    fun createPredicateSymbol(
        node: AstPredicate,
        parentScope: Scope
    ): Predicate = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.predicate, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as Predicate

    /**
     * Structures are built with class scope and simpleFill.
     */
    fun createStructureSymbol(
        node: AstStructure,
        parentScope: Scope
    ): Structure = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.structure, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as Structure

    /**
     * Builds the general Type element, still with class scope. This is the last method in this
     * group that uses createClassScope.
     */
    fun createTypeSymbol(
        node: AstType,
        parentScope: Scope
    ): Type = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.type, IdentificationFiller::simpleFill, ScopeFactory::createClassScope, BindingFactory::createDeclarationBindingAndDefine) as Type

    /**
     * The first method here that uses memberFill instead of simpleFill. How the two fillers differ
     * is decided inside IdentificationFiller, so switching a kind between them changes how its
     * identification is filled, not its EClass, scope or binding.
     */
    fun createActorMembershipSymbol(
        node: AstActorMembership,
        parentScope: Scope
    ): ActorMembership = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.actorMembership, IdentificationFiller::memberFill, ScopeFactory::createMemberScope, BindingFactory::createDeclarationBindingAndDefine) as ActorMembership

    /**
     * Annotations use simpleFill with member scope. When the argument's static type is
     * AstAnnotation, Kotlin picks this overload over the AstNode? one below.
     */
    fun createAnnotationSymbol(
        node: AstAnnotation,
        parentScope: Scope
    ): Annotation = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.annotation, IdentificationFiller::simpleFill, ScopeFactory::createMemberScope, BindingFactory::createDeclarationBindingAndDefine) as Annotation

    /**
     * Overload for any other node, including a literal null: createAnnotationSymbol(null, scope)
     * resolves here because null only fits AstNode?. A null node is handed unchanged to
     * createSymbol. Both overloads pass identical arguments, so the element is built the same way
     * whichever one runs.
     */
    fun createAnnotationSymbol(
        node: AstNode?,
        parentScope: Scope
    ): Annotation = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.annotation, IdentificationFiller::simpleFill, ScopeFactory::createMemberScope, BindingFactory::createDeclarationBindingAndDefine) as Annotation

    /**
     * Conjugation uses simpleFill with member scope, while createPortConjugationSymbol below uses
     * memberFill for the port-specific kind.
     */
    fun createConjugationSymbol(
        node: AstConjugation,
        parentScope: Scope
    ): Conjugation = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.conjugation, IdentificationFiller::simpleFill, ScopeFactory::createMemberScope, BindingFactory::createDeclarationBindingAndDefine) as Conjugation

    /**
     * Cross subsetting uses simpleFill, whereas createSubsettingSymbol and
     * createReferenceSubsettingSymbol use memberFill; each choice is hard-wired per method.
     */
    fun createCrossSubsettingSymbol(
        node: AstCrossSubsetting,
        parentScope: Scope
    ): CrossSubsetting = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.crossSubsetting, IdentificationFiller::simpleFill, ScopeFactory::createMemberScope, BindingFactory::createDeclarationBindingAndDefine) as CrossSubsetting

    /**
     * Dependencies are built with member scope and declaration binding, like the other
     * relationship kinds here.
     */
    fun createDependencySymbol(
        node: AstDependency,
        parentScope: Scope
    ): Dependency = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.dependency, IdentificationFiller::simpleFill, ScopeFactory::createMemberScope, BindingFactory::createDeclarationBindingAndDefine) as Dependency

    /**
     * Differencing uses simpleFill, as does Intersecting; createUnioningSymbol uses memberFill.
     */
    fun createDifferencingSymbol(
        node: AstDifferencing,
        parentScope: Scope
    ): Differencing = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.differencing, IdentificationFiller::simpleFill, ScopeFactory::createMemberScope, BindingFactory::createDeclarationBindingAndDefine) as Differencing

    /**
     * Disjoining follows the simpleFill and member-scope pattern.
     */
    fun createDisjoiningSymbol(
        node: AstDisjoining,
        parentScope: Scope
    ): Disjoining = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.disjoining, IdentificationFiller::simpleFill, ScopeFactory::createMemberScope, BindingFactory::createDeclarationBindingAndDefine) as Disjoining

    /**
     * Uses simpleFill even though it is a membership kind, while OwningMembership and Membership
     * use memberFill. A change in filler for this kind has to be made here.
     */
    fun createElementFilterMembershipSymbol(
        node: AstElementFilterMembership,
        parentScope: Scope
    ): ElementFilterMembership = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.elementFilterMembership, IdentificationFiller::simpleFill, ScopeFactory::createMemberScope, BindingFactory::createDeclarationBindingAndDefine) as ElementFilterMembership

    /**
     * Framed concern memberships use memberFill, like actor and stakeholder memberships.
     */
    fun createFramedConcernMembershipSymbol(
        node: AstFramedConcernMembership,
        parentScope: Scope
    ): FramedConcernMembership = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.framedConcernMembership, IdentificationFiller::memberFill, ScopeFactory::createMemberScope, BindingFactory::createDeclarationBindingAndDefine) as FramedConcernMembership

    /**
     * Intersecting is built with simpleFill and member scope in a block body; the blank line
     * inside has no effect.
     */
    fun createIntersectingSymbol(node: AstIntersecting, parentScope: Scope): Intersecting {

        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.intersecting,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as Intersecting
    }

    /**
     * Plain memberships use memberFill. The positional arguments are packed onto two lines but
     * keep the same order as every other createSymbol call.
     */
    fun createMembershipSymbol(node: AstMembership, parentScope: Scope): Membership {

        return factory.createSymbol(
            node, parentScope, SysmlPackage.eINSTANCE.membership, IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope, BindingFactory::createDeclarationBindingAndDefine
        ) as Membership
    }

    /**
     * Expose kinds do not all take the same route. This one calls createSymbol with member scope
     * and declaration binding, so it never reaches importBindingCollector, while
     * createNamespaceExposeSymbol below goes through createImportSymbol.
     */
    fun createMembershipExposeSymbol(node: AstMembershipExpose, parentScope: Scope): MembershipExpose {

        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.membershipExpose,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as MembershipExpose
    }

    /**
     * Import path: createImportSymbol takes no scope function. It takes the import binding
     * function and the collector injected through the constructor, so which import bindings are
     * gathered depends on that collector. The result is cast to MembershipImport like any other
     * kind.
     */
    fun createMembershipImportSymbol(node: AstMembershipImport, parentScope: Scope): MembershipImport {

        return factory.createImportSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.membershipImport,
            IdentificationFiller::simpleFill,
            BindingFactory::createImportBindingAndDefineFromAst,
            importBindingCollector
        ) as MembershipImport
    }

    /**
     * Goes through createImportSymbol with the same binding function and collector as the two
     * import methods. Its expose binding is therefore gathered along with the import bindings.
     */
    fun createNamespaceExposeSymbol(node: AstNamespaceExpose, parentScope: Scope): NamespaceExpose {

        return factory.createImportSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.namespaceExpose,
            IdentificationFiller::simpleFill,
            BindingFactory::createImportBindingAndDefineFromAst,
            importBindingCollector
        ) as NamespaceExpose
    }

    /**
     * Namespace imports use the import path with createImportBindingAndDefineFromAst. Calling
     * createSymbol instead would skip the collector and give the import a declaration binding.
     */
    fun createNamespaceImportSymbol(node: AstNamespaceImport, parentScope: Scope): NamespaceImport {
        return factory.createImportSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.namespaceImport,
            IdentificationFiller::simpleFill,
            BindingFactory::createImportBindingAndDefineFromAst,
            importBindingCollector
        ) as NamespaceImport
    }

    /**
     * Owning memberships use memberFill with member scope.
     */
    fun createOwningMembershipSymbol(node: AstOwningMembership, parentScope: Scope): OwningMembership {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.owningMembership,
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as OwningMembership
    }

    /**
     * Port conjugation uses memberFill, unlike the plain Conjugation method above, which uses
     * simpleFill.
     */
    fun createPortConjugationSymbol(node: AstPortConjugation, parentScope: Scope): PortConjugation {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.portConjugation,
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as PortConjugation
    }

    /**
     * Redefinitions use memberFill and member scope, like subsetting and specialization.
     */
    fun createRedefinitionSymbol(node: AstRedefinition, parentScope: Scope): Redefinition {

        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.redefinition,
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as Redefinition
    }

    /**
     * Reference subsetting uses memberFill, matching Subsetting but not CrossSubsetting.
     */
    fun createReferenceSubsettingSymbol(node: AstReferenceSubsetting, parentScope: Scope): ReferenceSubsetting {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.referenceSubsetting,
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ReferenceSubsetting
    }

    /**
     * Requirement verification memberships use memberFill. The trailing blank line in the body has
     * no effect on the result.
     */
    fun createRequirementVerificationMembershipSymbol(
        node: AstRequirementVerificationMembership,
        parentScope: Scope
    ): RequirementVerificationMembership {

        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.requirementVerificationMembership,
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as RequirementVerificationMembership

    }

    /**
     * Return parameter memberships use memberFill, whereas createParameterMembershipSymbol further
     * down uses simpleFill.
     */
    fun createReturnParameterMembershipSymbol(
        node: AstReturnParameterMembership,
        parentScope: Scope
    ): ReturnParameterMembership {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.returnParameterMembership,
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ReturnParameterMembership
    }

    /**
     * Specializations use memberFill with member scope, like subclassification.
     */
    fun createSpecializationSymbol(node: AstSpecialization, parentScope: Scope): Specialization {

        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.specialization,
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as Specialization
    }

    /**
     * Stakeholder memberships follow the memberFill path, like actor memberships.
     */
    fun createStakeholderMembershipSymbol(node: AstStakeholderMembership, parentScope: Scope): StakeholderMembership {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.stakeholderMembership,
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as StakeholderMembership
    }

    /**
     * Subclassification uses memberFill and member scope.
     */
    fun createSubclassificationSymbol(node: AstSubclassification, parentScope: Scope): Subclassification {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.subclassification,
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as Subclassification
    }

    /**
     * The result is cast as it is assigned, so a ClassCastException is thrown here, before the
     * return. getSubjectMembership() is the same getter that the property forms call.
     */
    fun createSubjectMembershipSymbol(node: AstSubjectMembership, parentScope: Scope): SubjectMembership {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getSubjectMembership(),
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as SubjectMembership
        return symbol
    }

    /**
     * Subsetting uses memberFill; as above, the cast happens when the local is assigned.
     */
    fun createSubsettingSymbol(node: AstSubsetting, parentScope: Scope): Subsetting {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getSubsetting(),
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as Subsetting
        return symbol
    }

    /**
     * Type featuring uses memberFill with member scope.
     */
    fun createTypeFeaturingSymbol(node: AstTypeFeaturing, parentScope: Scope): TypeFeaturing {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getTypeFeaturing(),
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as TypeFeaturing
        return symbol
    }

    /**
     * Unioning uses memberFill, while Intersecting and Differencing use simpleFill.
     */
    fun createUnioningSymbol(node: AstUnioning, parentScope: Scope): Unioning {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getUnioning(),
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as Unioning
        return symbol
    }

    /**
     * Variant memberships use memberFill; this is the last memberFill method before the usage
     * kinds start.
     */
    fun createVariantMembershipSymbol(node: AstVariantMembership, parentScope: Scope): VariantMembership {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getVariantMembership(),
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as VariantMembership
        return symbol
    }

    /**
     * Builds the general Usage element with feature scope and simpleFill. All usage methods that
     * follow use feature scope as well, except createControlNodeSymbol and
     * createDecisionNodeSymbol, which use member scope.
     */
    fun createUsageSymbol(node: AstUsage, parentScope: Scope): Usage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getUsage(),
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as Usage
        return symbol
    }

    // membership is handed on to the symbol factory; null keeps its default
    fun createAcceptActionUsageSymbol(
        node: AstAcceptActionUsage,
        parentScope: Scope,
        membership: EClass? = null,
    ): AcceptActionUsage {
        // membership is passed positionally as the seventh argument. This relies on createSymbol's
        // seventh parameter being the one named membership in createPartUsageSymbol below;
        // reordering those parameters would bind this value to a different one.
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getAcceptActionUsage(),
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine,
            membership
        ) as AcceptActionUsage
        return symbol
    }

    /**
     * Action usages do not accept a membership EClass, so createSymbol's own default for it
     * applies.
     */
    fun createActionUsageSymbol(
        node: AstActionUsage,
        parentScope: Scope,
    ): ActionUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getActionUsage(),
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ActionUsage
        return symbol
    }

    /**
     * Allocation usages are built with feature scope and simpleFill.
     */
    fun createAllocationUsageSymbol(
        node: AstAllocationUsage,
        parentScope: Scope,
    ): AllocationUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getAllocationUsage(),
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as AllocationUsage
        return symbol
    }

    /**
     * Analysis case usages use feature scope, while createAnalysisCaseDefinitionSymbol uses class
     * scope for the definition form.
     */
    fun createAnalysisCaseUsageSymbol(
        node: AstAnalysisCaseUsage,
        parentScope: Scope,
    ): AnalysisCaseUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getAnalysisCaseUsage(),
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as AnalysisCaseUsage
        return symbol
    }

    /**
     * Assert constraint usages follow the same feature-scope call.
     */
    fun createAssertConstraintUsageSymbol(
        node: AstAssertConstraintUsage,
        parentScope: Scope,
    ): AssertConstraintUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getAssertConstraintUsage(),
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as AssertConstraintUsage
        return symbol
    }

    /**
     * Assignment action usages use the standard usage arguments; a wrong element type fails at the
     * cast when the local is assigned.
     */
    fun createAssignmentActionUsageSymbol(
        node: AstAssignmentActionUsage,
        parentScope: Scope,
    ): AssignmentActionUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getAssignmentActionUsage(),
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as AssignmentActionUsage
        return symbol
    }

    /**
     * Attribute usages get feature scope, while attribute definitions get class scope.
     */
    fun createAttributeUsageSymbol(
        node: AstAttributeUsage,
        parentScope: Scope,
    ): AttributeUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getAttributeUsage(),
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as AttributeUsage
        return symbol
    }

    /**
     * Binding connector usages use feature scope, like the plain BindingConnector method further
     * down.
     */
    fun createBindingConnectorAsUsageSymbol(
        node: AstBindingConnectorAsUsage,
        parentScope: Scope,
    ): BindingConnectorAsUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getBindingConnectorAsUsage(),
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as BindingConnectorAsUsage
        return symbol
    }

    // Creates SysML usage and node symbols, each wired with its identification filler,
    // scope factory and binding factory.
    fun createCalculationUsageSymbol(node: AstCalculationUsage, parentScope: Scope): CalculationUsage {
        // Calculation usages are built with feature scope; the block body returns the cast result
        // directly.
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.calculationUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as CalculationUsage
    }


    /**
     * Case usages follow the same feature-scope call.
     */
    fun createCaseUsageSymbol(node: AstCaseUsage, parentScope: Scope): CaseUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.caseUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as CaseUsage
    }


    /**
     * Concern usages use feature scope and simpleFill.
     */
    fun createConcernUsageSymbol(node: AstConcernUsage, parentScope: Scope): ConcernUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.concernUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ConcernUsage
    }


    /**
     * Connection usages take the standard usage path.
     */
    fun createConnectionUsageSymbol(node: AstConnectionUsage, parentScope: Scope): ConnectionUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.connectionUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ConnectionUsage
    }


    /**
     * Constraint usages use feature scope, like assert constraint usages.
     */
    fun createConstraintUsageSymbol(node: AstConstraintUsage, parentScope: Scope): ConstraintUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.constraintUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ConstraintUsage
    }


    /**
     * Control nodes use createMemberScope instead of feature scope, and so do decision nodes. The
     * fork, join and merge node methods use createFeatureScope.
     */
    fun createControlNodeSymbol(node: AstControlNode, parentScope: Scope): ControlNode {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.controlNode,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ControlNode
    }


    /**
     * Decision nodes use member scope, matching control nodes.
     */
    fun createDecisionNodeSymbol(node: AstDecisionNode, parentScope: Scope): DecisionNode {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.decisionNode,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as DecisionNode
    }


    /**
     * Enumeration usages are built with feature scope.
     */
    fun createEnumerationUsageSymbol(node: AstEnumerationUsage, parentScope: Scope): EnumerationUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.enumerationUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as EnumerationUsage
    }


    /**
     * Event occurrence usages use the standard usage arguments.
     */
    fun createEventOccurrenceUsageSymbol(node: AstEventOccurrenceUsage, parentScope: Scope): EventOccurrenceUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.eventOccurrenceUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as EventOccurrenceUsage
    }


    /**
     * Exhibit state usages use feature scope, like state usages.
     */
    fun createExhibitStateUsageSymbol(node: AstExhibitStateUsage, parentScope: Scope): ExhibitStateUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.exhibitStateUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ExhibitStateUsage
    }


    /**
     * Flow usages get feature scope, while the plain Flow method further down uses member scope.
     */
    fun createFlowUsageSymbol(node: AstFlowUsage, parentScope: Scope): FlowUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.flowUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as FlowUsage
    }


    /**
     * Fork nodes use feature scope, unlike control and decision nodes.
     */
    fun createForkNodeSymbol(node: AstForkNode, parentScope: Scope): ForkNode {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.forkNode,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ForkNode
    }


    /**
     * For-loop action usages follow the feature-scope path, like while-loop and loop action
     * usages.
     */
    fun createForLoopActionUsageSymbol(node: AstForLoopActionUsage, parentScope: Scope): ForLoopActionUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.forLoopActionUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ForLoopActionUsage
    }


    /**
     * If action usages use feature scope and simpleFill.
     */
    fun createIfActionUsageSymbol(node: AstIfActionUsage, parentScope: Scope): IfActionUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.ifActionUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as IfActionUsage
    }

    // Factory methods that create SysML usage symbols from AST nodes.
    fun createIncludeUseCaseUsageSymbol(
        node: AstIncludeUseCaseUsage, parentScope: Scope,
    ): IncludeUseCaseUsage {
        // Named arguments again, so the order of arguments in this group does not matter. Adding a
        // parameter to createSymbol with a default leaves these calls unaffected.
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.includeUseCaseUsage,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        ) as IncludeUseCaseUsage
    }

    fun createInterfaceUsageSymbol(
        node: AstInterfaceUsage, parentScope: Scope,
    ): InterfaceUsage {
        // Interface usages use feature scope.
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.interfaceUsage,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        ) as InterfaceUsage
    }

    fun createItemUsageSymbol(
        node: AstItemUsage, parentScope: Scope,
    ): ItemUsage {
        // Item usages use the standard usage arguments.
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.itemUsage,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        ) as ItemUsage
    }

    fun createJoinNodeSymbol(
        node: AstJoinNode, parentScope: Scope,
    ): JoinNode {
        // Join nodes use feature scope, like fork and merge nodes.
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.joinNode,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        ) as JoinNode
    }

    fun createLoopActionUsageSymbol(
        node: AstLoopActionUsage, parentScope: Scope,
    ): LoopActionUsage {
        // Loop action usages are built with feature scope.
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.loopActionUsage,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        ) as LoopActionUsage
    }

    fun createMergeNodeSymbol(
        node: AstMergeNode, parentScope: Scope,
    ): MergeNode {
        // Merge nodes use feature scope.
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.mergeNode,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        ) as MergeNode
    }

    /**
     * The only usage method that accepts an attachment policy, defaulting to
     * SymbolAttachmentPolicy.Default. Because it is passed by name, its position among
     * createSymbol's parameters does not matter.
     */
    fun createMetadataUsageSymbol(
        node: AstMetadataUsage, parentScope: Scope,
        attachmentPolicy: SymbolAttachmentPolicy = SymbolAttachmentPolicy.Default,
    ): MetadataUsage {
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.metadataUsage,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
            attachmentPolicy = attachmentPolicy,
        ) as MetadataUsage
    }

    fun createOccurrenceUsageSymbol(
        node: AstOccurrenceUsage, parentScope: Scope,
    ): OccurrenceUsage {
        // Occurrence usages use the standard feature-scope call.
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.occurrenceUsage,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        ) as OccurrenceUsage
    }

    fun createPartUsageSymbol(
        node: AstPartUsage, parentScope: Scope, membership: EClass? = null,
    ): PartUsage {
        // Part usages pass membership by name. A call such as createPartUsageSymbol(node, scope)
        // forwards null, while a caller can supply any EClass, which reaches createSymbol
        // unchanged.
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.partUsage,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
            membership = membership,
        ) as PartUsage
    }

    fun createPerformActionUsageSymbol(
        node: AstPerformActionUsage, parentScope: Scope,
    ): PerformActionUsage {
        // Perform action usages use feature scope and no membership override.
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.performActionUsage,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        ) as PerformActionUsage
    }

    fun createPortUsageSymbol(
        node: AstPortUsage, parentScope: Scope,
    ): PortUsage {
        // Port usages are built with feature scope.
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.portUsage,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
        ) as PortUsage
    }

    fun createReferenceUsageSymbol(
        node: AstReferenceUsage, parentScope: Scope, membership: EClass? = null,
    ): ReferenceUsage {
        // Reference usages forward membership by name, like part usages.
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.referenceUsage,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
            membership = membership,
        ) as ReferenceUsage
    }

    /**
     * Overload for nodes typed only as AstFeature. It sends exactly the same arguments as the
     * AstReferenceUsage overload, so the resulting ReferenceUsage is built the same way whichever
     * one Kotlin picks from the argument's static type.
     */
    fun createReferenceUsageSymbol(
        node: AstFeature, parentScope: Scope, membership: EClass? = null,
    ): ReferenceUsage {
        return factory.createSymbol(
            node = node, scope = parentScope, eClass = SysmlPackage.eINSTANCE.referenceUsage,
            filler = IdentificationFiller::simpleFill,
            scopeCreator = ScopeFactory::createFeatureScope,
            bindingCreator = BindingFactory::createDeclarationBindingAndDefine,
            membership = membership,
        ) as ReferenceUsage
    }

    // Creates SysML usage symbols from their AST nodes, each within a given parent scope.
    fun createRenderingUsageSymbol(node: AstRenderingUsage, parentScope: Scope): RenderingUsage {
        // From here the call result is kept untyped in symbol and cast only at the return, so a
        // type mismatch surfaces on the return line.
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.renderingUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as RenderingUsage
    }

    /**
     * Requirement usages use feature scope; the cast is deferred to the return.
     */
    fun createRequirementUsageSymbol(node: AstRequirementUsage, parentScope: Scope): RequirementUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.requirementUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as RequirementUsage
    }

    /**
     * Satisfy requirement usages follow the same path as requirement usages.
     */
    fun createSatisfyRequirementUsageSymbol(node: AstSatisfyRequirementUsage, parentScope: Scope): SatisfyRequirementUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.satisfyRequirementUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as SatisfyRequirementUsage
    }

    /**
     * Send action usages are built with feature scope.
     */
    fun createSendActionUsageSymbol(node: AstSendActionUsage, parentScope: Scope): SendActionUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.sendActionUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as SendActionUsage
    }

    /**
     * State usages use feature scope, while state definitions use class scope.
     */
    fun createStateUsageSymbol(node: AstStateUsage, parentScope: Scope): StateUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.stateUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as StateUsage
    }

    /**
     * membership is passed positionally as the seventh argument, as in
     * createAcceptActionUsageSymbol, and defaults to null when the caller omits it.
     */
    fun createSuccessionAsUsageSymbol(node: AstSuccessionAsUsage, parentScope: Scope, membership: EClass? = null): SuccessionAsUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.successionAsUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine,
            membership
        )

        return symbol as SuccessionAsUsage
    }

    /**
     * Succession flow usages use feature scope, while the plain SuccessionFlow method near the end
     * uses member scope.
     */
    fun createSuccessionFlowUsageSymbol(node: AstSuccessionFlowUsage, parentScope: Scope): SuccessionFlowUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.successionFlowUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as SuccessionFlowUsage
    }

    /**
     * Terminate action usages use the standard usage call.
     */
    fun createTerminateActionUsageSymbol(node: AstTerminateActionUsage, parentScope: Scope): TerminateActionUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.terminateActionUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as TerminateActionUsage
    }

    /**
     * Transition usages use feature scope; createTransitionFeatureMembershipSymbol is a separate
     * call with member scope.
     */
    fun createTransitionUsageSymbol(node: AstTransitionUsage, parentScope: Scope): TransitionUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.transitionUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as TransitionUsage
    }

    /**
     * Use case usages are built with feature scope.
     */
    fun createUseCaseUsageSymbol(node: AstUseCaseUsage, parentScope: Scope): UseCaseUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.useCaseUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as UseCaseUsage
    }

    /**
     * Verification case usages follow the same path.
     */
    fun createVerificationCaseUsageSymbol(node: AstVerificationCaseUsage, parentScope: Scope): VerificationCaseUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.verificationCaseUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as VerificationCaseUsage
    }

    /**
     * Viewpoint usages use feature scope and simpleFill.
     */
    fun createViewpointUsageSymbol(node: AstViewpointUsage, parentScope: Scope): ViewpointUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.viewpointUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as ViewpointUsage
    }

    /**
     * View usages follow the same feature-scope call.
     */
    fun createViewUsageSymbol(node: AstViewUsage, parentScope: Scope): ViewUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.viewUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as ViewUsage
    }

    /**
     * While-loop action usages use feature scope. This is the last usage method before the feature
     * and expression kinds.
     */
    fun createWhileLoopActionUsageSymbol(node: AstWhileLoopActionUsage, parentScope: Scope): WhileLoopActionUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.whileLoopActionUsage,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        )

        return symbol as WhileLoopActionUsage
    }

    /**
     * Feature and expression kinds from here on vary in scope function: some, like this binding
     * connector, use feature scope, while others use member scope.
     */
    fun createBindingConnectorSymbol(node: AstBindingConnector, parentScope: Scope): BindingConnector =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.bindingConnector,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as BindingConnector

    /**
     * Boolean expressions use feature scope, like Expression itself.
     */
    fun createBooleanExpressionSymbol(node: AstBooleanExpression, parentScope: Scope): BooleanExpression =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.booleanExpression,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as BooleanExpression

    /**
     * Collect expressions use feature scope, whereas select expressions near the end use member
     * scope.
     */
    fun createCollectExpressionSymbol(node: AstCollectExpression, parentScope: Scope): CollectExpression =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.collectExpression,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as CollectExpression

    /**
     * Conjugated port typing is a typing relationship and uses member scope, like FeatureTyping.
     */
    fun createConjugatedPortTypingSymbol(node: AstConjugatedPortTyping, parentScope: Scope): ConjugatedPortTyping =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.conjugatedPortTyping,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as ConjugatedPortTyping

    /**
     * Connectors use feature scope, matching BindingConnector.
     */
    fun createConnectorSymbol(node: AstConnector, parentScope: Scope): Connector =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.connector,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as Connector

    /**
     * Constructor expressions are built with feature scope.
     */
    fun createConstructorExpressionSymbol(node: AstConstructorExpression, parentScope: Scope): ConstructorExpression =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.constructorExpression,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as ConstructorExpression

    /**
     * End feature memberships use simpleFill with member scope, not the memberFill used by
     * OwningMembership.
     */
    fun createEndFeatureMembershipSymbol(node: AstEndFeatureMembership, parentScope: Scope): EndFeatureMembership =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.endFeatureMembership,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as EndFeatureMembership

    /**
     * Builds the general Expression element with feature scope.
     */
    fun createExpressionSymbol(node: AstExpression, parentScope: Scope): Expression =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.expression,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as Expression

    /**
     * Builds the general Feature element with feature scope and simpleFill.
     */
    fun createFeatureSymbol(node: AstFeature, parentScope: Scope): Feature =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.feature,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as Feature

    /**
     * Feature chain expressions use member scope, whereas Expression and BooleanExpression use
     * feature scope.
     */
    fun createFeatureChainExpressionSymbol(node: AstFeatureChainExpression, parentScope: Scope): FeatureChainExpression =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureChainExpression,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as FeatureChainExpression

    /**
     * Feature chaining is built with member scope.
     */
    fun createFeatureChainingSymbol(node: AstFeatureChaining, parentScope: Scope): FeatureChaining =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureChaining,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as FeatureChaining

    /**
     * Feature inverting uses member scope and simpleFill.
     */
    fun createFeatureInvertingSymbol(node: AstFeatureInverting, parentScope: Scope): FeatureInverting =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureInverting,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as FeatureInverting

    /**
     * Feature memberships use simpleFill, unlike OwningMembership and ReturnParameterMembership,
     * which use memberFill.
     */
    fun createFeatureMembershipSymbol(node: AstFeatureMembership, parentScope: Scope): FeatureMembership =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureMembership,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as FeatureMembership

    /**
     * Feature reference expressions use member scope; only the parameters are laid out over
     * several lines.
     */
    fun createFeatureReferenceExpressionSymbol(
        node: AstFeatureReferenceExpression,
        parentScope: Scope,
    ): FeatureReferenceExpression =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureReferenceExpression,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as FeatureReferenceExpression

    /**
     * Feature typing uses member scope, matching ConjugatedPortTyping.
     */
    fun createFeatureTypingSymbol(node: AstFeatureTyping, parentScope: Scope): FeatureTyping =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureTyping,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine,
        ) as FeatureTyping

    /**
     * Feature values are built with member scope and simpleFill.
     */
    fun createFeatureValueSymbol(node: AstFeatureValue, parentScope: Scope): FeatureValue {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureValue,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as FeatureValue
    }

    /**
     * Plain flows use member scope, whereas FlowUsage uses feature scope.
     */
    fun createFlowSymbol(node: AstFlow, parentScope: Scope): Flow {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.flow,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as Flow
    }

    /**
     * Flow ends use member scope.
     */
    fun createFlowEndSymbol(node: AstFlowEnd, parentScope: Scope): FlowEnd {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.flowEnd,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as FlowEnd
    }

    /**
     * Invariants use feature scope, the only kind between here and the end of the literals that
     * does.
     */
    fun createInvariantSymbol(node: AstInvariant, parentScope: Scope): Invariant {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.invariant,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as Invariant
    }

    /**
     * Invocation expressions use member scope, whereas Expression uses feature scope.
     */
    fun createInvocationExpressionSymbol(node: AstInvocationExpression, parentScope: Scope): InvocationExpression {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.invocationExpression,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as InvocationExpression
    }

    /**
     * Boolean literals use member scope; each literal kind differs only by EClass and cast.
     */
    fun createLiteralBooleanSymbol(node: AstLiteralBoolean, parentScope: Scope): LiteralBoolean {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.literalBoolean,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as LiteralBoolean
    }

    /**
     * Infinity literals follow the same literal call.
     */
    fun createLiteralInfinitySymbol(node: AstLiteralInfinity, parentScope: Scope): LiteralInfinity {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.literalInfinity,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as LiteralInfinity
    }

    /**
     * Integer literals use member scope. This method passes no literal value; it only instantiates
     * the element.
     */
    fun createLiteralIntegerSymbol(node: AstLiteralInteger, parentScope: Scope): LiteralInteger {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.literalInteger,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as LiteralInteger
    }

    /**
     * Rational literals follow the literal pattern.
     */
    fun createLiteralRationalSymbol(node: AstLiteralRational, parentScope: Scope): LiteralRational {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.literalRational,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as LiteralRational
    }

    /**
     * String literals use member scope and simpleFill.
     */
    fun createLiteralStringSymbol(node: AstLiteralString, parentScope: Scope): LiteralString {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.literalString,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as LiteralString
    }

    /**
     * Metadata access expressions use member scope.
     */
    fun createMetadataAccessExpressionSymbol(
        node: AstMetadataAccessExpression,
        parentScope: Scope
    ): MetadataAccessExpression {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.metadataAccessExpression,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as MetadataAccessExpression
    }

    /**
     * Multiplicity elements are built with member scope.
     */
    fun createMultiplicitySymbol(node: AstMultiplicity, parentScope: Scope): Multiplicity {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.multiplicity,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as Multiplicity
    }

    /**
     * Multiplicity ranges use the same member-scope call as Multiplicity.
     */
    fun createMultiplicityRangeSymbol(node: AstMultiplicityRange, parentScope: Scope): MultiplicityRange {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.multiplicityRange,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as MultiplicityRange
    }

    /**
     * Null expressions use member scope.
     */
    fun createNullExpressionSymbol(node: AstNullExpression, parentScope: Scope): NullExpression {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.nullExpression,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as NullExpression
    }

    /**
     * Objective memberships use simpleFill and member scope.
     */
    fun createObjectiveMembershipSymbol(node: AstObjectiveMembership, parentScope: Scope): ObjectiveMembership {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.objectiveMembership,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ObjectiveMembership
    }

    // Creates SysML symbols for AST nodes; identification, scope and binding are delegated
    // to IdentificationFiller, ScopeFactory and BindingFactory.
    fun createOperatorExpressionSymbol(node: AstNode?, parentScope: Scope): OperatorExpression {
        // The EClass is read into a local before the call; the value is the same as passing
        // SysmlPackage.eINSTANCE.operatorExpression inline. This overload accepts a nullable
        // AstNode and forwards a null node unchanged.
        val operatorExpressionEClass = SysmlPackage.eINSTANCE.operatorExpression
        return factory.createSymbol(
            node, parentScope, operatorExpressionEClass,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as OperatorExpression
    }

    /**
     * Overload for nodes typed as AstOperatorExpression. Its arguments match the AstNode? overload
     * above exactly, so either one yields the same kind of OperatorExpression.
     */
    fun createOperatorExpressionSymbol(node: AstOperatorExpression, parentScope: Scope): OperatorExpression {
        val operatorExpressionEClass = SysmlPackage.eINSTANCE.operatorExpression
        return factory.createSymbol(
            node, parentScope, operatorExpressionEClass,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as OperatorExpression
    }

    /**
     * Parameter memberships use simpleFill, whereas ReturnParameterMembership uses memberFill.
     */
    fun createParameterMembershipSymbol(node: AstParameterMembership, parentScope: Scope): ParameterMembership {
        val parameterMembershipEClass = SysmlPackage.eINSTANCE.parameterMembership
        return factory.createSymbol(
            node, parentScope, parameterMembershipEClass,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ParameterMembership
    }

    /**
     * Payload features use member scope, not the feature scope that createFeatureSymbol uses.
     */
    fun createPayloadFeatureSymbol(node: AstPayloadFeature, parentScope: Scope): PayloadFeature {
        val payloadFeatureEClass = SysmlPackage.eINSTANCE.payloadFeature
        return factory.createSymbol(
            node, parentScope, payloadFeatureEClass,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as PayloadFeature
    }

    /**
     * Requirement constraint memberships use memberFill.
     */
    fun createRequirementConstraintMembershipSymbol(node: AstRequirementConstraintMembership, parentScope: Scope): RequirementConstraintMembership {
        val requirementConstraintMembershipEClass = SysmlPackage.eINSTANCE.requirementConstraintMembership
        return factory.createSymbol(
            node, parentScope, requirementConstraintMembershipEClass,
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as RequirementConstraintMembership
    }

    /**
     * Result expression memberships use memberFill with member scope.
     */
    fun createResultExpressionMembershipSymbol(node: AstResultExpressionMembership, parentScope: Scope): ResultExpressionMembership {
        val resultExpressionMembershipEClass = SysmlPackage.eINSTANCE.resultExpressionMembership
        return factory.createSymbol(
            node, parentScope, resultExpressionMembershipEClass,
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ResultExpressionMembership
    }

    /**
     * Select expressions use member scope.
     */
    fun createSelectExpressionSymbol(node: AstSelectExpression, parentScope: Scope): SelectExpression {
        val selectExpressionEClass = SysmlPackage.eINSTANCE.selectExpression
        return factory.createSymbol(
            node, parentScope, selectExpressionEClass,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as SelectExpression
    }

    /**
     * State subaction memberships use simpleFill.
     */
    fun createStateSubactionMembershipSymbol(node: AstStateSubactionMembership, parentScope: Scope): StateSubactionMembership {
        val stateSubactionMembershipEClass = SysmlPackage.eINSTANCE.stateSubactionMembership
        return factory.createSymbol(
            node, parentScope, stateSubactionMembershipEClass,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as StateSubactionMembership
    }

    /**
     * The only method from the operator expression methods to the end that uses
     * createFeatureScope; the others in this run use member scope.
     */
    fun createStepSymbol(node: AstStep, parentScope: Scope): Step {
        val stepEClass = SysmlPackage.eINSTANCE.step
        return factory.createSymbol(
            node, parentScope, stepEClass,
            IdentificationFiller::simpleFill,
            ScopeFactory::createFeatureScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as Step
    }

    /**
     * Successions use member scope, whereas SuccessionAsUsage uses feature scope.
     */
    fun createSuccessionSymbol(node: AstSuccession, parentScope: Scope): Succession {
        val successionEClass = SysmlPackage.eINSTANCE.succession
        return factory.createSymbol(
            node, parentScope, successionEClass,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as Succession
    }

    /**
     * Succession flows use member scope.
     */
    fun createSuccessionFlowSymbol(node: AstSuccessionFlow, parentScope: Scope): SuccessionFlow {
        val successionFlowEClass = SysmlPackage.eINSTANCE.successionFlow
        return factory.createSymbol(
            node, parentScope, successionFlowEClass,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as SuccessionFlow
    }

    /**
     * Transition feature memberships use simpleFill and member scope.
     */
    fun createTransitionFeatureMembershipSymbol(node: AstTransitionFeatureMembership, parentScope: Scope): TransitionFeatureMembership {
        val transitionFeatureMembershipEClass = SysmlPackage.eINSTANCE.transitionFeatureMembership
        return factory.createSymbol(
            node, parentScope, transitionFeatureMembershipEClass,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as TransitionFeatureMembership
    }

    /**
     * Trigger invocation expressions use member scope, like InvocationExpression.
     */
    fun createTriggerInvocationExpressionSymbol(node: AstTriggerInvocationExpression, parentScope: Scope): TriggerInvocationExpression {
        val triggerInvocationExpressionEClass = SysmlPackage.eINSTANCE.triggerInvocationExpression
        return factory.createSymbol(
            node, parentScope, triggerInvocationExpressionEClass,
            IdentificationFiller::simpleFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as TriggerInvocationExpression
    }

    /**
     * View rendering memberships use memberFill, the last memberFill kind in this class.
     */
    fun createViewRenderingMembershipSymbol(node: AstViewRenderingMembership, parentScope: Scope): ViewRenderingMembership {
        val viewRenderingMembershipEClass = SysmlPackage.eINSTANCE.viewRenderingMembership
        return factory.createSymbol(
            node, parentScope, viewRenderingMembershipEClass,
            IdentificationFiller::memberFill,
            ScopeFactory::createMemberScope,
            BindingFactory::createDeclarationBindingAndDefine
        ) as ViewRenderingMembership
    }
}
