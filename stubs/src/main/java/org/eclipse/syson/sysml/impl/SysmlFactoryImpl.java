/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.syson.sysml.SysmlFactory;
import org.eclipse.syson.sysml.SysmlPackage;

public class SysmlFactoryImpl extends EFactoryImpl implements SysmlFactory {

    public static SysmlFactory init() {
        Object registered = EPackage.Registry.INSTANCE.get(SysmlPackage.eNS_URI);
        if (registered instanceof EPackage p && p.getEFactoryInstance() instanceof SysmlFactory f) {
            return f;
        }
        return new SysmlFactoryImpl();
    }

    @Override
    public EObject create(EClass eClass) {
        // Any EClass from another package is rejected here. SysON's generated factory switches on
        // the classifier ID alone, so there a foreign class with a matching ID would still produce
        // a SysML object.
        if (eClass.getEPackage() != getEPackage() || eClass.isAbstract()) {
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
        switch (eClass.getClassifierID()) {
            case 2: return new DependencyImpl();
            case 3: return new NamespaceImpl();
            case 4: return new MembershipImpl();
            case 5: return new OwningMembershipImpl();
            case 7: return new MembershipImportImpl();
            case 8: return new NamespaceImportImpl();
            case 9: return new AnnotatingElementImpl();
            case 10: return new AnnotationImpl();
            case 11: return new CommentImpl();
            case 12: return new DocumentationImpl();
            case 13: return new TextualRepresentationImpl();
            case 14: return new TypeImpl();
            case 15: return new SpecializationImpl();
            case 16: return new ConjugationImpl();
            case 17: return new IntersectingImpl();
            case 18: return new UnioningImpl();
            case 19: return new DifferencingImpl();
            case 20: return new DisjoiningImpl();
            case 21: return new ClassifierImpl();
            case 22: return new SubclassificationImpl();
            case 23: return new FeatureImpl();
            case 24: return new FeatureTypingImpl();
            case 25: return new SubsettingImpl();
            case 26: return new RedefinitionImpl();
            case 27: return new ReferenceSubsettingImpl();
            case 28: return new CrossSubsettingImpl();
            case 29: return new FeatureInvertingImpl();
            case 30: return new FeatureChainingImpl();
            case 31: return new TypeFeaturingImpl();
            case 32: return new FeatureMembershipImpl();
            case 33: return new EndFeatureMembershipImpl();
            case 34: return new ParameterMembershipImpl();
            case 35: return new ReturnParameterMembershipImpl();
            case 36: return new ResultExpressionMembershipImpl();
            case 37: return new FeatureValueImpl();
            case 38: return new ElementFilterMembershipImpl();
            case 39: return new MultiplicityImpl();
            case 40: return new MultiplicityRangeImpl();
            case 41: return new PackageImpl();
            case 42: return new LibraryPackageImpl();
            case 43: return new DataTypeImpl();
            case 44: return new ClassImpl();
            case 45: return new StructureImpl();
            case 46: return new AssociationImpl();
            case 47: return new AssociationStructureImpl();
            case 48: return new ConnectorImpl();
            case 49: return new BindingConnectorImpl();
            case 50: return new SuccessionImpl();
            case 51: return new BehaviorImpl();
            case 52: return new StepImpl();
            case 53: return new FunctionImpl();
            case 54: return new ExpressionImpl();
            case 55: return new PredicateImpl();
            case 56: return new BooleanExpressionImpl();
            case 57: return new InvariantImpl();
            case 58: return new InteractionImpl();
            case 59: return new FlowImpl();
            case 60: return new SuccessionFlowImpl();
            case 61: return new PayloadFeatureImpl();
            case 62: return new FlowEndImpl();
            case 63: return new MetaclassImpl();
            case 64: return new MetadataFeatureImpl();
            case 65: return new LiteralExpressionImpl();
            case 66: return new LiteralBooleanImpl();
            case 67: return new LiteralIntegerImpl();
            case 68: return new LiteralRationalImpl();
            case 69: return new LiteralStringImpl();
            case 70: return new LiteralInfinityImpl();
            case 71: return new NullExpressionImpl();
            case 73: return new InvocationExpressionImpl();
            case 74: return new ConstructorExpressionImpl();
            case 75: return new OperatorExpressionImpl();
            case 76: return new CollectExpressionImpl();
            case 77: return new SelectExpressionImpl();
            case 78: return new FeatureChainExpressionImpl();
            case 79: return new IndexExpressionImpl();
            case 80: return new FeatureReferenceExpressionImpl();
            case 81: return new MetadataAccessExpressionImpl();
            case 82: return new DefinitionImpl();
            case 83: return new UsageImpl();
            case 84: return new ReferenceUsageImpl();
            case 85: return new AttributeDefinitionImpl();
            case 86: return new AttributeUsageImpl();
            case 87: return new EnumerationDefinitionImpl();
            case 88: return new EnumerationUsageImpl();
            case 89: return new OccurrenceDefinitionImpl();
            case 90: return new OccurrenceUsageImpl();
            case 91: return new EventOccurrenceUsageImpl();
            case 92: return new ItemDefinitionImpl();
            case 93: return new ItemUsageImpl();
            case 94: return new PartDefinitionImpl();
            case 95: return new PartUsageImpl();
            case 96: return new PortDefinitionImpl();
            case 97: return new PortUsageImpl();
            case 98: return new ConjugatedPortDefinitionImpl();
            case 99: return new PortConjugationImpl();
            case 100: return new ConjugatedPortTypingImpl();
            case 101: return new ConnectionDefinitionImpl();
            case 103: return new ConnectionUsageImpl();
            case 104: return new BindingConnectorAsUsageImpl();
            case 105: return new SuccessionAsUsageImpl();
            case 106: return new InterfaceDefinitionImpl();
            case 107: return new InterfaceUsageImpl();
            case 108: return new AllocationDefinitionImpl();
            case 109: return new AllocationUsageImpl();
            case 110: return new FlowDefinitionImpl();
            case 111: return new FlowUsageImpl();
            case 112: return new SuccessionFlowUsageImpl();
            case 113: return new ActionDefinitionImpl();
            case 114: return new ActionUsageImpl();
            case 115: return new PerformActionUsageImpl();
            case 117: return new MergeNodeImpl();
            case 118: return new DecisionNodeImpl();
            case 119: return new JoinNodeImpl();
            case 120: return new ForkNodeImpl();
            case 121: return new AcceptActionUsageImpl();
            case 122: return new SendActionUsageImpl();
            case 123: return new AssignmentActionUsageImpl();
            case 124: return new TerminateActionUsageImpl();
            case 125: return new IfActionUsageImpl();
            case 127: return new WhileLoopActionUsageImpl();
            case 128: return new ForLoopActionUsageImpl();
            case 129: return new TriggerInvocationExpressionImpl();
            case 130: return new StateDefinitionImpl();
            case 131: return new StateUsageImpl();
            case 132: return new StateSubactionMembershipImpl();
            case 133: return new TransitionUsageImpl();
            case 134: return new TransitionFeatureMembershipImpl();
            case 135: return new ExhibitStateUsageImpl();
            case 136: return new CalculationDefinitionImpl();
            case 137: return new CalculationUsageImpl();
            case 138: return new ConstraintDefinitionImpl();
            case 139: return new ConstraintUsageImpl();
            case 140: return new AssertConstraintUsageImpl();
            case 141: return new RequirementDefinitionImpl();
            case 142: return new RequirementUsageImpl();
            case 143: return new SubjectMembershipImpl();
            case 144: return new ActorMembershipImpl();
            case 145: return new StakeholderMembershipImpl();
            case 146: return new RequirementConstraintMembershipImpl();
            case 147: return new FramedConcernMembershipImpl();
            case 148: return new RequirementVerificationMembershipImpl();
            case 149: return new SatisfyRequirementUsageImpl();
            case 150: return new ConcernDefinitionImpl();
            case 151: return new ConcernUsageImpl();
            case 152: return new CaseDefinitionImpl();
            case 153: return new CaseUsageImpl();
            case 154: return new ObjectiveMembershipImpl();
            case 155: return new AnalysisCaseDefinitionImpl();
            case 156: return new AnalysisCaseUsageImpl();
            case 157: return new VerificationCaseDefinitionImpl();
            case 158: return new VerificationCaseUsageImpl();
            case 159: return new UseCaseDefinitionImpl();
            case 160: return new UseCaseUsageImpl();
            case 161: return new IncludeUseCaseUsageImpl();
            case 162: return new ViewDefinitionImpl();
            case 163: return new ViewUsageImpl();
            case 164: return new ViewpointDefinitionImpl();
            case 165: return new ViewpointUsageImpl();
            case 166: return new RenderingDefinitionImpl();
            case 167: return new RenderingUsageImpl();
            case 168: return new ViewRenderingMembershipImpl();
            case 170: return new MembershipExposeImpl();
            case 171: return new NamespaceExposeImpl();
            case 172: return new MetadataDefinitionImpl();
            case 173: return new MetadataUsageImpl();
            case 174: return new VariantMembershipImpl();
            default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public Object createFromString(EDataType eDataType, String value) {
        // Enum values are also matched by literal name when the literal string fails. SysON's
        // generated factory looks enum values up by literal only, so a value that matches only a
        // literal's name is accepted here but rejected there.
        if (eDataType instanceof EEnum eEnum) {
            if (value == null) {
                return null;
            }
            EEnumLiteral literal = eEnum.getEEnumLiteralByLiteral(value);
            if (literal == null) {
                literal = eEnum.getEEnumLiteral(value);
            }
            if (literal == null) {
                throw new IllegalArgumentException("The value '" + value + "' is not a valid enumerator of '" + eEnum.getName() + "'");
            }
            return literal.getInstance();
        }
        return super.createFromString(eDataType, value);
    }

    @Override
    public String convertToString(EDataType eDataType, Object value) {
        if (eDataType instanceof EEnum) {
            return value == null ? null : ((Enumerator) value).getLiteral();
        }
        return super.convertToString(eDataType, value);
    }

    @Override
    public SysmlPackage getSysmlPackage() {
        return (SysmlPackage) getEPackage();
    }

    @Override
    public org.eclipse.syson.sysml.Dependency createDependency() {
        return new DependencyImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Namespace createNamespace() {
        return new NamespaceImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Membership createMembership() {
        return new MembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.OwningMembership createOwningMembership() {
        return new OwningMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.MembershipImport createMembershipImport() {
        return new MembershipImportImpl();
    }

    @Override
    public org.eclipse.syson.sysml.NamespaceImport createNamespaceImport() {
        return new NamespaceImportImpl();
    }

    @Override
    public org.eclipse.syson.sysml.AnnotatingElement createAnnotatingElement() {
        return new AnnotatingElementImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Annotation createAnnotation() {
        return new AnnotationImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Comment createComment() {
        return new CommentImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Documentation createDocumentation() {
        return new DocumentationImpl();
    }

    @Override
    public org.eclipse.syson.sysml.TextualRepresentation createTextualRepresentation() {
        return new TextualRepresentationImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Type createType() {
        return new TypeImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Specialization createSpecialization() {
        return new SpecializationImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Conjugation createConjugation() {
        return new ConjugationImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Intersecting createIntersecting() {
        return new IntersectingImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Unioning createUnioning() {
        return new UnioningImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Differencing createDifferencing() {
        return new DifferencingImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Disjoining createDisjoining() {
        return new DisjoiningImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Classifier createClassifier() {
        return new ClassifierImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Subclassification createSubclassification() {
        return new SubclassificationImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Feature createFeature() {
        return new FeatureImpl();
    }

    @Override
    public org.eclipse.syson.sysml.FeatureTyping createFeatureTyping() {
        return new FeatureTypingImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Subsetting createSubsetting() {
        return new SubsettingImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Redefinition createRedefinition() {
        return new RedefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ReferenceSubsetting createReferenceSubsetting() {
        return new ReferenceSubsettingImpl();
    }

    @Override
    public org.eclipse.syson.sysml.CrossSubsetting createCrossSubsetting() {
        return new CrossSubsettingImpl();
    }

    @Override
    public org.eclipse.syson.sysml.FeatureInverting createFeatureInverting() {
        return new FeatureInvertingImpl();
    }

    @Override
    public org.eclipse.syson.sysml.FeatureChaining createFeatureChaining() {
        return new FeatureChainingImpl();
    }

    @Override
    public org.eclipse.syson.sysml.TypeFeaturing createTypeFeaturing() {
        return new TypeFeaturingImpl();
    }

    @Override
    public org.eclipse.syson.sysml.FeatureMembership createFeatureMembership() {
        return new FeatureMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.EndFeatureMembership createEndFeatureMembership() {
        return new EndFeatureMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ParameterMembership createParameterMembership() {
        return new ParameterMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ReturnParameterMembership createReturnParameterMembership() {
        return new ReturnParameterMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ResultExpressionMembership createResultExpressionMembership() {
        return new ResultExpressionMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.FeatureValue createFeatureValue() {
        return new FeatureValueImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ElementFilterMembership createElementFilterMembership() {
        return new ElementFilterMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Multiplicity createMultiplicity() {
        return new MultiplicityImpl();
    }

    @Override
    public org.eclipse.syson.sysml.MultiplicityRange createMultiplicityRange() {
        return new MultiplicityRangeImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Package createPackage() {
        return new PackageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.LibraryPackage createLibraryPackage() {
        return new LibraryPackageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.DataType createDataType() {
        return new DataTypeImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Class createClass() {
        return new ClassImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Structure createStructure() {
        return new StructureImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Association createAssociation() {
        return new AssociationImpl();
    }

    @Override
    public org.eclipse.syson.sysml.AssociationStructure createAssociationStructure() {
        return new AssociationStructureImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Connector createConnector() {
        return new ConnectorImpl();
    }

    @Override
    public org.eclipse.syson.sysml.BindingConnector createBindingConnector() {
        return new BindingConnectorImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Succession createSuccession() {
        return new SuccessionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Behavior createBehavior() {
        return new BehaviorImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Step createStep() {
        return new StepImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Function createFunction() {
        return new FunctionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Expression createExpression() {
        return new ExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Predicate createPredicate() {
        return new PredicateImpl();
    }

    @Override
    public org.eclipse.syson.sysml.BooleanExpression createBooleanExpression() {
        return new BooleanExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Invariant createInvariant() {
        return new InvariantImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Interaction createInteraction() {
        return new InteractionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Flow createFlow() {
        return new FlowImpl();
    }

    @Override
    public org.eclipse.syson.sysml.SuccessionFlow createSuccessionFlow() {
        return new SuccessionFlowImpl();
    }

    @Override
    public org.eclipse.syson.sysml.PayloadFeature createPayloadFeature() {
        return new PayloadFeatureImpl();
    }

    @Override
    public org.eclipse.syson.sysml.FlowEnd createFlowEnd() {
        return new FlowEndImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Metaclass createMetaclass() {
        return new MetaclassImpl();
    }

    @Override
    public org.eclipse.syson.sysml.MetadataFeature createMetadataFeature() {
        return new MetadataFeatureImpl();
    }

    @Override
    public org.eclipse.syson.sysml.LiteralExpression createLiteralExpression() {
        return new LiteralExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.LiteralBoolean createLiteralBoolean() {
        return new LiteralBooleanImpl();
    }

    @Override
    public org.eclipse.syson.sysml.LiteralInteger createLiteralInteger() {
        return new LiteralIntegerImpl();
    }

    @Override
    public org.eclipse.syson.sysml.LiteralRational createLiteralRational() {
        return new LiteralRationalImpl();
    }

    @Override
    public org.eclipse.syson.sysml.LiteralString createLiteralString() {
        return new LiteralStringImpl();
    }

    @Override
    public org.eclipse.syson.sysml.LiteralInfinity createLiteralInfinity() {
        return new LiteralInfinityImpl();
    }

    @Override
    public org.eclipse.syson.sysml.NullExpression createNullExpression() {
        return new NullExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.InvocationExpression createInvocationExpression() {
        return new InvocationExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ConstructorExpression createConstructorExpression() {
        return new ConstructorExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.OperatorExpression createOperatorExpression() {
        return new OperatorExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.CollectExpression createCollectExpression() {
        return new CollectExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.SelectExpression createSelectExpression() {
        return new SelectExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.FeatureChainExpression createFeatureChainExpression() {
        return new FeatureChainExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.IndexExpression createIndexExpression() {
        return new IndexExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.FeatureReferenceExpression createFeatureReferenceExpression() {
        return new FeatureReferenceExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.MetadataAccessExpression createMetadataAccessExpression() {
        return new MetadataAccessExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Definition createDefinition() {
        return new DefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.Usage createUsage() {
        return new UsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ReferenceUsage createReferenceUsage() {
        return new ReferenceUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.AttributeDefinition createAttributeDefinition() {
        return new AttributeDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.AttributeUsage createAttributeUsage() {
        return new AttributeUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.EnumerationDefinition createEnumerationDefinition() {
        return new EnumerationDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.EnumerationUsage createEnumerationUsage() {
        return new EnumerationUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.OccurrenceDefinition createOccurrenceDefinition() {
        return new OccurrenceDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.OccurrenceUsage createOccurrenceUsage() {
        return new OccurrenceUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.EventOccurrenceUsage createEventOccurrenceUsage() {
        return new EventOccurrenceUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ItemDefinition createItemDefinition() {
        return new ItemDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ItemUsage createItemUsage() {
        return new ItemUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.PartDefinition createPartDefinition() {
        return new PartDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.PartUsage createPartUsage() {
        return new PartUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.PortDefinition createPortDefinition() {
        return new PortDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.PortUsage createPortUsage() {
        return new PortUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ConjugatedPortDefinition createConjugatedPortDefinition() {
        return new ConjugatedPortDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.PortConjugation createPortConjugation() {
        return new PortConjugationImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ConjugatedPortTyping createConjugatedPortTyping() {
        return new ConjugatedPortTypingImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ConnectionDefinition createConnectionDefinition() {
        return new ConnectionDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ConnectionUsage createConnectionUsage() {
        return new ConnectionUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.BindingConnectorAsUsage createBindingConnectorAsUsage() {
        return new BindingConnectorAsUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.SuccessionAsUsage createSuccessionAsUsage() {
        return new SuccessionAsUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.InterfaceDefinition createInterfaceDefinition() {
        return new InterfaceDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.InterfaceUsage createInterfaceUsage() {
        return new InterfaceUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.AllocationDefinition createAllocationDefinition() {
        return new AllocationDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.AllocationUsage createAllocationUsage() {
        return new AllocationUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.FlowDefinition createFlowDefinition() {
        return new FlowDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.FlowUsage createFlowUsage() {
        return new FlowUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.SuccessionFlowUsage createSuccessionFlowUsage() {
        return new SuccessionFlowUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ActionDefinition createActionDefinition() {
        return new ActionDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ActionUsage createActionUsage() {
        return new ActionUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.PerformActionUsage createPerformActionUsage() {
        return new PerformActionUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.MergeNode createMergeNode() {
        return new MergeNodeImpl();
    }

    @Override
    public org.eclipse.syson.sysml.DecisionNode createDecisionNode() {
        return new DecisionNodeImpl();
    }

    @Override
    public org.eclipse.syson.sysml.JoinNode createJoinNode() {
        return new JoinNodeImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ForkNode createForkNode() {
        return new ForkNodeImpl();
    }

    @Override
    public org.eclipse.syson.sysml.AcceptActionUsage createAcceptActionUsage() {
        return new AcceptActionUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.SendActionUsage createSendActionUsage() {
        return new SendActionUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.AssignmentActionUsage createAssignmentActionUsage() {
        return new AssignmentActionUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.TerminateActionUsage createTerminateActionUsage() {
        return new TerminateActionUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.IfActionUsage createIfActionUsage() {
        return new IfActionUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.WhileLoopActionUsage createWhileLoopActionUsage() {
        return new WhileLoopActionUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ForLoopActionUsage createForLoopActionUsage() {
        return new ForLoopActionUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.TriggerInvocationExpression createTriggerInvocationExpression() {
        return new TriggerInvocationExpressionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.StateDefinition createStateDefinition() {
        return new StateDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.StateUsage createStateUsage() {
        return new StateUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.StateSubactionMembership createStateSubactionMembership() {
        return new StateSubactionMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.TransitionUsage createTransitionUsage() {
        return new TransitionUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.TransitionFeatureMembership createTransitionFeatureMembership() {
        return new TransitionFeatureMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ExhibitStateUsage createExhibitStateUsage() {
        return new ExhibitStateUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.CalculationDefinition createCalculationDefinition() {
        return new CalculationDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.CalculationUsage createCalculationUsage() {
        return new CalculationUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ConstraintDefinition createConstraintDefinition() {
        return new ConstraintDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ConstraintUsage createConstraintUsage() {
        return new ConstraintUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.AssertConstraintUsage createAssertConstraintUsage() {
        return new AssertConstraintUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.RequirementDefinition createRequirementDefinition() {
        return new RequirementDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.RequirementUsage createRequirementUsage() {
        return new RequirementUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.SubjectMembership createSubjectMembership() {
        return new SubjectMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ActorMembership createActorMembership() {
        return new ActorMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.StakeholderMembership createStakeholderMembership() {
        return new StakeholderMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.RequirementConstraintMembership createRequirementConstraintMembership() {
        return new RequirementConstraintMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.FramedConcernMembership createFramedConcernMembership() {
        return new FramedConcernMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.RequirementVerificationMembership createRequirementVerificationMembership() {
        return new RequirementVerificationMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.SatisfyRequirementUsage createSatisfyRequirementUsage() {
        return new SatisfyRequirementUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ConcernDefinition createConcernDefinition() {
        return new ConcernDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ConcernUsage createConcernUsage() {
        return new ConcernUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.CaseDefinition createCaseDefinition() {
        return new CaseDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.CaseUsage createCaseUsage() {
        return new CaseUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ObjectiveMembership createObjectiveMembership() {
        return new ObjectiveMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.AnalysisCaseDefinition createAnalysisCaseDefinition() {
        return new AnalysisCaseDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.AnalysisCaseUsage createAnalysisCaseUsage() {
        return new AnalysisCaseUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.VerificationCaseDefinition createVerificationCaseDefinition() {
        return new VerificationCaseDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.VerificationCaseUsage createVerificationCaseUsage() {
        return new VerificationCaseUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.UseCaseDefinition createUseCaseDefinition() {
        return new UseCaseDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.UseCaseUsage createUseCaseUsage() {
        return new UseCaseUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.IncludeUseCaseUsage createIncludeUseCaseUsage() {
        return new IncludeUseCaseUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ViewDefinition createViewDefinition() {
        return new ViewDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ViewUsage createViewUsage() {
        return new ViewUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ViewpointDefinition createViewpointDefinition() {
        return new ViewpointDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ViewpointUsage createViewpointUsage() {
        return new ViewpointUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.RenderingDefinition createRenderingDefinition() {
        return new RenderingDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.RenderingUsage createRenderingUsage() {
        return new RenderingUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.ViewRenderingMembership createViewRenderingMembership() {
        return new ViewRenderingMembershipImpl();
    }

    @Override
    public org.eclipse.syson.sysml.MembershipExpose createMembershipExpose() {
        return new MembershipExposeImpl();
    }

    @Override
    public org.eclipse.syson.sysml.NamespaceExpose createNamespaceExpose() {
        return new NamespaceExposeImpl();
    }

    @Override
    public org.eclipse.syson.sysml.MetadataDefinition createMetadataDefinition() {
        return new MetadataDefinitionImpl();
    }

    @Override
    public org.eclipse.syson.sysml.MetadataUsage createMetadataUsage() {
        return new MetadataUsageImpl();
    }

    @Override
    public org.eclipse.syson.sysml.VariantMembership createVariantMembership() {
        return new VariantMembershipImpl();
    }
}
