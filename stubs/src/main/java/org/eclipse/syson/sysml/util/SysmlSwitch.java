/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;
import org.eclipse.syson.sysml.SysmlPackage;

/**
 * Calls the case of the object's class, then the cases of its supertypes, each once, until one returns non-null;
 * then defaultCase. The supertypes come in the C3 linearisation of the generalisations (a type after all its
 * subtypes, the declared generalisations in their order): ConnectionUsage tries ConnectorAsUsage, PartUsage, ItemUsage,
 * OccurrenceUsage, Usage, Connector, Feature, Type, Namespace, Relationship, Element.
 */
public class SysmlSwitch<T> extends Switch<T> {
    protected static SysmlPackage modelPackage;

    private static final int[][] ORDER = {
        {0},
        {1, 0},
        {2, 1, 0},
        {3, 0},
        {4, 1, 0},
        {5, 4, 1, 0},
        {6, 1, 0},
        {7, 6, 1, 0},
        {8, 6, 1, 0},
        {9, 0},
        {10, 1, 0},
        {11, 9, 0},
        {12, 11, 9, 0},
        {13, 9, 0},
        {14, 3, 0},
        {15, 1, 0},
        {16, 1, 0},
        {17, 1, 0},
        {18, 1, 0},
        {19, 1, 0},
        {20, 1, 0},
        {21, 14, 3, 0},
        {22, 15, 1, 0},
        {23, 14, 3, 0},
        {24, 15, 1, 0},
        {25, 15, 1, 0},
        {26, 25, 15, 1, 0},
        {27, 25, 15, 1, 0},
        {28, 25, 15, 1, 0},
        {29, 1, 0},
        {30, 1, 0},
        {31, 1, 0},
        {32, 5, 4, 1, 0},
        {33, 32, 5, 4, 1, 0},
        {34, 32, 5, 4, 1, 0},
        {35, 34, 32, 5, 4, 1, 0},
        {36, 32, 5, 4, 1, 0},
        {37, 5, 4, 1, 0},
        {38, 5, 4, 1, 0},
        {39, 23, 14, 3, 0},
        {40, 39, 23, 14, 3, 0},
        {41, 3, 0},
        {42, 41, 3, 0},
        {43, 21, 14, 3, 0},
        {44, 21, 14, 3, 0},
        {45, 44, 21, 14, 3, 0},
        {46, 21, 14, 3, 1, 0},
        {47, 46, 45, 44, 21, 14, 3, 1, 0},
        {48, 23, 14, 3, 1, 0},
        {49, 48, 23, 14, 3, 1, 0},
        {50, 48, 23, 14, 3, 1, 0},
        {51, 44, 21, 14, 3, 0},
        {52, 23, 14, 3, 0},
        {53, 51, 44, 21, 14, 3, 0},
        {54, 52, 23, 14, 3, 0},
        {55, 53, 51, 44, 21, 14, 3, 0},
        {56, 54, 52, 23, 14, 3, 0},
        {57, 56, 54, 52, 23, 14, 3, 0},
        {58, 46, 51, 44, 21, 14, 3, 1, 0},
        {59, 48, 52, 23, 14, 3, 1, 0},
        {60, 59, 50, 48, 52, 23, 14, 3, 1, 0},
        {61, 23, 14, 3, 0},
        {62, 23, 14, 3, 0},
        {63, 45, 44, 21, 14, 3, 0},
        {64, 23, 14, 3, 9, 0},
        {65, 54, 52, 23, 14, 3, 0},
        {66, 65, 54, 52, 23, 14, 3, 0},
        {67, 65, 54, 52, 23, 14, 3, 0},
        {68, 65, 54, 52, 23, 14, 3, 0},
        {69, 65, 54, 52, 23, 14, 3, 0},
        {70, 65, 54, 52, 23, 14, 3, 0},
        {71, 54, 52, 23, 14, 3, 0},
        {72, 54, 52, 23, 14, 3, 0},
        {73, 72, 54, 52, 23, 14, 3, 0},
        {74, 72, 54, 52, 23, 14, 3, 0},
        {75, 73, 72, 54, 52, 23, 14, 3, 0},
        {76, 75, 73, 72, 54, 52, 23, 14, 3, 0},
        {77, 75, 73, 72, 54, 52, 23, 14, 3, 0},
        {78, 75, 73, 72, 54, 52, 23, 14, 3, 0},
        {79, 75, 73, 72, 54, 52, 23, 14, 3, 0},
        {80, 54, 52, 23, 14, 3, 0},
        {81, 54, 52, 23, 14, 3, 0},
        {82, 21, 14, 3, 0},
        {83, 23, 14, 3, 0},
        {84, 83, 23, 14, 3, 0},
        {85, 82, 43, 21, 14, 3, 0},
        {86, 83, 23, 14, 3, 0},
        {87, 85, 82, 43, 21, 14, 3, 0},
        {88, 86, 83, 23, 14, 3, 0},
        {89, 82, 44, 21, 14, 3, 0},
        {90, 83, 23, 14, 3, 0},
        {91, 90, 83, 23, 14, 3, 0},
        {92, 89, 82, 45, 44, 21, 14, 3, 0},
        {93, 90, 83, 23, 14, 3, 0},
        {94, 92, 89, 82, 45, 44, 21, 14, 3, 0},
        {95, 93, 90, 83, 23, 14, 3, 0},
        {96, 89, 82, 45, 44, 21, 14, 3, 0},
        {97, 90, 83, 23, 14, 3, 0},
        {98, 96, 89, 82, 45, 44, 21, 14, 3, 0},
        {99, 16, 1, 0},
        {100, 24, 15, 1, 0},
        {101, 94, 92, 89, 82, 47, 46, 45, 44, 21, 14, 3, 1, 0},
        {102, 83, 48, 23, 14, 3, 1, 0},
        {103, 102, 95, 93, 90, 83, 48, 23, 14, 3, 1, 0},
        {104, 102, 83, 49, 48, 23, 14, 3, 1, 0},
        {105, 102, 83, 50, 48, 23, 14, 3, 1, 0},
        {106, 101, 94, 92, 89, 82, 47, 46, 45, 44, 21, 14, 3, 1, 0},
        {107, 103, 102, 95, 93, 90, 83, 48, 23, 14, 3, 1, 0},
        {108, 101, 94, 92, 89, 82, 47, 46, 45, 44, 21, 14, 3, 1, 0},
        {109, 103, 102, 95, 93, 90, 83, 48, 23, 14, 3, 1, 0},
        {110, 113, 89, 82, 58, 46, 51, 44, 21, 14, 3, 1, 0},
        {111, 102, 114, 90, 83, 59, 48, 52, 23, 14, 3, 1, 0},
        {112, 111, 102, 114, 90, 83, 60, 59, 50, 48, 52, 23, 14, 3, 1, 0},
        {113, 89, 82, 51, 44, 21, 14, 3, 0},
        {114, 90, 83, 52, 23, 14, 3, 0},
        {115, 114, 91, 90, 83, 52, 23, 14, 3, 0},
        {116, 114, 90, 83, 52, 23, 14, 3, 0},
        {117, 116, 114, 90, 83, 52, 23, 14, 3, 0},
        {118, 116, 114, 90, 83, 52, 23, 14, 3, 0},
        {119, 116, 114, 90, 83, 52, 23, 14, 3, 0},
        {120, 116, 114, 90, 83, 52, 23, 14, 3, 0},
        {121, 114, 90, 83, 52, 23, 14, 3, 0},
        {122, 114, 90, 83, 52, 23, 14, 3, 0},
        {123, 114, 90, 83, 52, 23, 14, 3, 0},
        {124, 114, 90, 83, 52, 23, 14, 3, 0},
        {125, 114, 90, 83, 52, 23, 14, 3, 0},
        {126, 114, 90, 83, 52, 23, 14, 3, 0},
        {127, 126, 114, 90, 83, 52, 23, 14, 3, 0},
        {128, 126, 114, 90, 83, 52, 23, 14, 3, 0},
        {129, 73, 72, 54, 52, 23, 14, 3, 0},
        {130, 113, 89, 82, 51, 44, 21, 14, 3, 0},
        {131, 114, 90, 83, 52, 23, 14, 3, 0},
        {132, 32, 5, 4, 1, 0},
        {133, 114, 90, 83, 52, 23, 14, 3, 0},
        {134, 32, 5, 4, 1, 0},
        {135, 131, 115, 114, 91, 90, 83, 52, 23, 14, 3, 0},
        {136, 113, 89, 82, 53, 51, 44, 21, 14, 3, 0},
        {137, 114, 90, 83, 54, 52, 23, 14, 3, 0},
        {138, 89, 82, 55, 53, 51, 44, 21, 14, 3, 0},
        {139, 90, 83, 56, 54, 52, 23, 14, 3, 0},
        {140, 139, 90, 83, 57, 56, 54, 52, 23, 14, 3, 0},
        {141, 138, 89, 82, 55, 53, 51, 44, 21, 14, 3, 0},
        {142, 139, 90, 83, 56, 54, 52, 23, 14, 3, 0},
        {143, 34, 32, 5, 4, 1, 0},
        {144, 34, 32, 5, 4, 1, 0},
        {145, 34, 32, 5, 4, 1, 0},
        {146, 32, 5, 4, 1, 0},
        {147, 146, 32, 5, 4, 1, 0},
        {148, 146, 32, 5, 4, 1, 0},
        {149, 142, 140, 139, 90, 83, 57, 56, 54, 52, 23, 14, 3, 0},
        {150, 141, 138, 89, 82, 55, 53, 51, 44, 21, 14, 3, 0},
        {151, 142, 139, 90, 83, 56, 54, 52, 23, 14, 3, 0},
        {152, 136, 113, 89, 82, 53, 51, 44, 21, 14, 3, 0},
        {153, 137, 114, 90, 83, 54, 52, 23, 14, 3, 0},
        {154, 32, 5, 4, 1, 0},
        {155, 152, 136, 113, 89, 82, 53, 51, 44, 21, 14, 3, 0},
        {156, 153, 137, 114, 90, 83, 54, 52, 23, 14, 3, 0},
        {157, 152, 136, 113, 89, 82, 53, 51, 44, 21, 14, 3, 0},
        {158, 153, 137, 114, 90, 83, 54, 52, 23, 14, 3, 0},
        {159, 152, 136, 113, 89, 82, 53, 51, 44, 21, 14, 3, 0},
        {160, 153, 137, 114, 90, 83, 54, 52, 23, 14, 3, 0},
        {161, 160, 153, 137, 115, 114, 91, 90, 83, 54, 52, 23, 14, 3, 0},
        {162, 94, 92, 89, 82, 45, 44, 21, 14, 3, 0},
        {163, 95, 93, 90, 83, 23, 14, 3, 0},
        {164, 141, 138, 89, 82, 55, 53, 51, 44, 21, 14, 3, 0},
        {165, 142, 139, 90, 83, 56, 54, 52, 23, 14, 3, 0},
        {166, 94, 92, 89, 82, 45, 44, 21, 14, 3, 0},
        {167, 95, 93, 90, 83, 23, 14, 3, 0},
        {168, 32, 5, 4, 1, 0},
        {169, 6, 1, 0},
        {170, 169, 7, 6, 1, 0},
        {171, 169, 8, 6, 1, 0},
        {172, 92, 89, 82, 63, 45, 44, 21, 14, 3, 0},
        {173, 93, 90, 83, 64, 23, 14, 3, 9, 0},
        {174, 5, 4, 1, 0},
    };

    public SysmlSwitch() {
        if (modelPackage == null) {
            modelPackage = SysmlPackage.eINSTANCE;
        }
    }

    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        return ePackage == modelPackage;
    }

    @Override
    protected T doSwitch(int classifierID, EObject theEObject) {
        if (classifierID >= 0 && classifierID < ORDER.length) {
            for (int id : ORDER[classifierID]) {
                T result = dispatch(id, theEObject);
                if (result != null) {
                    return result;
                }
            }
        }
        return defaultCase(theEObject);
    }

    private T dispatch(int id, EObject o) {
        switch (id) {
            case 0: return caseElement((org.eclipse.syson.sysml.Element) o);
            case 1: return caseRelationship((org.eclipse.syson.sysml.Relationship) o);
            case 2: return caseDependency((org.eclipse.syson.sysml.Dependency) o);
            case 3: return caseNamespace((org.eclipse.syson.sysml.Namespace) o);
            case 4: return caseMembership((org.eclipse.syson.sysml.Membership) o);
            case 5: return caseOwningMembership((org.eclipse.syson.sysml.OwningMembership) o);
            case 6: return caseImport((org.eclipse.syson.sysml.Import) o);
            case 7: return caseMembershipImport((org.eclipse.syson.sysml.MembershipImport) o);
            case 8: return caseNamespaceImport((org.eclipse.syson.sysml.NamespaceImport) o);
            case 9: return caseAnnotatingElement((org.eclipse.syson.sysml.AnnotatingElement) o);
            case 10: return caseAnnotation((org.eclipse.syson.sysml.Annotation) o);
            case 11: return caseComment((org.eclipse.syson.sysml.Comment) o);
            case 12: return caseDocumentation((org.eclipse.syson.sysml.Documentation) o);
            case 13: return caseTextualRepresentation((org.eclipse.syson.sysml.TextualRepresentation) o);
            case 14: return caseType((org.eclipse.syson.sysml.Type) o);
            case 15: return caseSpecialization((org.eclipse.syson.sysml.Specialization) o);
            case 16: return caseConjugation((org.eclipse.syson.sysml.Conjugation) o);
            case 17: return caseIntersecting((org.eclipse.syson.sysml.Intersecting) o);
            case 18: return caseUnioning((org.eclipse.syson.sysml.Unioning) o);
            case 19: return caseDifferencing((org.eclipse.syson.sysml.Differencing) o);
            case 20: return caseDisjoining((org.eclipse.syson.sysml.Disjoining) o);
            case 21: return caseClassifier((org.eclipse.syson.sysml.Classifier) o);
            case 22: return caseSubclassification((org.eclipse.syson.sysml.Subclassification) o);
            case 23: return caseFeature((org.eclipse.syson.sysml.Feature) o);
            case 24: return caseFeatureTyping((org.eclipse.syson.sysml.FeatureTyping) o);
            case 25: return caseSubsetting((org.eclipse.syson.sysml.Subsetting) o);
            case 26: return caseRedefinition((org.eclipse.syson.sysml.Redefinition) o);
            case 27: return caseReferenceSubsetting((org.eclipse.syson.sysml.ReferenceSubsetting) o);
            case 28: return caseCrossSubsetting((org.eclipse.syson.sysml.CrossSubsetting) o);
            case 29: return caseFeatureInverting((org.eclipse.syson.sysml.FeatureInverting) o);
            case 30: return caseFeatureChaining((org.eclipse.syson.sysml.FeatureChaining) o);
            case 31: return caseTypeFeaturing((org.eclipse.syson.sysml.TypeFeaturing) o);
            case 32: return caseFeatureMembership((org.eclipse.syson.sysml.FeatureMembership) o);
            case 33: return caseEndFeatureMembership((org.eclipse.syson.sysml.EndFeatureMembership) o);
            case 34: return caseParameterMembership((org.eclipse.syson.sysml.ParameterMembership) o);
            case 35: return caseReturnParameterMembership((org.eclipse.syson.sysml.ReturnParameterMembership) o);
            case 36: return caseResultExpressionMembership((org.eclipse.syson.sysml.ResultExpressionMembership) o);
            case 37: return caseFeatureValue((org.eclipse.syson.sysml.FeatureValue) o);
            case 38: return caseElementFilterMembership((org.eclipse.syson.sysml.ElementFilterMembership) o);
            case 39: return caseMultiplicity((org.eclipse.syson.sysml.Multiplicity) o);
            case 40: return caseMultiplicityRange((org.eclipse.syson.sysml.MultiplicityRange) o);
            case 41: return casePackage((org.eclipse.syson.sysml.Package) o);
            case 42: return caseLibraryPackage((org.eclipse.syson.sysml.LibraryPackage) o);
            case 43: return caseDataType((org.eclipse.syson.sysml.DataType) o);
            case 44: return caseClass((org.eclipse.syson.sysml.Class) o);
            case 45: return caseStructure((org.eclipse.syson.sysml.Structure) o);
            case 46: return caseAssociation((org.eclipse.syson.sysml.Association) o);
            case 47: return caseAssociationStructure((org.eclipse.syson.sysml.AssociationStructure) o);
            case 48: return caseConnector((org.eclipse.syson.sysml.Connector) o);
            case 49: return caseBindingConnector((org.eclipse.syson.sysml.BindingConnector) o);
            case 50: return caseSuccession((org.eclipse.syson.sysml.Succession) o);
            case 51: return caseBehavior((org.eclipse.syson.sysml.Behavior) o);
            case 52: return caseStep((org.eclipse.syson.sysml.Step) o);
            case 53: return caseFunction((org.eclipse.syson.sysml.Function) o);
            case 54: return caseExpression((org.eclipse.syson.sysml.Expression) o);
            case 55: return casePredicate((org.eclipse.syson.sysml.Predicate) o);
            case 56: return caseBooleanExpression((org.eclipse.syson.sysml.BooleanExpression) o);
            case 57: return caseInvariant((org.eclipse.syson.sysml.Invariant) o);
            case 58: return caseInteraction((org.eclipse.syson.sysml.Interaction) o);
            case 59: return caseFlow((org.eclipse.syson.sysml.Flow) o);
            case 60: return caseSuccessionFlow((org.eclipse.syson.sysml.SuccessionFlow) o);
            case 61: return casePayloadFeature((org.eclipse.syson.sysml.PayloadFeature) o);
            case 62: return caseFlowEnd((org.eclipse.syson.sysml.FlowEnd) o);
            case 63: return caseMetaclass((org.eclipse.syson.sysml.Metaclass) o);
            case 64: return caseMetadataFeature((org.eclipse.syson.sysml.MetadataFeature) o);
            case 65: return caseLiteralExpression((org.eclipse.syson.sysml.LiteralExpression) o);
            case 66: return caseLiteralBoolean((org.eclipse.syson.sysml.LiteralBoolean) o);
            case 67: return caseLiteralInteger((org.eclipse.syson.sysml.LiteralInteger) o);
            case 68: return caseLiteralRational((org.eclipse.syson.sysml.LiteralRational) o);
            case 69: return caseLiteralString((org.eclipse.syson.sysml.LiteralString) o);
            case 70: return caseLiteralInfinity((org.eclipse.syson.sysml.LiteralInfinity) o);
            case 71: return caseNullExpression((org.eclipse.syson.sysml.NullExpression) o);
            case 72: return caseInstantiationExpression((org.eclipse.syson.sysml.InstantiationExpression) o);
            case 73: return caseInvocationExpression((org.eclipse.syson.sysml.InvocationExpression) o);
            case 74: return caseConstructorExpression((org.eclipse.syson.sysml.ConstructorExpression) o);
            case 75: return caseOperatorExpression((org.eclipse.syson.sysml.OperatorExpression) o);
            case 76: return caseCollectExpression((org.eclipse.syson.sysml.CollectExpression) o);
            case 77: return caseSelectExpression((org.eclipse.syson.sysml.SelectExpression) o);
            case 78: return caseFeatureChainExpression((org.eclipse.syson.sysml.FeatureChainExpression) o);
            case 79: return caseIndexExpression((org.eclipse.syson.sysml.IndexExpression) o);
            case 80: return caseFeatureReferenceExpression((org.eclipse.syson.sysml.FeatureReferenceExpression) o);
            case 81: return caseMetadataAccessExpression((org.eclipse.syson.sysml.MetadataAccessExpression) o);
            case 82: return caseDefinition((org.eclipse.syson.sysml.Definition) o);
            case 83: return caseUsage((org.eclipse.syson.sysml.Usage) o);
            case 84: return caseReferenceUsage((org.eclipse.syson.sysml.ReferenceUsage) o);
            case 85: return caseAttributeDefinition((org.eclipse.syson.sysml.AttributeDefinition) o);
            case 86: return caseAttributeUsage((org.eclipse.syson.sysml.AttributeUsage) o);
            case 87: return caseEnumerationDefinition((org.eclipse.syson.sysml.EnumerationDefinition) o);
            case 88: return caseEnumerationUsage((org.eclipse.syson.sysml.EnumerationUsage) o);
            case 89: return caseOccurrenceDefinition((org.eclipse.syson.sysml.OccurrenceDefinition) o);
            case 90: return caseOccurrenceUsage((org.eclipse.syson.sysml.OccurrenceUsage) o);
            case 91: return caseEventOccurrenceUsage((org.eclipse.syson.sysml.EventOccurrenceUsage) o);
            case 92: return caseItemDefinition((org.eclipse.syson.sysml.ItemDefinition) o);
            case 93: return caseItemUsage((org.eclipse.syson.sysml.ItemUsage) o);
            case 94: return casePartDefinition((org.eclipse.syson.sysml.PartDefinition) o);
            case 95: return casePartUsage((org.eclipse.syson.sysml.PartUsage) o);
            case 96: return casePortDefinition((org.eclipse.syson.sysml.PortDefinition) o);
            case 97: return casePortUsage((org.eclipse.syson.sysml.PortUsage) o);
            case 98: return caseConjugatedPortDefinition((org.eclipse.syson.sysml.ConjugatedPortDefinition) o);
            case 99: return casePortConjugation((org.eclipse.syson.sysml.PortConjugation) o);
            case 100: return caseConjugatedPortTyping((org.eclipse.syson.sysml.ConjugatedPortTyping) o);
            case 101: return caseConnectionDefinition((org.eclipse.syson.sysml.ConnectionDefinition) o);
            case 102: return caseConnectorAsUsage((org.eclipse.syson.sysml.ConnectorAsUsage) o);
            case 103: return caseConnectionUsage((org.eclipse.syson.sysml.ConnectionUsage) o);
            case 104: return caseBindingConnectorAsUsage((org.eclipse.syson.sysml.BindingConnectorAsUsage) o);
            case 105: return caseSuccessionAsUsage((org.eclipse.syson.sysml.SuccessionAsUsage) o);
            case 106: return caseInterfaceDefinition((org.eclipse.syson.sysml.InterfaceDefinition) o);
            case 107: return caseInterfaceUsage((org.eclipse.syson.sysml.InterfaceUsage) o);
            case 108: return caseAllocationDefinition((org.eclipse.syson.sysml.AllocationDefinition) o);
            case 109: return caseAllocationUsage((org.eclipse.syson.sysml.AllocationUsage) o);
            case 110: return caseFlowDefinition((org.eclipse.syson.sysml.FlowDefinition) o);
            case 111: return caseFlowUsage((org.eclipse.syson.sysml.FlowUsage) o);
            case 112: return caseSuccessionFlowUsage((org.eclipse.syson.sysml.SuccessionFlowUsage) o);
            case 113: return caseActionDefinition((org.eclipse.syson.sysml.ActionDefinition) o);
            case 114: return caseActionUsage((org.eclipse.syson.sysml.ActionUsage) o);
            case 115: return casePerformActionUsage((org.eclipse.syson.sysml.PerformActionUsage) o);
            case 116: return caseControlNode((org.eclipse.syson.sysml.ControlNode) o);
            case 117: return caseMergeNode((org.eclipse.syson.sysml.MergeNode) o);
            case 118: return caseDecisionNode((org.eclipse.syson.sysml.DecisionNode) o);
            case 119: return caseJoinNode((org.eclipse.syson.sysml.JoinNode) o);
            case 120: return caseForkNode((org.eclipse.syson.sysml.ForkNode) o);
            case 121: return caseAcceptActionUsage((org.eclipse.syson.sysml.AcceptActionUsage) o);
            case 122: return caseSendActionUsage((org.eclipse.syson.sysml.SendActionUsage) o);
            case 123: return caseAssignmentActionUsage((org.eclipse.syson.sysml.AssignmentActionUsage) o);
            case 124: return caseTerminateActionUsage((org.eclipse.syson.sysml.TerminateActionUsage) o);
            case 125: return caseIfActionUsage((org.eclipse.syson.sysml.IfActionUsage) o);
            case 126: return caseLoopActionUsage((org.eclipse.syson.sysml.LoopActionUsage) o);
            case 127: return caseWhileLoopActionUsage((org.eclipse.syson.sysml.WhileLoopActionUsage) o);
            case 128: return caseForLoopActionUsage((org.eclipse.syson.sysml.ForLoopActionUsage) o);
            case 129: return caseTriggerInvocationExpression((org.eclipse.syson.sysml.TriggerInvocationExpression) o);
            case 130: return caseStateDefinition((org.eclipse.syson.sysml.StateDefinition) o);
            case 131: return caseStateUsage((org.eclipse.syson.sysml.StateUsage) o);
            case 132: return caseStateSubactionMembership((org.eclipse.syson.sysml.StateSubactionMembership) o);
            case 133: return caseTransitionUsage((org.eclipse.syson.sysml.TransitionUsage) o);
            case 134: return caseTransitionFeatureMembership((org.eclipse.syson.sysml.TransitionFeatureMembership) o);
            case 135: return caseExhibitStateUsage((org.eclipse.syson.sysml.ExhibitStateUsage) o);
            case 136: return caseCalculationDefinition((org.eclipse.syson.sysml.CalculationDefinition) o);
            case 137: return caseCalculationUsage((org.eclipse.syson.sysml.CalculationUsage) o);
            case 138: return caseConstraintDefinition((org.eclipse.syson.sysml.ConstraintDefinition) o);
            case 139: return caseConstraintUsage((org.eclipse.syson.sysml.ConstraintUsage) o);
            case 140: return caseAssertConstraintUsage((org.eclipse.syson.sysml.AssertConstraintUsage) o);
            case 141: return caseRequirementDefinition((org.eclipse.syson.sysml.RequirementDefinition) o);
            case 142: return caseRequirementUsage((org.eclipse.syson.sysml.RequirementUsage) o);
            case 143: return caseSubjectMembership((org.eclipse.syson.sysml.SubjectMembership) o);
            case 144: return caseActorMembership((org.eclipse.syson.sysml.ActorMembership) o);
            case 145: return caseStakeholderMembership((org.eclipse.syson.sysml.StakeholderMembership) o);
            case 146: return caseRequirementConstraintMembership((org.eclipse.syson.sysml.RequirementConstraintMembership) o);
            case 147: return caseFramedConcernMembership((org.eclipse.syson.sysml.FramedConcernMembership) o);
            case 148: return caseRequirementVerificationMembership((org.eclipse.syson.sysml.RequirementVerificationMembership) o);
            case 149: return caseSatisfyRequirementUsage((org.eclipse.syson.sysml.SatisfyRequirementUsage) o);
            case 150: return caseConcernDefinition((org.eclipse.syson.sysml.ConcernDefinition) o);
            case 151: return caseConcernUsage((org.eclipse.syson.sysml.ConcernUsage) o);
            case 152: return caseCaseDefinition((org.eclipse.syson.sysml.CaseDefinition) o);
            case 153: return caseCaseUsage((org.eclipse.syson.sysml.CaseUsage) o);
            case 154: return caseObjectiveMembership((org.eclipse.syson.sysml.ObjectiveMembership) o);
            case 155: return caseAnalysisCaseDefinition((org.eclipse.syson.sysml.AnalysisCaseDefinition) o);
            case 156: return caseAnalysisCaseUsage((org.eclipse.syson.sysml.AnalysisCaseUsage) o);
            case 157: return caseVerificationCaseDefinition((org.eclipse.syson.sysml.VerificationCaseDefinition) o);
            case 158: return caseVerificationCaseUsage((org.eclipse.syson.sysml.VerificationCaseUsage) o);
            case 159: return caseUseCaseDefinition((org.eclipse.syson.sysml.UseCaseDefinition) o);
            case 160: return caseUseCaseUsage((org.eclipse.syson.sysml.UseCaseUsage) o);
            case 161: return caseIncludeUseCaseUsage((org.eclipse.syson.sysml.IncludeUseCaseUsage) o);
            case 162: return caseViewDefinition((org.eclipse.syson.sysml.ViewDefinition) o);
            case 163: return caseViewUsage((org.eclipse.syson.sysml.ViewUsage) o);
            case 164: return caseViewpointDefinition((org.eclipse.syson.sysml.ViewpointDefinition) o);
            case 165: return caseViewpointUsage((org.eclipse.syson.sysml.ViewpointUsage) o);
            case 166: return caseRenderingDefinition((org.eclipse.syson.sysml.RenderingDefinition) o);
            case 167: return caseRenderingUsage((org.eclipse.syson.sysml.RenderingUsage) o);
            case 168: return caseViewRenderingMembership((org.eclipse.syson.sysml.ViewRenderingMembership) o);
            case 169: return caseExpose((org.eclipse.syson.sysml.Expose) o);
            case 170: return caseMembershipExpose((org.eclipse.syson.sysml.MembershipExpose) o);
            case 171: return caseNamespaceExpose((org.eclipse.syson.sysml.NamespaceExpose) o);
            case 172: return caseMetadataDefinition((org.eclipse.syson.sysml.MetadataDefinition) o);
            case 173: return caseMetadataUsage((org.eclipse.syson.sysml.MetadataUsage) o);
            case 174: return caseVariantMembership((org.eclipse.syson.sysml.VariantMembership) o);
            default: return null;
        }
    }

    public T caseElement(org.eclipse.syson.sysml.Element object) {
        return null;
    }

    public T caseRelationship(org.eclipse.syson.sysml.Relationship object) {
        return null;
    }

    public T caseDependency(org.eclipse.syson.sysml.Dependency object) {
        return null;
    }

    public T caseNamespace(org.eclipse.syson.sysml.Namespace object) {
        return null;
    }

    public T caseMembership(org.eclipse.syson.sysml.Membership object) {
        return null;
    }

    public T caseOwningMembership(org.eclipse.syson.sysml.OwningMembership object) {
        return null;
    }

    public T caseImport(org.eclipse.syson.sysml.Import object) {
        return null;
    }

    public T caseMembershipImport(org.eclipse.syson.sysml.MembershipImport object) {
        return null;
    }

    public T caseNamespaceImport(org.eclipse.syson.sysml.NamespaceImport object) {
        return null;
    }

    public T caseAnnotatingElement(org.eclipse.syson.sysml.AnnotatingElement object) {
        return null;
    }

    public T caseAnnotation(org.eclipse.syson.sysml.Annotation object) {
        return null;
    }

    public T caseComment(org.eclipse.syson.sysml.Comment object) {
        return null;
    }

    public T caseDocumentation(org.eclipse.syson.sysml.Documentation object) {
        return null;
    }

    public T caseTextualRepresentation(org.eclipse.syson.sysml.TextualRepresentation object) {
        return null;
    }

    public T caseType(org.eclipse.syson.sysml.Type object) {
        return null;
    }

    public T caseSpecialization(org.eclipse.syson.sysml.Specialization object) {
        return null;
    }

    public T caseConjugation(org.eclipse.syson.sysml.Conjugation object) {
        return null;
    }

    public T caseIntersecting(org.eclipse.syson.sysml.Intersecting object) {
        return null;
    }

    public T caseUnioning(org.eclipse.syson.sysml.Unioning object) {
        return null;
    }

    public T caseDifferencing(org.eclipse.syson.sysml.Differencing object) {
        return null;
    }

    public T caseDisjoining(org.eclipse.syson.sysml.Disjoining object) {
        return null;
    }

    public T caseClassifier(org.eclipse.syson.sysml.Classifier object) {
        return null;
    }

    public T caseSubclassification(org.eclipse.syson.sysml.Subclassification object) {
        return null;
    }

    public T caseFeature(org.eclipse.syson.sysml.Feature object) {
        return null;
    }

    public T caseFeatureTyping(org.eclipse.syson.sysml.FeatureTyping object) {
        return null;
    }

    public T caseSubsetting(org.eclipse.syson.sysml.Subsetting object) {
        return null;
    }

    public T caseRedefinition(org.eclipse.syson.sysml.Redefinition object) {
        return null;
    }

    public T caseReferenceSubsetting(org.eclipse.syson.sysml.ReferenceSubsetting object) {
        return null;
    }

    public T caseCrossSubsetting(org.eclipse.syson.sysml.CrossSubsetting object) {
        return null;
    }

    public T caseFeatureInverting(org.eclipse.syson.sysml.FeatureInverting object) {
        return null;
    }

    public T caseFeatureChaining(org.eclipse.syson.sysml.FeatureChaining object) {
        return null;
    }

    public T caseTypeFeaturing(org.eclipse.syson.sysml.TypeFeaturing object) {
        return null;
    }

    public T caseFeatureMembership(org.eclipse.syson.sysml.FeatureMembership object) {
        return null;
    }

    public T caseEndFeatureMembership(org.eclipse.syson.sysml.EndFeatureMembership object) {
        return null;
    }

    public T caseParameterMembership(org.eclipse.syson.sysml.ParameterMembership object) {
        return null;
    }

    public T caseReturnParameterMembership(org.eclipse.syson.sysml.ReturnParameterMembership object) {
        return null;
    }

    public T caseResultExpressionMembership(org.eclipse.syson.sysml.ResultExpressionMembership object) {
        return null;
    }

    public T caseFeatureValue(org.eclipse.syson.sysml.FeatureValue object) {
        return null;
    }

    public T caseElementFilterMembership(org.eclipse.syson.sysml.ElementFilterMembership object) {
        return null;
    }

    public T caseMultiplicity(org.eclipse.syson.sysml.Multiplicity object) {
        return null;
    }

    public T caseMultiplicityRange(org.eclipse.syson.sysml.MultiplicityRange object) {
        return null;
    }

    public T casePackage(org.eclipse.syson.sysml.Package object) {
        return null;
    }

    public T caseLibraryPackage(org.eclipse.syson.sysml.LibraryPackage object) {
        return null;
    }

    public T caseDataType(org.eclipse.syson.sysml.DataType object) {
        return null;
    }

    public T caseClass(org.eclipse.syson.sysml.Class object) {
        return null;
    }

    public T caseStructure(org.eclipse.syson.sysml.Structure object) {
        return null;
    }

    public T caseAssociation(org.eclipse.syson.sysml.Association object) {
        return null;
    }

    public T caseAssociationStructure(org.eclipse.syson.sysml.AssociationStructure object) {
        return null;
    }

    public T caseConnector(org.eclipse.syson.sysml.Connector object) {
        return null;
    }

    public T caseBindingConnector(org.eclipse.syson.sysml.BindingConnector object) {
        return null;
    }

    public T caseSuccession(org.eclipse.syson.sysml.Succession object) {
        return null;
    }

    public T caseBehavior(org.eclipse.syson.sysml.Behavior object) {
        return null;
    }

    public T caseStep(org.eclipse.syson.sysml.Step object) {
        return null;
    }

    public T caseFunction(org.eclipse.syson.sysml.Function object) {
        return null;
    }

    public T caseExpression(org.eclipse.syson.sysml.Expression object) {
        return null;
    }

    public T casePredicate(org.eclipse.syson.sysml.Predicate object) {
        return null;
    }

    public T caseBooleanExpression(org.eclipse.syson.sysml.BooleanExpression object) {
        return null;
    }

    public T caseInvariant(org.eclipse.syson.sysml.Invariant object) {
        return null;
    }

    public T caseInteraction(org.eclipse.syson.sysml.Interaction object) {
        return null;
    }

    public T caseFlow(org.eclipse.syson.sysml.Flow object) {
        return null;
    }

    public T caseSuccessionFlow(org.eclipse.syson.sysml.SuccessionFlow object) {
        return null;
    }

    public T casePayloadFeature(org.eclipse.syson.sysml.PayloadFeature object) {
        return null;
    }

    public T caseFlowEnd(org.eclipse.syson.sysml.FlowEnd object) {
        return null;
    }

    public T caseMetaclass(org.eclipse.syson.sysml.Metaclass object) {
        return null;
    }

    public T caseMetadataFeature(org.eclipse.syson.sysml.MetadataFeature object) {
        return null;
    }

    public T caseLiteralExpression(org.eclipse.syson.sysml.LiteralExpression object) {
        return null;
    }

    public T caseLiteralBoolean(org.eclipse.syson.sysml.LiteralBoolean object) {
        return null;
    }

    public T caseLiteralInteger(org.eclipse.syson.sysml.LiteralInteger object) {
        return null;
    }

    public T caseLiteralRational(org.eclipse.syson.sysml.LiteralRational object) {
        return null;
    }

    public T caseLiteralString(org.eclipse.syson.sysml.LiteralString object) {
        return null;
    }

    public T caseLiteralInfinity(org.eclipse.syson.sysml.LiteralInfinity object) {
        return null;
    }

    public T caseNullExpression(org.eclipse.syson.sysml.NullExpression object) {
        return null;
    }

    public T caseInstantiationExpression(org.eclipse.syson.sysml.InstantiationExpression object) {
        return null;
    }

    public T caseInvocationExpression(org.eclipse.syson.sysml.InvocationExpression object) {
        return null;
    }

    public T caseConstructorExpression(org.eclipse.syson.sysml.ConstructorExpression object) {
        return null;
    }

    public T caseOperatorExpression(org.eclipse.syson.sysml.OperatorExpression object) {
        return null;
    }

    public T caseCollectExpression(org.eclipse.syson.sysml.CollectExpression object) {
        return null;
    }

    public T caseSelectExpression(org.eclipse.syson.sysml.SelectExpression object) {
        return null;
    }

    public T caseFeatureChainExpression(org.eclipse.syson.sysml.FeatureChainExpression object) {
        return null;
    }

    public T caseIndexExpression(org.eclipse.syson.sysml.IndexExpression object) {
        return null;
    }

    public T caseFeatureReferenceExpression(org.eclipse.syson.sysml.FeatureReferenceExpression object) {
        return null;
    }

    public T caseMetadataAccessExpression(org.eclipse.syson.sysml.MetadataAccessExpression object) {
        return null;
    }

    public T caseDefinition(org.eclipse.syson.sysml.Definition object) {
        return null;
    }

    public T caseUsage(org.eclipse.syson.sysml.Usage object) {
        return null;
    }

    public T caseReferenceUsage(org.eclipse.syson.sysml.ReferenceUsage object) {
        return null;
    }

    public T caseAttributeDefinition(org.eclipse.syson.sysml.AttributeDefinition object) {
        return null;
    }

    public T caseAttributeUsage(org.eclipse.syson.sysml.AttributeUsage object) {
        return null;
    }

    public T caseEnumerationDefinition(org.eclipse.syson.sysml.EnumerationDefinition object) {
        return null;
    }

    public T caseEnumerationUsage(org.eclipse.syson.sysml.EnumerationUsage object) {
        return null;
    }

    public T caseOccurrenceDefinition(org.eclipse.syson.sysml.OccurrenceDefinition object) {
        return null;
    }

    public T caseOccurrenceUsage(org.eclipse.syson.sysml.OccurrenceUsage object) {
        return null;
    }

    public T caseEventOccurrenceUsage(org.eclipse.syson.sysml.EventOccurrenceUsage object) {
        return null;
    }

    public T caseItemDefinition(org.eclipse.syson.sysml.ItemDefinition object) {
        return null;
    }

    public T caseItemUsage(org.eclipse.syson.sysml.ItemUsage object) {
        return null;
    }

    public T casePartDefinition(org.eclipse.syson.sysml.PartDefinition object) {
        return null;
    }

    public T casePartUsage(org.eclipse.syson.sysml.PartUsage object) {
        return null;
    }

    public T casePortDefinition(org.eclipse.syson.sysml.PortDefinition object) {
        return null;
    }

    public T casePortUsage(org.eclipse.syson.sysml.PortUsage object) {
        return null;
    }

    public T caseConjugatedPortDefinition(org.eclipse.syson.sysml.ConjugatedPortDefinition object) {
        return null;
    }

    public T casePortConjugation(org.eclipse.syson.sysml.PortConjugation object) {
        return null;
    }

    public T caseConjugatedPortTyping(org.eclipse.syson.sysml.ConjugatedPortTyping object) {
        return null;
    }

    public T caseConnectionDefinition(org.eclipse.syson.sysml.ConnectionDefinition object) {
        return null;
    }

    public T caseConnectorAsUsage(org.eclipse.syson.sysml.ConnectorAsUsage object) {
        return null;
    }

    public T caseConnectionUsage(org.eclipse.syson.sysml.ConnectionUsage object) {
        return null;
    }

    public T caseBindingConnectorAsUsage(org.eclipse.syson.sysml.BindingConnectorAsUsage object) {
        return null;
    }

    public T caseSuccessionAsUsage(org.eclipse.syson.sysml.SuccessionAsUsage object) {
        return null;
    }

    public T caseInterfaceDefinition(org.eclipse.syson.sysml.InterfaceDefinition object) {
        return null;
    }

    public T caseInterfaceUsage(org.eclipse.syson.sysml.InterfaceUsage object) {
        return null;
    }

    public T caseAllocationDefinition(org.eclipse.syson.sysml.AllocationDefinition object) {
        return null;
    }

    public T caseAllocationUsage(org.eclipse.syson.sysml.AllocationUsage object) {
        return null;
    }

    public T caseFlowDefinition(org.eclipse.syson.sysml.FlowDefinition object) {
        return null;
    }

    public T caseFlowUsage(org.eclipse.syson.sysml.FlowUsage object) {
        return null;
    }

    public T caseSuccessionFlowUsage(org.eclipse.syson.sysml.SuccessionFlowUsage object) {
        return null;
    }

    public T caseActionDefinition(org.eclipse.syson.sysml.ActionDefinition object) {
        return null;
    }

    public T caseActionUsage(org.eclipse.syson.sysml.ActionUsage object) {
        return null;
    }

    public T casePerformActionUsage(org.eclipse.syson.sysml.PerformActionUsage object) {
        return null;
    }

    public T caseControlNode(org.eclipse.syson.sysml.ControlNode object) {
        return null;
    }

    public T caseMergeNode(org.eclipse.syson.sysml.MergeNode object) {
        return null;
    }

    public T caseDecisionNode(org.eclipse.syson.sysml.DecisionNode object) {
        return null;
    }

    public T caseJoinNode(org.eclipse.syson.sysml.JoinNode object) {
        return null;
    }

    public T caseForkNode(org.eclipse.syson.sysml.ForkNode object) {
        return null;
    }

    public T caseAcceptActionUsage(org.eclipse.syson.sysml.AcceptActionUsage object) {
        return null;
    }

    public T caseSendActionUsage(org.eclipse.syson.sysml.SendActionUsage object) {
        return null;
    }

    public T caseAssignmentActionUsage(org.eclipse.syson.sysml.AssignmentActionUsage object) {
        return null;
    }

    public T caseTerminateActionUsage(org.eclipse.syson.sysml.TerminateActionUsage object) {
        return null;
    }

    public T caseIfActionUsage(org.eclipse.syson.sysml.IfActionUsage object) {
        return null;
    }

    public T caseLoopActionUsage(org.eclipse.syson.sysml.LoopActionUsage object) {
        return null;
    }

    public T caseWhileLoopActionUsage(org.eclipse.syson.sysml.WhileLoopActionUsage object) {
        return null;
    }

    public T caseForLoopActionUsage(org.eclipse.syson.sysml.ForLoopActionUsage object) {
        return null;
    }

    public T caseTriggerInvocationExpression(org.eclipse.syson.sysml.TriggerInvocationExpression object) {
        return null;
    }

    public T caseStateDefinition(org.eclipse.syson.sysml.StateDefinition object) {
        return null;
    }

    public T caseStateUsage(org.eclipse.syson.sysml.StateUsage object) {
        return null;
    }

    public T caseStateSubactionMembership(org.eclipse.syson.sysml.StateSubactionMembership object) {
        return null;
    }

    public T caseTransitionUsage(org.eclipse.syson.sysml.TransitionUsage object) {
        return null;
    }

    public T caseTransitionFeatureMembership(org.eclipse.syson.sysml.TransitionFeatureMembership object) {
        return null;
    }

    public T caseExhibitStateUsage(org.eclipse.syson.sysml.ExhibitStateUsage object) {
        return null;
    }

    public T caseCalculationDefinition(org.eclipse.syson.sysml.CalculationDefinition object) {
        return null;
    }

    public T caseCalculationUsage(org.eclipse.syson.sysml.CalculationUsage object) {
        return null;
    }

    public T caseConstraintDefinition(org.eclipse.syson.sysml.ConstraintDefinition object) {
        return null;
    }

    public T caseConstraintUsage(org.eclipse.syson.sysml.ConstraintUsage object) {
        return null;
    }

    public T caseAssertConstraintUsage(org.eclipse.syson.sysml.AssertConstraintUsage object) {
        return null;
    }

    public T caseRequirementDefinition(org.eclipse.syson.sysml.RequirementDefinition object) {
        return null;
    }

    public T caseRequirementUsage(org.eclipse.syson.sysml.RequirementUsage object) {
        return null;
    }

    public T caseSubjectMembership(org.eclipse.syson.sysml.SubjectMembership object) {
        return null;
    }

    public T caseActorMembership(org.eclipse.syson.sysml.ActorMembership object) {
        return null;
    }

    public T caseStakeholderMembership(org.eclipse.syson.sysml.StakeholderMembership object) {
        return null;
    }

    public T caseRequirementConstraintMembership(org.eclipse.syson.sysml.RequirementConstraintMembership object) {
        return null;
    }

    public T caseFramedConcernMembership(org.eclipse.syson.sysml.FramedConcernMembership object) {
        return null;
    }

    public T caseRequirementVerificationMembership(org.eclipse.syson.sysml.RequirementVerificationMembership object) {
        return null;
    }

    public T caseSatisfyRequirementUsage(org.eclipse.syson.sysml.SatisfyRequirementUsage object) {
        return null;
    }

    public T caseConcernDefinition(org.eclipse.syson.sysml.ConcernDefinition object) {
        return null;
    }

    public T caseConcernUsage(org.eclipse.syson.sysml.ConcernUsage object) {
        return null;
    }

    public T caseCaseDefinition(org.eclipse.syson.sysml.CaseDefinition object) {
        return null;
    }

    public T caseCaseUsage(org.eclipse.syson.sysml.CaseUsage object) {
        return null;
    }

    public T caseObjectiveMembership(org.eclipse.syson.sysml.ObjectiveMembership object) {
        return null;
    }

    public T caseAnalysisCaseDefinition(org.eclipse.syson.sysml.AnalysisCaseDefinition object) {
        return null;
    }

    public T caseAnalysisCaseUsage(org.eclipse.syson.sysml.AnalysisCaseUsage object) {
        return null;
    }

    public T caseVerificationCaseDefinition(org.eclipse.syson.sysml.VerificationCaseDefinition object) {
        return null;
    }

    public T caseVerificationCaseUsage(org.eclipse.syson.sysml.VerificationCaseUsage object) {
        return null;
    }

    public T caseUseCaseDefinition(org.eclipse.syson.sysml.UseCaseDefinition object) {
        return null;
    }

    public T caseUseCaseUsage(org.eclipse.syson.sysml.UseCaseUsage object) {
        return null;
    }

    public T caseIncludeUseCaseUsage(org.eclipse.syson.sysml.IncludeUseCaseUsage object) {
        return null;
    }

    public T caseViewDefinition(org.eclipse.syson.sysml.ViewDefinition object) {
        return null;
    }

    public T caseViewUsage(org.eclipse.syson.sysml.ViewUsage object) {
        return null;
    }

    public T caseViewpointDefinition(org.eclipse.syson.sysml.ViewpointDefinition object) {
        return null;
    }

    public T caseViewpointUsage(org.eclipse.syson.sysml.ViewpointUsage object) {
        return null;
    }

    public T caseRenderingDefinition(org.eclipse.syson.sysml.RenderingDefinition object) {
        return null;
    }

    public T caseRenderingUsage(org.eclipse.syson.sysml.RenderingUsage object) {
        return null;
    }

    public T caseViewRenderingMembership(org.eclipse.syson.sysml.ViewRenderingMembership object) {
        return null;
    }

    public T caseExpose(org.eclipse.syson.sysml.Expose object) {
        return null;
    }

    public T caseMembershipExpose(org.eclipse.syson.sysml.MembershipExpose object) {
        return null;
    }

    public T caseNamespaceExpose(org.eclipse.syson.sysml.NamespaceExpose object) {
        return null;
    }

    public T caseMetadataDefinition(org.eclipse.syson.sysml.MetadataDefinition object) {
        return null;
    }

    public T caseMetadataUsage(org.eclipse.syson.sysml.MetadataUsage object) {
        return null;
    }

    public T caseVariantMembership(org.eclipse.syson.sysml.VariantMembership object) {
        return null;
    }
}
