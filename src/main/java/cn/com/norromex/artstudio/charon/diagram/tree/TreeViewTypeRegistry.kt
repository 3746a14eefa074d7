/*
 * Builds, once per instance, the table the tree view uses to go from a model element's EClass to
 * the ElementType that handles it. The class adds no fields and no lookup code of its own:
 * storage, the register call and any retrieval come from MapRegistry, and TypeRegistry is
 * implemented over that same map. The init block makes one register call per line, in source
 * order. Most calls take the key from the value's own eClass, so the stored key matches what that
 * type reports; the rest name an EClass from SysmlPackage.eINSTANCE to send it to a type that
 * already has its own entry.
 */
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
import cn.com.norromex.artstudio.charon.diagram.tree.types.flowEndType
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
        register(namespaceType.eClass, namespaceType)
        // Each call has the form register(key, value), and the key expression is evaluated once,
        // at the moment of the call. For example, register(textBoxType.eClass, textBoxType) stores
        // whatever EClass textBoxType reports while this constructor runs, and the table is not
        // re-keyed if that changes later.
        register(textBoxType.eClass, textBoxType)
        register(textBoxHtmlType.eClass, textBoxHtmlType)
        register(horizontalSeparatorType.eClass, horizontalSeparatorType)
        register(verticalSeparatorType.eClass, verticalSeparatorType)
        // The rectangular shape closes the notation group. From here on every key is a SysML or
        // KerML EClass, starting with relationships and annotating elements.
        register(rectangularShapeType.eClass, rectangularShapeType)

        // Relationship element types such as subclassification and feature typing sit in the same
        // map as types for named elements. The map does not tell the two kinds apart, so a lookup
        // only needs the element's EClass.
        register(subclassificationType.eClass, subclassificationType)
        register(featureTypingType.eClass, featureTypingType)
        // ConjugatedPortTyping has no element type of its own here. It is keyed straight from
        // SysmlPackage and shares featureTypingType, so both typing kinds go to the same element
        // type.
        register(SysmlPackage.eINSTANCE.conjugatedPortTyping, featureTypingType)
        // Subsetting and redefinition each get an entry of their own. They do not share a value
        // the way the two typing kinds above share featureTypingType.
        register(subsettingType.eClass, subsettingType)
        register(redefinitionType.eClass, redefinitionType)
        // Documentation and comment are kept apart, so an element with the documentation EClass
        // gets documentationType and one with the comment EClass gets commentType.
        register(documentationType.eClass, documentationType)
        register(commentType.eClass, commentType)
        register(textualRepresentationType.eClass, textualRepresentationType)
        // usageType is stored only under its own EClass. Whether a more specific usage, such as a
        // part, could ever resolve to it depends on how MapRegistry matches keys, because this
        // class registers no supertype fallback.
        register(usageType.eClass, usageType)
        register(annotationType.eClass, annotationType)
        register(featureMembershipType.eClass, featureMembershipType)
        register(elementFilterMembershipType.eClass, elementFilterMembershipType)
        register(sysML2DependencyType.eClass, sysML2DependencyType)

        // Both package types are keyed by the EClass they report. libraryPackageType, registered
        // much further down, is a separate entry under its own eClass.
        register(sysML2Package2Type.eClass, sysML2Package2Type)
        register(libraryPackage2Type.eClass, libraryPackage2Type)
        // Usage and definition types for the same concept, such as part definition and part or
        // port and port definition, are registered as separate entries with separate values.
        register(partDefinitionType.eClass, partDefinitionType)
        register(partType.eClass, partType)
        register(sysML2PortType.eClass, sysML2PortType)
        register(portDefType.eClass, portDefType)

        // Items and attributes follow the same usage and definition pairing as parts and ports.
        register(itemType.eClass, itemType)
        register(itemDefType.eClass, itemDefType)
        register(attributeType.eClass, attributeType)
        register(attributeDefType.eClass, attributeDefType)

        // Timeslice, snapshot and their "any" variants are four separate entries. Ref closes this
        // group and is distinct from the directed ref types registered under the action group.
        register(timesliceType.eClass, timesliceType)
        register(snapshotType.eClass, snapshotType)
        register(anyTimesliceType.eClass, anyTimesliceType)
        register(anySnapshotType.eClass, anySnapshotType)
        register(refType.eClass, refType)

        // Enum and metadata definitions come first, then the connection kinds. The binary
        // connection, the n-ary connection and the connection definition are each keyed by the
        // EClass they report.
        register(enumDefType.eClass, enumDefType)
        register(metadataDefType.eClass, metadataDefType)
        register(connectionType.eClass, connectionType)
        register(nAryConnectionType.eClass, nAryConnectionType)
        register(connectionDefType.eClass, connectionDefType)

        register(nAryConnectionType.eClass, nAryConnectionType)
        register(connectionDefType.eClass, connectionDefType)
        // The allocation usage and allocation definition follow the connection entries, again one
        // entry each.
        register(allocationType.eClass, allocationType)
        register(allocationDefType.eClass, allocationDefType)

        // Connector-like types: bind, flow, flow definition, flow end, interfaces and successions.
        // sysML2FlowType and realFlowType, registered further down, are separate values with their
        // own keys.
        register(bindType.eClass, bindType)
        register(flowType.eClass, flowType)
        register(flowDefType.eClass, flowDefType)
        register(flowEndType.eClass, flowEndType)
        register(sysML2InterfaceType.eClass, sysML2InterfaceType)
        register(nAryInterfaceType.eClass, nAryInterfaceType)
        register(interfaceDefType.eClass, interfaceDefType)
        // A succession flow element does not fall back to successionType through anything this
        // class adds. Any matching of supertypes would have to come from MapRegistry itself.
        register(successionType.eClass, successionType)
        register(successionFlowType.eClass, successionFlowType)
        // Action nodes (decide, merge, fork, join, start, done, terminate) and the control actions
        // after them each get their own EClass key.
        register(actionType.eClass, actionType)
        // Action definitions and perform actions are kept apart from the plain action usage above,
        // one key each.
        register(actionDefType.eClass, actionDefType)
        register(performActionType.eClass, performActionType)
        // Each in, out and in-out form of ref, item and attribute is registered separately, with
        // its own element type and key.
        register(inRefType.eClass, inRefType)
        register(inItemType.eClass, inItemType)
        register(inAttributeType.eClass, inAttributeType)
        register(outRefType.eClass, outRefType)
        register(outItemType.eClass, outItemType)
        register(outAttributeType.eClass, outAttributeType)
        register(inOutRefType.eClass, inOutRefType)
        register(inOutItemType.eClass, inOutItemType)
        register(inOutAttributeType.eClass, inOutAttributeType)
        // The control nodes named in the comment before the action entries begin here, after the
        // nine directed ref, item and attribute entries.
        register(decideType.eClass, decideType)
        register(mergeType.eClass, mergeType)
        register(forkType.eClass, forkType)
        register(joinType.eClass, joinType)
        register(startType.eClass, startType)
        register(doneType.eClass, doneType)
        register(terminateType.eClass, terminateType)
        // Assign, send and accept, then the if, while and for loop actions, finish the action
        // group.
        register(assignType.eClass, assignType)
        register(sendType.eClass, sendType)
        register(acceptType.eClass, acceptType)
        register(ifType.eClass, ifType)
        register(whileType.eClass, whileType)
        register(forType.eClass, forType)
        // State usage, state definition, exhibit state and transition. transitionUsageType and
        // transitionFeatureMembershipTpe, registered later, are separate values under their own
        // keys.
        register(sysML2StateType.eClass, sysML2StateType)
        register(stateDefType.eClass, stateDefType)
        register(exhibitStateType.eClass, exhibitStateType)
        register(sysML2TransitionType.eClass, sysML2TransitionType)
        // Use case usage, use case definition and include use case, each under the EClass it
        // reports.
        register(sysML2UseCaseType.eClass, sysML2UseCaseType)
        register(useCaseDefType.eClass, useCaseDefType)
        register(includeUseCaseType.eClass, includeUseCaseType)

        // Requirement, concern and constraint types, each with its usage and definition forms,
        // plus the satisfy and assert forms, all as separate entries.
        register(requirementType.eClass, requirementType)
        register(requirementDefType.eClass, requirementDefType)
        register(satisfyRequirementType.eClass, satisfyRequirementType)
        register(concernType.eClass, concernType)
        register(concernDefType.eClass, concernDefType)
        register(constraintType.eClass, constraintType)
        register(constraintDefType.eClass, constraintDefType)
        register(assertConstraintType.eClass, assertConstraintType)

        // KerML-level types (definition, classifier, data type, feature) follow the SysML usage
        // and definition types. Their keys also come from each type's own eClass.
        register(definitionType.eClass, definitionType)
        register(classifierType.eClass, classifierType)
        register(sysML2DataTypeType.eClass, sysML2DataTypeType)
        register(featureType.eClass, featureType)
        // literalIntegerType and literalInfinityType are separate values, so an integer literal
        // and an infinity literal each resolve to their own type. The multiplicity range has its
        // own entry as well.
        register(literalIntegerType.eClass, literalIntegerType)
        register(literalInfinityType.eClass, literalInfinityType)
        register(sysML2MultiplicityRangeType.eClass, sysML2MultiplicityRangeType)
        // Membership kinds make up most of this run: import, owning, feature, framed concern,
        // plain, end feature and return parameter memberships. Reference subsetting and feature
        // chaining sit among them.
        register(membershipImportType.eClass, membershipImportType)
        register(owningMembershipType.eClass, owningMembershipType)
        register(featureMembershipType.eClass, featureMembershipType)
        register(framedConcernMembershipType.eClass, framedConcernMembershipType)
        register(membershipType.eClass, membershipType)
        register(endFeatureMembershipType.eClass, endFeatureMembershipType)
        register(referenceSubsettingType.eClass, referenceSubsettingType)
        register(featureChainingType.eClass, featureChainingType)
        register(returnParameterMembershipType.eClass, returnParameterMembershipType)
        register(libraryPackageType.eClass, libraryPackageType)
        // Calculation usage and calculation definition get one entry each, between the package and
        // import entries.
        register(calcType.eClass, calcType)
        register(calcDefType.eClass, calcDefType)
        register(membershipImportType.eClass, membershipImportType)
        // These keys are written out from SysmlPackage instead of coming from a type's
        // getEClass(). NamespaceImport is registered here with membershipImportType, which is also
        // used for MembershipImport. The two expose kinds each get their own type.
        register(SysmlPackage.eINSTANCE.namespaceImport, membershipImportType)
        register(SysmlPackage.eINSTANCE.membershipExpose, membershipExposeType)
        register(SysmlPackage.eINSTANCE.namespaceExpose, namespaceExposeType)
        // Expression types, such as result, operator and feature-reference expressions, are
        // interleaved with parameter membership and feature value, each stored under its own
        // EClass.
        register(resultExpressionType.eClass, resultExpressionType)
        register(operatorExpressionType.eClass, operatorExpressionType)
        register(parameterMembershipType.eClass, parameterMembershipType)
        register(featureValueType.eClass, featureValueType)
        register(featureReferenceExpressionType.eClass, featureReferenceExpressionType)
        register(featureChainExpressionType.eClass, featureChainExpressionType)
        // View, viewpoint and rendering usages. Their definition types, viewDefType,
        // viewpointDefType and renderingDefinitionType, are registered further down under their
        // own keys.
        register(viewType.eClass, viewType)
        register(viewpointType.eClass, viewpointType)
        register(renderingType.eClass, renderingType)
        // Verification, case and analysis usages. Their definition types are registered later in
        // the block.
        register(verificationType.eClass, verificationType)
        register(caseType.eClass, caseType)
        register(analysisType.eClass, analysisType)
        // Event occurrence, occurrence usage and occurrence definition are three separate entries,
        // so a lookup for one never returns another's value through this class.
        register(eventOccurrenceType.eClass, eventOccurrenceType)
        register(occurrenceType.eClass, occurrenceType)
        register(occurrenceDefinitionType.eClass, occurrenceDefinitionType)
        register(classDefineType.eClass, classDefineType)
        register(invocationExpressionType.eClass, invocationExpressionType)
        register(featureChainExpressionType.eClass, featureChainExpressionType)
        register(constructorExpressionType.eClass, constructorExpressionType)
        // Subject and requirement-constraint memberships are keyed apart from the general
        // membership types registered above.
        register(subjectMembershipType.eClass, subjectMembershipType)
        register(requirementConstraintMembershipType.eClass, requirementConstraintMembershipType)
        register(analysisCaseDefType.eClass, analysisCaseDefType)
        register(literalBooleanDefType.eClass, literalBooleanDefType)
        register(indexExpressionType.eClass, indexExpressionType)
        register(variantMembershipType.eClass, variantMembershipType)
        // Rational, null, boolean and string literals and expressions each get an entry.
        // literalBooleanDefType, just above, is another separate value.
        register(literalRationalType.eClass, literalRationalType)
        register(nullExpressionType.eClass, nullExpressionType)
        register(booleanExpressionType.eClass, booleanExpressionType)
        register(sysml2LiteralStringType.eClass, sysml2LiteralStringType)
        register(invariantType.eClass, invariantType)
        register(intersectingType.eClass, intersectingType)
        // KerML classifier and behaviour kinds: function, behaviour, structure, metaclass,
        // association, association structure, predicate, step and expression.
        register(functionType.eClass, functionType)
        register(behaviorType.eClass, behaviorType)
        register(structureType.eClass, structureType)
        register(sysML2MetaclassType.eClass, sysML2MetaclassType)
        register(sysML2AssociationType.eClass, sysML2AssociationType)
        register(associationStructureType.eClass, associationStructureType)
        register(predicateType.eClass, predicateType)
        register(stepType.eClass, stepType)
        register(expressionType.eClass, expressionType)
        register(sysML2FlowType.eClass, sysML2FlowType)
        // Transition usage, analysis case usage and several definition and membership types
        // follow, each keyed by the EClass it reports.
        register(transitionUsageType.eClass, transitionUsageType)
        register(analysisCaseUsageType.eClass, analysisCaseUsageType)
        register(caseDefType.eClass, caseDefType)
        register(conjugatedPortDefType.eClass, conjugatedPortDefType)
        register(stateSubactionMembershipDefType.eClass, stateSubactionMembershipDefType)
        register(objectiveMembershipDefType.eClass, objectiveMembershipDefType)
        register(verificationCaseDefType.eClass, verificationCaseDefType)
        register(viewpointDefType.eClass, viewpointDefType)
        register(sysML2MultiplicityType.eClass, sysML2MultiplicityType)
        register(metadataAccessExpressionTpe.eClass, metadataAccessExpressionTpe)
        register(enumType.eClass, enumType)
        register(sysML2ConnectorType.eClass, sysML2ConnectorType)
        register(sysML2SuccessionType.eClass, sysML2SuccessionType)
        register(bindingConnectorType.eClass, bindingConnectorType)
        // KerML relationship types (cross subsetting, disjoining, feature inverting and unioning)
        // are stored like subsetting and redefinition above, one value per key.
        register(crossSubsettingType.eClass, crossSubsettingType)
        register(disjoiningType.eClass, disjoiningType)
        register(featureInvertingType.eClass, featureInvertingType)
        register(unioningType.eClass, unioningType)
        register(realFlowType.eClass, realFlowType)
        register(transitionFeatureMembershipTpe.eClass, transitionFeatureMembershipTpe)
        // Port conjugation, view definition, and actor and stakeholder memberships get one entry
        // each.
        register(portConjugationType.eClass, portConjugationType)
        register(viewDefType.eClass, viewDefType)
        register(actorMembershipType.eClass, actorMembershipType)
        register(stakeholderMembershipType.eClass, stakeholderMembershipType)
        register(metadataUsageType.eClass, metadataUsageType)
        register(renderingDefinitionType.eClass, renderingDefinitionType)
        // Namespace import, trigger invocation expression and requirement verification membership
        // close the table.
        register(namespaceImportType.eClass, namespaceImportType)
        register(triggerInvocationExpressionType.eClass, triggerInvocationExpressionType)
        // This is the last entry. For any EClass not registered in this block, a lookup gets
        // whatever MapRegistry returns for a missing key, because this class adds no default
        // entry.
        register(requirementVerificationMembershipType.eClass, requirementVerificationMembershipType)
    }
}
