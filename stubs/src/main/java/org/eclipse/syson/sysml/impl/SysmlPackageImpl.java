/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.syson.sysml.SysmlFactory;
import org.eclipse.syson.sysml.SysmlPackage;

public class SysmlPackageImpl extends SysmlPackageBase implements SysmlPackage {

    private EClass elementEClass;
    private EClass relationshipEClass;
    private EClass dependencyEClass;
    private EClass namespaceEClass;
    private EClass membershipEClass;
    private EClass owningMembershipEClass;
    private EClass importEClass;
    private EClass membershipImportEClass;
    private EClass namespaceImportEClass;
    private EClass annotatingElementEClass;
    private EClass annotationEClass;
    private EClass commentEClass;
    private EClass documentationEClass;
    private EClass textualRepresentationEClass;
    private EClass typeEClass;
    private EClass specializationEClass;
    private EClass conjugationEClass;
    private EClass intersectingEClass;
    private EClass unioningEClass;
    private EClass differencingEClass;
    private EClass disjoiningEClass;
    private EClass classifierEClass;
    private EClass subclassificationEClass;
    private EClass featureEClass;
    private EClass featureTypingEClass;
    private EClass subsettingEClass;
    private EClass redefinitionEClass;
    private EClass referenceSubsettingEClass;
    private EClass crossSubsettingEClass;
    private EClass featureInvertingEClass;
    private EClass featureChainingEClass;
    private EClass typeFeaturingEClass;
    private EClass featureMembershipEClass;
    private EClass endFeatureMembershipEClass;
    private EClass parameterMembershipEClass;
    private EClass returnParameterMembershipEClass;
    private EClass resultExpressionMembershipEClass;
    private EClass featureValueEClass;
    private EClass elementFilterMembershipEClass;
    private EClass multiplicityEClass;
    private EClass multiplicityRangeEClass;
    private EClass packageEClass;
    private EClass libraryPackageEClass;
    private EClass dataTypeEClass;
    private EClass classEClass;
    private EClass structureEClass;
    private EClass associationEClass;
    private EClass associationStructureEClass;
    private EClass connectorEClass;
    private EClass bindingConnectorEClass;
    private EClass successionEClass;
    private EClass behaviorEClass;
    private EClass stepEClass;
    private EClass functionEClass;
    private EClass expressionEClass;
    private EClass predicateEClass;
    private EClass booleanExpressionEClass;
    private EClass invariantEClass;
    private EClass interactionEClass;
    private EClass flowEClass;
    private EClass successionFlowEClass;
    private EClass payloadFeatureEClass;
    private EClass flowEndEClass;
    private EClass metaclassEClass;
    private EClass metadataFeatureEClass;
    private EClass literalExpressionEClass;
    private EClass literalBooleanEClass;
    private EClass literalIntegerEClass;
    private EClass literalRationalEClass;
    private EClass literalStringEClass;
    private EClass literalInfinityEClass;
    private EClass nullExpressionEClass;
    private EClass instantiationExpressionEClass;
    private EClass invocationExpressionEClass;
    private EClass constructorExpressionEClass;
    private EClass operatorExpressionEClass;
    private EClass collectExpressionEClass;
    private EClass selectExpressionEClass;
    private EClass featureChainExpressionEClass;
    private EClass indexExpressionEClass;
    private EClass featureReferenceExpressionEClass;
    private EClass metadataAccessExpressionEClass;
    private EClass definitionEClass;
    private EClass usageEClass;
    private EClass referenceUsageEClass;
    private EClass attributeDefinitionEClass;
    private EClass attributeUsageEClass;
    private EClass enumerationDefinitionEClass;
    private EClass enumerationUsageEClass;
    private EClass occurrenceDefinitionEClass;
    private EClass occurrenceUsageEClass;
    private EClass eventOccurrenceUsageEClass;
    private EClass itemDefinitionEClass;
    private EClass itemUsageEClass;
    private EClass partDefinitionEClass;
    private EClass partUsageEClass;
    private EClass portDefinitionEClass;
    private EClass portUsageEClass;
    private EClass conjugatedPortDefinitionEClass;
    private EClass portConjugationEClass;
    private EClass conjugatedPortTypingEClass;
    private EClass connectionDefinitionEClass;
    private EClass connectorAsUsageEClass;
    private EClass connectionUsageEClass;
    private EClass bindingConnectorAsUsageEClass;
    private EClass successionAsUsageEClass;
    private EClass interfaceDefinitionEClass;
    private EClass interfaceUsageEClass;
    private EClass allocationDefinitionEClass;
    private EClass allocationUsageEClass;
    private EClass flowDefinitionEClass;
    private EClass flowUsageEClass;
    private EClass successionFlowUsageEClass;
    private EClass actionDefinitionEClass;
    private EClass actionUsageEClass;
    private EClass performActionUsageEClass;
    private EClass controlNodeEClass;
    private EClass mergeNodeEClass;
    private EClass decisionNodeEClass;
    private EClass joinNodeEClass;
    private EClass forkNodeEClass;
    private EClass acceptActionUsageEClass;
    private EClass sendActionUsageEClass;
    private EClass assignmentActionUsageEClass;
    private EClass terminateActionUsageEClass;
    private EClass ifActionUsageEClass;
    private EClass loopActionUsageEClass;
    private EClass whileLoopActionUsageEClass;
    private EClass forLoopActionUsageEClass;
    private EClass triggerInvocationExpressionEClass;
    private EClass stateDefinitionEClass;
    private EClass stateUsageEClass;
    private EClass stateSubactionMembershipEClass;
    private EClass transitionUsageEClass;
    private EClass transitionFeatureMembershipEClass;
    private EClass exhibitStateUsageEClass;
    private EClass calculationDefinitionEClass;
    private EClass calculationUsageEClass;
    private EClass constraintDefinitionEClass;
    private EClass constraintUsageEClass;
    private EClass assertConstraintUsageEClass;
    private EClass requirementDefinitionEClass;
    private EClass requirementUsageEClass;
    private EClass subjectMembershipEClass;
    private EClass actorMembershipEClass;
    private EClass stakeholderMembershipEClass;
    private EClass requirementConstraintMembershipEClass;
    private EClass framedConcernMembershipEClass;
    private EClass requirementVerificationMembershipEClass;
    private EClass satisfyRequirementUsageEClass;
    private EClass concernDefinitionEClass;
    private EClass concernUsageEClass;
    private EClass caseDefinitionEClass;
    private EClass caseUsageEClass;
    private EClass objectiveMembershipEClass;
    private EClass analysisCaseDefinitionEClass;
    private EClass analysisCaseUsageEClass;
    private EClass verificationCaseDefinitionEClass;
    private EClass verificationCaseUsageEClass;
    private EClass useCaseDefinitionEClass;
    private EClass useCaseUsageEClass;
    private EClass includeUseCaseUsageEClass;
    private EClass viewDefinitionEClass;
    private EClass viewUsageEClass;
    private EClass viewpointDefinitionEClass;
    private EClass viewpointUsageEClass;
    private EClass renderingDefinitionEClass;
    private EClass renderingUsageEClass;
    private EClass viewRenderingMembershipEClass;
    private EClass exposeEClass;
    private EClass membershipExposeEClass;
    private EClass namespaceExposeEClass;
    private EClass metadataDefinitionEClass;
    private EClass metadataUsageEClass;
    private EClass variantMembershipEClass;
    private EAttribute element_ElementId;
    private EAttribute element_DeclaredName;
    private EAttribute element_DeclaredShortName;
    private EAttribute element_IsImpliedIncluded;
    private EReference element_OwnedRelationship;
    private EReference element_OwningRelationship;
    private EAttribute element_Name;
    private EAttribute element_ShortName;
    private EAttribute element_QualifiedName;
    private EAttribute element_IsLibraryElement;
    private EReference element_Documentation;
    private EReference element_OwnedElement;
    private EReference element_Owner;
    private EReference element_OwningMembership;
    private EReference element_OwningNamespace;
    private EReference relationship_OwnedRelatedElement;
    private EReference relationship_OwningRelatedElement;
    private EAttribute relationship_IsImplied;
    private EReference relationship_Source;
    private EReference relationship_Target;
    private EReference relationship_RelatedElement;
    private EReference dependency_Client;
    private EReference dependency_Supplier;
    private EReference namespace_OwnedImport;
    private EReference namespace_OwnedMember;
    private EReference namespace_OwnedMembership;
    private EReference namespace_ImportedMembership;
    private EReference namespace_Membership;
    private EReference namespace_Member;
    private EReference membership_MemberElement;
    private EAttribute membership_MemberName;
    private EAttribute membership_MemberShortName;
    private EAttribute membership_Visibility;
    private EReference membership_MembershipOwningNamespace;
    private EReference owningMembership_OwnedMemberElement;
    private EAttribute owningMembership_OwnedMemberName;
    private EAttribute owningMembership_OwnedMemberShortName;
    private EAttribute import_IsImportAll;
    private EAttribute import_IsRecursive;
    private EAttribute import_Visibility;
    private EReference import_ImportOwningNamespace;
    private EReference import_ImportedElement;
    private EReference membershipImport_ImportedMembership;
    private EReference namespaceImport_ImportedNamespace;
    private EReference annotatingElement_AnnotatedElement;
    private EReference annotation_AnnotatedElement;
    private EReference annotation_AnnotatingElement;
    private EAttribute comment_Body;
    private EAttribute comment_Locale;
    private EReference documentation_DocumentedElement;
    private EAttribute textualRepresentation_Body;
    private EAttribute textualRepresentation_Language;
    private EAttribute type_IsAbstract;
    private EAttribute type_IsSufficient;
    private EReference type_EndFeature;
    private EReference type_Feature;
    private EReference type_FeatureMembership;
    private EReference type_InheritedFeature;
    private EReference type_InheritedMembership;
    private EReference type_Input;
    private EReference type_Output;
    private EReference type_DirectedFeature;
    private EReference type_Multiplicity;
    private EReference type_OwnedEndFeature;
    private EReference type_OwnedFeature;
    private EReference type_OwnedFeatureMembership;
    private EReference type_OwnedSpecialization;
    private EReference type_OwnedConjugator;
    private EAttribute type_IsConjugated;
    private EReference specialization_General;
    private EReference specialization_Specific;
    private EReference conjugation_ConjugatedType;
    private EReference conjugation_OriginalType;
    private EReference intersecting_IntersectingType;
    private EReference intersecting_TypeIntersected;
    private EReference unioning_UnioningType;
    private EReference unioning_TypeUnioned;
    private EReference differencing_DifferencingType;
    private EReference differencing_TypeDifferenced;
    private EReference disjoining_DisjoiningType;
    private EReference disjoining_TypeDisjoined;
    private EReference classifier_OwnedSubclassification;
    private EReference subclassification_Subclassifier;
    private EReference subclassification_Superclassifier;
    private EAttribute feature_Direction;
    private EAttribute feature_IsComposite;
    private EAttribute feature_IsConstant;
    private EAttribute feature_IsDerived;
    private EAttribute feature_IsEnd;
    private EAttribute feature_IsOrdered;
    private EAttribute feature_IsPortion;
    private EAttribute feature_IsUnique;
    private EAttribute feature_IsVariable;
    private EReference feature_ChainingFeature;
    private EReference feature_CrossFeature;
    private EReference feature_FeatureTarget;
    private EReference feature_FeaturingType;
    private EReference feature_OwnedCrossSubsetting;
    private EReference feature_OwnedFeatureChaining;
    private EReference feature_OwnedRedefinition;
    private EReference feature_OwnedReferenceSubsetting;
    private EReference feature_OwnedSubsetting;
    private EReference feature_OwnedTypeFeaturing;
    private EReference feature_OwnedTyping;
    private EReference feature_OwningFeatureMembership;
    private EReference feature_OwningType;
    private EReference feature_Type;
    private EReference featureTyping_Type;
    private EReference featureTyping_TypedFeature;
    private EReference subsetting_SubsettedFeature;
    private EReference subsetting_SubsettingFeature;
    private EReference redefinition_RedefinedFeature;
    private EReference redefinition_RedefiningFeature;
    private EReference referenceSubsetting_ReferencedFeature;
    private EReference referenceSubsetting_ReferencingFeature;
    private EReference crossSubsetting_CrossedFeature;
    private EReference crossSubsetting_CrossingFeature;
    private EReference featureInverting_FeatureInverted;
    private EReference featureInverting_InvertingFeature;
    private EReference featureChaining_ChainingFeature;
    private EReference featureChaining_FeatureChained;
    private EReference typeFeaturing_FeatureOfType;
    private EReference typeFeaturing_FeaturingType;
    private EReference featureMembership_OwnedMemberFeature;
    private EReference featureMembership_OwningType;
    private EReference parameterMembership_OwnedMemberParameter;
    private EReference resultExpressionMembership_OwnedResultExpression;
    private EAttribute featureValue_IsDefault;
    private EAttribute featureValue_IsInitial;
    private EReference featureValue_FeatureWithValue;
    private EReference featureValue_Value;
    private EReference elementFilterMembership_Condition;
    private EReference multiplicityRange_Bound;
    private EReference multiplicityRange_LowerBound;
    private EReference multiplicityRange_UpperBound;
    private EReference package_FilterCondition;
    private EAttribute libraryPackage_IsStandard;
    private EReference association_AssociationEnd;
    private EReference connector_RelatedFeature;
    private EReference connector_ConnectorEnd;
    private EReference connector_SourceFeature;
    private EReference connector_TargetFeature;
    private EReference behavior_Parameter;
    private EReference step_Parameter;
    private EReference function_Result;
    private EReference expression_Result;
    private EAttribute invariant_IsNegated;
    private EReference metadataFeature_Metaclass;
    private EAttribute literalBoolean_Value;
    private EAttribute literalInteger_Value;
    private EAttribute literalRational_Value;
    private EAttribute literalString_Value;
    private EReference instantiationExpression_Argument;
    private EReference instantiationExpression_InstantiatedType;
    private EAttribute operatorExpression_Operator;
    private EReference featureChainExpression_TargetFeature;
    private EReference featureReferenceExpression_Referent;
    private EReference metadataAccessExpression_ReferencedElement;
    private EAttribute definition_IsVariation;
    private EReference definition_OwnedUsage;
    private EReference definition_Usage;
    private EAttribute usage_IsVariation;
    private EReference usage_Definition;
    private EReference usage_NestedUsage;
    private EReference usage_NestedAction;
    private EReference usage_NestedAttribute;
    private EReference usage_NestedPart;
    private EReference usage_NestedPort;
    private EReference usage_OwningDefinition;
    private EReference usage_OwningUsage;
    private EAttribute usage_IsReference;
    private EReference attributeUsage_AttributeDefinition;
    private EReference enumerationDefinition_EnumeratedValue;
    private EReference enumerationUsage_EnumerationDefinition;
    private EAttribute occurrenceDefinition_IsIndividual;
    private EAttribute occurrenceUsage_IsIndividual;
    private EAttribute occurrenceUsage_PortionKind;
    private EReference occurrenceUsage_OccurrenceDefinition;
    private EReference eventOccurrenceUsage_EventOccurrence;
    private EReference itemUsage_ItemDefinition;
    private EReference partUsage_PartDefinition;
    private EReference portDefinition_ConjugatedPortDefinition;
    private EReference portUsage_PortDefinition;
    private EReference conjugatedPortDefinition_OriginalPortDefinition;
    private EReference conjugatedPortDefinition_OwnedPortConjugator;
    private EReference portConjugation_OriginalPortDefinition;
    private EReference portConjugation_ConjugatedPortDefinition;
    private EReference conjugatedPortTyping_ConjugatedPortDefinition;
    private EReference conjugatedPortTyping_PortDefinition;
    private EReference connectionDefinition_ConnectionEnd;
    private EReference connectionUsage_ConnectionDefinition;
    private EReference interfaceDefinition_InterfaceEnd;
    private EReference interfaceUsage_InterfaceDefinition;
    private EReference allocationDefinition_Allocation;
    private EReference allocationUsage_AllocationDefinition;
    private EReference flowDefinition_FlowEnd;
    private EReference flowUsage_FlowDefinition;
    private EReference actionDefinition_Action;
    private EReference actionUsage_ActionDefinition;
    private EReference performActionUsage_PerformedAction;
    private EReference acceptActionUsage_PayloadArgument;
    private EReference acceptActionUsage_PayloadParameter;
    private EReference acceptActionUsage_ReceiverArgument;
    private EReference sendActionUsage_PayloadArgument;
    private EReference sendActionUsage_ReceiverArgument;
    private EReference sendActionUsage_SenderArgument;
    private EReference assignmentActionUsage_Referent;
    private EReference assignmentActionUsage_TargetArgument;
    private EReference assignmentActionUsage_ValueExpression;
    private EReference terminateActionUsage_TerminatedOccurrenceArgument;
    private EReference ifActionUsage_IfArgument;
    private EReference ifActionUsage_ThenAction;
    private EReference ifActionUsage_ElseAction;
    private EReference loopActionUsage_BodyAction;
    private EReference whileLoopActionUsage_WhileArgument;
    private EReference whileLoopActionUsage_UntilArgument;
    private EReference forLoopActionUsage_SeqArgument;
    private EReference forLoopActionUsage_LoopVariable;
    private EAttribute triggerInvocationExpression_Kind;
    private EAttribute stateDefinition_IsParallel;
    private EReference stateDefinition_State;
    private EReference stateDefinition_EntryAction;
    private EReference stateDefinition_DoAction;
    private EReference stateDefinition_ExitAction;
    private EAttribute stateUsage_IsParallel;
    private EReference stateUsage_StateDefinition;
    private EReference stateUsage_EntryAction;
    private EReference stateUsage_DoAction;
    private EReference stateUsage_ExitAction;
    private EAttribute stateSubactionMembership_Kind;
    private EReference stateSubactionMembership_Action;
    private EReference transitionUsage_Source;
    private EReference transitionUsage_Target;
    private EReference transitionUsage_Succession;
    private EReference transitionUsage_TriggerAction;
    private EReference transitionUsage_GuardExpression;
    private EReference transitionUsage_EffectAction;
    private EAttribute transitionFeatureMembership_Kind;
    private EReference transitionFeatureMembership_TransitionFeature;
    private EReference exhibitStateUsage_ExhibitedState;
    private EReference calculationDefinition_Calculation;
    private EReference calculationUsage_CalculationDefinition;
    private EReference constraintUsage_ConstraintDefinition;
    private EReference assertConstraintUsage_AssertedConstraint;
    private EAttribute requirementDefinition_ReqId;
    private EAttribute requirementDefinition_Text;
    private EReference requirementDefinition_SubjectParameter;
    private EReference requirementDefinition_AssumedConstraint;
    private EReference requirementDefinition_RequiredConstraint;
    private EAttribute requirementUsage_ReqId;
    private EAttribute requirementUsage_Text;
    private EReference requirementUsage_RequirementDefinition;
    private EReference requirementUsage_SubjectParameter;
    private EReference requirementUsage_AssumedConstraint;
    private EReference requirementUsage_RequiredConstraint;
    private EReference requirementUsage_FramedConcern;
    private EReference subjectMembership_OwnedSubjectParameter;
    private EReference actorMembership_OwnedActorParameter;
    private EReference stakeholderMembership_OwnedStakeholderParameter;
    private EAttribute requirementConstraintMembership_Kind;
    private EReference requirementConstraintMembership_OwnedConstraint;
    private EReference requirementConstraintMembership_ReferencedConstraint;
    private EReference framedConcernMembership_OwnedConcern;
    private EReference framedConcernMembership_ReferencedConcern;
    private EReference requirementVerificationMembership_OwnedRequirement;
    private EReference requirementVerificationMembership_VerifiedRequirement;
    private EReference satisfyRequirementUsage_SatisfiedRequirement;
    private EReference satisfyRequirementUsage_SatisfyingFeature;
    private EReference concernUsage_ConcernDefinition;
    private EReference caseDefinition_ObjectiveRequirement;
    private EReference caseDefinition_SubjectParameter;
    private EReference caseDefinition_ActorParameter;
    private EReference caseUsage_ObjectiveRequirement;
    private EReference caseUsage_SubjectParameter;
    private EReference caseUsage_ActorParameter;
    private EReference caseUsage_CaseDefinition;
    private EReference objectiveMembership_OwnedObjectiveRequirement;
    private EReference includeUseCaseUsage_UseCaseIncluded;
    private EReference viewUsage_ExposedElement;
    private EReference viewUsage_ViewDefinition;
    private EReference viewUsage_SatisfiedViewpoint;
    private EReference viewUsage_ViewRendering;
    private EReference viewUsage_ViewCondition;
    private EReference viewpointUsage_ViewpointDefinition;
    private EReference renderingUsage_RenderingDefinition;
    private EReference viewRenderingMembership_OwnedRendering;
    private EReference viewRenderingMembership_ReferencedRendering;
    private EReference metadataUsage_MetadataDefinition;
    private EReference variantMembership_OwnedVariantUsage;
    private EEnum visibilityKindEEnum;
    private EEnum featureDirectionKindEEnum;
    private EEnum portionKindEEnum;
    private EEnum requirementConstraintKindEEnum;
    private EEnum stateSubactionKindEEnum;
    private EEnum transitionFeatureKindEEnum;
    private EEnum triggerKindEEnum;

    private SysmlPackageImpl() {
        super(eNS_URI, SysmlFactory.eINSTANCE);
    }

    public static SysmlPackage init() {
        Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
        if (registered instanceof SysmlPackage p) {
            return p;
        }
        SysmlPackageImpl thePackage = new SysmlPackageImpl();
        thePackage.setName(eNAME);
        thePackage.setNsPrefix(eNS_PREFIX);
        thePackage.setNsURI(eNS_URI);
        thePackage.createPackageContents();
        thePackage.initializePackageContents();
        thePackage.installDelegates();
        thePackage.freeze();
        EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
        return thePackage;
    }

    @Override
    public SysmlFactory getSysmlFactory() {
        return (SysmlFactory) getEFactoryInstance();
    }

    private void createPackageContents() {
        elementEClass = cls("Element", true, org.eclipse.syson.sysml.Element.class);
        relationshipEClass = cls("Relationship", true, org.eclipse.syson.sysml.Relationship.class);
        dependencyEClass = cls("Dependency", false, org.eclipse.syson.sysml.Dependency.class);
        namespaceEClass = cls("Namespace", false, org.eclipse.syson.sysml.Namespace.class);
        membershipEClass = cls("Membership", false, org.eclipse.syson.sysml.Membership.class);
        owningMembershipEClass = cls("OwningMembership", false, org.eclipse.syson.sysml.OwningMembership.class);
        importEClass = cls("Import", true, org.eclipse.syson.sysml.Import.class);
        membershipImportEClass = cls("MembershipImport", false, org.eclipse.syson.sysml.MembershipImport.class);
        namespaceImportEClass = cls("NamespaceImport", false, org.eclipse.syson.sysml.NamespaceImport.class);
        annotatingElementEClass = cls("AnnotatingElement", false, org.eclipse.syson.sysml.AnnotatingElement.class);
        annotationEClass = cls("Annotation", false, org.eclipse.syson.sysml.Annotation.class);
        commentEClass = cls("Comment", false, org.eclipse.syson.sysml.Comment.class);
        documentationEClass = cls("Documentation", false, org.eclipse.syson.sysml.Documentation.class);
        textualRepresentationEClass = cls("TextualRepresentation", false, org.eclipse.syson.sysml.TextualRepresentation.class);
        typeEClass = cls("Type", false, org.eclipse.syson.sysml.Type.class);
        specializationEClass = cls("Specialization", false, org.eclipse.syson.sysml.Specialization.class);
        conjugationEClass = cls("Conjugation", false, org.eclipse.syson.sysml.Conjugation.class);
        intersectingEClass = cls("Intersecting", false, org.eclipse.syson.sysml.Intersecting.class);
        unioningEClass = cls("Unioning", false, org.eclipse.syson.sysml.Unioning.class);
        differencingEClass = cls("Differencing", false, org.eclipse.syson.sysml.Differencing.class);
        disjoiningEClass = cls("Disjoining", false, org.eclipse.syson.sysml.Disjoining.class);
        classifierEClass = cls("Classifier", false, org.eclipse.syson.sysml.Classifier.class);
        subclassificationEClass = cls("Subclassification", false, org.eclipse.syson.sysml.Subclassification.class);
        featureEClass = cls("Feature", false, org.eclipse.syson.sysml.Feature.class);
        featureTypingEClass = cls("FeatureTyping", false, org.eclipse.syson.sysml.FeatureTyping.class);
        subsettingEClass = cls("Subsetting", false, org.eclipse.syson.sysml.Subsetting.class);
        redefinitionEClass = cls("Redefinition", false, org.eclipse.syson.sysml.Redefinition.class);
        referenceSubsettingEClass = cls("ReferenceSubsetting", false, org.eclipse.syson.sysml.ReferenceSubsetting.class);
        crossSubsettingEClass = cls("CrossSubsetting", false, org.eclipse.syson.sysml.CrossSubsetting.class);
        featureInvertingEClass = cls("FeatureInverting", false, org.eclipse.syson.sysml.FeatureInverting.class);
        featureChainingEClass = cls("FeatureChaining", false, org.eclipse.syson.sysml.FeatureChaining.class);
        typeFeaturingEClass = cls("TypeFeaturing", false, org.eclipse.syson.sysml.TypeFeaturing.class);
        featureMembershipEClass = cls("FeatureMembership", false, org.eclipse.syson.sysml.FeatureMembership.class);
        endFeatureMembershipEClass = cls("EndFeatureMembership", false, org.eclipse.syson.sysml.EndFeatureMembership.class);
        parameterMembershipEClass = cls("ParameterMembership", false, org.eclipse.syson.sysml.ParameterMembership.class);
        returnParameterMembershipEClass = cls("ReturnParameterMembership", false, org.eclipse.syson.sysml.ReturnParameterMembership.class);
        resultExpressionMembershipEClass = cls("ResultExpressionMembership", false, org.eclipse.syson.sysml.ResultExpressionMembership.class);
        featureValueEClass = cls("FeatureValue", false, org.eclipse.syson.sysml.FeatureValue.class);
        elementFilterMembershipEClass = cls("ElementFilterMembership", false, org.eclipse.syson.sysml.ElementFilterMembership.class);
        multiplicityEClass = cls("Multiplicity", false, org.eclipse.syson.sysml.Multiplicity.class);
        multiplicityRangeEClass = cls("MultiplicityRange", false, org.eclipse.syson.sysml.MultiplicityRange.class);
        packageEClass = cls("Package", false, org.eclipse.syson.sysml.Package.class);
        libraryPackageEClass = cls("LibraryPackage", false, org.eclipse.syson.sysml.LibraryPackage.class);
        dataTypeEClass = cls("DataType", false, org.eclipse.syson.sysml.DataType.class);
        classEClass = cls("Class", false, org.eclipse.syson.sysml.Class.class);
        structureEClass = cls("Structure", false, org.eclipse.syson.sysml.Structure.class);
        associationEClass = cls("Association", false, org.eclipse.syson.sysml.Association.class);
        associationStructureEClass = cls("AssociationStructure", false, org.eclipse.syson.sysml.AssociationStructure.class);
        connectorEClass = cls("Connector", false, org.eclipse.syson.sysml.Connector.class);
        bindingConnectorEClass = cls("BindingConnector", false, org.eclipse.syson.sysml.BindingConnector.class);
        successionEClass = cls("Succession", false, org.eclipse.syson.sysml.Succession.class);
        behaviorEClass = cls("Behavior", false, org.eclipse.syson.sysml.Behavior.class);
        stepEClass = cls("Step", false, org.eclipse.syson.sysml.Step.class);
        functionEClass = cls("Function", false, org.eclipse.syson.sysml.Function.class);
        expressionEClass = cls("Expression", false, org.eclipse.syson.sysml.Expression.class);
        predicateEClass = cls("Predicate", false, org.eclipse.syson.sysml.Predicate.class);
        booleanExpressionEClass = cls("BooleanExpression", false, org.eclipse.syson.sysml.BooleanExpression.class);
        invariantEClass = cls("Invariant", false, org.eclipse.syson.sysml.Invariant.class);
        interactionEClass = cls("Interaction", false, org.eclipse.syson.sysml.Interaction.class);
        flowEClass = cls("Flow", false, org.eclipse.syson.sysml.Flow.class);
        successionFlowEClass = cls("SuccessionFlow", false, org.eclipse.syson.sysml.SuccessionFlow.class);
        payloadFeatureEClass = cls("PayloadFeature", false, org.eclipse.syson.sysml.PayloadFeature.class);
        flowEndEClass = cls("FlowEnd", false, org.eclipse.syson.sysml.FlowEnd.class);
        metaclassEClass = cls("Metaclass", false, org.eclipse.syson.sysml.Metaclass.class);
        metadataFeatureEClass = cls("MetadataFeature", false, org.eclipse.syson.sysml.MetadataFeature.class);
        literalExpressionEClass = cls("LiteralExpression", false, org.eclipse.syson.sysml.LiteralExpression.class);
        literalBooleanEClass = cls("LiteralBoolean", false, org.eclipse.syson.sysml.LiteralBoolean.class);
        literalIntegerEClass = cls("LiteralInteger", false, org.eclipse.syson.sysml.LiteralInteger.class);
        literalRationalEClass = cls("LiteralRational", false, org.eclipse.syson.sysml.LiteralRational.class);
        literalStringEClass = cls("LiteralString", false, org.eclipse.syson.sysml.LiteralString.class);
        literalInfinityEClass = cls("LiteralInfinity", false, org.eclipse.syson.sysml.LiteralInfinity.class);
        nullExpressionEClass = cls("NullExpression", false, org.eclipse.syson.sysml.NullExpression.class);
        instantiationExpressionEClass = cls("InstantiationExpression", true, org.eclipse.syson.sysml.InstantiationExpression.class);
        invocationExpressionEClass = cls("InvocationExpression", false, org.eclipse.syson.sysml.InvocationExpression.class);
        constructorExpressionEClass = cls("ConstructorExpression", false, org.eclipse.syson.sysml.ConstructorExpression.class);
        operatorExpressionEClass = cls("OperatorExpression", false, org.eclipse.syson.sysml.OperatorExpression.class);
        collectExpressionEClass = cls("CollectExpression", false, org.eclipse.syson.sysml.CollectExpression.class);
        selectExpressionEClass = cls("SelectExpression", false, org.eclipse.syson.sysml.SelectExpression.class);
        featureChainExpressionEClass = cls("FeatureChainExpression", false, org.eclipse.syson.sysml.FeatureChainExpression.class);
        indexExpressionEClass = cls("IndexExpression", false, org.eclipse.syson.sysml.IndexExpression.class);
        featureReferenceExpressionEClass = cls("FeatureReferenceExpression", false, org.eclipse.syson.sysml.FeatureReferenceExpression.class);
        metadataAccessExpressionEClass = cls("MetadataAccessExpression", false, org.eclipse.syson.sysml.MetadataAccessExpression.class);
        definitionEClass = cls("Definition", false, org.eclipse.syson.sysml.Definition.class);
        usageEClass = cls("Usage", false, org.eclipse.syson.sysml.Usage.class);
        referenceUsageEClass = cls("ReferenceUsage", false, org.eclipse.syson.sysml.ReferenceUsage.class);
        attributeDefinitionEClass = cls("AttributeDefinition", false, org.eclipse.syson.sysml.AttributeDefinition.class);
        attributeUsageEClass = cls("AttributeUsage", false, org.eclipse.syson.sysml.AttributeUsage.class);
        enumerationDefinitionEClass = cls("EnumerationDefinition", false, org.eclipse.syson.sysml.EnumerationDefinition.class);
        enumerationUsageEClass = cls("EnumerationUsage", false, org.eclipse.syson.sysml.EnumerationUsage.class);
        occurrenceDefinitionEClass = cls("OccurrenceDefinition", false, org.eclipse.syson.sysml.OccurrenceDefinition.class);
        occurrenceUsageEClass = cls("OccurrenceUsage", false, org.eclipse.syson.sysml.OccurrenceUsage.class);
        eventOccurrenceUsageEClass = cls("EventOccurrenceUsage", false, org.eclipse.syson.sysml.EventOccurrenceUsage.class);
        itemDefinitionEClass = cls("ItemDefinition", false, org.eclipse.syson.sysml.ItemDefinition.class);
        itemUsageEClass = cls("ItemUsage", false, org.eclipse.syson.sysml.ItemUsage.class);
        partDefinitionEClass = cls("PartDefinition", false, org.eclipse.syson.sysml.PartDefinition.class);
        partUsageEClass = cls("PartUsage", false, org.eclipse.syson.sysml.PartUsage.class);
        portDefinitionEClass = cls("PortDefinition", false, org.eclipse.syson.sysml.PortDefinition.class);
        portUsageEClass = cls("PortUsage", false, org.eclipse.syson.sysml.PortUsage.class);
        conjugatedPortDefinitionEClass = cls("ConjugatedPortDefinition", false, org.eclipse.syson.sysml.ConjugatedPortDefinition.class);
        portConjugationEClass = cls("PortConjugation", false, org.eclipse.syson.sysml.PortConjugation.class);
        conjugatedPortTypingEClass = cls("ConjugatedPortTyping", false, org.eclipse.syson.sysml.ConjugatedPortTyping.class);
        connectionDefinitionEClass = cls("ConnectionDefinition", false, org.eclipse.syson.sysml.ConnectionDefinition.class);
        connectorAsUsageEClass = cls("ConnectorAsUsage", true, org.eclipse.syson.sysml.ConnectorAsUsage.class);
        connectionUsageEClass = cls("ConnectionUsage", false, org.eclipse.syson.sysml.ConnectionUsage.class);
        bindingConnectorAsUsageEClass = cls("BindingConnectorAsUsage", false, org.eclipse.syson.sysml.BindingConnectorAsUsage.class);
        successionAsUsageEClass = cls("SuccessionAsUsage", false, org.eclipse.syson.sysml.SuccessionAsUsage.class);
        interfaceDefinitionEClass = cls("InterfaceDefinition", false, org.eclipse.syson.sysml.InterfaceDefinition.class);
        interfaceUsageEClass = cls("InterfaceUsage", false, org.eclipse.syson.sysml.InterfaceUsage.class);
        allocationDefinitionEClass = cls("AllocationDefinition", false, org.eclipse.syson.sysml.AllocationDefinition.class);
        allocationUsageEClass = cls("AllocationUsage", false, org.eclipse.syson.sysml.AllocationUsage.class);
        flowDefinitionEClass = cls("FlowDefinition", false, org.eclipse.syson.sysml.FlowDefinition.class);
        flowUsageEClass = cls("FlowUsage", false, org.eclipse.syson.sysml.FlowUsage.class);
        successionFlowUsageEClass = cls("SuccessionFlowUsage", false, org.eclipse.syson.sysml.SuccessionFlowUsage.class);
        actionDefinitionEClass = cls("ActionDefinition", false, org.eclipse.syson.sysml.ActionDefinition.class);
        actionUsageEClass = cls("ActionUsage", false, org.eclipse.syson.sysml.ActionUsage.class);
        performActionUsageEClass = cls("PerformActionUsage", false, org.eclipse.syson.sysml.PerformActionUsage.class);
        controlNodeEClass = cls("ControlNode", true, org.eclipse.syson.sysml.ControlNode.class);
        mergeNodeEClass = cls("MergeNode", false, org.eclipse.syson.sysml.MergeNode.class);
        decisionNodeEClass = cls("DecisionNode", false, org.eclipse.syson.sysml.DecisionNode.class);
        joinNodeEClass = cls("JoinNode", false, org.eclipse.syson.sysml.JoinNode.class);
        forkNodeEClass = cls("ForkNode", false, org.eclipse.syson.sysml.ForkNode.class);
        acceptActionUsageEClass = cls("AcceptActionUsage", false, org.eclipse.syson.sysml.AcceptActionUsage.class);
        sendActionUsageEClass = cls("SendActionUsage", false, org.eclipse.syson.sysml.SendActionUsage.class);
        assignmentActionUsageEClass = cls("AssignmentActionUsage", false, org.eclipse.syson.sysml.AssignmentActionUsage.class);
        terminateActionUsageEClass = cls("TerminateActionUsage", false, org.eclipse.syson.sysml.TerminateActionUsage.class);
        ifActionUsageEClass = cls("IfActionUsage", false, org.eclipse.syson.sysml.IfActionUsage.class);
        loopActionUsageEClass = cls("LoopActionUsage", true, org.eclipse.syson.sysml.LoopActionUsage.class);
        whileLoopActionUsageEClass = cls("WhileLoopActionUsage", false, org.eclipse.syson.sysml.WhileLoopActionUsage.class);
        forLoopActionUsageEClass = cls("ForLoopActionUsage", false, org.eclipse.syson.sysml.ForLoopActionUsage.class);
        triggerInvocationExpressionEClass = cls("TriggerInvocationExpression", false, org.eclipse.syson.sysml.TriggerInvocationExpression.class);
        stateDefinitionEClass = cls("StateDefinition", false, org.eclipse.syson.sysml.StateDefinition.class);
        stateUsageEClass = cls("StateUsage", false, org.eclipse.syson.sysml.StateUsage.class);
        stateSubactionMembershipEClass = cls("StateSubactionMembership", false, org.eclipse.syson.sysml.StateSubactionMembership.class);
        transitionUsageEClass = cls("TransitionUsage", false, org.eclipse.syson.sysml.TransitionUsage.class);
        transitionFeatureMembershipEClass = cls("TransitionFeatureMembership", false, org.eclipse.syson.sysml.TransitionFeatureMembership.class);
        exhibitStateUsageEClass = cls("ExhibitStateUsage", false, org.eclipse.syson.sysml.ExhibitStateUsage.class);
        calculationDefinitionEClass = cls("CalculationDefinition", false, org.eclipse.syson.sysml.CalculationDefinition.class);
        calculationUsageEClass = cls("CalculationUsage", false, org.eclipse.syson.sysml.CalculationUsage.class);
        constraintDefinitionEClass = cls("ConstraintDefinition", false, org.eclipse.syson.sysml.ConstraintDefinition.class);
        constraintUsageEClass = cls("ConstraintUsage", false, org.eclipse.syson.sysml.ConstraintUsage.class);
        assertConstraintUsageEClass = cls("AssertConstraintUsage", false, org.eclipse.syson.sysml.AssertConstraintUsage.class);
        requirementDefinitionEClass = cls("RequirementDefinition", false, org.eclipse.syson.sysml.RequirementDefinition.class);
        requirementUsageEClass = cls("RequirementUsage", false, org.eclipse.syson.sysml.RequirementUsage.class);
        subjectMembershipEClass = cls("SubjectMembership", false, org.eclipse.syson.sysml.SubjectMembership.class);
        actorMembershipEClass = cls("ActorMembership", false, org.eclipse.syson.sysml.ActorMembership.class);
        stakeholderMembershipEClass = cls("StakeholderMembership", false, org.eclipse.syson.sysml.StakeholderMembership.class);
        requirementConstraintMembershipEClass = cls("RequirementConstraintMembership", false, org.eclipse.syson.sysml.RequirementConstraintMembership.class);
        framedConcernMembershipEClass = cls("FramedConcernMembership", false, org.eclipse.syson.sysml.FramedConcernMembership.class);
        requirementVerificationMembershipEClass = cls("RequirementVerificationMembership", false, org.eclipse.syson.sysml.RequirementVerificationMembership.class);
        satisfyRequirementUsageEClass = cls("SatisfyRequirementUsage", false, org.eclipse.syson.sysml.SatisfyRequirementUsage.class);
        concernDefinitionEClass = cls("ConcernDefinition", false, org.eclipse.syson.sysml.ConcernDefinition.class);
        concernUsageEClass = cls("ConcernUsage", false, org.eclipse.syson.sysml.ConcernUsage.class);
        caseDefinitionEClass = cls("CaseDefinition", false, org.eclipse.syson.sysml.CaseDefinition.class);
        caseUsageEClass = cls("CaseUsage", false, org.eclipse.syson.sysml.CaseUsage.class);
        objectiveMembershipEClass = cls("ObjectiveMembership", false, org.eclipse.syson.sysml.ObjectiveMembership.class);
        analysisCaseDefinitionEClass = cls("AnalysisCaseDefinition", false, org.eclipse.syson.sysml.AnalysisCaseDefinition.class);
        analysisCaseUsageEClass = cls("AnalysisCaseUsage", false, org.eclipse.syson.sysml.AnalysisCaseUsage.class);
        verificationCaseDefinitionEClass = cls("VerificationCaseDefinition", false, org.eclipse.syson.sysml.VerificationCaseDefinition.class);
        verificationCaseUsageEClass = cls("VerificationCaseUsage", false, org.eclipse.syson.sysml.VerificationCaseUsage.class);
        useCaseDefinitionEClass = cls("UseCaseDefinition", false, org.eclipse.syson.sysml.UseCaseDefinition.class);
        useCaseUsageEClass = cls("UseCaseUsage", false, org.eclipse.syson.sysml.UseCaseUsage.class);
        includeUseCaseUsageEClass = cls("IncludeUseCaseUsage", false, org.eclipse.syson.sysml.IncludeUseCaseUsage.class);
        viewDefinitionEClass = cls("ViewDefinition", false, org.eclipse.syson.sysml.ViewDefinition.class);
        viewUsageEClass = cls("ViewUsage", false, org.eclipse.syson.sysml.ViewUsage.class);
        viewpointDefinitionEClass = cls("ViewpointDefinition", false, org.eclipse.syson.sysml.ViewpointDefinition.class);
        viewpointUsageEClass = cls("ViewpointUsage", false, org.eclipse.syson.sysml.ViewpointUsage.class);
        renderingDefinitionEClass = cls("RenderingDefinition", false, org.eclipse.syson.sysml.RenderingDefinition.class);
        renderingUsageEClass = cls("RenderingUsage", false, org.eclipse.syson.sysml.RenderingUsage.class);
        viewRenderingMembershipEClass = cls("ViewRenderingMembership", false, org.eclipse.syson.sysml.ViewRenderingMembership.class);
        exposeEClass = cls("Expose", true, org.eclipse.syson.sysml.Expose.class);
        membershipExposeEClass = cls("MembershipExpose", false, org.eclipse.syson.sysml.MembershipExpose.class);
        namespaceExposeEClass = cls("NamespaceExpose", false, org.eclipse.syson.sysml.NamespaceExpose.class);
        metadataDefinitionEClass = cls("MetadataDefinition", false, org.eclipse.syson.sysml.MetadataDefinition.class);
        metadataUsageEClass = cls("MetadataUsage", false, org.eclipse.syson.sysml.MetadataUsage.class);
        variantMembershipEClass = cls("VariantMembership", false, org.eclipse.syson.sysml.VariantMembership.class);
        visibilityKindEEnum = enumType("VisibilityKind", org.eclipse.syson.sysml.VisibilityKind.class, org.eclipse.syson.sysml.VisibilityKind.values());
        featureDirectionKindEEnum = enumType("FeatureDirectionKind", org.eclipse.syson.sysml.FeatureDirectionKind.class, org.eclipse.syson.sysml.FeatureDirectionKind.values());
        portionKindEEnum = enumType("PortionKind", org.eclipse.syson.sysml.PortionKind.class, org.eclipse.syson.sysml.PortionKind.values());
        requirementConstraintKindEEnum = enumType("RequirementConstraintKind", org.eclipse.syson.sysml.RequirementConstraintKind.class, org.eclipse.syson.sysml.RequirementConstraintKind.values());
        stateSubactionKindEEnum = enumType("StateSubactionKind", org.eclipse.syson.sysml.StateSubactionKind.class, org.eclipse.syson.sysml.StateSubactionKind.values());
        transitionFeatureKindEEnum = enumType("TransitionFeatureKind", org.eclipse.syson.sysml.TransitionFeatureKind.class, org.eclipse.syson.sysml.TransitionFeatureKind.values());
        triggerKindEEnum = enumType("TriggerKind", org.eclipse.syson.sysml.TriggerKind.class, org.eclipse.syson.sysml.TriggerKind.values());
        element_ElementId = attr(elementEClass, "elementId", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        element_ElementId.setID(true);
        element_DeclaredName = attr(elementEClass, "declaredName", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        element_DeclaredShortName = attr(elementEClass, "declaredShortName", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        element_IsImpliedIncluded = attr(elementEClass, "isImpliedIncluded", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        element_OwnedRelationship = ref(elementEClass, "ownedRelationship", relationshipEClass, -1, false, true, true);
        element_OwningRelationship = ref(elementEClass, "owningRelationship", relationshipEClass, 1, false, true, false);
        element_Name = attr(elementEClass, "name", EcorePackage.Literals.ESTRING, 1, true, false, false, null);
        element_ShortName = attr(elementEClass, "shortName", EcorePackage.Literals.ESTRING, 1, true, false, false, null);
        element_QualifiedName = attr(elementEClass, "qualifiedName", EcorePackage.Literals.ESTRING, 1, true, false, false, null);
        element_IsLibraryElement = attr(elementEClass, "isLibraryElement", EcorePackage.Literals.EBOOLEAN, 1, true, false, false, null);
        element_Documentation = ref(elementEClass, "documentation", documentationEClass, -1, true, false, false);
        element_OwnedElement = ref(elementEClass, "ownedElement", elementEClass, -1, true, false, false);
        element_Owner = ref(elementEClass, "owner", elementEClass, 1, true, false, false);
        element_OwningMembership = ref(elementEClass, "owningMembership", owningMembershipEClass, 1, true, false, false);
        element_OwningNamespace = ref(elementEClass, "owningNamespace", namespaceEClass, 1, true, false, false);
        relationship_OwnedRelatedElement = ref(relationshipEClass, "ownedRelatedElement", elementEClass, -1, false, true, true);
        relationship_OwningRelatedElement = ref(relationshipEClass, "owningRelatedElement", elementEClass, 1, false, true, false);
        relationship_IsImplied = attr(relationshipEClass, "isImplied", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        relationship_Source = ref(relationshipEClass, "source", elementEClass, -1, true, false, false);
        relationship_Target = ref(relationshipEClass, "target", elementEClass, -1, true, false, false);
        relationship_RelatedElement = ref(relationshipEClass, "relatedElement", elementEClass, -1, true, false, false);
        dependency_Client = ref(dependencyEClass, "client", elementEClass, -1, false, true, false);
        dependency_Supplier = ref(dependencyEClass, "supplier", elementEClass, -1, false, true, false);
        namespace_OwnedImport = ref(namespaceEClass, "ownedImport", importEClass, -1, true, false, false);
        namespace_OwnedMember = ref(namespaceEClass, "ownedMember", elementEClass, -1, true, false, false);
        namespace_OwnedMembership = ref(namespaceEClass, "ownedMembership", membershipEClass, -1, true, false, false);
        namespace_ImportedMembership = ref(namespaceEClass, "importedMembership", membershipEClass, -1, true, false, false);
        namespace_Membership = ref(namespaceEClass, "membership", membershipEClass, -1, true, false, false);
        namespace_Member = ref(namespaceEClass, "member", elementEClass, -1, true, false, false);
        membership_MemberElement = ref(membershipEClass, "memberElement", elementEClass, 1, false, true, false);
        membership_MemberName = attr(membershipEClass, "memberName", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        membership_MemberShortName = attr(membershipEClass, "memberShortName", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        membership_Visibility = attr(membershipEClass, "visibility", visibilityKindEEnum, 1, false, true, false, "public");
        membership_MembershipOwningNamespace = ref(membershipEClass, "membershipOwningNamespace", namespaceEClass, 1, true, false, false);
        owningMembership_OwnedMemberElement = ref(owningMembershipEClass, "ownedMemberElement", elementEClass, 1, true, false, false);
        owningMembership_OwnedMemberName = attr(owningMembershipEClass, "ownedMemberName", EcorePackage.Literals.ESTRING, 1, true, false, false, null);
        owningMembership_OwnedMemberShortName = attr(owningMembershipEClass, "ownedMemberShortName", EcorePackage.Literals.ESTRING, 1, true, false, false, null);
        import_IsImportAll = attr(importEClass, "isImportAll", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        import_IsRecursive = attr(importEClass, "isRecursive", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        import_Visibility = attr(importEClass, "visibility", visibilityKindEEnum, 1, false, true, false, "private");
        import_ImportOwningNamespace = ref(importEClass, "importOwningNamespace", namespaceEClass, 1, true, false, false);
        import_ImportedElement = ref(importEClass, "importedElement", elementEClass, 1, true, false, false);
        membershipImport_ImportedMembership = ref(membershipImportEClass, "importedMembership", membershipEClass, 1, false, true, false);
        namespaceImport_ImportedNamespace = ref(namespaceImportEClass, "importedNamespace", namespaceEClass, 1, false, true, false);
        annotatingElement_AnnotatedElement = ref(annotatingElementEClass, "annotatedElement", elementEClass, -1, true, false, false);
        annotation_AnnotatedElement = ref(annotationEClass, "annotatedElement", elementEClass, 1, false, true, false);
        annotation_AnnotatingElement = ref(annotationEClass, "annotatingElement", annotatingElementEClass, 1, true, false, false);
        comment_Body = attr(commentEClass, "body", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        comment_Locale = attr(commentEClass, "locale", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        documentation_DocumentedElement = ref(documentationEClass, "documentedElement", elementEClass, 1, true, false, false);
        textualRepresentation_Body = attr(textualRepresentationEClass, "body", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        textualRepresentation_Language = attr(textualRepresentationEClass, "language", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        type_IsAbstract = attr(typeEClass, "isAbstract", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        type_IsSufficient = attr(typeEClass, "isSufficient", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        type_EndFeature = ref(typeEClass, "endFeature", featureEClass, -1, true, false, false);
        type_Feature = ref(typeEClass, "feature", featureEClass, -1, true, false, false);
        type_FeatureMembership = ref(typeEClass, "featureMembership", featureMembershipEClass, -1, true, false, false);
        type_InheritedFeature = ref(typeEClass, "inheritedFeature", featureEClass, -1, true, false, false);
        type_InheritedMembership = ref(typeEClass, "inheritedMembership", membershipEClass, -1, true, false, false);
        type_Input = ref(typeEClass, "input", featureEClass, -1, true, false, false);
        type_Output = ref(typeEClass, "output", featureEClass, -1, true, false, false);
        type_DirectedFeature = ref(typeEClass, "directedFeature", featureEClass, -1, true, false, false);
        type_Multiplicity = ref(typeEClass, "multiplicity", multiplicityEClass, 1, true, false, false);
        type_OwnedEndFeature = ref(typeEClass, "ownedEndFeature", featureEClass, -1, true, false, false);
        type_OwnedFeature = ref(typeEClass, "ownedFeature", featureEClass, -1, true, false, false);
        type_OwnedFeatureMembership = ref(typeEClass, "ownedFeatureMembership", featureMembershipEClass, -1, true, false, false);
        type_OwnedSpecialization = ref(typeEClass, "ownedSpecialization", specializationEClass, -1, true, false, false);
        type_OwnedConjugator = ref(typeEClass, "ownedConjugator", conjugationEClass, 1, true, false, false);
        type_IsConjugated = attr(typeEClass, "isConjugated", EcorePackage.Literals.EBOOLEAN, 1, true, false, false, null);
        specialization_General = ref(specializationEClass, "general", typeEClass, 1, false, true, false);
        specialization_Specific = ref(specializationEClass, "specific", typeEClass, 1, false, true, false);
        conjugation_ConjugatedType = ref(conjugationEClass, "conjugatedType", typeEClass, 1, false, true, false);
        conjugation_OriginalType = ref(conjugationEClass, "originalType", typeEClass, 1, false, true, false);
        intersecting_IntersectingType = ref(intersectingEClass, "intersectingType", typeEClass, 1, false, true, false);
        intersecting_TypeIntersected = ref(intersectingEClass, "typeIntersected", typeEClass, 1, true, false, false);
        unioning_UnioningType = ref(unioningEClass, "unioningType", typeEClass, 1, false, true, false);
        unioning_TypeUnioned = ref(unioningEClass, "typeUnioned", typeEClass, 1, true, false, false);
        differencing_DifferencingType = ref(differencingEClass, "differencingType", typeEClass, 1, false, true, false);
        differencing_TypeDifferenced = ref(differencingEClass, "typeDifferenced", typeEClass, 1, true, false, false);
        disjoining_DisjoiningType = ref(disjoiningEClass, "disjoiningType", typeEClass, 1, false, true, false);
        disjoining_TypeDisjoined = ref(disjoiningEClass, "typeDisjoined", typeEClass, 1, false, true, false);
        classifier_OwnedSubclassification = ref(classifierEClass, "ownedSubclassification", subclassificationEClass, -1, true, false, false);
        subclassification_Subclassifier = ref(subclassificationEClass, "subclassifier", classifierEClass, 1, true, true, false);
        subclassification_Superclassifier = ref(subclassificationEClass, "superclassifier", classifierEClass, 1, true, true, false);
        feature_Direction = attr(featureEClass, "direction", featureDirectionKindEEnum, 1, false, true, true, null);
        feature_IsComposite = attr(featureEClass, "isComposite", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        feature_IsConstant = attr(featureEClass, "isConstant", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        feature_IsDerived = attr(featureEClass, "isDerived", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        feature_IsEnd = attr(featureEClass, "isEnd", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        feature_IsOrdered = attr(featureEClass, "isOrdered", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        feature_IsPortion = attr(featureEClass, "isPortion", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        feature_IsUnique = attr(featureEClass, "isUnique", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, "true");
        feature_IsVariable = attr(featureEClass, "isVariable", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        feature_ChainingFeature = ref(featureEClass, "chainingFeature", featureEClass, -1, true, false, false);
        feature_CrossFeature = ref(featureEClass, "crossFeature", featureEClass, 1, true, false, false);
        feature_FeatureTarget = ref(featureEClass, "featureTarget", featureEClass, 1, true, false, false);
        feature_FeaturingType = ref(featureEClass, "featuringType", typeEClass, -1, true, false, false);
        feature_OwnedCrossSubsetting = ref(featureEClass, "ownedCrossSubsetting", crossSubsettingEClass, 1, true, false, false);
        feature_OwnedFeatureChaining = ref(featureEClass, "ownedFeatureChaining", featureChainingEClass, -1, true, false, false);
        feature_OwnedRedefinition = ref(featureEClass, "ownedRedefinition", redefinitionEClass, -1, true, false, false);
        feature_OwnedReferenceSubsetting = ref(featureEClass, "ownedReferenceSubsetting", referenceSubsettingEClass, 1, true, false, false);
        feature_OwnedSubsetting = ref(featureEClass, "ownedSubsetting", subsettingEClass, -1, true, false, false);
        feature_OwnedTypeFeaturing = ref(featureEClass, "ownedTypeFeaturing", typeFeaturingEClass, -1, true, false, false);
        feature_OwnedTyping = ref(featureEClass, "ownedTyping", featureTypingEClass, -1, true, false, false);
        feature_OwningFeatureMembership = ref(featureEClass, "owningFeatureMembership", featureMembershipEClass, 1, true, false, false);
        feature_OwningType = ref(featureEClass, "owningType", typeEClass, 1, true, false, false);
        feature_Type = ref(featureEClass, "type", typeEClass, -1, true, true, false);
        featureTyping_Type = ref(featureTypingEClass, "type", typeEClass, 1, true, true, false);
        featureTyping_TypedFeature = ref(featureTypingEClass, "typedFeature", featureEClass, 1, true, true, false);
        subsetting_SubsettedFeature = ref(subsettingEClass, "subsettedFeature", featureEClass, 1, true, true, false);
        subsetting_SubsettingFeature = ref(subsettingEClass, "subsettingFeature", featureEClass, 1, true, true, false);
        redefinition_RedefinedFeature = ref(redefinitionEClass, "redefinedFeature", featureEClass, 1, true, true, false);
        redefinition_RedefiningFeature = ref(redefinitionEClass, "redefiningFeature", featureEClass, 1, true, true, false);
        referenceSubsetting_ReferencedFeature = ref(referenceSubsettingEClass, "referencedFeature", featureEClass, 1, true, true, false);
        referenceSubsetting_ReferencingFeature = ref(referenceSubsettingEClass, "referencingFeature", featureEClass, 1, true, false, false);
        crossSubsetting_CrossedFeature = ref(crossSubsettingEClass, "crossedFeature", featureEClass, 1, true, true, false);
        crossSubsetting_CrossingFeature = ref(crossSubsettingEClass, "crossingFeature", featureEClass, 1, true, false, false);
        featureInverting_FeatureInverted = ref(featureInvertingEClass, "featureInverted", featureEClass, 1, false, true, false);
        featureInverting_InvertingFeature = ref(featureInvertingEClass, "invertingFeature", featureEClass, 1, false, true, false);
        featureChaining_ChainingFeature = ref(featureChainingEClass, "chainingFeature", featureEClass, 1, false, true, false);
        featureChaining_FeatureChained = ref(featureChainingEClass, "featureChained", featureEClass, 1, true, false, false);
        typeFeaturing_FeatureOfType = ref(typeFeaturingEClass, "featureOfType", featureEClass, 1, false, true, false);
        typeFeaturing_FeaturingType = ref(typeFeaturingEClass, "featuringType", typeEClass, 1, false, true, false);
        featureMembership_OwnedMemberFeature = ref(featureMembershipEClass, "ownedMemberFeature", featureEClass, 1, true, false, false);
        featureMembership_OwningType = ref(featureMembershipEClass, "owningType", typeEClass, 1, true, false, false);
        parameterMembership_OwnedMemberParameter = ref(parameterMembershipEClass, "ownedMemberParameter", featureEClass, 1, true, false, false);
        resultExpressionMembership_OwnedResultExpression = ref(resultExpressionMembershipEClass, "ownedResultExpression", expressionEClass, 1, true, false, false);
        featureValue_IsDefault = attr(featureValueEClass, "isDefault", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        featureValue_IsInitial = attr(featureValueEClass, "isInitial", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        featureValue_FeatureWithValue = ref(featureValueEClass, "featureWithValue", featureEClass, 1, true, false, false);
        featureValue_Value = ref(featureValueEClass, "value", expressionEClass, 1, true, false, false);
        elementFilterMembership_Condition = ref(elementFilterMembershipEClass, "condition", expressionEClass, 1, true, false, false);
        multiplicityRange_Bound = ref(multiplicityRangeEClass, "bound", expressionEClass, -1, true, false, false);
        multiplicityRange_LowerBound = ref(multiplicityRangeEClass, "lowerBound", expressionEClass, 1, true, false, false);
        multiplicityRange_UpperBound = ref(multiplicityRangeEClass, "upperBound", expressionEClass, 1, true, false, false);
        package_FilterCondition = ref(packageEClass, "filterCondition", expressionEClass, -1, true, false, false);
        libraryPackage_IsStandard = attr(libraryPackageEClass, "isStandard", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        association_AssociationEnd = ref(associationEClass, "associationEnd", featureEClass, -1, true, false, false);
        connector_RelatedFeature = ref(connectorEClass, "relatedFeature", featureEClass, -1, false, true, false);
        connector_ConnectorEnd = ref(connectorEClass, "connectorEnd", featureEClass, -1, true, false, false);
        connector_SourceFeature = ref(connectorEClass, "sourceFeature", featureEClass, 1, true, false, false);
        connector_TargetFeature = ref(connectorEClass, "targetFeature", featureEClass, -1, true, false, false);
        behavior_Parameter = ref(behaviorEClass, "parameter", featureEClass, -1, true, false, false);
        step_Parameter = ref(stepEClass, "parameter", featureEClass, -1, true, false, false);
        function_Result = ref(functionEClass, "result", featureEClass, 1, true, false, false);
        expression_Result = ref(expressionEClass, "result", featureEClass, 1, true, false, false);
        invariant_IsNegated = attr(invariantEClass, "isNegated", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        metadataFeature_Metaclass = ref(metadataFeatureEClass, "metaclass", metaclassEClass, 1, true, false, false);
        literalBoolean_Value = attr(literalBooleanEClass, "value", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        literalInteger_Value = attr(literalIntegerEClass, "value", EcorePackage.Literals.EINT, 1, false, true, false, null);
        literalRational_Value = attr(literalRationalEClass, "value", EcorePackage.Literals.EDOUBLE, 1, false, true, false, null);
        literalString_Value = attr(literalStringEClass, "value", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        instantiationExpression_Argument = ref(instantiationExpressionEClass, "argument", expressionEClass, -1, true, false, false);
        instantiationExpression_InstantiatedType = ref(instantiationExpressionEClass, "instantiatedType", typeEClass, 1, true, false, false);
        operatorExpression_Operator = attr(operatorExpressionEClass, "operator", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        featureChainExpression_TargetFeature = ref(featureChainExpressionEClass, "targetFeature", featureEClass, 1, true, false, false);
        featureReferenceExpression_Referent = ref(featureReferenceExpressionEClass, "referent", featureEClass, 1, true, false, false);
        metadataAccessExpression_ReferencedElement = ref(metadataAccessExpressionEClass, "referencedElement", elementEClass, 1, true, false, false);
        definition_IsVariation = attr(definitionEClass, "isVariation", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        definition_OwnedUsage = ref(definitionEClass, "ownedUsage", usageEClass, -1, true, false, false);
        definition_Usage = ref(definitionEClass, "usage", usageEClass, -1, true, false, false);
        usage_IsVariation = attr(usageEClass, "isVariation", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        usage_Definition = ref(usageEClass, "definition", classifierEClass, -1, true, false, false);
        usage_NestedUsage = ref(usageEClass, "nestedUsage", usageEClass, -1, true, false, false);
        usage_NestedAction = ref(usageEClass, "nestedAction", actionUsageEClass, -1, true, false, false);
        usage_NestedAttribute = ref(usageEClass, "nestedAttribute", attributeUsageEClass, -1, true, false, false);
        usage_NestedPart = ref(usageEClass, "nestedPart", partUsageEClass, -1, true, false, false);
        usage_NestedPort = ref(usageEClass, "nestedPort", portUsageEClass, -1, true, false, false);
        usage_OwningDefinition = ref(usageEClass, "owningDefinition", definitionEClass, 1, true, false, false);
        usage_OwningUsage = ref(usageEClass, "owningUsage", usageEClass, 1, true, false, false);
        usage_IsReference = attr(usageEClass, "isReference", EcorePackage.Literals.EBOOLEAN, 1, true, false, false, null);
        attributeUsage_AttributeDefinition = ref(attributeUsageEClass, "attributeDefinition", dataTypeEClass, -1, true, false, false);
        enumerationDefinition_EnumeratedValue = ref(enumerationDefinitionEClass, "enumeratedValue", enumerationUsageEClass, -1, true, false, false);
        enumerationUsage_EnumerationDefinition = ref(enumerationUsageEClass, "enumerationDefinition", enumerationDefinitionEClass, 1, true, false, false);
        occurrenceDefinition_IsIndividual = attr(occurrenceDefinitionEClass, "isIndividual", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        occurrenceUsage_IsIndividual = attr(occurrenceUsageEClass, "isIndividual", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        occurrenceUsage_PortionKind = attr(occurrenceUsageEClass, "portionKind", portionKindEEnum, 1, false, true, true, null);
        occurrenceUsage_OccurrenceDefinition = ref(occurrenceUsageEClass, "occurrenceDefinition", classEClass, -1, true, false, false);
        eventOccurrenceUsage_EventOccurrence = ref(eventOccurrenceUsageEClass, "eventOccurrence", occurrenceUsageEClass, 1, true, true, false);
        itemUsage_ItemDefinition = ref(itemUsageEClass, "itemDefinition", structureEClass, -1, true, false, false);
        partUsage_PartDefinition = ref(partUsageEClass, "partDefinition", partDefinitionEClass, -1, true, false, false);
        portDefinition_ConjugatedPortDefinition = ref(portDefinitionEClass, "conjugatedPortDefinition", conjugatedPortDefinitionEClass, 1, true, false, false);
        portUsage_PortDefinition = ref(portUsageEClass, "portDefinition", portDefinitionEClass, -1, true, false, false);
        conjugatedPortDefinition_OriginalPortDefinition = ref(conjugatedPortDefinitionEClass, "originalPortDefinition", portDefinitionEClass, 1, true, false, false);
        conjugatedPortDefinition_OwnedPortConjugator = ref(conjugatedPortDefinitionEClass, "ownedPortConjugator", portConjugationEClass, 1, true, false, false);
        portConjugation_OriginalPortDefinition = ref(portConjugationEClass, "originalPortDefinition", portDefinitionEClass, 1, true, true, false);
        portConjugation_ConjugatedPortDefinition = ref(portConjugationEClass, "conjugatedPortDefinition", conjugatedPortDefinitionEClass, 1, true, false, false);
        conjugatedPortTyping_ConjugatedPortDefinition = ref(conjugatedPortTypingEClass, "conjugatedPortDefinition", conjugatedPortDefinitionEClass, 1, true, true, false);
        conjugatedPortTyping_PortDefinition = ref(conjugatedPortTypingEClass, "portDefinition", portDefinitionEClass, 1, true, false, false);
        connectionDefinition_ConnectionEnd = ref(connectionDefinitionEClass, "connectionEnd", usageEClass, -1, true, false, false);
        connectionUsage_ConnectionDefinition = ref(connectionUsageEClass, "connectionDefinition", associationStructureEClass, -1, true, false, false);
        interfaceDefinition_InterfaceEnd = ref(interfaceDefinitionEClass, "interfaceEnd", portUsageEClass, -1, true, false, false);
        interfaceUsage_InterfaceDefinition = ref(interfaceUsageEClass, "interfaceDefinition", interfaceDefinitionEClass, -1, true, false, false);
        allocationDefinition_Allocation = ref(allocationDefinitionEClass, "allocation", allocationUsageEClass, -1, true, false, false);
        allocationUsage_AllocationDefinition = ref(allocationUsageEClass, "allocationDefinition", allocationDefinitionEClass, -1, true, false, false);
        flowDefinition_FlowEnd = ref(flowDefinitionEClass, "flowEnd", usageEClass, -1, true, false, false);
        flowUsage_FlowDefinition = ref(flowUsageEClass, "flowDefinition", interactionEClass, -1, true, false, false);
        actionDefinition_Action = ref(actionDefinitionEClass, "action", actionUsageEClass, -1, true, false, false);
        actionUsage_ActionDefinition = ref(actionUsageEClass, "actionDefinition", behaviorEClass, -1, true, false, false);
        performActionUsage_PerformedAction = ref(performActionUsageEClass, "performedAction", actionUsageEClass, 1, true, true, false);
        acceptActionUsage_PayloadArgument = ref(acceptActionUsageEClass, "payloadArgument", expressionEClass, 1, true, false, false);
        acceptActionUsage_PayloadParameter = ref(acceptActionUsageEClass, "payloadParameter", referenceUsageEClass, 1, true, false, false);
        acceptActionUsage_ReceiverArgument = ref(acceptActionUsageEClass, "receiverArgument", expressionEClass, 1, true, false, false);
        sendActionUsage_PayloadArgument = ref(sendActionUsageEClass, "payloadArgument", expressionEClass, 1, true, false, false);
        sendActionUsage_ReceiverArgument = ref(sendActionUsageEClass, "receiverArgument", expressionEClass, 1, true, false, false);
        sendActionUsage_SenderArgument = ref(sendActionUsageEClass, "senderArgument", expressionEClass, 1, true, false, false);
        assignmentActionUsage_Referent = ref(assignmentActionUsageEClass, "referent", featureEClass, 1, true, false, false);
        assignmentActionUsage_TargetArgument = ref(assignmentActionUsageEClass, "targetArgument", expressionEClass, 1, true, false, false);
        assignmentActionUsage_ValueExpression = ref(assignmentActionUsageEClass, "valueExpression", expressionEClass, 1, true, false, false);
        terminateActionUsage_TerminatedOccurrenceArgument = ref(terminateActionUsageEClass, "terminatedOccurrenceArgument", expressionEClass, 1, true, false, false);
        ifActionUsage_IfArgument = ref(ifActionUsageEClass, "ifArgument", expressionEClass, 1, true, false, false);
        ifActionUsage_ThenAction = ref(ifActionUsageEClass, "thenAction", actionUsageEClass, 1, true, false, false);
        ifActionUsage_ElseAction = ref(ifActionUsageEClass, "elseAction", actionUsageEClass, 1, true, false, false);
        loopActionUsage_BodyAction = ref(loopActionUsageEClass, "bodyAction", actionUsageEClass, 1, true, false, false);
        whileLoopActionUsage_WhileArgument = ref(whileLoopActionUsageEClass, "whileArgument", expressionEClass, 1, true, false, false);
        whileLoopActionUsage_UntilArgument = ref(whileLoopActionUsageEClass, "untilArgument", expressionEClass, 1, true, false, false);
        forLoopActionUsage_SeqArgument = ref(forLoopActionUsageEClass, "seqArgument", expressionEClass, 1, true, false, false);
        forLoopActionUsage_LoopVariable = ref(forLoopActionUsageEClass, "loopVariable", referenceUsageEClass, 1, true, false, false);
        triggerInvocationExpression_Kind = attr(triggerInvocationExpressionEClass, "kind", triggerKindEEnum, 1, false, true, false, null);
        stateDefinition_IsParallel = attr(stateDefinitionEClass, "isParallel", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        stateDefinition_State = ref(stateDefinitionEClass, "state", stateUsageEClass, -1, true, false, false);
        stateDefinition_EntryAction = ref(stateDefinitionEClass, "entryAction", actionUsageEClass, 1, true, false, false);
        stateDefinition_DoAction = ref(stateDefinitionEClass, "doAction", actionUsageEClass, 1, true, false, false);
        stateDefinition_ExitAction = ref(stateDefinitionEClass, "exitAction", actionUsageEClass, 1, true, false, false);
        stateUsage_IsParallel = attr(stateUsageEClass, "isParallel", EcorePackage.Literals.EBOOLEAN, 1, false, true, false, null);
        stateUsage_StateDefinition = ref(stateUsageEClass, "stateDefinition", behaviorEClass, -1, true, false, false);
        stateUsage_EntryAction = ref(stateUsageEClass, "entryAction", actionUsageEClass, 1, true, false, false);
        stateUsage_DoAction = ref(stateUsageEClass, "doAction", actionUsageEClass, 1, true, false, false);
        stateUsage_ExitAction = ref(stateUsageEClass, "exitAction", actionUsageEClass, 1, true, false, false);
        stateSubactionMembership_Kind = attr(stateSubactionMembershipEClass, "kind", stateSubactionKindEEnum, 1, false, true, false, null);
        stateSubactionMembership_Action = ref(stateSubactionMembershipEClass, "action", actionUsageEClass, 1, true, true, false);
        transitionUsage_Source = ref(transitionUsageEClass, "source", actionUsageEClass, 1, true, false, false);
        transitionUsage_Target = ref(transitionUsageEClass, "target", actionUsageEClass, 1, true, false, false);
        transitionUsage_Succession = ref(transitionUsageEClass, "succession", successionAsUsageEClass, 1, true, false, false);
        transitionUsage_TriggerAction = ref(transitionUsageEClass, "triggerAction", acceptActionUsageEClass, -1, true, false, false);
        transitionUsage_GuardExpression = ref(transitionUsageEClass, "guardExpression", expressionEClass, -1, true, false, false);
        transitionUsage_EffectAction = ref(transitionUsageEClass, "effectAction", actionUsageEClass, -1, true, false, false);
        transitionFeatureMembership_Kind = attr(transitionFeatureMembershipEClass, "kind", transitionFeatureKindEEnum, 1, false, true, false, null);
        transitionFeatureMembership_TransitionFeature = ref(transitionFeatureMembershipEClass, "transitionFeature", stepEClass, 1, true, false, false);
        exhibitStateUsage_ExhibitedState = ref(exhibitStateUsageEClass, "exhibitedState", stateUsageEClass, 1, true, false, false);
        calculationDefinition_Calculation = ref(calculationDefinitionEClass, "calculation", calculationUsageEClass, -1, true, false, false);
        calculationUsage_CalculationDefinition = ref(calculationUsageEClass, "calculationDefinition", functionEClass, 1, true, false, false);
        constraintUsage_ConstraintDefinition = ref(constraintUsageEClass, "constraintDefinition", predicateEClass, 1, true, false, false);
        assertConstraintUsage_AssertedConstraint = ref(assertConstraintUsageEClass, "assertedConstraint", constraintUsageEClass, 1, true, true, false);
        requirementDefinition_ReqId = attr(requirementDefinitionEClass, "reqId", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        requirementDefinition_Text = attr(requirementDefinitionEClass, "text", EcorePackage.Literals.ESTRING, -1, true, true, false, null);
        requirementDefinition_SubjectParameter = ref(requirementDefinitionEClass, "subjectParameter", usageEClass, 1, true, false, false);
        requirementDefinition_AssumedConstraint = ref(requirementDefinitionEClass, "assumedConstraint", constraintUsageEClass, -1, true, false, false);
        requirementDefinition_RequiredConstraint = ref(requirementDefinitionEClass, "requiredConstraint", constraintUsageEClass, -1, true, false, false);
        requirementUsage_ReqId = attr(requirementUsageEClass, "reqId", EcorePackage.Literals.ESTRING, 1, false, true, false, null);
        requirementUsage_Text = attr(requirementUsageEClass, "text", EcorePackage.Literals.ESTRING, -1, true, true, false, null);
        requirementUsage_RequirementDefinition = ref(requirementUsageEClass, "requirementDefinition", requirementDefinitionEClass, 1, true, false, false);
        requirementUsage_SubjectParameter = ref(requirementUsageEClass, "subjectParameter", usageEClass, 1, true, false, false);
        requirementUsage_AssumedConstraint = ref(requirementUsageEClass, "assumedConstraint", constraintUsageEClass, -1, true, false, false);
        requirementUsage_RequiredConstraint = ref(requirementUsageEClass, "requiredConstraint", constraintUsageEClass, -1, true, false, false);
        requirementUsage_FramedConcern = ref(requirementUsageEClass, "framedConcern", concernUsageEClass, -1, true, false, false);
        subjectMembership_OwnedSubjectParameter = ref(subjectMembershipEClass, "ownedSubjectParameter", usageEClass, 1, true, false, false);
        actorMembership_OwnedActorParameter = ref(actorMembershipEClass, "ownedActorParameter", partUsageEClass, 1, true, false, false);
        stakeholderMembership_OwnedStakeholderParameter = ref(stakeholderMembershipEClass, "ownedStakeholderParameter", partUsageEClass, 1, true, false, false);
        requirementConstraintMembership_Kind = attr(requirementConstraintMembershipEClass, "kind", requirementConstraintKindEEnum, 1, false, true, false, null);
        requirementConstraintMembership_OwnedConstraint = ref(requirementConstraintMembershipEClass, "ownedConstraint", constraintUsageEClass, 1, true, true, false);
        requirementConstraintMembership_ReferencedConstraint = ref(requirementConstraintMembershipEClass, "referencedConstraint", constraintUsageEClass, 1, true, true, false);
        framedConcernMembership_OwnedConcern = ref(framedConcernMembershipEClass, "ownedConcern", concernUsageEClass, 1, true, false, false);
        framedConcernMembership_ReferencedConcern = ref(framedConcernMembershipEClass, "referencedConcern", concernUsageEClass, 1, true, false, false);
        requirementVerificationMembership_OwnedRequirement = ref(requirementVerificationMembershipEClass, "ownedRequirement", requirementUsageEClass, 1, true, false, false);
        requirementVerificationMembership_VerifiedRequirement = ref(requirementVerificationMembershipEClass, "verifiedRequirement", requirementUsageEClass, 1, true, false, false);
        satisfyRequirementUsage_SatisfiedRequirement = ref(satisfyRequirementUsageEClass, "satisfiedRequirement", requirementUsageEClass, 1, true, false, false);
        satisfyRequirementUsage_SatisfyingFeature = ref(satisfyRequirementUsageEClass, "satisfyingFeature", featureEClass, 1, true, false, false);
        concernUsage_ConcernDefinition = ref(concernUsageEClass, "concernDefinition", concernDefinitionEClass, 1, true, false, false);
        caseDefinition_ObjectiveRequirement = ref(caseDefinitionEClass, "objectiveRequirement", requirementUsageEClass, 1, true, false, false);
        caseDefinition_SubjectParameter = ref(caseDefinitionEClass, "subjectParameter", usageEClass, 1, true, false, false);
        caseDefinition_ActorParameter = ref(caseDefinitionEClass, "actorParameter", partUsageEClass, -1, true, false, false);
        caseUsage_ObjectiveRequirement = ref(caseUsageEClass, "objectiveRequirement", requirementUsageEClass, 1, true, false, false);
        caseUsage_SubjectParameter = ref(caseUsageEClass, "subjectParameter", usageEClass, 1, true, false, false);
        caseUsage_ActorParameter = ref(caseUsageEClass, "actorParameter", partUsageEClass, -1, true, false, false);
        caseUsage_CaseDefinition = ref(caseUsageEClass, "caseDefinition", caseDefinitionEClass, 1, true, false, false);
        objectiveMembership_OwnedObjectiveRequirement = ref(objectiveMembershipEClass, "ownedObjectiveRequirement", requirementUsageEClass, 1, true, false, false);
        includeUseCaseUsage_UseCaseIncluded = ref(includeUseCaseUsageEClass, "useCaseIncluded", useCaseUsageEClass, 1, true, false, false);
        viewUsage_ExposedElement = ref(viewUsageEClass, "exposedElement", elementEClass, -1, true, false, false);
        viewUsage_ViewDefinition = ref(viewUsageEClass, "viewDefinition", viewDefinitionEClass, 1, true, false, false);
        viewUsage_SatisfiedViewpoint = ref(viewUsageEClass, "satisfiedViewpoint", viewpointUsageEClass, -1, true, false, false);
        viewUsage_ViewRendering = ref(viewUsageEClass, "viewRendering", renderingUsageEClass, 1, true, false, false);
        viewUsage_ViewCondition = ref(viewUsageEClass, "viewCondition", expressionEClass, -1, true, false, false);
        viewpointUsage_ViewpointDefinition = ref(viewpointUsageEClass, "viewpointDefinition", viewpointDefinitionEClass, 1, true, false, false);
        renderingUsage_RenderingDefinition = ref(renderingUsageEClass, "renderingDefinition", renderingDefinitionEClass, 1, true, false, false);
        viewRenderingMembership_OwnedRendering = ref(viewRenderingMembershipEClass, "ownedRendering", renderingUsageEClass, 1, true, false, false);
        viewRenderingMembership_ReferencedRendering = ref(viewRenderingMembershipEClass, "referencedRendering", renderingUsageEClass, 1, true, false, false);
        metadataUsage_MetadataDefinition = ref(metadataUsageEClass, "metadataDefinition", metaclassEClass, 1, true, false, false);
        variantMembership_OwnedVariantUsage = ref(variantMembershipEClass, "ownedVariantUsage", usageEClass, 1, true, false, false);
    }

    private void initializePackageContents() {
        relationshipEClass.getESuperTypes().add(elementEClass);
        dependencyEClass.getESuperTypes().add(relationshipEClass);
        namespaceEClass.getESuperTypes().add(elementEClass);
        membershipEClass.getESuperTypes().add(relationshipEClass);
        owningMembershipEClass.getESuperTypes().add(membershipEClass);
        importEClass.getESuperTypes().add(relationshipEClass);
        membershipImportEClass.getESuperTypes().add(importEClass);
        namespaceImportEClass.getESuperTypes().add(importEClass);
        annotatingElementEClass.getESuperTypes().add(elementEClass);
        annotationEClass.getESuperTypes().add(relationshipEClass);
        commentEClass.getESuperTypes().add(annotatingElementEClass);
        documentationEClass.getESuperTypes().add(commentEClass);
        textualRepresentationEClass.getESuperTypes().add(annotatingElementEClass);
        typeEClass.getESuperTypes().add(namespaceEClass);
        specializationEClass.getESuperTypes().add(relationshipEClass);
        conjugationEClass.getESuperTypes().add(relationshipEClass);
        intersectingEClass.getESuperTypes().add(relationshipEClass);
        unioningEClass.getESuperTypes().add(relationshipEClass);
        differencingEClass.getESuperTypes().add(relationshipEClass);
        disjoiningEClass.getESuperTypes().add(relationshipEClass);
        classifierEClass.getESuperTypes().add(typeEClass);
        subclassificationEClass.getESuperTypes().add(specializationEClass);
        featureEClass.getESuperTypes().add(typeEClass);
        featureTypingEClass.getESuperTypes().add(specializationEClass);
        subsettingEClass.getESuperTypes().add(specializationEClass);
        redefinitionEClass.getESuperTypes().add(subsettingEClass);
        referenceSubsettingEClass.getESuperTypes().add(subsettingEClass);
        crossSubsettingEClass.getESuperTypes().add(subsettingEClass);
        featureInvertingEClass.getESuperTypes().add(relationshipEClass);
        featureChainingEClass.getESuperTypes().add(relationshipEClass);
        typeFeaturingEClass.getESuperTypes().add(relationshipEClass);
        featureMembershipEClass.getESuperTypes().add(owningMembershipEClass);
        endFeatureMembershipEClass.getESuperTypes().add(featureMembershipEClass);
        parameterMembershipEClass.getESuperTypes().add(featureMembershipEClass);
        returnParameterMembershipEClass.getESuperTypes().add(parameterMembershipEClass);
        resultExpressionMembershipEClass.getESuperTypes().add(featureMembershipEClass);
        featureValueEClass.getESuperTypes().add(owningMembershipEClass);
        elementFilterMembershipEClass.getESuperTypes().add(owningMembershipEClass);
        multiplicityEClass.getESuperTypes().add(featureEClass);
        multiplicityRangeEClass.getESuperTypes().add(multiplicityEClass);
        packageEClass.getESuperTypes().add(namespaceEClass);
        libraryPackageEClass.getESuperTypes().add(packageEClass);
        dataTypeEClass.getESuperTypes().add(classifierEClass);
        classEClass.getESuperTypes().add(classifierEClass);
        structureEClass.getESuperTypes().add(classEClass);
        associationEClass.getESuperTypes().add(classifierEClass);
        associationEClass.getESuperTypes().add(relationshipEClass);
        associationStructureEClass.getESuperTypes().add(associationEClass);
        associationStructureEClass.getESuperTypes().add(structureEClass);
        connectorEClass.getESuperTypes().add(featureEClass);
        connectorEClass.getESuperTypes().add(relationshipEClass);
        bindingConnectorEClass.getESuperTypes().add(connectorEClass);
        successionEClass.getESuperTypes().add(connectorEClass);
        behaviorEClass.getESuperTypes().add(classEClass);
        stepEClass.getESuperTypes().add(featureEClass);
        functionEClass.getESuperTypes().add(behaviorEClass);
        expressionEClass.getESuperTypes().add(stepEClass);
        predicateEClass.getESuperTypes().add(functionEClass);
        booleanExpressionEClass.getESuperTypes().add(expressionEClass);
        invariantEClass.getESuperTypes().add(booleanExpressionEClass);
        interactionEClass.getESuperTypes().add(associationEClass);
        interactionEClass.getESuperTypes().add(behaviorEClass);
        flowEClass.getESuperTypes().add(connectorEClass);
        flowEClass.getESuperTypes().add(stepEClass);
        successionFlowEClass.getESuperTypes().add(flowEClass);
        successionFlowEClass.getESuperTypes().add(successionEClass);
        payloadFeatureEClass.getESuperTypes().add(featureEClass);
        flowEndEClass.getESuperTypes().add(featureEClass);
        metaclassEClass.getESuperTypes().add(structureEClass);
        metadataFeatureEClass.getESuperTypes().add(featureEClass);
        metadataFeatureEClass.getESuperTypes().add(annotatingElementEClass);
        literalExpressionEClass.getESuperTypes().add(expressionEClass);
        literalBooleanEClass.getESuperTypes().add(literalExpressionEClass);
        literalIntegerEClass.getESuperTypes().add(literalExpressionEClass);
        literalRationalEClass.getESuperTypes().add(literalExpressionEClass);
        literalStringEClass.getESuperTypes().add(literalExpressionEClass);
        literalInfinityEClass.getESuperTypes().add(literalExpressionEClass);
        nullExpressionEClass.getESuperTypes().add(expressionEClass);
        instantiationExpressionEClass.getESuperTypes().add(expressionEClass);
        invocationExpressionEClass.getESuperTypes().add(instantiationExpressionEClass);
        constructorExpressionEClass.getESuperTypes().add(instantiationExpressionEClass);
        operatorExpressionEClass.getESuperTypes().add(invocationExpressionEClass);
        collectExpressionEClass.getESuperTypes().add(operatorExpressionEClass);
        selectExpressionEClass.getESuperTypes().add(operatorExpressionEClass);
        featureChainExpressionEClass.getESuperTypes().add(operatorExpressionEClass);
        indexExpressionEClass.getESuperTypes().add(operatorExpressionEClass);
        featureReferenceExpressionEClass.getESuperTypes().add(expressionEClass);
        metadataAccessExpressionEClass.getESuperTypes().add(expressionEClass);
        definitionEClass.getESuperTypes().add(classifierEClass);
        usageEClass.getESuperTypes().add(featureEClass);
        referenceUsageEClass.getESuperTypes().add(usageEClass);
        attributeDefinitionEClass.getESuperTypes().add(definitionEClass);
        attributeDefinitionEClass.getESuperTypes().add(dataTypeEClass);
        attributeUsageEClass.getESuperTypes().add(usageEClass);
        enumerationDefinitionEClass.getESuperTypes().add(attributeDefinitionEClass);
        enumerationUsageEClass.getESuperTypes().add(attributeUsageEClass);
        occurrenceDefinitionEClass.getESuperTypes().add(definitionEClass);
        occurrenceDefinitionEClass.getESuperTypes().add(classEClass);
        occurrenceUsageEClass.getESuperTypes().add(usageEClass);
        eventOccurrenceUsageEClass.getESuperTypes().add(occurrenceUsageEClass);
        itemDefinitionEClass.getESuperTypes().add(occurrenceDefinitionEClass);
        itemDefinitionEClass.getESuperTypes().add(structureEClass);
        itemUsageEClass.getESuperTypes().add(occurrenceUsageEClass);
        partDefinitionEClass.getESuperTypes().add(itemDefinitionEClass);
        partUsageEClass.getESuperTypes().add(itemUsageEClass);
        portDefinitionEClass.getESuperTypes().add(occurrenceDefinitionEClass);
        portDefinitionEClass.getESuperTypes().add(structureEClass);
        portUsageEClass.getESuperTypes().add(occurrenceUsageEClass);
        conjugatedPortDefinitionEClass.getESuperTypes().add(portDefinitionEClass);
        portConjugationEClass.getESuperTypes().add(conjugationEClass);
        conjugatedPortTypingEClass.getESuperTypes().add(featureTypingEClass);
        connectionDefinitionEClass.getESuperTypes().add(partDefinitionEClass);
        connectionDefinitionEClass.getESuperTypes().add(associationStructureEClass);
        connectorAsUsageEClass.getESuperTypes().add(usageEClass);
        connectorAsUsageEClass.getESuperTypes().add(connectorEClass);
        connectionUsageEClass.getESuperTypes().add(connectorAsUsageEClass);
        connectionUsageEClass.getESuperTypes().add(partUsageEClass);
        bindingConnectorAsUsageEClass.getESuperTypes().add(connectorAsUsageEClass);
        bindingConnectorAsUsageEClass.getESuperTypes().add(bindingConnectorEClass);
        successionAsUsageEClass.getESuperTypes().add(connectorAsUsageEClass);
        successionAsUsageEClass.getESuperTypes().add(successionEClass);
        interfaceDefinitionEClass.getESuperTypes().add(connectionDefinitionEClass);
        interfaceUsageEClass.getESuperTypes().add(connectionUsageEClass);
        allocationDefinitionEClass.getESuperTypes().add(connectionDefinitionEClass);
        allocationUsageEClass.getESuperTypes().add(connectionUsageEClass);
        flowDefinitionEClass.getESuperTypes().add(actionDefinitionEClass);
        flowDefinitionEClass.getESuperTypes().add(interactionEClass);
        flowUsageEClass.getESuperTypes().add(connectorAsUsageEClass);
        flowUsageEClass.getESuperTypes().add(actionUsageEClass);
        flowUsageEClass.getESuperTypes().add(flowEClass);
        successionFlowUsageEClass.getESuperTypes().add(flowUsageEClass);
        successionFlowUsageEClass.getESuperTypes().add(successionFlowEClass);
        actionDefinitionEClass.getESuperTypes().add(occurrenceDefinitionEClass);
        actionDefinitionEClass.getESuperTypes().add(behaviorEClass);
        actionUsageEClass.getESuperTypes().add(occurrenceUsageEClass);
        actionUsageEClass.getESuperTypes().add(stepEClass);
        performActionUsageEClass.getESuperTypes().add(actionUsageEClass);
        performActionUsageEClass.getESuperTypes().add(eventOccurrenceUsageEClass);
        controlNodeEClass.getESuperTypes().add(actionUsageEClass);
        mergeNodeEClass.getESuperTypes().add(controlNodeEClass);
        decisionNodeEClass.getESuperTypes().add(controlNodeEClass);
        joinNodeEClass.getESuperTypes().add(controlNodeEClass);
        forkNodeEClass.getESuperTypes().add(controlNodeEClass);
        acceptActionUsageEClass.getESuperTypes().add(actionUsageEClass);
        sendActionUsageEClass.getESuperTypes().add(actionUsageEClass);
        assignmentActionUsageEClass.getESuperTypes().add(actionUsageEClass);
        terminateActionUsageEClass.getESuperTypes().add(actionUsageEClass);
        ifActionUsageEClass.getESuperTypes().add(actionUsageEClass);
        loopActionUsageEClass.getESuperTypes().add(actionUsageEClass);
        whileLoopActionUsageEClass.getESuperTypes().add(loopActionUsageEClass);
        forLoopActionUsageEClass.getESuperTypes().add(loopActionUsageEClass);
        triggerInvocationExpressionEClass.getESuperTypes().add(invocationExpressionEClass);
        stateDefinitionEClass.getESuperTypes().add(actionDefinitionEClass);
        stateUsageEClass.getESuperTypes().add(actionUsageEClass);
        stateSubactionMembershipEClass.getESuperTypes().add(featureMembershipEClass);
        transitionUsageEClass.getESuperTypes().add(actionUsageEClass);
        transitionFeatureMembershipEClass.getESuperTypes().add(featureMembershipEClass);
        exhibitStateUsageEClass.getESuperTypes().add(stateUsageEClass);
        exhibitStateUsageEClass.getESuperTypes().add(performActionUsageEClass);
        calculationDefinitionEClass.getESuperTypes().add(actionDefinitionEClass);
        calculationDefinitionEClass.getESuperTypes().add(functionEClass);
        calculationUsageEClass.getESuperTypes().add(actionUsageEClass);
        calculationUsageEClass.getESuperTypes().add(expressionEClass);
        constraintDefinitionEClass.getESuperTypes().add(occurrenceDefinitionEClass);
        constraintDefinitionEClass.getESuperTypes().add(predicateEClass);
        constraintUsageEClass.getESuperTypes().add(occurrenceUsageEClass);
        constraintUsageEClass.getESuperTypes().add(booleanExpressionEClass);
        assertConstraintUsageEClass.getESuperTypes().add(constraintUsageEClass);
        assertConstraintUsageEClass.getESuperTypes().add(invariantEClass);
        requirementDefinitionEClass.getESuperTypes().add(constraintDefinitionEClass);
        requirementUsageEClass.getESuperTypes().add(constraintUsageEClass);
        subjectMembershipEClass.getESuperTypes().add(parameterMembershipEClass);
        actorMembershipEClass.getESuperTypes().add(parameterMembershipEClass);
        stakeholderMembershipEClass.getESuperTypes().add(parameterMembershipEClass);
        requirementConstraintMembershipEClass.getESuperTypes().add(featureMembershipEClass);
        framedConcernMembershipEClass.getESuperTypes().add(requirementConstraintMembershipEClass);
        requirementVerificationMembershipEClass.getESuperTypes().add(requirementConstraintMembershipEClass);
        satisfyRequirementUsageEClass.getESuperTypes().add(requirementUsageEClass);
        satisfyRequirementUsageEClass.getESuperTypes().add(assertConstraintUsageEClass);
        concernDefinitionEClass.getESuperTypes().add(requirementDefinitionEClass);
        concernUsageEClass.getESuperTypes().add(requirementUsageEClass);
        caseDefinitionEClass.getESuperTypes().add(calculationDefinitionEClass);
        caseUsageEClass.getESuperTypes().add(calculationUsageEClass);
        objectiveMembershipEClass.getESuperTypes().add(featureMembershipEClass);
        analysisCaseDefinitionEClass.getESuperTypes().add(caseDefinitionEClass);
        analysisCaseUsageEClass.getESuperTypes().add(caseUsageEClass);
        verificationCaseDefinitionEClass.getESuperTypes().add(caseDefinitionEClass);
        verificationCaseUsageEClass.getESuperTypes().add(caseUsageEClass);
        useCaseDefinitionEClass.getESuperTypes().add(caseDefinitionEClass);
        useCaseUsageEClass.getESuperTypes().add(caseUsageEClass);
        includeUseCaseUsageEClass.getESuperTypes().add(useCaseUsageEClass);
        includeUseCaseUsageEClass.getESuperTypes().add(performActionUsageEClass);
        viewDefinitionEClass.getESuperTypes().add(partDefinitionEClass);
        viewUsageEClass.getESuperTypes().add(partUsageEClass);
        viewpointDefinitionEClass.getESuperTypes().add(requirementDefinitionEClass);
        viewpointUsageEClass.getESuperTypes().add(requirementUsageEClass);
        renderingDefinitionEClass.getESuperTypes().add(partDefinitionEClass);
        renderingUsageEClass.getESuperTypes().add(partUsageEClass);
        viewRenderingMembershipEClass.getESuperTypes().add(featureMembershipEClass);
        exposeEClass.getESuperTypes().add(importEClass);
        membershipExposeEClass.getESuperTypes().add(exposeEClass);
        membershipExposeEClass.getESuperTypes().add(membershipImportEClass);
        namespaceExposeEClass.getESuperTypes().add(exposeEClass);
        namespaceExposeEClass.getESuperTypes().add(namespaceImportEClass);
        metadataDefinitionEClass.getESuperTypes().add(itemDefinitionEClass);
        metadataDefinitionEClass.getESuperTypes().add(metaclassEClass);
        metadataUsageEClass.getESuperTypes().add(itemUsageEClass);
        metadataUsageEClass.getESuperTypes().add(metadataFeatureEClass);
        variantMembershipEClass.getESuperTypes().add(owningMembershipEClass);
        element_OwnedRelationship.setEOpposite(relationship_OwningRelatedElement);
        element_OwningRelationship.setEOpposite(relationship_OwnedRelatedElement);
        relationship_OwnedRelatedElement.setEOpposite(element_OwningRelationship);
        relationship_OwningRelatedElement.setEOpposite(element_OwnedRelationship);
    }

    private void installDelegates() {
        derived(element_Name, o -> SysmlDerived.element_name((org.eclipse.syson.sysml.Element) o), null);
        derived(element_ShortName, o -> SysmlDerived.element_shortName((org.eclipse.syson.sysml.Element) o), null);
        derived(element_QualifiedName, o -> SysmlDerived.element_qualifiedName((org.eclipse.syson.sysml.Element) o), null);
        derived(element_IsLibraryElement, o -> SysmlDerived.element_isLibraryElement((org.eclipse.syson.sysml.Element) o), null);
        derived(element_Documentation, o -> SysmlDerived.element_documentation((org.eclipse.syson.sysml.Element) o), null);
        derived(element_OwnedElement, o -> SysmlDerived.element_ownedElement((org.eclipse.syson.sysml.Element) o), null);
        derived(element_Owner, o -> SysmlDerived.element_owner((org.eclipse.syson.sysml.Element) o), null);
        derived(element_OwningMembership, o -> SysmlDerived.element_owningMembership((org.eclipse.syson.sysml.Element) o), null);
        derived(element_OwningNamespace, o -> SysmlDerived.element_owningNamespace((org.eclipse.syson.sysml.Element) o), null);
        derived(relationship_Source, o -> SysmlDerived.relationship_source((org.eclipse.syson.sysml.Relationship) o), null);
        derived(relationship_Target, o -> SysmlDerived.relationship_target((org.eclipse.syson.sysml.Relationship) o), null);
        derived(relationship_RelatedElement, o -> SysmlDerived.relationship_relatedElement((org.eclipse.syson.sysml.Relationship) o), null);
        derived(namespace_OwnedImport, o -> SysmlDerived.namespace_ownedImport((org.eclipse.syson.sysml.Namespace) o), null);
        derived(namespace_OwnedMember, o -> SysmlDerived.namespace_ownedMember((org.eclipse.syson.sysml.Namespace) o), null);
        derived(namespace_OwnedMembership, o -> SysmlDerived.namespace_ownedMembership((org.eclipse.syson.sysml.Namespace) o), null);
        derived(namespace_ImportedMembership, o -> SysmlDerived.namespace_importedMembership((org.eclipse.syson.sysml.Namespace) o), null);
        derived(namespace_Membership, o -> SysmlDerived.namespace_membership((org.eclipse.syson.sysml.Namespace) o), null);
        derived(namespace_Member, o -> SysmlDerived.namespace_member((org.eclipse.syson.sysml.Namespace) o), null);
        wrapped(membership_MemberElement, (o, stored) -> SysmlDerived.membership_memberElement((org.eclipse.syson.sysml.Membership) o, stored));
        wrapped(membership_MemberName, (o, stored) -> SysmlDerived.membership_memberName((org.eclipse.syson.sysml.Membership) o, stored));
        wrapped(membership_MemberShortName, (o, stored) -> SysmlDerived.membership_memberShortName((org.eclipse.syson.sysml.Membership) o, stored));
        derived(membership_MembershipOwningNamespace, o -> SysmlDerived.membership_membershipOwningNamespace((org.eclipse.syson.sysml.Membership) o), null);
        derived(owningMembership_OwnedMemberElement, o -> SysmlDerived.owningMembership_ownedMemberElement((org.eclipse.syson.sysml.OwningMembership) o), null);
        derived(owningMembership_OwnedMemberName, o -> SysmlDerived.owningMembership_ownedMemberName((org.eclipse.syson.sysml.OwningMembership) o), null);
        derived(owningMembership_OwnedMemberShortName, o -> SysmlDerived.owningMembership_ownedMemberShortName((org.eclipse.syson.sysml.OwningMembership) o), null);
        derived(import_ImportOwningNamespace, o -> SysmlDerived.import_importOwningNamespace((org.eclipse.syson.sysml.Import) o), null);
        derived(import_ImportedElement, o -> SysmlDerived.import_importedElement((org.eclipse.syson.sysml.Import) o), null);
        derived(annotatingElement_AnnotatedElement, o -> SysmlDerived.annotatingElement_annotatedElement((org.eclipse.syson.sysml.AnnotatingElement) o), null);
        derived(annotation_AnnotatingElement, o -> SysmlDerived.annotation_annotatingElement((org.eclipse.syson.sysml.Annotation) o), null);
        derived(documentation_DocumentedElement, o -> SysmlDerived.documentation_documentedElement((org.eclipse.syson.sysml.Documentation) o), null);
        derived(type_EndFeature, o -> SysmlDerived.type_endFeature((org.eclipse.syson.sysml.Type) o), null);
        derived(type_Feature, o -> SysmlDerived.type_feature((org.eclipse.syson.sysml.Type) o), null);
        derived(type_FeatureMembership, o -> SysmlDerived.type_featureMembership((org.eclipse.syson.sysml.Type) o), null);
        derived(type_InheritedFeature, o -> SysmlDerived.type_inheritedFeature((org.eclipse.syson.sysml.Type) o), null);
        derived(type_InheritedMembership, o -> SysmlDerived.type_inheritedMembership((org.eclipse.syson.sysml.Type) o), null);
        derived(type_Input, o -> SysmlDerived.type_input((org.eclipse.syson.sysml.Type) o), null);
        derived(type_Output, o -> SysmlDerived.type_output((org.eclipse.syson.sysml.Type) o), null);
        derived(type_DirectedFeature, o -> SysmlDerived.type_directedFeature((org.eclipse.syson.sysml.Type) o), null);
        derived(type_Multiplicity, o -> SysmlDerived.type_multiplicity((org.eclipse.syson.sysml.Type) o), null);
        derived(type_OwnedEndFeature, o -> SysmlDerived.type_ownedEndFeature((org.eclipse.syson.sysml.Type) o), null);
        derived(type_OwnedFeature, o -> SysmlDerived.type_ownedFeature((org.eclipse.syson.sysml.Type) o), null);
        derived(type_OwnedFeatureMembership, o -> SysmlDerived.type_ownedFeatureMembership((org.eclipse.syson.sysml.Type) o), null);
        derived(type_OwnedSpecialization, o -> SysmlDerived.type_ownedSpecialization((org.eclipse.syson.sysml.Type) o), null);
        derived(type_OwnedConjugator, o -> SysmlDerived.type_ownedConjugator((org.eclipse.syson.sysml.Type) o), null);
        derived(type_IsConjugated, o -> SysmlDerived.type_isConjugated((org.eclipse.syson.sysml.Type) o), null);
        wrapped(specialization_Specific, (o, stored) -> SysmlDerived.specialization_specific((org.eclipse.syson.sysml.Specialization) o, stored));
        derived(intersecting_TypeIntersected, o -> SysmlDerived.intersecting_typeIntersected((org.eclipse.syson.sysml.Intersecting) o), null);
        derived(unioning_TypeUnioned, o -> SysmlDerived.unioning_typeUnioned((org.eclipse.syson.sysml.Unioning) o), null);
        derived(differencing_TypeDifferenced, o -> SysmlDerived.differencing_typeDifferenced((org.eclipse.syson.sysml.Differencing) o), null);
        derived(classifier_OwnedSubclassification, o -> SysmlDerived.classifier_ownedSubclassification((org.eclipse.syson.sysml.Classifier) o), null);
        alias(subclassification_Subclassifier, specialization_Specific);
        alias(subclassification_Superclassifier, specialization_General);
        wrapped(feature_Direction, (o, stored) -> SysmlDerived.feature_direction((org.eclipse.syson.sysml.Feature) o, stored));
        derived(feature_ChainingFeature, o -> SysmlDerived.feature_chainingFeature((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_CrossFeature, o -> SysmlDerived.feature_crossFeature((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_FeatureTarget, o -> SysmlDerived.feature_featureTarget((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_FeaturingType, o -> SysmlDerived.feature_featuringType((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_OwnedCrossSubsetting, o -> SysmlDerived.feature_ownedCrossSubsetting((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_OwnedFeatureChaining, o -> SysmlDerived.feature_ownedFeatureChaining((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_OwnedRedefinition, o -> SysmlDerived.feature_ownedRedefinition((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_OwnedReferenceSubsetting, o -> SysmlDerived.feature_ownedReferenceSubsetting((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_OwnedSubsetting, o -> SysmlDerived.feature_ownedSubsetting((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_OwnedTypeFeaturing, o -> SysmlDerived.feature_ownedTypeFeaturing((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_OwnedTyping, o -> SysmlDerived.feature_ownedTyping((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_OwningFeatureMembership, o -> SysmlDerived.feature_owningFeatureMembership((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_OwningType, o -> SysmlDerived.feature_owningType((org.eclipse.syson.sysml.Feature) o), null);
        derived(feature_Type, o -> SysmlDerived.feature_type((org.eclipse.syson.sysml.Feature) o), (o, value) -> SysmlDerived.set_feature_type((org.eclipse.syson.sysml.Feature) o, value));
        alias(featureTyping_Type, specialization_General);
        alias(featureTyping_TypedFeature, specialization_Specific);
        alias(subsetting_SubsettedFeature, specialization_General);
        alias(subsetting_SubsettingFeature, specialization_Specific);
        alias(redefinition_RedefinedFeature, specialization_General);
        alias(redefinition_RedefiningFeature, specialization_Specific);
        alias(referenceSubsetting_ReferencedFeature, specialization_General);
        derived(referenceSubsetting_ReferencingFeature, o -> SysmlDerived.referenceSubsetting_referencingFeature((org.eclipse.syson.sysml.ReferenceSubsetting) o), null);
        alias(crossSubsetting_CrossedFeature, specialization_General);
        derived(crossSubsetting_CrossingFeature, o -> SysmlDerived.crossSubsetting_crossingFeature((org.eclipse.syson.sysml.CrossSubsetting) o), null);
        derived(featureChaining_FeatureChained, o -> SysmlDerived.featureChaining_featureChained((org.eclipse.syson.sysml.FeatureChaining) o), null);
        derived(featureMembership_OwnedMemberFeature, o -> SysmlDerived.featureMembership_ownedMemberFeature((org.eclipse.syson.sysml.FeatureMembership) o), null);
        derived(featureMembership_OwningType, o -> SysmlDerived.featureMembership_owningType((org.eclipse.syson.sysml.FeatureMembership) o), null);
        derived(parameterMembership_OwnedMemberParameter, o -> SysmlDerived.parameterMembership_ownedMemberParameter((org.eclipse.syson.sysml.ParameterMembership) o), null);
        derived(resultExpressionMembership_OwnedResultExpression, o -> SysmlDerived.resultExpressionMembership_ownedResultExpression((org.eclipse.syson.sysml.ResultExpressionMembership) o), null);
        derived(featureValue_FeatureWithValue, o -> SysmlDerived.featureValue_featureWithValue((org.eclipse.syson.sysml.FeatureValue) o), null);
        derived(featureValue_Value, o -> SysmlDerived.featureValue_value((org.eclipse.syson.sysml.FeatureValue) o), null);
        derived(elementFilterMembership_Condition, o -> SysmlDerived.elementFilterMembership_condition((org.eclipse.syson.sysml.ElementFilterMembership) o), null);
        derived(multiplicityRange_Bound, o -> SysmlDerived.multiplicityRange_bound((org.eclipse.syson.sysml.MultiplicityRange) o), null);
        derived(multiplicityRange_LowerBound, o -> SysmlDerived.multiplicityRange_lowerBound((org.eclipse.syson.sysml.MultiplicityRange) o), null);
        derived(multiplicityRange_UpperBound, o -> SysmlDerived.multiplicityRange_upperBound((org.eclipse.syson.sysml.MultiplicityRange) o), null);
        derived(package_FilterCondition, o -> SysmlDerived.package_filterCondition((org.eclipse.syson.sysml.Package) o), null);
        derived(association_AssociationEnd, o -> SysmlDerived.association_associationEnd((org.eclipse.syson.sysml.Association) o), null);
        derived(connector_ConnectorEnd, o -> SysmlDerived.connector_connectorEnd((org.eclipse.syson.sysml.Connector) o), null);
        derived(connector_SourceFeature, o -> SysmlDerived.connector_sourceFeature((org.eclipse.syson.sysml.Connector) o), null);
        derived(connector_TargetFeature, o -> SysmlDerived.connector_targetFeature((org.eclipse.syson.sysml.Connector) o), null);
        derived(behavior_Parameter, o -> SysmlDerived.behavior_parameter((org.eclipse.syson.sysml.Behavior) o), null);
        derived(step_Parameter, o -> SysmlDerived.step_parameter((org.eclipse.syson.sysml.Step) o), null);
        derived(function_Result, o -> SysmlDerived.function_result((org.eclipse.syson.sysml.Function) o), null);
        derived(expression_Result, o -> SysmlDerived.expression_result((org.eclipse.syson.sysml.Expression) o), null);
        derived(metadataFeature_Metaclass, o -> SysmlDerived.metadataFeature_metaclass((org.eclipse.syson.sysml.MetadataFeature) o), null);
        derived(instantiationExpression_Argument, o -> SysmlDerived.instantiationExpression_argument((org.eclipse.syson.sysml.InstantiationExpression) o), null);
        derived(instantiationExpression_InstantiatedType, o -> SysmlDerived.instantiationExpression_instantiatedType((org.eclipse.syson.sysml.InstantiationExpression) o), null);
        derived(featureChainExpression_TargetFeature, o -> SysmlDerived.featureChainExpression_targetFeature((org.eclipse.syson.sysml.FeatureChainExpression) o), null);
        derived(featureReferenceExpression_Referent, o -> SysmlDerived.featureReferenceExpression_referent((org.eclipse.syson.sysml.FeatureReferenceExpression) o), null);
        derived(metadataAccessExpression_ReferencedElement, o -> SysmlDerived.metadataAccessExpression_referencedElement((org.eclipse.syson.sysml.MetadataAccessExpression) o), null);
        derived(definition_OwnedUsage, o -> SysmlDerived.definition_ownedUsage((org.eclipse.syson.sysml.Definition) o), null);
        derived(definition_Usage, o -> SysmlDerived.definition_usage((org.eclipse.syson.sysml.Definition) o), null);
        derived(usage_Definition, o -> SysmlDerived.usage_definition((org.eclipse.syson.sysml.Usage) o), null);
        derived(usage_NestedUsage, o -> SysmlDerived.usage_nestedUsage((org.eclipse.syson.sysml.Usage) o), null);
        derived(usage_NestedAction, o -> SysmlDerived.usage_nestedAction((org.eclipse.syson.sysml.Usage) o), null);
        derived(usage_NestedAttribute, o -> SysmlDerived.usage_nestedAttribute((org.eclipse.syson.sysml.Usage) o), null);
        derived(usage_NestedPart, o -> SysmlDerived.usage_nestedPart((org.eclipse.syson.sysml.Usage) o), null);
        derived(usage_NestedPort, o -> SysmlDerived.usage_nestedPort((org.eclipse.syson.sysml.Usage) o), null);
        derived(usage_OwningDefinition, o -> SysmlDerived.usage_owningDefinition((org.eclipse.syson.sysml.Usage) o), null);
        derived(usage_OwningUsage, o -> SysmlDerived.usage_owningUsage((org.eclipse.syson.sysml.Usage) o), null);
        derived(usage_IsReference, o -> SysmlDerived.usage_isReference((org.eclipse.syson.sysml.Usage) o), null);
        derived(attributeUsage_AttributeDefinition, o -> SysmlDerived.attributeUsage_attributeDefinition((org.eclipse.syson.sysml.AttributeUsage) o), null);
        derived(enumerationDefinition_EnumeratedValue, o -> SysmlDerived.enumerationDefinition_enumeratedValue((org.eclipse.syson.sysml.EnumerationDefinition) o), null);
        derived(enumerationUsage_EnumerationDefinition, o -> SysmlDerived.enumerationUsage_enumerationDefinition((org.eclipse.syson.sysml.EnumerationUsage) o), null);
        wrapped(occurrenceUsage_PortionKind, (o, stored) -> SysmlDerived.occurrenceUsage_portionKind((org.eclipse.syson.sysml.OccurrenceUsage) o, stored));
        derived(occurrenceUsage_OccurrenceDefinition, o -> SysmlDerived.occurrenceUsage_occurrenceDefinition((org.eclipse.syson.sysml.OccurrenceUsage) o), null);
        derived(eventOccurrenceUsage_EventOccurrence, o -> SysmlDerived.eventOccurrenceUsage_eventOccurrence((org.eclipse.syson.sysml.EventOccurrenceUsage) o), (o, value) -> SysmlDerived.set_eventOccurrenceUsage_eventOccurrence((org.eclipse.syson.sysml.EventOccurrenceUsage) o, value));
        derived(itemUsage_ItemDefinition, o -> SysmlDerived.itemUsage_itemDefinition((org.eclipse.syson.sysml.ItemUsage) o), null);
        derived(partUsage_PartDefinition, o -> SysmlDerived.partUsage_partDefinition((org.eclipse.syson.sysml.PartUsage) o), null);
        derived(portDefinition_ConjugatedPortDefinition, o -> SysmlDerived.portDefinition_conjugatedPortDefinition((org.eclipse.syson.sysml.PortDefinition) o), null);
        derived(portUsage_PortDefinition, o -> SysmlDerived.portUsage_portDefinition((org.eclipse.syson.sysml.PortUsage) o), null);
        derived(conjugatedPortDefinition_OriginalPortDefinition, o -> SysmlDerived.conjugatedPortDefinition_originalPortDefinition((org.eclipse.syson.sysml.ConjugatedPortDefinition) o), null);
        derived(conjugatedPortDefinition_OwnedPortConjugator, o -> SysmlDerived.conjugatedPortDefinition_ownedPortConjugator((org.eclipse.syson.sysml.ConjugatedPortDefinition) o), null);
        alias(portConjugation_OriginalPortDefinition, conjugation_OriginalType);
        derived(portConjugation_ConjugatedPortDefinition, o -> SysmlDerived.portConjugation_conjugatedPortDefinition((org.eclipse.syson.sysml.PortConjugation) o), null);
        alias(conjugatedPortTyping_ConjugatedPortDefinition, specialization_General);
        derived(conjugatedPortTyping_PortDefinition, o -> SysmlDerived.conjugatedPortTyping_portDefinition((org.eclipse.syson.sysml.ConjugatedPortTyping) o), null);
        derived(connectionDefinition_ConnectionEnd, o -> SysmlDerived.connectionDefinition_connectionEnd((org.eclipse.syson.sysml.ConnectionDefinition) o), null);
        derived(connectionUsage_ConnectionDefinition, o -> SysmlDerived.connectionUsage_connectionDefinition((org.eclipse.syson.sysml.ConnectionUsage) o), null);
        derived(interfaceDefinition_InterfaceEnd, o -> SysmlDerived.interfaceDefinition_interfaceEnd((org.eclipse.syson.sysml.InterfaceDefinition) o), null);
        derived(interfaceUsage_InterfaceDefinition, o -> SysmlDerived.interfaceUsage_interfaceDefinition((org.eclipse.syson.sysml.InterfaceUsage) o), null);
        derived(allocationDefinition_Allocation, o -> SysmlDerived.allocationDefinition_allocation((org.eclipse.syson.sysml.AllocationDefinition) o), null);
        derived(allocationUsage_AllocationDefinition, o -> SysmlDerived.allocationUsage_allocationDefinition((org.eclipse.syson.sysml.AllocationUsage) o), null);
        derived(flowDefinition_FlowEnd, o -> SysmlDerived.flowDefinition_flowEnd((org.eclipse.syson.sysml.FlowDefinition) o), null);
        derived(flowUsage_FlowDefinition, o -> SysmlDerived.flowUsage_flowDefinition((org.eclipse.syson.sysml.FlowUsage) o), null);
        derived(actionDefinition_Action, o -> SysmlDerived.actionDefinition_action((org.eclipse.syson.sysml.ActionDefinition) o), null);
        derived(actionUsage_ActionDefinition, o -> SysmlDerived.actionUsage_actionDefinition((org.eclipse.syson.sysml.ActionUsage) o), null);
        derived(performActionUsage_PerformedAction, o -> SysmlDerived.performActionUsage_performedAction((org.eclipse.syson.sysml.PerformActionUsage) o), (o, value) -> SysmlDerived.set_performActionUsage_performedAction((org.eclipse.syson.sysml.PerformActionUsage) o, value));
        derived(acceptActionUsage_PayloadArgument, o -> SysmlDerived.acceptActionUsage_payloadArgument((org.eclipse.syson.sysml.AcceptActionUsage) o), null);
        derived(acceptActionUsage_PayloadParameter, o -> SysmlDerived.acceptActionUsage_payloadParameter((org.eclipse.syson.sysml.AcceptActionUsage) o), null);
        derived(acceptActionUsage_ReceiverArgument, o -> SysmlDerived.acceptActionUsage_receiverArgument((org.eclipse.syson.sysml.AcceptActionUsage) o), null);
        derived(sendActionUsage_PayloadArgument, o -> SysmlDerived.sendActionUsage_payloadArgument((org.eclipse.syson.sysml.SendActionUsage) o), null);
        derived(sendActionUsage_ReceiverArgument, o -> SysmlDerived.sendActionUsage_receiverArgument((org.eclipse.syson.sysml.SendActionUsage) o), null);
        derived(sendActionUsage_SenderArgument, o -> SysmlDerived.sendActionUsage_senderArgument((org.eclipse.syson.sysml.SendActionUsage) o), null);
        derived(assignmentActionUsage_Referent, o -> SysmlDerived.assignmentActionUsage_referent((org.eclipse.syson.sysml.AssignmentActionUsage) o), null);
        derived(assignmentActionUsage_TargetArgument, o -> SysmlDerived.assignmentActionUsage_targetArgument((org.eclipse.syson.sysml.AssignmentActionUsage) o), null);
        derived(assignmentActionUsage_ValueExpression, o -> SysmlDerived.assignmentActionUsage_valueExpression((org.eclipse.syson.sysml.AssignmentActionUsage) o), null);
        derived(terminateActionUsage_TerminatedOccurrenceArgument, o -> SysmlDerived.terminateActionUsage_terminatedOccurrenceArgument((org.eclipse.syson.sysml.TerminateActionUsage) o), null);
        derived(ifActionUsage_IfArgument, o -> SysmlDerived.ifActionUsage_ifArgument((org.eclipse.syson.sysml.IfActionUsage) o), null);
        derived(ifActionUsage_ThenAction, o -> SysmlDerived.ifActionUsage_thenAction((org.eclipse.syson.sysml.IfActionUsage) o), null);
        derived(ifActionUsage_ElseAction, o -> SysmlDerived.ifActionUsage_elseAction((org.eclipse.syson.sysml.IfActionUsage) o), null);
        derived(loopActionUsage_BodyAction, o -> SysmlDerived.loopActionUsage_bodyAction((org.eclipse.syson.sysml.LoopActionUsage) o), null);
        derived(whileLoopActionUsage_WhileArgument, o -> SysmlDerived.whileLoopActionUsage_whileArgument((org.eclipse.syson.sysml.WhileLoopActionUsage) o), null);
        derived(whileLoopActionUsage_UntilArgument, o -> SysmlDerived.whileLoopActionUsage_untilArgument((org.eclipse.syson.sysml.WhileLoopActionUsage) o), null);
        derived(forLoopActionUsage_SeqArgument, o -> SysmlDerived.forLoopActionUsage_seqArgument((org.eclipse.syson.sysml.ForLoopActionUsage) o), null);
        derived(forLoopActionUsage_LoopVariable, o -> SysmlDerived.forLoopActionUsage_loopVariable((org.eclipse.syson.sysml.ForLoopActionUsage) o), null);
        derived(stateDefinition_State, o -> SysmlDerived.stateDefinition_state((org.eclipse.syson.sysml.StateDefinition) o), null);
        derived(stateDefinition_EntryAction, o -> SysmlDerived.stateDefinition_entryAction((org.eclipse.syson.sysml.StateDefinition) o), null);
        derived(stateDefinition_DoAction, o -> SysmlDerived.stateDefinition_doAction((org.eclipse.syson.sysml.StateDefinition) o), null);
        derived(stateDefinition_ExitAction, o -> SysmlDerived.stateDefinition_exitAction((org.eclipse.syson.sysml.StateDefinition) o), null);
        derived(stateUsage_StateDefinition, o -> SysmlDerived.stateUsage_stateDefinition((org.eclipse.syson.sysml.StateUsage) o), null);
        derived(stateUsage_EntryAction, o -> SysmlDerived.stateUsage_entryAction((org.eclipse.syson.sysml.StateUsage) o), null);
        derived(stateUsage_DoAction, o -> SysmlDerived.stateUsage_doAction((org.eclipse.syson.sysml.StateUsage) o), null);
        derived(stateUsage_ExitAction, o -> SysmlDerived.stateUsage_exitAction((org.eclipse.syson.sysml.StateUsage) o), null);
        derived(stateSubactionMembership_Action, o -> SysmlDerived.stateSubactionMembership_action((org.eclipse.syson.sysml.StateSubactionMembership) o), (o, value) -> SysmlDerived.set_stateSubactionMembership_action((org.eclipse.syson.sysml.StateSubactionMembership) o, value));
        derived(transitionUsage_Source, o -> SysmlDerived.transitionUsage_source((org.eclipse.syson.sysml.TransitionUsage) o), null);
        derived(transitionUsage_Target, o -> SysmlDerived.transitionUsage_target((org.eclipse.syson.sysml.TransitionUsage) o), null);
        derived(transitionUsage_Succession, o -> SysmlDerived.transitionUsage_succession((org.eclipse.syson.sysml.TransitionUsage) o), null);
        derived(transitionUsage_TriggerAction, o -> SysmlDerived.transitionUsage_triggerAction((org.eclipse.syson.sysml.TransitionUsage) o), null);
        derived(transitionUsage_GuardExpression, o -> SysmlDerived.transitionUsage_guardExpression((org.eclipse.syson.sysml.TransitionUsage) o), null);
        derived(transitionUsage_EffectAction, o -> SysmlDerived.transitionUsage_effectAction((org.eclipse.syson.sysml.TransitionUsage) o), null);
        derived(transitionFeatureMembership_TransitionFeature, o -> SysmlDerived.transitionFeatureMembership_transitionFeature((org.eclipse.syson.sysml.TransitionFeatureMembership) o), null);
        derived(exhibitStateUsage_ExhibitedState, o -> SysmlDerived.exhibitStateUsage_exhibitedState((org.eclipse.syson.sysml.ExhibitStateUsage) o), null);
        derived(calculationDefinition_Calculation, o -> SysmlDerived.calculationDefinition_calculation((org.eclipse.syson.sysml.CalculationDefinition) o), null);
        derived(calculationUsage_CalculationDefinition, o -> SysmlDerived.calculationUsage_calculationDefinition((org.eclipse.syson.sysml.CalculationUsage) o), null);
        derived(constraintUsage_ConstraintDefinition, o -> SysmlDerived.constraintUsage_constraintDefinition((org.eclipse.syson.sysml.ConstraintUsage) o), null);
        derived(assertConstraintUsage_AssertedConstraint, o -> SysmlDerived.assertConstraintUsage_assertedConstraint((org.eclipse.syson.sysml.AssertConstraintUsage) o), (o, value) -> SysmlDerived.set_assertConstraintUsage_assertedConstraint((org.eclipse.syson.sysml.AssertConstraintUsage) o, value));
        derived(requirementDefinition_Text, o -> SysmlDerived.requirementDefinition_text((org.eclipse.syson.sysml.RequirementDefinition) o), (o, value) -> SysmlDerived.set_requirementDefinition_text((org.eclipse.syson.sysml.RequirementDefinition) o, value));
        derived(requirementDefinition_SubjectParameter, o -> SysmlDerived.requirementDefinition_subjectParameter((org.eclipse.syson.sysml.RequirementDefinition) o), null);
        derived(requirementDefinition_AssumedConstraint, o -> SysmlDerived.requirementDefinition_assumedConstraint((org.eclipse.syson.sysml.RequirementDefinition) o), null);
        derived(requirementDefinition_RequiredConstraint, o -> SysmlDerived.requirementDefinition_requiredConstraint((org.eclipse.syson.sysml.RequirementDefinition) o), null);
        derived(requirementUsage_Text, o -> SysmlDerived.requirementUsage_text((org.eclipse.syson.sysml.RequirementUsage) o), (o, value) -> SysmlDerived.set_requirementUsage_text((org.eclipse.syson.sysml.RequirementUsage) o, value));
        derived(requirementUsage_RequirementDefinition, o -> SysmlDerived.requirementUsage_requirementDefinition((org.eclipse.syson.sysml.RequirementUsage) o), null);
        derived(requirementUsage_SubjectParameter, o -> SysmlDerived.requirementUsage_subjectParameter((org.eclipse.syson.sysml.RequirementUsage) o), null);
        derived(requirementUsage_AssumedConstraint, o -> SysmlDerived.requirementUsage_assumedConstraint((org.eclipse.syson.sysml.RequirementUsage) o), null);
        derived(requirementUsage_RequiredConstraint, o -> SysmlDerived.requirementUsage_requiredConstraint((org.eclipse.syson.sysml.RequirementUsage) o), null);
        derived(requirementUsage_FramedConcern, o -> SysmlDerived.requirementUsage_framedConcern((org.eclipse.syson.sysml.RequirementUsage) o), null);
        derived(subjectMembership_OwnedSubjectParameter, o -> SysmlDerived.subjectMembership_ownedSubjectParameter((org.eclipse.syson.sysml.SubjectMembership) o), null);
        derived(actorMembership_OwnedActorParameter, o -> SysmlDerived.actorMembership_ownedActorParameter((org.eclipse.syson.sysml.ActorMembership) o), null);
        derived(stakeholderMembership_OwnedStakeholderParameter, o -> SysmlDerived.stakeholderMembership_ownedStakeholderParameter((org.eclipse.syson.sysml.StakeholderMembership) o), null);
        derived(requirementConstraintMembership_OwnedConstraint, o -> SysmlDerived.requirementConstraintMembership_ownedConstraint((org.eclipse.syson.sysml.RequirementConstraintMembership) o), (o, value) -> SysmlDerived.set_requirementConstraintMembership_ownedConstraint((org.eclipse.syson.sysml.RequirementConstraintMembership) o, value));
        derived(requirementConstraintMembership_ReferencedConstraint, o -> SysmlDerived.requirementConstraintMembership_referencedConstraint((org.eclipse.syson.sysml.RequirementConstraintMembership) o), (o, value) -> SysmlDerived.set_requirementConstraintMembership_referencedConstraint((org.eclipse.syson.sysml.RequirementConstraintMembership) o, value));
        derived(framedConcernMembership_OwnedConcern, o -> SysmlDerived.framedConcernMembership_ownedConcern((org.eclipse.syson.sysml.FramedConcernMembership) o), null);
        derived(framedConcernMembership_ReferencedConcern, o -> SysmlDerived.framedConcernMembership_referencedConcern((org.eclipse.syson.sysml.FramedConcernMembership) o), null);
        derived(requirementVerificationMembership_OwnedRequirement, o -> SysmlDerived.requirementVerificationMembership_ownedRequirement((org.eclipse.syson.sysml.RequirementVerificationMembership) o), null);
        derived(requirementVerificationMembership_VerifiedRequirement, o -> SysmlDerived.requirementVerificationMembership_verifiedRequirement((org.eclipse.syson.sysml.RequirementVerificationMembership) o), null);
        derived(satisfyRequirementUsage_SatisfiedRequirement, o -> SysmlDerived.satisfyRequirementUsage_satisfiedRequirement((org.eclipse.syson.sysml.SatisfyRequirementUsage) o), null);
        derived(satisfyRequirementUsage_SatisfyingFeature, o -> SysmlDerived.satisfyRequirementUsage_satisfyingFeature((org.eclipse.syson.sysml.SatisfyRequirementUsage) o), null);
        derived(concernUsage_ConcernDefinition, o -> SysmlDerived.concernUsage_concernDefinition((org.eclipse.syson.sysml.ConcernUsage) o), null);
        derived(caseDefinition_ObjectiveRequirement, o -> SysmlDerived.caseDefinition_objectiveRequirement((org.eclipse.syson.sysml.CaseDefinition) o), null);
        derived(caseDefinition_SubjectParameter, o -> SysmlDerived.caseDefinition_subjectParameter((org.eclipse.syson.sysml.CaseDefinition) o), null);
        derived(caseDefinition_ActorParameter, o -> SysmlDerived.caseDefinition_actorParameter((org.eclipse.syson.sysml.CaseDefinition) o), null);
        derived(caseUsage_ObjectiveRequirement, o -> SysmlDerived.caseUsage_objectiveRequirement((org.eclipse.syson.sysml.CaseUsage) o), null);
        derived(caseUsage_SubjectParameter, o -> SysmlDerived.caseUsage_subjectParameter((org.eclipse.syson.sysml.CaseUsage) o), null);
        derived(caseUsage_ActorParameter, o -> SysmlDerived.caseUsage_actorParameter((org.eclipse.syson.sysml.CaseUsage) o), null);
        derived(caseUsage_CaseDefinition, o -> SysmlDerived.caseUsage_caseDefinition((org.eclipse.syson.sysml.CaseUsage) o), null);
        derived(objectiveMembership_OwnedObjectiveRequirement, o -> SysmlDerived.objectiveMembership_ownedObjectiveRequirement((org.eclipse.syson.sysml.ObjectiveMembership) o), null);
        derived(includeUseCaseUsage_UseCaseIncluded, o -> SysmlDerived.includeUseCaseUsage_useCaseIncluded((org.eclipse.syson.sysml.IncludeUseCaseUsage) o), null);
        derived(viewUsage_ExposedElement, o -> SysmlDerived.viewUsage_exposedElement((org.eclipse.syson.sysml.ViewUsage) o), null);
        derived(viewUsage_ViewDefinition, o -> SysmlDerived.viewUsage_viewDefinition((org.eclipse.syson.sysml.ViewUsage) o), null);
        derived(viewUsage_SatisfiedViewpoint, o -> SysmlDerived.viewUsage_satisfiedViewpoint((org.eclipse.syson.sysml.ViewUsage) o), null);
        derived(viewUsage_ViewRendering, o -> SysmlDerived.viewUsage_viewRendering((org.eclipse.syson.sysml.ViewUsage) o), null);
        derived(viewUsage_ViewCondition, o -> SysmlDerived.viewUsage_viewCondition((org.eclipse.syson.sysml.ViewUsage) o), null);
        derived(viewpointUsage_ViewpointDefinition, o -> SysmlDerived.viewpointUsage_viewpointDefinition((org.eclipse.syson.sysml.ViewpointUsage) o), null);
        derived(renderingUsage_RenderingDefinition, o -> SysmlDerived.renderingUsage_renderingDefinition((org.eclipse.syson.sysml.RenderingUsage) o), null);
        derived(viewRenderingMembership_OwnedRendering, o -> SysmlDerived.viewRenderingMembership_ownedRendering((org.eclipse.syson.sysml.ViewRenderingMembership) o), null);
        derived(viewRenderingMembership_ReferencedRendering, o -> SysmlDerived.viewRenderingMembership_referencedRendering((org.eclipse.syson.sysml.ViewRenderingMembership) o), null);
        derived(metadataUsage_MetadataDefinition, o -> SysmlDerived.metadataUsage_metadataDefinition((org.eclipse.syson.sysml.MetadataUsage) o), null);
        derived(variantMembership_OwnedVariantUsage, o -> SysmlDerived.variantMembership_ownedVariantUsage((org.eclipse.syson.sysml.VariantMembership) o), null);
    }

    @Override
    public EClass getElement() {
        return elementEClass;
    }

    @Override
    public EClass getRelationship() {
        return relationshipEClass;
    }

    @Override
    public EClass getDependency() {
        return dependencyEClass;
    }

    @Override
    public EClass getNamespace() {
        return namespaceEClass;
    }

    @Override
    public EClass getMembership() {
        return membershipEClass;
    }

    @Override
    public EClass getOwningMembership() {
        return owningMembershipEClass;
    }

    @Override
    public EClass getImport() {
        return importEClass;
    }

    @Override
    public EClass getMembershipImport() {
        return membershipImportEClass;
    }

    @Override
    public EClass getNamespaceImport() {
        return namespaceImportEClass;
    }

    @Override
    public EClass getAnnotatingElement() {
        return annotatingElementEClass;
    }

    @Override
    public EClass getAnnotation() {
        return annotationEClass;
    }

    @Override
    public EClass getComment() {
        return commentEClass;
    }

    @Override
    public EClass getDocumentation() {
        return documentationEClass;
    }

    @Override
    public EClass getTextualRepresentation() {
        return textualRepresentationEClass;
    }

    @Override
    public EClass getType() {
        return typeEClass;
    }

    @Override
    public EClass getSpecialization() {
        return specializationEClass;
    }

    @Override
    public EClass getConjugation() {
        return conjugationEClass;
    }

    @Override
    public EClass getIntersecting() {
        return intersectingEClass;
    }

    @Override
    public EClass getUnioning() {
        return unioningEClass;
    }

    @Override
    public EClass getDifferencing() {
        return differencingEClass;
    }

    @Override
    public EClass getDisjoining() {
        return disjoiningEClass;
    }

    @Override
    public EClass getClassifier() {
        return classifierEClass;
    }

    @Override
    public EClass getSubclassification() {
        return subclassificationEClass;
    }

    @Override
    public EClass getFeature() {
        return featureEClass;
    }

    @Override
    public EClass getFeatureTyping() {
        return featureTypingEClass;
    }

    @Override
    public EClass getSubsetting() {
        return subsettingEClass;
    }

    @Override
    public EClass getRedefinition() {
        return redefinitionEClass;
    }

    @Override
    public EClass getReferenceSubsetting() {
        return referenceSubsettingEClass;
    }

    @Override
    public EClass getCrossSubsetting() {
        return crossSubsettingEClass;
    }

    @Override
    public EClass getFeatureInverting() {
        return featureInvertingEClass;
    }

    @Override
    public EClass getFeatureChaining() {
        return featureChainingEClass;
    }

    @Override
    public EClass getTypeFeaturing() {
        return typeFeaturingEClass;
    }

    @Override
    public EClass getFeatureMembership() {
        return featureMembershipEClass;
    }

    @Override
    public EClass getEndFeatureMembership() {
        return endFeatureMembershipEClass;
    }

    @Override
    public EClass getParameterMembership() {
        return parameterMembershipEClass;
    }

    @Override
    public EClass getReturnParameterMembership() {
        return returnParameterMembershipEClass;
    }

    @Override
    public EClass getResultExpressionMembership() {
        return resultExpressionMembershipEClass;
    }

    @Override
    public EClass getFeatureValue() {
        return featureValueEClass;
    }

    @Override
    public EClass getElementFilterMembership() {
        return elementFilterMembershipEClass;
    }

    @Override
    public EClass getMultiplicity() {
        return multiplicityEClass;
    }

    @Override
    public EClass getMultiplicityRange() {
        return multiplicityRangeEClass;
    }

    @Override
    public EClass getPackage() {
        return packageEClass;
    }

    @Override
    public EClass getLibraryPackage() {
        return libraryPackageEClass;
    }

    @Override
    public EClass getDataType() {
        return dataTypeEClass;
    }

    @Override
    public EClass getClass_() {
        return classEClass;
    }

    @Override
    public EClass getStructure() {
        return structureEClass;
    }

    @Override
    public EClass getAssociation() {
        return associationEClass;
    }

    @Override
    public EClass getAssociationStructure() {
        return associationStructureEClass;
    }

    @Override
    public EClass getConnector() {
        return connectorEClass;
    }

    @Override
    public EClass getBindingConnector() {
        return bindingConnectorEClass;
    }

    @Override
    public EClass getSuccession() {
        return successionEClass;
    }

    @Override
    public EClass getBehavior() {
        return behaviorEClass;
    }

    @Override
    public EClass getStep() {
        return stepEClass;
    }

    @Override
    public EClass getFunction() {
        return functionEClass;
    }

    @Override
    public EClass getExpression() {
        return expressionEClass;
    }

    @Override
    public EClass getPredicate() {
        return predicateEClass;
    }

    @Override
    public EClass getBooleanExpression() {
        return booleanExpressionEClass;
    }

    @Override
    public EClass getInvariant() {
        return invariantEClass;
    }

    @Override
    public EClass getInteraction() {
        return interactionEClass;
    }

    @Override
    public EClass getFlow() {
        return flowEClass;
    }

    @Override
    public EClass getSuccessionFlow() {
        return successionFlowEClass;
    }

    @Override
    public EClass getPayloadFeature() {
        return payloadFeatureEClass;
    }

    @Override
    public EClass getFlowEnd() {
        return flowEndEClass;
    }

    @Override
    public EClass getMetaclass() {
        return metaclassEClass;
    }

    @Override
    public EClass getMetadataFeature() {
        return metadataFeatureEClass;
    }

    @Override
    public EClass getLiteralExpression() {
        return literalExpressionEClass;
    }

    @Override
    public EClass getLiteralBoolean() {
        return literalBooleanEClass;
    }

    @Override
    public EClass getLiteralInteger() {
        return literalIntegerEClass;
    }

    @Override
    public EClass getLiteralRational() {
        return literalRationalEClass;
    }

    @Override
    public EClass getLiteralString() {
        return literalStringEClass;
    }

    @Override
    public EClass getLiteralInfinity() {
        return literalInfinityEClass;
    }

    @Override
    public EClass getNullExpression() {
        return nullExpressionEClass;
    }

    @Override
    public EClass getInstantiationExpression() {
        return instantiationExpressionEClass;
    }

    @Override
    public EClass getInvocationExpression() {
        return invocationExpressionEClass;
    }

    @Override
    public EClass getConstructorExpression() {
        return constructorExpressionEClass;
    }

    @Override
    public EClass getOperatorExpression() {
        return operatorExpressionEClass;
    }

    @Override
    public EClass getCollectExpression() {
        return collectExpressionEClass;
    }

    @Override
    public EClass getSelectExpression() {
        return selectExpressionEClass;
    }

    @Override
    public EClass getFeatureChainExpression() {
        return featureChainExpressionEClass;
    }

    @Override
    public EClass getIndexExpression() {
        return indexExpressionEClass;
    }

    @Override
    public EClass getFeatureReferenceExpression() {
        return featureReferenceExpressionEClass;
    }

    @Override
    public EClass getMetadataAccessExpression() {
        return metadataAccessExpressionEClass;
    }

    @Override
    public EClass getDefinition() {
        return definitionEClass;
    }

    @Override
    public EClass getUsage() {
        return usageEClass;
    }

    @Override
    public EClass getReferenceUsage() {
        return referenceUsageEClass;
    }

    @Override
    public EClass getAttributeDefinition() {
        return attributeDefinitionEClass;
    }

    @Override
    public EClass getAttributeUsage() {
        return attributeUsageEClass;
    }

    @Override
    public EClass getEnumerationDefinition() {
        return enumerationDefinitionEClass;
    }

    @Override
    public EClass getEnumerationUsage() {
        return enumerationUsageEClass;
    }

    @Override
    public EClass getOccurrenceDefinition() {
        return occurrenceDefinitionEClass;
    }

    @Override
    public EClass getOccurrenceUsage() {
        return occurrenceUsageEClass;
    }

    @Override
    public EClass getEventOccurrenceUsage() {
        return eventOccurrenceUsageEClass;
    }

    @Override
    public EClass getItemDefinition() {
        return itemDefinitionEClass;
    }

    @Override
    public EClass getItemUsage() {
        return itemUsageEClass;
    }

    @Override
    public EClass getPartDefinition() {
        return partDefinitionEClass;
    }

    @Override
    public EClass getPartUsage() {
        return partUsageEClass;
    }

    @Override
    public EClass getPortDefinition() {
        return portDefinitionEClass;
    }

    @Override
    public EClass getPortUsage() {
        return portUsageEClass;
    }

    @Override
    public EClass getConjugatedPortDefinition() {
        return conjugatedPortDefinitionEClass;
    }

    @Override
    public EClass getPortConjugation() {
        return portConjugationEClass;
    }

    @Override
    public EClass getConjugatedPortTyping() {
        return conjugatedPortTypingEClass;
    }

    @Override
    public EClass getConnectionDefinition() {
        return connectionDefinitionEClass;
    }

    @Override
    public EClass getConnectorAsUsage() {
        return connectorAsUsageEClass;
    }

    @Override
    public EClass getConnectionUsage() {
        return connectionUsageEClass;
    }

    @Override
    public EClass getBindingConnectorAsUsage() {
        return bindingConnectorAsUsageEClass;
    }

    @Override
    public EClass getSuccessionAsUsage() {
        return successionAsUsageEClass;
    }

    @Override
    public EClass getInterfaceDefinition() {
        return interfaceDefinitionEClass;
    }

    @Override
    public EClass getInterfaceUsage() {
        return interfaceUsageEClass;
    }

    @Override
    public EClass getAllocationDefinition() {
        return allocationDefinitionEClass;
    }

    @Override
    public EClass getAllocationUsage() {
        return allocationUsageEClass;
    }

    @Override
    public EClass getFlowDefinition() {
        return flowDefinitionEClass;
    }

    @Override
    public EClass getFlowUsage() {
        return flowUsageEClass;
    }

    @Override
    public EClass getSuccessionFlowUsage() {
        return successionFlowUsageEClass;
    }

    @Override
    public EClass getActionDefinition() {
        return actionDefinitionEClass;
    }

    @Override
    public EClass getActionUsage() {
        return actionUsageEClass;
    }

    @Override
    public EClass getPerformActionUsage() {
        return performActionUsageEClass;
    }

    @Override
    public EClass getControlNode() {
        return controlNodeEClass;
    }

    @Override
    public EClass getMergeNode() {
        return mergeNodeEClass;
    }

    @Override
    public EClass getDecisionNode() {
        return decisionNodeEClass;
    }

    @Override
    public EClass getJoinNode() {
        return joinNodeEClass;
    }

    @Override
    public EClass getForkNode() {
        return forkNodeEClass;
    }

    @Override
    public EClass getAcceptActionUsage() {
        return acceptActionUsageEClass;
    }

    @Override
    public EClass getSendActionUsage() {
        return sendActionUsageEClass;
    }

    @Override
    public EClass getAssignmentActionUsage() {
        return assignmentActionUsageEClass;
    }

    @Override
    public EClass getTerminateActionUsage() {
        return terminateActionUsageEClass;
    }

    @Override
    public EClass getIfActionUsage() {
        return ifActionUsageEClass;
    }

    @Override
    public EClass getLoopActionUsage() {
        return loopActionUsageEClass;
    }

    @Override
    public EClass getWhileLoopActionUsage() {
        return whileLoopActionUsageEClass;
    }

    @Override
    public EClass getForLoopActionUsage() {
        return forLoopActionUsageEClass;
    }

    @Override
    public EClass getTriggerInvocationExpression() {
        return triggerInvocationExpressionEClass;
    }

    @Override
    public EClass getStateDefinition() {
        return stateDefinitionEClass;
    }

    @Override
    public EClass getStateUsage() {
        return stateUsageEClass;
    }

    @Override
    public EClass getStateSubactionMembership() {
        return stateSubactionMembershipEClass;
    }

    @Override
    public EClass getTransitionUsage() {
        return transitionUsageEClass;
    }

    @Override
    public EClass getTransitionFeatureMembership() {
        return transitionFeatureMembershipEClass;
    }

    @Override
    public EClass getExhibitStateUsage() {
        return exhibitStateUsageEClass;
    }

    @Override
    public EClass getCalculationDefinition() {
        return calculationDefinitionEClass;
    }

    @Override
    public EClass getCalculationUsage() {
        return calculationUsageEClass;
    }

    @Override
    public EClass getConstraintDefinition() {
        return constraintDefinitionEClass;
    }

    @Override
    public EClass getConstraintUsage() {
        return constraintUsageEClass;
    }

    @Override
    public EClass getAssertConstraintUsage() {
        return assertConstraintUsageEClass;
    }

    @Override
    public EClass getRequirementDefinition() {
        return requirementDefinitionEClass;
    }

    @Override
    public EClass getRequirementUsage() {
        return requirementUsageEClass;
    }

    @Override
    public EClass getSubjectMembership() {
        return subjectMembershipEClass;
    }

    @Override
    public EClass getActorMembership() {
        return actorMembershipEClass;
    }

    @Override
    public EClass getStakeholderMembership() {
        return stakeholderMembershipEClass;
    }

    @Override
    public EClass getRequirementConstraintMembership() {
        return requirementConstraintMembershipEClass;
    }

    @Override
    public EClass getFramedConcernMembership() {
        return framedConcernMembershipEClass;
    }

    @Override
    public EClass getRequirementVerificationMembership() {
        return requirementVerificationMembershipEClass;
    }

    @Override
    public EClass getSatisfyRequirementUsage() {
        return satisfyRequirementUsageEClass;
    }

    @Override
    public EClass getConcernDefinition() {
        return concernDefinitionEClass;
    }

    @Override
    public EClass getConcernUsage() {
        return concernUsageEClass;
    }

    @Override
    public EClass getCaseDefinition() {
        return caseDefinitionEClass;
    }

    @Override
    public EClass getCaseUsage() {
        return caseUsageEClass;
    }

    @Override
    public EClass getObjectiveMembership() {
        return objectiveMembershipEClass;
    }

    @Override
    public EClass getAnalysisCaseDefinition() {
        return analysisCaseDefinitionEClass;
    }

    @Override
    public EClass getAnalysisCaseUsage() {
        return analysisCaseUsageEClass;
    }

    @Override
    public EClass getVerificationCaseDefinition() {
        return verificationCaseDefinitionEClass;
    }

    @Override
    public EClass getVerificationCaseUsage() {
        return verificationCaseUsageEClass;
    }

    @Override
    public EClass getUseCaseDefinition() {
        return useCaseDefinitionEClass;
    }

    @Override
    public EClass getUseCaseUsage() {
        return useCaseUsageEClass;
    }

    @Override
    public EClass getIncludeUseCaseUsage() {
        return includeUseCaseUsageEClass;
    }

    @Override
    public EClass getViewDefinition() {
        return viewDefinitionEClass;
    }

    @Override
    public EClass getViewUsage() {
        return viewUsageEClass;
    }

    @Override
    public EClass getViewpointDefinition() {
        return viewpointDefinitionEClass;
    }

    @Override
    public EClass getViewpointUsage() {
        return viewpointUsageEClass;
    }

    @Override
    public EClass getRenderingDefinition() {
        return renderingDefinitionEClass;
    }

    @Override
    public EClass getRenderingUsage() {
        return renderingUsageEClass;
    }

    @Override
    public EClass getViewRenderingMembership() {
        return viewRenderingMembershipEClass;
    }

    @Override
    public EClass getExpose() {
        return exposeEClass;
    }

    @Override
    public EClass getMembershipExpose() {
        return membershipExposeEClass;
    }

    @Override
    public EClass getNamespaceExpose() {
        return namespaceExposeEClass;
    }

    @Override
    public EClass getMetadataDefinition() {
        return metadataDefinitionEClass;
    }

    @Override
    public EClass getMetadataUsage() {
        return metadataUsageEClass;
    }

    @Override
    public EClass getVariantMembership() {
        return variantMembershipEClass;
    }

    @Override
    public EAttribute getElement_ElementId() {
        return element_ElementId;
    }

    @Override
    public EAttribute getElement_DeclaredName() {
        return element_DeclaredName;
    }

    @Override
    public EAttribute getElement_DeclaredShortName() {
        return element_DeclaredShortName;
    }

    @Override
    public EAttribute getElement_IsImpliedIncluded() {
        return element_IsImpliedIncluded;
    }

    @Override
    public EReference getElement_OwnedRelationship() {
        return element_OwnedRelationship;
    }

    @Override
    public EReference getElement_OwningRelationship() {
        return element_OwningRelationship;
    }

    @Override
    public EAttribute getElement_Name() {
        return element_Name;
    }

    @Override
    public EAttribute getElement_ShortName() {
        return element_ShortName;
    }

    @Override
    public EAttribute getElement_QualifiedName() {
        return element_QualifiedName;
    }

    @Override
    public EAttribute getElement_IsLibraryElement() {
        return element_IsLibraryElement;
    }

    @Override
    public EReference getElement_Documentation() {
        return element_Documentation;
    }

    @Override
    public EReference getElement_OwnedElement() {
        return element_OwnedElement;
    }

    @Override
    public EReference getElement_Owner() {
        return element_Owner;
    }

    @Override
    public EReference getElement_OwningMembership() {
        return element_OwningMembership;
    }

    @Override
    public EReference getElement_OwningNamespace() {
        return element_OwningNamespace;
    }

    @Override
    public EReference getRelationship_OwnedRelatedElement() {
        return relationship_OwnedRelatedElement;
    }

    @Override
    public EReference getRelationship_OwningRelatedElement() {
        return relationship_OwningRelatedElement;
    }

    @Override
    public EAttribute getRelationship_IsImplied() {
        return relationship_IsImplied;
    }

    @Override
    public EReference getRelationship_Source() {
        return relationship_Source;
    }

    @Override
    public EReference getRelationship_Target() {
        return relationship_Target;
    }

    @Override
    public EReference getRelationship_RelatedElement() {
        return relationship_RelatedElement;
    }

    @Override
    public EReference getDependency_Client() {
        return dependency_Client;
    }

    @Override
    public EReference getDependency_Supplier() {
        return dependency_Supplier;
    }

    @Override
    public EReference getNamespace_OwnedImport() {
        return namespace_OwnedImport;
    }

    @Override
    public EReference getNamespace_OwnedMember() {
        return namespace_OwnedMember;
    }

    @Override
    public EReference getNamespace_OwnedMembership() {
        return namespace_OwnedMembership;
    }

    @Override
    public EReference getNamespace_ImportedMembership() {
        return namespace_ImportedMembership;
    }

    @Override
    public EReference getNamespace_Membership() {
        return namespace_Membership;
    }

    @Override
    public EReference getNamespace_Member() {
        return namespace_Member;
    }

    @Override
    public EReference getMembership_MemberElement() {
        return membership_MemberElement;
    }

    @Override
    public EAttribute getMembership_MemberName() {
        return membership_MemberName;
    }

    @Override
    public EAttribute getMembership_MemberShortName() {
        return membership_MemberShortName;
    }

    @Override
    public EAttribute getMembership_Visibility() {
        return membership_Visibility;
    }

    @Override
    public EReference getMembership_MembershipOwningNamespace() {
        return membership_MembershipOwningNamespace;
    }

    @Override
    public EReference getOwningMembership_OwnedMemberElement() {
        return owningMembership_OwnedMemberElement;
    }

    @Override
    public EAttribute getOwningMembership_OwnedMemberName() {
        return owningMembership_OwnedMemberName;
    }

    @Override
    public EAttribute getOwningMembership_OwnedMemberShortName() {
        return owningMembership_OwnedMemberShortName;
    }

    @Override
    public EAttribute getImport_IsImportAll() {
        return import_IsImportAll;
    }

    @Override
    public EAttribute getImport_IsRecursive() {
        return import_IsRecursive;
    }

    @Override
    public EAttribute getImport_Visibility() {
        return import_Visibility;
    }

    @Override
    public EReference getImport_ImportOwningNamespace() {
        return import_ImportOwningNamespace;
    }

    @Override
    public EReference getImport_ImportedElement() {
        return import_ImportedElement;
    }

    @Override
    public EReference getMembershipImport_ImportedMembership() {
        return membershipImport_ImportedMembership;
    }

    @Override
    public EReference getNamespaceImport_ImportedNamespace() {
        return namespaceImport_ImportedNamespace;
    }

    @Override
    public EReference getAnnotatingElement_AnnotatedElement() {
        return annotatingElement_AnnotatedElement;
    }

    @Override
    public EReference getAnnotation_AnnotatedElement() {
        return annotation_AnnotatedElement;
    }

    @Override
    public EReference getAnnotation_AnnotatingElement() {
        return annotation_AnnotatingElement;
    }

    @Override
    public EAttribute getComment_Body() {
        return comment_Body;
    }

    @Override
    public EAttribute getComment_Locale() {
        return comment_Locale;
    }

    @Override
    public EReference getDocumentation_DocumentedElement() {
        return documentation_DocumentedElement;
    }

    @Override
    public EAttribute getTextualRepresentation_Body() {
        return textualRepresentation_Body;
    }

    @Override
    public EAttribute getTextualRepresentation_Language() {
        return textualRepresentation_Language;
    }

    @Override
    public EAttribute getType_IsAbstract() {
        return type_IsAbstract;
    }

    @Override
    public EAttribute getType_IsSufficient() {
        return type_IsSufficient;
    }

    @Override
    public EReference getType_EndFeature() {
        return type_EndFeature;
    }

    @Override
    public EReference getType_Feature() {
        return type_Feature;
    }

    @Override
    public EReference getType_FeatureMembership() {
        return type_FeatureMembership;
    }

    @Override
    public EReference getType_InheritedFeature() {
        return type_InheritedFeature;
    }

    @Override
    public EReference getType_InheritedMembership() {
        return type_InheritedMembership;
    }

    @Override
    public EReference getType_Input() {
        return type_Input;
    }

    @Override
    public EReference getType_Output() {
        return type_Output;
    }

    @Override
    public EReference getType_DirectedFeature() {
        return type_DirectedFeature;
    }

    @Override
    public EReference getType_Multiplicity() {
        return type_Multiplicity;
    }

    @Override
    public EReference getType_OwnedEndFeature() {
        return type_OwnedEndFeature;
    }

    @Override
    public EReference getType_OwnedFeature() {
        return type_OwnedFeature;
    }

    @Override
    public EReference getType_OwnedFeatureMembership() {
        return type_OwnedFeatureMembership;
    }

    @Override
    public EReference getType_OwnedSpecialization() {
        return type_OwnedSpecialization;
    }

    @Override
    public EReference getType_OwnedConjugator() {
        return type_OwnedConjugator;
    }

    @Override
    public EAttribute getType_IsConjugated() {
        return type_IsConjugated;
    }

    @Override
    public EReference getSpecialization_General() {
        return specialization_General;
    }

    @Override
    public EReference getSpecialization_Specific() {
        return specialization_Specific;
    }

    @Override
    public EReference getConjugation_ConjugatedType() {
        return conjugation_ConjugatedType;
    }

    @Override
    public EReference getConjugation_OriginalType() {
        return conjugation_OriginalType;
    }

    @Override
    public EReference getIntersecting_IntersectingType() {
        return intersecting_IntersectingType;
    }

    @Override
    public EReference getIntersecting_TypeIntersected() {
        return intersecting_TypeIntersected;
    }

    @Override
    public EReference getUnioning_UnioningType() {
        return unioning_UnioningType;
    }

    @Override
    public EReference getUnioning_TypeUnioned() {
        return unioning_TypeUnioned;
    }

    @Override
    public EReference getDifferencing_DifferencingType() {
        return differencing_DifferencingType;
    }

    @Override
    public EReference getDifferencing_TypeDifferenced() {
        return differencing_TypeDifferenced;
    }

    @Override
    public EReference getDisjoining_DisjoiningType() {
        return disjoining_DisjoiningType;
    }

    @Override
    public EReference getDisjoining_TypeDisjoined() {
        return disjoining_TypeDisjoined;
    }

    @Override
    public EReference getClassifier_OwnedSubclassification() {
        return classifier_OwnedSubclassification;
    }

    @Override
    public EReference getSubclassification_Subclassifier() {
        return subclassification_Subclassifier;
    }

    @Override
    public EReference getSubclassification_Superclassifier() {
        return subclassification_Superclassifier;
    }

    @Override
    public EAttribute getFeature_Direction() {
        return feature_Direction;
    }

    @Override
    public EAttribute getFeature_IsComposite() {
        return feature_IsComposite;
    }

    @Override
    public EAttribute getFeature_IsConstant() {
        return feature_IsConstant;
    }

    @Override
    public EAttribute getFeature_IsDerived() {
        return feature_IsDerived;
    }

    @Override
    public EAttribute getFeature_IsEnd() {
        return feature_IsEnd;
    }

    @Override
    public EAttribute getFeature_IsOrdered() {
        return feature_IsOrdered;
    }

    @Override
    public EAttribute getFeature_IsPortion() {
        return feature_IsPortion;
    }

    @Override
    public EAttribute getFeature_IsUnique() {
        return feature_IsUnique;
    }

    @Override
    public EAttribute getFeature_IsVariable() {
        return feature_IsVariable;
    }

    @Override
    public EReference getFeature_ChainingFeature() {
        return feature_ChainingFeature;
    }

    @Override
    public EReference getFeature_CrossFeature() {
        return feature_CrossFeature;
    }

    @Override
    public EReference getFeature_FeatureTarget() {
        return feature_FeatureTarget;
    }

    @Override
    public EReference getFeature_FeaturingType() {
        return feature_FeaturingType;
    }

    @Override
    public EReference getFeature_OwnedCrossSubsetting() {
        return feature_OwnedCrossSubsetting;
    }

    @Override
    public EReference getFeature_OwnedFeatureChaining() {
        return feature_OwnedFeatureChaining;
    }

    @Override
    public EReference getFeature_OwnedRedefinition() {
        return feature_OwnedRedefinition;
    }

    @Override
    public EReference getFeature_OwnedReferenceSubsetting() {
        return feature_OwnedReferenceSubsetting;
    }

    @Override
    public EReference getFeature_OwnedSubsetting() {
        return feature_OwnedSubsetting;
    }

    @Override
    public EReference getFeature_OwnedTypeFeaturing() {
        return feature_OwnedTypeFeaturing;
    }

    @Override
    public EReference getFeature_OwnedTyping() {
        return feature_OwnedTyping;
    }

    @Override
    public EReference getFeature_OwningFeatureMembership() {
        return feature_OwningFeatureMembership;
    }

    @Override
    public EReference getFeature_OwningType() {
        return feature_OwningType;
    }

    @Override
    public EReference getFeature_Type() {
        return feature_Type;
    }

    @Override
    public EReference getFeatureTyping_Type() {
        return featureTyping_Type;
    }

    @Override
    public EReference getFeatureTyping_TypedFeature() {
        return featureTyping_TypedFeature;
    }

    @Override
    public EReference getSubsetting_SubsettedFeature() {
        return subsetting_SubsettedFeature;
    }

    @Override
    public EReference getSubsetting_SubsettingFeature() {
        return subsetting_SubsettingFeature;
    }

    @Override
    public EReference getRedefinition_RedefinedFeature() {
        return redefinition_RedefinedFeature;
    }

    @Override
    public EReference getRedefinition_RedefiningFeature() {
        return redefinition_RedefiningFeature;
    }

    @Override
    public EReference getReferenceSubsetting_ReferencedFeature() {
        return referenceSubsetting_ReferencedFeature;
    }

    @Override
    public EReference getReferenceSubsetting_ReferencingFeature() {
        return referenceSubsetting_ReferencingFeature;
    }

    @Override
    public EReference getCrossSubsetting_CrossedFeature() {
        return crossSubsetting_CrossedFeature;
    }

    @Override
    public EReference getCrossSubsetting_CrossingFeature() {
        return crossSubsetting_CrossingFeature;
    }

    @Override
    public EReference getFeatureInverting_FeatureInverted() {
        return featureInverting_FeatureInverted;
    }

    @Override
    public EReference getFeatureInverting_InvertingFeature() {
        return featureInverting_InvertingFeature;
    }

    @Override
    public EReference getFeatureChaining_ChainingFeature() {
        return featureChaining_ChainingFeature;
    }

    @Override
    public EReference getFeatureChaining_FeatureChained() {
        return featureChaining_FeatureChained;
    }

    @Override
    public EReference getTypeFeaturing_FeatureOfType() {
        return typeFeaturing_FeatureOfType;
    }

    @Override
    public EReference getTypeFeaturing_FeaturingType() {
        return typeFeaturing_FeaturingType;
    }

    @Override
    public EReference getFeatureMembership_OwnedMemberFeature() {
        return featureMembership_OwnedMemberFeature;
    }

    @Override
    public EReference getFeatureMembership_OwningType() {
        return featureMembership_OwningType;
    }

    @Override
    public EReference getParameterMembership_OwnedMemberParameter() {
        return parameterMembership_OwnedMemberParameter;
    }

    @Override
    public EReference getResultExpressionMembership_OwnedResultExpression() {
        return resultExpressionMembership_OwnedResultExpression;
    }

    @Override
    public EAttribute getFeatureValue_IsDefault() {
        return featureValue_IsDefault;
    }

    @Override
    public EAttribute getFeatureValue_IsInitial() {
        return featureValue_IsInitial;
    }

    @Override
    public EReference getFeatureValue_FeatureWithValue() {
        return featureValue_FeatureWithValue;
    }

    @Override
    public EReference getFeatureValue_Value() {
        return featureValue_Value;
    }

    @Override
    public EReference getElementFilterMembership_Condition() {
        return elementFilterMembership_Condition;
    }

    @Override
    public EReference getMultiplicityRange_Bound() {
        return multiplicityRange_Bound;
    }

    @Override
    public EReference getMultiplicityRange_LowerBound() {
        return multiplicityRange_LowerBound;
    }

    @Override
    public EReference getMultiplicityRange_UpperBound() {
        return multiplicityRange_UpperBound;
    }

    @Override
    public EReference getPackage_FilterCondition() {
        return package_FilterCondition;
    }

    @Override
    public EAttribute getLibraryPackage_IsStandard() {
        return libraryPackage_IsStandard;
    }

    @Override
    public EReference getAssociation_AssociationEnd() {
        return association_AssociationEnd;
    }

    @Override
    public EReference getConnector_RelatedFeature() {
        return connector_RelatedFeature;
    }

    @Override
    public EReference getConnector_ConnectorEnd() {
        return connector_ConnectorEnd;
    }

    @Override
    public EReference getConnector_SourceFeature() {
        return connector_SourceFeature;
    }

    @Override
    public EReference getConnector_TargetFeature() {
        return connector_TargetFeature;
    }

    @Override
    public EReference getBehavior_Parameter() {
        return behavior_Parameter;
    }

    @Override
    public EReference getStep_Parameter() {
        return step_Parameter;
    }

    @Override
    public EReference getFunction_Result() {
        return function_Result;
    }

    @Override
    public EReference getExpression_Result() {
        return expression_Result;
    }

    @Override
    public EAttribute getInvariant_IsNegated() {
        return invariant_IsNegated;
    }

    @Override
    public EReference getMetadataFeature_Metaclass() {
        return metadataFeature_Metaclass;
    }

    @Override
    public EAttribute getLiteralBoolean_Value() {
        return literalBoolean_Value;
    }

    @Override
    public EAttribute getLiteralInteger_Value() {
        return literalInteger_Value;
    }

    @Override
    public EAttribute getLiteralRational_Value() {
        return literalRational_Value;
    }

    @Override
    public EAttribute getLiteralString_Value() {
        return literalString_Value;
    }

    @Override
    public EReference getInstantiationExpression_Argument() {
        return instantiationExpression_Argument;
    }

    @Override
    public EReference getInstantiationExpression_InstantiatedType() {
        return instantiationExpression_InstantiatedType;
    }

    @Override
    public EAttribute getOperatorExpression_Operator() {
        return operatorExpression_Operator;
    }

    @Override
    public EReference getFeatureChainExpression_TargetFeature() {
        return featureChainExpression_TargetFeature;
    }

    @Override
    public EReference getFeatureReferenceExpression_Referent() {
        return featureReferenceExpression_Referent;
    }

    @Override
    public EReference getMetadataAccessExpression_ReferencedElement() {
        return metadataAccessExpression_ReferencedElement;
    }

    @Override
    public EAttribute getDefinition_IsVariation() {
        return definition_IsVariation;
    }

    @Override
    public EReference getDefinition_OwnedUsage() {
        return definition_OwnedUsage;
    }

    @Override
    public EReference getDefinition_Usage() {
        return definition_Usage;
    }

    @Override
    public EAttribute getUsage_IsVariation() {
        return usage_IsVariation;
    }

    @Override
    public EReference getUsage_Definition() {
        return usage_Definition;
    }

    @Override
    public EReference getUsage_NestedUsage() {
        return usage_NestedUsage;
    }

    @Override
    public EReference getUsage_NestedAction() {
        return usage_NestedAction;
    }

    @Override
    public EReference getUsage_NestedAttribute() {
        return usage_NestedAttribute;
    }

    @Override
    public EReference getUsage_NestedPart() {
        return usage_NestedPart;
    }

    @Override
    public EReference getUsage_NestedPort() {
        return usage_NestedPort;
    }

    @Override
    public EReference getUsage_OwningDefinition() {
        return usage_OwningDefinition;
    }

    @Override
    public EReference getUsage_OwningUsage() {
        return usage_OwningUsage;
    }

    @Override
    public EAttribute getUsage_IsReference() {
        return usage_IsReference;
    }

    @Override
    public EReference getAttributeUsage_AttributeDefinition() {
        return attributeUsage_AttributeDefinition;
    }

    @Override
    public EReference getEnumerationDefinition_EnumeratedValue() {
        return enumerationDefinition_EnumeratedValue;
    }

    @Override
    public EReference getEnumerationUsage_EnumerationDefinition() {
        return enumerationUsage_EnumerationDefinition;
    }

    @Override
    public EAttribute getOccurrenceDefinition_IsIndividual() {
        return occurrenceDefinition_IsIndividual;
    }

    @Override
    public EAttribute getOccurrenceUsage_IsIndividual() {
        return occurrenceUsage_IsIndividual;
    }

    @Override
    public EAttribute getOccurrenceUsage_PortionKind() {
        return occurrenceUsage_PortionKind;
    }

    @Override
    public EReference getOccurrenceUsage_OccurrenceDefinition() {
        return occurrenceUsage_OccurrenceDefinition;
    }

    @Override
    public EReference getEventOccurrenceUsage_EventOccurrence() {
        return eventOccurrenceUsage_EventOccurrence;
    }

    @Override
    public EReference getItemUsage_ItemDefinition() {
        return itemUsage_ItemDefinition;
    }

    @Override
    public EReference getPartUsage_PartDefinition() {
        return partUsage_PartDefinition;
    }

    @Override
    public EReference getPortDefinition_ConjugatedPortDefinition() {
        return portDefinition_ConjugatedPortDefinition;
    }

    @Override
    public EReference getPortUsage_PortDefinition() {
        return portUsage_PortDefinition;
    }

    @Override
    public EReference getConjugatedPortDefinition_OriginalPortDefinition() {
        return conjugatedPortDefinition_OriginalPortDefinition;
    }

    @Override
    public EReference getConjugatedPortDefinition_OwnedPortConjugator() {
        return conjugatedPortDefinition_OwnedPortConjugator;
    }

    @Override
    public EReference getPortConjugation_OriginalPortDefinition() {
        return portConjugation_OriginalPortDefinition;
    }

    @Override
    public EReference getPortConjugation_ConjugatedPortDefinition() {
        return portConjugation_ConjugatedPortDefinition;
    }

    @Override
    public EReference getConjugatedPortTyping_ConjugatedPortDefinition() {
        return conjugatedPortTyping_ConjugatedPortDefinition;
    }

    @Override
    public EReference getConjugatedPortTyping_PortDefinition() {
        return conjugatedPortTyping_PortDefinition;
    }

    @Override
    public EReference getConnectionDefinition_ConnectionEnd() {
        return connectionDefinition_ConnectionEnd;
    }

    @Override
    public EReference getConnectionUsage_ConnectionDefinition() {
        return connectionUsage_ConnectionDefinition;
    }

    @Override
    public EReference getInterfaceDefinition_InterfaceEnd() {
        return interfaceDefinition_InterfaceEnd;
    }

    @Override
    public EReference getInterfaceUsage_InterfaceDefinition() {
        return interfaceUsage_InterfaceDefinition;
    }

    @Override
    public EReference getAllocationDefinition_Allocation() {
        return allocationDefinition_Allocation;
    }

    @Override
    public EReference getAllocationUsage_AllocationDefinition() {
        return allocationUsage_AllocationDefinition;
    }

    @Override
    public EReference getFlowDefinition_FlowEnd() {
        return flowDefinition_FlowEnd;
    }

    @Override
    public EReference getFlowUsage_FlowDefinition() {
        return flowUsage_FlowDefinition;
    }

    @Override
    public EReference getActionDefinition_Action() {
        return actionDefinition_Action;
    }

    @Override
    public EReference getActionUsage_ActionDefinition() {
        return actionUsage_ActionDefinition;
    }

    @Override
    public EReference getPerformActionUsage_PerformedAction() {
        return performActionUsage_PerformedAction;
    }

    @Override
    public EReference getAcceptActionUsage_PayloadArgument() {
        return acceptActionUsage_PayloadArgument;
    }

    @Override
    public EReference getAcceptActionUsage_PayloadParameter() {
        return acceptActionUsage_PayloadParameter;
    }

    @Override
    public EReference getAcceptActionUsage_ReceiverArgument() {
        return acceptActionUsage_ReceiverArgument;
    }

    @Override
    public EReference getSendActionUsage_PayloadArgument() {
        return sendActionUsage_PayloadArgument;
    }

    @Override
    public EReference getSendActionUsage_ReceiverArgument() {
        return sendActionUsage_ReceiverArgument;
    }

    @Override
    public EReference getSendActionUsage_SenderArgument() {
        return sendActionUsage_SenderArgument;
    }

    @Override
    public EReference getAssignmentActionUsage_Referent() {
        return assignmentActionUsage_Referent;
    }

    @Override
    public EReference getAssignmentActionUsage_TargetArgument() {
        return assignmentActionUsage_TargetArgument;
    }

    @Override
    public EReference getAssignmentActionUsage_ValueExpression() {
        return assignmentActionUsage_ValueExpression;
    }

    @Override
    public EReference getTerminateActionUsage_TerminatedOccurrenceArgument() {
        return terminateActionUsage_TerminatedOccurrenceArgument;
    }

    @Override
    public EReference getIfActionUsage_IfArgument() {
        return ifActionUsage_IfArgument;
    }

    @Override
    public EReference getIfActionUsage_ThenAction() {
        return ifActionUsage_ThenAction;
    }

    @Override
    public EReference getIfActionUsage_ElseAction() {
        return ifActionUsage_ElseAction;
    }

    @Override
    public EReference getLoopActionUsage_BodyAction() {
        return loopActionUsage_BodyAction;
    }

    @Override
    public EReference getWhileLoopActionUsage_WhileArgument() {
        return whileLoopActionUsage_WhileArgument;
    }

    @Override
    public EReference getWhileLoopActionUsage_UntilArgument() {
        return whileLoopActionUsage_UntilArgument;
    }

    @Override
    public EReference getForLoopActionUsage_SeqArgument() {
        return forLoopActionUsage_SeqArgument;
    }

    @Override
    public EReference getForLoopActionUsage_LoopVariable() {
        return forLoopActionUsage_LoopVariable;
    }

    @Override
    public EAttribute getTriggerInvocationExpression_Kind() {
        return triggerInvocationExpression_Kind;
    }

    @Override
    public EAttribute getStateDefinition_IsParallel() {
        return stateDefinition_IsParallel;
    }

    @Override
    public EReference getStateDefinition_State() {
        return stateDefinition_State;
    }

    @Override
    public EReference getStateDefinition_EntryAction() {
        return stateDefinition_EntryAction;
    }

    @Override
    public EReference getStateDefinition_DoAction() {
        return stateDefinition_DoAction;
    }

    @Override
    public EReference getStateDefinition_ExitAction() {
        return stateDefinition_ExitAction;
    }

    @Override
    public EAttribute getStateUsage_IsParallel() {
        return stateUsage_IsParallel;
    }

    @Override
    public EReference getStateUsage_StateDefinition() {
        return stateUsage_StateDefinition;
    }

    @Override
    public EReference getStateUsage_EntryAction() {
        return stateUsage_EntryAction;
    }

    @Override
    public EReference getStateUsage_DoAction() {
        return stateUsage_DoAction;
    }

    @Override
    public EReference getStateUsage_ExitAction() {
        return stateUsage_ExitAction;
    }

    @Override
    public EAttribute getStateSubactionMembership_Kind() {
        return stateSubactionMembership_Kind;
    }

    @Override
    public EReference getStateSubactionMembership_Action() {
        return stateSubactionMembership_Action;
    }

    @Override
    public EReference getTransitionUsage_Source() {
        return transitionUsage_Source;
    }

    @Override
    public EReference getTransitionUsage_Target() {
        return transitionUsage_Target;
    }

    @Override
    public EReference getTransitionUsage_Succession() {
        return transitionUsage_Succession;
    }

    @Override
    public EReference getTransitionUsage_TriggerAction() {
        return transitionUsage_TriggerAction;
    }

    @Override
    public EReference getTransitionUsage_GuardExpression() {
        return transitionUsage_GuardExpression;
    }

    @Override
    public EReference getTransitionUsage_EffectAction() {
        return transitionUsage_EffectAction;
    }

    @Override
    public EAttribute getTransitionFeatureMembership_Kind() {
        return transitionFeatureMembership_Kind;
    }

    @Override
    public EReference getTransitionFeatureMembership_TransitionFeature() {
        return transitionFeatureMembership_TransitionFeature;
    }

    @Override
    public EReference getExhibitStateUsage_ExhibitedState() {
        return exhibitStateUsage_ExhibitedState;
    }

    @Override
    public EReference getCalculationDefinition_Calculation() {
        return calculationDefinition_Calculation;
    }

    @Override
    public EReference getCalculationUsage_CalculationDefinition() {
        return calculationUsage_CalculationDefinition;
    }

    @Override
    public EReference getConstraintUsage_ConstraintDefinition() {
        return constraintUsage_ConstraintDefinition;
    }

    @Override
    public EReference getAssertConstraintUsage_AssertedConstraint() {
        return assertConstraintUsage_AssertedConstraint;
    }

    @Override
    public EAttribute getRequirementDefinition_ReqId() {
        return requirementDefinition_ReqId;
    }

    @Override
    public EAttribute getRequirementDefinition_Text() {
        return requirementDefinition_Text;
    }

    @Override
    public EReference getRequirementDefinition_SubjectParameter() {
        return requirementDefinition_SubjectParameter;
    }

    @Override
    public EReference getRequirementDefinition_AssumedConstraint() {
        return requirementDefinition_AssumedConstraint;
    }

    @Override
    public EReference getRequirementDefinition_RequiredConstraint() {
        return requirementDefinition_RequiredConstraint;
    }

    @Override
    public EAttribute getRequirementUsage_ReqId() {
        return requirementUsage_ReqId;
    }

    @Override
    public EAttribute getRequirementUsage_Text() {
        return requirementUsage_Text;
    }

    @Override
    public EReference getRequirementUsage_RequirementDefinition() {
        return requirementUsage_RequirementDefinition;
    }

    @Override
    public EReference getRequirementUsage_SubjectParameter() {
        return requirementUsage_SubjectParameter;
    }

    @Override
    public EReference getRequirementUsage_AssumedConstraint() {
        return requirementUsage_AssumedConstraint;
    }

    @Override
    public EReference getRequirementUsage_RequiredConstraint() {
        return requirementUsage_RequiredConstraint;
    }

    @Override
    public EReference getRequirementUsage_FramedConcern() {
        return requirementUsage_FramedConcern;
    }

    @Override
    public EReference getSubjectMembership_OwnedSubjectParameter() {
        return subjectMembership_OwnedSubjectParameter;
    }

    @Override
    public EReference getActorMembership_OwnedActorParameter() {
        return actorMembership_OwnedActorParameter;
    }

    @Override
    public EReference getStakeholderMembership_OwnedStakeholderParameter() {
        return stakeholderMembership_OwnedStakeholderParameter;
    }

    @Override
    public EAttribute getRequirementConstraintMembership_Kind() {
        return requirementConstraintMembership_Kind;
    }

    @Override
    public EReference getRequirementConstraintMembership_OwnedConstraint() {
        return requirementConstraintMembership_OwnedConstraint;
    }

    @Override
    public EReference getRequirementConstraintMembership_ReferencedConstraint() {
        return requirementConstraintMembership_ReferencedConstraint;
    }

    @Override
    public EReference getFramedConcernMembership_OwnedConcern() {
        return framedConcernMembership_OwnedConcern;
    }

    @Override
    public EReference getFramedConcernMembership_ReferencedConcern() {
        return framedConcernMembership_ReferencedConcern;
    }

    @Override
    public EReference getRequirementVerificationMembership_OwnedRequirement() {
        return requirementVerificationMembership_OwnedRequirement;
    }

    @Override
    public EReference getRequirementVerificationMembership_VerifiedRequirement() {
        return requirementVerificationMembership_VerifiedRequirement;
    }

    @Override
    public EReference getSatisfyRequirementUsage_SatisfiedRequirement() {
        return satisfyRequirementUsage_SatisfiedRequirement;
    }

    @Override
    public EReference getSatisfyRequirementUsage_SatisfyingFeature() {
        return satisfyRequirementUsage_SatisfyingFeature;
    }

    @Override
    public EReference getConcernUsage_ConcernDefinition() {
        return concernUsage_ConcernDefinition;
    }

    @Override
    public EReference getCaseDefinition_ObjectiveRequirement() {
        return caseDefinition_ObjectiveRequirement;
    }

    @Override
    public EReference getCaseDefinition_SubjectParameter() {
        return caseDefinition_SubjectParameter;
    }

    @Override
    public EReference getCaseDefinition_ActorParameter() {
        return caseDefinition_ActorParameter;
    }

    @Override
    public EReference getCaseUsage_ObjectiveRequirement() {
        return caseUsage_ObjectiveRequirement;
    }

    @Override
    public EReference getCaseUsage_SubjectParameter() {
        return caseUsage_SubjectParameter;
    }

    @Override
    public EReference getCaseUsage_ActorParameter() {
        return caseUsage_ActorParameter;
    }

    @Override
    public EReference getCaseUsage_CaseDefinition() {
        return caseUsage_CaseDefinition;
    }

    @Override
    public EReference getObjectiveMembership_OwnedObjectiveRequirement() {
        return objectiveMembership_OwnedObjectiveRequirement;
    }

    @Override
    public EReference getIncludeUseCaseUsage_UseCaseIncluded() {
        return includeUseCaseUsage_UseCaseIncluded;
    }

    @Override
    public EReference getViewUsage_ExposedElement() {
        return viewUsage_ExposedElement;
    }

    @Override
    public EReference getViewUsage_ViewDefinition() {
        return viewUsage_ViewDefinition;
    }

    @Override
    public EReference getViewUsage_SatisfiedViewpoint() {
        return viewUsage_SatisfiedViewpoint;
    }

    @Override
    public EReference getViewUsage_ViewRendering() {
        return viewUsage_ViewRendering;
    }

    @Override
    public EReference getViewUsage_ViewCondition() {
        return viewUsage_ViewCondition;
    }

    @Override
    public EReference getViewpointUsage_ViewpointDefinition() {
        return viewpointUsage_ViewpointDefinition;
    }

    @Override
    public EReference getRenderingUsage_RenderingDefinition() {
        return renderingUsage_RenderingDefinition;
    }

    @Override
    public EReference getViewRenderingMembership_OwnedRendering() {
        return viewRenderingMembership_OwnedRendering;
    }

    @Override
    public EReference getViewRenderingMembership_ReferencedRendering() {
        return viewRenderingMembership_ReferencedRendering;
    }

    @Override
    public EReference getMetadataUsage_MetadataDefinition() {
        return metadataUsage_MetadataDefinition;
    }

    @Override
    public EReference getVariantMembership_OwnedVariantUsage() {
        return variantMembership_OwnedVariantUsage;
    }

    @Override
    public EEnum getVisibilityKind() {
        return visibilityKindEEnum;
    }

    @Override
    public EEnum getFeatureDirectionKind() {
        return featureDirectionKindEEnum;
    }

    @Override
    public EEnum getPortionKind() {
        return portionKindEEnum;
    }

    @Override
    public EEnum getRequirementConstraintKind() {
        return requirementConstraintKindEEnum;
    }

    @Override
    public EEnum getStateSubactionKind() {
        return stateSubactionKindEEnum;
    }

    @Override
    public EEnum getTransitionFeatureKind() {
        return transitionFeatureKindEEnum;
    }

    @Override
    public EEnum getTriggerKind() {
        return triggerKindEEnum;
    }
}
