package cn.com.norromex.artstudio.charon.diagram.tree

import cn.com.norromex.artstudio.charon.diagram.notation.types.*
import cn.com.norromex.artstudio.charon.diagram.tree.types.acceptType
import cn.com.norromex.artstudio.charon.diagram.tree.types.actionDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.actionType
import cn.com.norromex.artstudio.charon.diagram.tree.types.allocationDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.allocationType
import cn.com.norromex.artstudio.charon.diagram.tree.types.annotationType
import cn.com.norromex.artstudio.charon.diagram.tree.types.anySnapshotType
import cn.com.norromex.artstudio.charon.diagram.tree.types.anyTimesliceType
import cn.com.norromex.artstudio.charon.diagram.tree.types.assertConstraintType
import cn.com.norromex.artstudio.charon.diagram.tree.types.assignType
import cn.com.norromex.artstudio.charon.diagram.tree.types.attributeDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.attributeType
import cn.com.norromex.artstudio.charon.diagram.tree.types.bindType
import cn.com.norromex.artstudio.charon.diagram.tree.types.classifierType
import cn.com.norromex.artstudio.charon.diagram.tree.types.commentType
import cn.com.norromex.artstudio.charon.diagram.tree.types.concernDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.concernType
import cn.com.norromex.artstudio.charon.diagram.tree.types.connectionDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.connectionType
import cn.com.norromex.artstudio.charon.diagram.tree.types.constraintDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.constraintType
import cn.com.norromex.artstudio.charon.diagram.tree.types.decideType
import cn.com.norromex.artstudio.charon.diagram.tree.types.definitionType
import cn.com.norromex.artstudio.charon.diagram.tree.types.documentationType
import cn.com.norromex.artstudio.charon.diagram.tree.types.doneType
import cn.com.norromex.artstudio.charon.diagram.tree.types.elementFilterMembershipType
import cn.com.norromex.artstudio.charon.diagram.tree.types.endFeatureMembershipType
import cn.com.norromex.artstudio.charon.diagram.tree.types.enumDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.exhibitStateType
import cn.com.norromex.artstudio.charon.diagram.tree.types.featureChainingType
import cn.com.norromex.artstudio.charon.diagram.tree.types.featureMembershipType
import cn.com.norromex.artstudio.charon.diagram.tree.types.featureType
import cn.com.norromex.artstudio.charon.diagram.tree.types.featureTypingType
import cn.com.norromex.artstudio.charon.diagram.tree.types.flowDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.flowType
import cn.com.norromex.artstudio.charon.diagram.tree.types.forType
import cn.com.norromex.artstudio.charon.diagram.tree.types.forkType
import cn.com.norromex.artstudio.charon.diagram.tree.types.framedConcernMembershipType
import cn.com.norromex.artstudio.charon.diagram.tree.types.horizontalSeparatorType
import cn.com.norromex.artstudio.charon.diagram.tree.types.ifType
import cn.com.norromex.artstudio.charon.diagram.tree.types.inAttributeType
import cn.com.norromex.artstudio.charon.diagram.tree.types.inItemType
import cn.com.norromex.artstudio.charon.diagram.tree.types.inOutAttributeType
import cn.com.norromex.artstudio.charon.diagram.tree.types.inOutItemType
import cn.com.norromex.artstudio.charon.diagram.tree.types.inOutRefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.inRefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.includeUseCaseType
import cn.com.norromex.artstudio.charon.diagram.tree.types.interfaceDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.itemDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.itemType
import cn.com.norromex.artstudio.charon.diagram.tree.types.joinType
import cn.com.norromex.artstudio.charon.diagram.tree.types.libraryPackageType
import cn.com.norromex.artstudio.charon.diagram.tree.types.literalInfinityType
import cn.com.norromex.artstudio.charon.diagram.tree.types.membershipExposeType
import cn.com.norromex.artstudio.charon.diagram.tree.types.membershipImportType
import cn.com.norromex.artstudio.charon.diagram.tree.types.membershipType
import cn.com.norromex.artstudio.charon.diagram.tree.types.mergeType
import cn.com.norromex.artstudio.charon.diagram.tree.types.nAryConnectionType
import cn.com.norromex.artstudio.charon.diagram.tree.types.nAryInterfaceType
import cn.com.norromex.artstudio.charon.diagram.tree.types.namespaceExposeType
import cn.com.norromex.artstudio.charon.diagram.tree.types.namespaceType
import cn.com.norromex.artstudio.charon.diagram.tree.types.outAttributeType
import cn.com.norromex.artstudio.charon.diagram.tree.types.outItemType
import cn.com.norromex.artstudio.charon.diagram.tree.types.outRefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.owningMembershipType
import cn.com.norromex.artstudio.charon.diagram.tree.types.partDefinitionType
import cn.com.norromex.artstudio.charon.diagram.tree.types.partType
import cn.com.norromex.artstudio.charon.diagram.tree.types.performActionType
import cn.com.norromex.artstudio.charon.diagram.tree.types.portDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.rectangularShapeType
import cn.com.norromex.artstudio.charon.diagram.tree.types.redefinitionType
import cn.com.norromex.artstudio.charon.diagram.tree.types.refType
import cn.com.norromex.artstudio.charon.diagram.tree.types.referenceSubsettingType
import cn.com.norromex.artstudio.charon.diagram.tree.types.requirementDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.requirementType
import cn.com.norromex.artstudio.charon.diagram.tree.types.returnParameterMembershipType
import cn.com.norromex.artstudio.charon.diagram.tree.types.satisfyRequirementType
import cn.com.norromex.artstudio.charon.diagram.tree.types.sendType
import cn.com.norromex.artstudio.charon.diagram.tree.types.snapshotType
import cn.com.norromex.artstudio.charon.diagram.tree.types.startType
import cn.com.norromex.artstudio.charon.diagram.tree.types.stateDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.subclassificationType
import cn.com.norromex.artstudio.charon.diagram.tree.types.subsettingType
import cn.com.norromex.artstudio.charon.diagram.tree.types.successionFlowType
import cn.com.norromex.artstudio.charon.diagram.tree.types.successionType
import cn.com.norromex.artstudio.charon.diagram.tree.types.sysML2DataTypeType
import cn.com.norromex.artstudio.charon.diagram.tree.types.sysML2DependencyType
import cn.com.norromex.artstudio.charon.diagram.tree.types.sysML2InterfaceType
import cn.com.norromex.artstudio.charon.diagram.tree.types.sysML2PortType
import cn.com.norromex.artstudio.charon.diagram.tree.types.sysML2StateType
import cn.com.norromex.artstudio.charon.diagram.tree.types.sysML2TransitionType
import cn.com.norromex.artstudio.charon.diagram.tree.types.sysML2UseCaseType
import cn.com.norromex.artstudio.charon.diagram.tree.types.terminateType
import cn.com.norromex.artstudio.charon.diagram.tree.types.textBoxHtmlType
import cn.com.norromex.artstudio.charon.diagram.tree.types.textBoxType
import cn.com.norromex.artstudio.charon.diagram.tree.types.timesliceType
import cn.com.norromex.artstudio.charon.diagram.tree.types.usageType
import cn.com.norromex.artstudio.charon.diagram.tree.types.useCaseDefType
import cn.com.norromex.artstudio.charon.diagram.tree.types.verticalSeparatorType
import cn.com.norromex.artstudio.charon.diagram.tree.types.whileType
import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Tree-view lookup table from an EClass to the ElementType that handles it. Most keys come from
 * the type's own getEClass(), so a new element type is reachable through this registry only once a
 * line is added here. Each EClass key maps to one type, but one type may be registered under
 * several EClasses.
 */
class TreeViewTypeRegistry : MapRegistry<EClass, ElementType<*>>(), TypeRegistry {
    /**
     * All entries are added in the constructor, so the table is complete as soon as the registry
     * exists. Nothing else in this class registers entries.
     */
    init {
        // Notation-level types such as namespaces, text boxes, separators and rectangular shapes,
        // keyed the same way as the SysML types below.
        register(namespaceType.getEClass(), namespaceType)
        register(textBoxType.getEClass(), textBoxType)
        register(textBoxHtmlType.getEClass(), textBoxHtmlType)
        register(horizontalSeparatorType.getEClass(), horizontalSeparatorType)
        register(verticalSeparatorType.getEClass(), verticalSeparatorType)
        register(rectangularShapeType.getEClass(), rectangularShapeType)

        register(subclassificationType.getEClass(), subclassificationType)
        register(featureTypingType.getEClass(), featureTypingType)
        // ConjugatedPortTyping has no element type of its own here. It is keyed straight from
        // SysmlPackage and shares featureTypingType, so both typing kinds go to the same element
        // type.
        register(SysmlPackage.eINSTANCE.conjugatedPortTyping, featureTypingType)
        register(subsettingType.getEClass(), subsettingType)
        register(redefinitionType.getEClass(), redefinitionType)
        register(documentationType.getEClass(), documentationType)
        register(commentType.getEClass(), commentType)
        register(textualRepresentationType.getEClass(), textualRepresentationType)
        register(usageType.getEClass(), usageType)
        register(annotationType.getEClass(), annotationType)
        register(featureMembershipType.getEClass(), featureMembershipType)
        register(elementFilterMembershipType.getEClass(), elementFilterMembershipType)
        register(sysML2DependencyType.getEClass(), sysML2DependencyType)

        register(sysML2Package2Type.getEClass(), sysML2Package2Type)
        register(libraryPackage2Type.getEClass(), libraryPackage2Type)
        register(partDefinitionType.getEClass(), partDefinitionType)
        register(partType.getEClass(), partType)
        register(sysML2PortType.getEClass(), sysML2PortType)
        register(portDefType.getEClass(), portDefType)

        register(itemType.getEClass(), itemType)
        register(itemDefType.getEClass(), itemDefType)
        register(attributeType.getEClass(), attributeType)
        register(attributeDefType.getEClass(), attributeDefType)

        register(timesliceType.getEClass(), timesliceType)
        register(snapshotType.getEClass(), snapshotType)
        register(anyTimesliceType.getEClass(), anyTimesliceType)
        register(anySnapshotType.getEClass(), anySnapshotType)
        register(refType.getEClass(), refType)

        register(enumDefType.getEClass(), enumDefType)
        register(metadataDefType.getEClass(), metadataDefType)
        register(connectionType.getEClass(), connectionType)
        register(nAryConnectionType.getEClass(), nAryConnectionType)
        register(connectionDefType.getEClass(), connectionDefType)

        register(nAryConnectionType.getEClass(), nAryConnectionType)
        register(connectionDefType.getEClass(), connectionDefType)
        register(allocationType.getEClass(), allocationType)
        register(allocationDefType.getEClass(), allocationDefType)

        register(bindType.getEClass(), bindType)
        register(flowType.getEClass(), flowType)
        register(flowDefType.getEClass(), flowDefType)
        register(flowEndType.getEClass(), flowEndType)
        register(sysML2InterfaceType.getEClass(), sysML2InterfaceType)
        register(nAryInterfaceType.getEClass(), nAryInterfaceType)
        register(interfaceDefType.getEClass(), interfaceDefType)
        register(successionType.getEClass(), successionType)
        register(successionFlowType.getEClass(), successionFlowType)
        // Action nodes (decide, merge, fork, join, start, done, terminate) and the control actions
        // after them each get their own EClass key.
        register(actionType.getEClass(), actionType)
        register(actionDefType.getEClass(), actionDefType)
        register(performActionType.getEClass(), performActionType)
        // Each in, out and in-out form of ref, item and attribute is registered separately, with
        // its own element type and key.
        register(inRefType.getEClass(), inRefType)
        register(inItemType.getEClass(), inItemType)
        register(inAttributeType.getEClass(), inAttributeType)
        register(outRefType.getEClass(), outRefType)
        register(outItemType.getEClass(), outItemType)
        register(outAttributeType.getEClass(), outAttributeType)
        register(inOutRefType.getEClass(), inOutRefType)
        register(inOutItemType.getEClass(), inOutItemType)
        register(inOutAttributeType.getEClass(), inOutAttributeType)
        register(decideType.getEClass(), decideType)
        register(mergeType.getEClass(), mergeType)
        register(forkType.getEClass(), forkType)
        register(joinType.getEClass(), joinType)
        register(startType.getEClass(), startType)
        register(doneType.getEClass(), doneType)
        register(terminateType.getEClass(), terminateType)
        register(assignType.getEClass(), assignType)
        register(sendType.getEClass(), sendType)
        register(acceptType.getEClass(), acceptType)
        register(ifType.getEClass(), ifType)
        register(whileType.getEClass(), whileType)
        register(forType.getEClass(), forType)
        register(sysML2StateType.getEClass(), sysML2StateType)
        register(stateDefType.getEClass(), stateDefType)
        register(exhibitStateType.getEClass(), exhibitStateType)
        register(sysML2TransitionType.getEClass(), sysML2TransitionType)
        register(sysML2UseCaseType.getEClass(), sysML2UseCaseType)
        register(useCaseDefType.getEClass(), useCaseDefType)
        register(includeUseCaseType.getEClass(), includeUseCaseType)

        register(requirementType.getEClass(), requirementType)
        register(requirementDefType.getEClass(), requirementDefType)
        register(satisfyRequirementType.getEClass(), satisfyRequirementType)
        register(concernType.getEClass(), concernType)
        register(concernDefType.getEClass(), concernDefType)
        register(constraintType.getEClass(), constraintType)
        register(constraintDefType.getEClass(), constraintDefType)
        register(assertConstraintType.getEClass(), assertConstraintType)

        register(definitionType.getEClass(), definitionType)
        register(classifierType.getEClass(), classifierType)
        register(sysML2DataTypeType.getEClass(), sysML2DataTypeType)
        register(featureType.getEClass(), featureType)
        register(literalIntegerType.getEClass(), literalIntegerType)
        register(literalInfinityType.getEClass(), literalInfinityType)
        register(sysML2MultiplicityRangeType.getEClass(), sysML2MultiplicityRangeType)
        register(membershipImportType.getEClass(), membershipImportType)
        register(owningMembershipType.getEClass(), owningMembershipType)
        register(featureMembershipType.getEClass(), featureMembershipType)
        register(framedConcernMembershipType.getEClass(), framedConcernMembershipType)
        register(membershipType.getEClass(), membershipType)
        register(endFeatureMembershipType.getEClass(), endFeatureMembershipType)
        register(referenceSubsettingType.getEClass(), referenceSubsettingType)
        register(featureChainingType.getEClass(), featureChainingType)
        register(returnParameterMembershipType.getEClass(), returnParameterMembershipType)
        register(libraryPackageType.getEClass(), libraryPackageType)
        register(calcType.getEClass(), calcType)
        register(calcDefType.getEClass(), calcDefType)
        register(membershipImportType.getEClass(), membershipImportType)
        // These keys are written out from SysmlPackage instead of coming from a type's
        // getEClass(). NamespaceImport is registered here with membershipImportType, which is also
        // used for MembershipImport. The two expose kinds each get their own type.
        register(SysmlPackage.eINSTANCE.namespaceImport, membershipImportType)
        register(SysmlPackage.eINSTANCE.membershipExpose, membershipExposeType)
        register(SysmlPackage.eINSTANCE.namespaceExpose, namespaceExposeType)
        register(resultExpressionType.getEClass(), resultExpressionType)
        register(operatorExpressionType.getEClass(), operatorExpressionType)
        register(parameterMembershipType.getEClass(), parameterMembershipType)
        register(featureValueType.getEClass(), featureValueType)
        register(featureReferenceExpressionType.getEClass(), featureReferenceExpressionType)
        register(featureChainExpressionType.getEClass(), featureChainExpressionType)
        register(viewType.getEClass(), viewType)
        register(viewpointType.getEClass(), viewpointType)
        register(renderingType.getEClass(), renderingType)
        register(verificationType.getEClass(), verificationType)
        register(caseType.getEClass(), caseType)
        register(analysisType.getEClass(), analysisType)
        register(eventOccurrenceType.getEClass(), eventOccurrenceType)
        register(occurrenceType.getEClass(), occurrenceType)
        register(occurrenceDefinitionType.getEClass(), occurrenceDefinitionType)
        register(classDefineType.getEClass(), classDefineType)
        register(invocationExpressionType.getEClass(), invocationExpressionType)
        register(featureChainExpressionType.getEClass(), featureChainExpressionType)
        register(constructorExpressionType.getEClass(), constructorExpressionType)
        register(subjectMembershipType.getEClass(), subjectMembershipType)
        register(requirementConstraintMembershipType.getEClass(), requirementConstraintMembershipType)
        register(analysisCaseDefType.getEClass(), analysisCaseDefType)
        register(literalBooleanDefType.getEClass(), literalBooleanDefType)
        register(indexExpressionType.getEClass(), indexExpressionType)
        register(variantMembershipType.getEClass(), variantMembershipType)
        register(literalRationalType.getEClass(), literalRationalType)
        register(nullExpressionType.getEClass(), nullExpressionType)
        register(booleanExpressionType.getEClass(), booleanExpressionType)
        register(sysml2LiteralStringType.getEClass(), sysml2LiteralStringType)
        register(invariantType.getEClass(), invariantType)
        register(intersectingType.getEClass(), intersectingType)
        register(functionType.getEClass(), functionType)
        register(behaviorType.getEClass(), behaviorType)
        register(structureType.getEClass(), structureType)
        register(sysML2MetaclassType.getEClass(), sysML2MetaclassType)
        register(sysML2AssociationType.getEClass(), sysML2AssociationType)
        register(associationStructureType.getEClass(), associationStructureType)
        register(predicateType.getEClass(), predicateType)
        register(stepType.getEClass(), stepType)
        register(expressionType.getEClass(), expressionType)
        register(sysML2FlowType.getEClass(), sysML2FlowType)
        register(transitionUsageType.getEClass(), transitionUsageType)
        register(analysisCaseUsageType.getEClass(), analysisCaseUsageType)
        register(caseDefType.getEClass(), caseDefType)
        register(conjugatedPortDefType.getEClass(), conjugatedPortDefType)
        register(stateSubactionMembershipDefType.getEClass(), stateSubactionMembershipDefType)
        register(objectiveMembershipDefType.getEClass(), objectiveMembershipDefType)
        register(verificationCaseDefType.getEClass(), verificationCaseDefType)
        register(viewpointDefType.getEClass(), viewpointDefType)
        register(sysML2MultiplicityType.getEClass(), sysML2MultiplicityType)
        register(metadataAccessExpressionTpe.getEClass(), metadataAccessExpressionTpe)
        register(enumType.getEClass(), enumType)
        register(sysML2ConnectorType.getEClass(), sysML2ConnectorType)
        register(sysML2SuccessionType.getEClass(), sysML2SuccessionType)
        register(bindingConnectorType.getEClass(), bindingConnectorType)
        register(crossSubsettingType.getEClass(), crossSubsettingType)
        register(disjoiningType.getEClass(), disjoiningType)
        register(featureInvertingType.getEClass(), featureInvertingType)
        register(unioningType.getEClass(), unioningType)
        register(realFlowType.getEClass(), realFlowType)
        register(transitionFeatureMembershipTpe.getEClass(), transitionFeatureMembershipTpe)
        register(portConjugationType.getEClass(), portConjugationType)
        register(viewDefType.getEClass(), viewDefType)
        register(actorMembershipType.getEClass(), actorMembershipType)
        register(stakeholderMembershipType.getEClass(), stakeholderMembershipType)
        register(metadataUsageType.getEClass(), metadataUsageType)
        register(renderingDefinitionType.getEClass(), renderingDefinitionType)
        register(namespaceImportType.getEClass(), namespaceImportType)
        register(triggerInvocationExpressionType.getEClass(), triggerInvocationExpressionType)
        register(requirementVerificationMembershipType.getEClass(), requirementVerificationMembershipType)
    }
}
