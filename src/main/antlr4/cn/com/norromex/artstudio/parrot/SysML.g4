/*
 * SysML v2 textual notation. The rule names and alternative labels are the visit methods of the
 * checked-in SysMLVisitor; the expressions, names and the lexer come from SysMLExpressions.g4.
 * Start rule: rootNamespace.
 */
grammar SysML;

import SysMLExpressions;

/* ---------------- Root, annotations, metadata ---------------- */

rootNamespace : packageBodyElement* EOF ;

annotatingMember : annotatingElement ;

annotatingElement
    : comment
    | documentation
    | textualRepresentation
    | metadataUsage
    ;

metadataDefinition : (isAbstract='abstract')? definitionExtensionKeyword* 'metadata' 'def' definition ;

prefixMetadataAnnotation : '#' prefixMetadataUsage ;

prefixMetadataMember : '#' prefixMetadataUsage ;

prefixMetadataUsage : metadataTyping ;

metadataUsage
    : usageExtensionKeyword* ('@' | 'metadata') metadataUsageDeclaration
      ('about' annotation (',' annotation)*)? metadataBody
    ;

metadataUsageDeclaration : (identification (':' | 'typed' 'by'))? metadataTyping ;

metadataBodyItem
    : definitionMember
    | metadataBodyUsageMember
    | aliasMember
    | importRule
    ;

metadataBodyUsageMember : metadataBodyUsage ;

metadataBodyUsage
    : 'ref'? (':>>' | 'redefines')? elementId? ownedRedefinition featureSpecializationPart? valuePart? metadataBody
    ;

/* ---------------- Packages ---------------- */

package : prefixMetadataMember* packageDeclaration packageBody ;

libraryPackage : (isStandard='standard')? 'library' prefixMetadataMember* packageDeclaration packageBody ;

packageDeclaration : 'package' identification? ;

packageBodyElement
    : packageMember
    | elementFilterMember
    | aliasMember
    | importRule
    ;

packageMember : memberPrefix (definitionElement | usageElement) ;

definitionElement
    : package
    | libraryPackage
    | annotatingElement
    | dependency
    | attributeDefinition
    | enumerationDefinition
    | occurrenceDefinition
    | individualDefinition
    | itemDefinition
    | partDefinition
    | connectionDefinition
    | flowDefinition
    | interfaceDefinition
    | allocationDefinition
    | portDefinition
    | actionDefinition
    | calculationDefinition
    | stateDefinition
    | constraintDefinition
    | requirementDefinition
    | concernDefinition
    | caseDefinition
    | analysisCaseDefinition
    | verificationCaseDefinition
    | useCaseDefinition
    | viewDefinition
    | viewpointDefinition
    | renderingDefinition
    | metadataDefinition
    | extendedDefinition
    ;

usageElement
    : nonOccurrenceUsageElement
    | occurrenceUsageElement
    ;

/* ---------------- Features and specialization ---------------- */

subclassificationPart : (':>' | 'specializes') qualifiedName (',' qualifiedName)* ;

featureDeclaration
    : identification featureSpecializationPart?
    | featureSpecializationPart
    ;

typings : typedBy (',' featureTyping)* ;

typedBy : (':' | 'typed' 'by') featureTyping ;

featureTyping
    : ownedFeatureTyping
    | conjugatedPortTyping
    ;

ownedFeatureTyping
    : qualifiedName
    | ownedFeatureChain
    ;

/* ---------------- Definitions and usages ---------------- */

basicDefinitionPrefix
    : isAbstract='abstract'
    | isVariation='variation'
    ;

definitionExtensionKeyword : prefixMetadataMember ;

definitionPrefix : basicDefinitionPrefix? definitionExtensionKeyword* ;

definition : definitionDeclaration definitionBody ;

definitionDeclaration : identification? subclassificationPart? ;

definitionBody
    : ';'
    | '{' definitionBodyItem* '}'
    ;

definitionBodyItem
    : importRule
    | aliasMember
    | definitionMember
    | variantUsageMember
    | nonOccurrenceUsageMember
    | emptySuccessionMember? occurrenceUsageMember
    ;

definitionMember : memberPrefix definitionElement ;

variantUsageMember : memberPrefix 'variant' variantUsageElement ;

nonOccurrenceUsageMember : memberPrefix nonOccurrenceUsageElement ;

occurrenceUsageMember : memberPrefix occurrenceUsageElement ;

structureUsageMember : memberPrefix structureUsageElement ;

behaviorUsageMember : memberPrefix behaviorUsageElement ;

refPrefix
    : (direction=featureDirection)? (isDerived='derived')? (isAbstract='abstract' | isVariation='variation')?
      (isConstant='constant')?
    ;

basicUsagePrefix : refPrefix (isReference='ref')? ;

endUsagePrefix : featureDirection? isEnd='end' ownedCrossFeatureMember? ;

unextendedUsagePrefix
    : endUsagePrefix
    | basicUsagePrefix
    ;

usageExtensionKeyword : prefixMetadataMember ;

usagePrefix : unextendedUsagePrefix usageExtensionKeyword* ;

ownedCrossFeatureMember : ownedCrossFeature ;

ownedCrossFeature : basicUsagePrefix usageDeclaration ;

usage : usageDeclaration? usageCompletion ;

usageDeclaration : featureDeclaration ;

usageCompletion : valuePart? usageBody ;

usageBody : definitionBody ;

defaultReferenceUsage : refPrefix (isEnd='end')? usageDeclaration valuePart? usageBody ;

referenceUsage : (endUsagePrefix | refPrefix) 'ref' usage ;

variantReference : ownedReferenceSubsetting featureSpecialization* usageBody ;

nonOccurrenceUsageElement
    : defaultReferenceUsage
    | referenceUsage
    | attributeUsage
    | enumerationUsage
    | bindingConnectorAsUsage
    | successionAsUsage
    | extendedUsage
    ;

occurrenceUsageElement
    : structureUsageElement
    | behaviorUsageElement
    ;

structureUsageElement
    : occurrenceUsage
    | individualUsage
    | portionUsage
    | eventOccurrenceUsage
    | itemUsage
    | partUsage
    | viewUsage
    | renderingUsage
    | portUsage
    | connectionUsage
    | interfaceUsage
    | allocationUsage
    | message
    | flowUsage
    | successionFlowUsage
    ;

behaviorUsageElement
    : actionUsage
    | calculationUsage
    | stateUsage
    | constraintUsage
    | requirementUsage
    | concernUsage
    | caseUsage
    | analysisCaseUsage
    | verificationCaseUsage
    | useCaseUsage
    | viewpointUsage
    | performActionUsage
    | exhibitStateUsage
    | includeUseCaseUsage
    | assertConstraintUsage
    | satisfyRequirementUsage
    ;

variantUsageElement
    : variantReference
    | referenceUsage
    | attributeUsage
    | bindingConnectorAsUsage
    | successionAsUsage
    | occurrenceUsage
    | individualUsage
    | portionUsage
    | eventOccurrenceUsage
    | itemUsage
    | partUsage
    | viewUsage
    | renderingUsage
    | portUsage
    | connectionUsage
    | interfaceUsage
    | allocationUsage
    | message
    | flowUsage
    | successionFlowUsage
    | behaviorUsageElement
    ;

extendedDefinition : basicDefinitionPrefix? definitionExtensionKeyword+ 'def' definition ;

extendedUsage : unextendedUsagePrefix usageExtensionKeyword+ usage ;

/* ---------------- Attributes and enumerations ---------------- */

attributeDefinition : definitionPrefix 'attribute' 'def' definition ;

attributeUsage : usagePrefix 'attribute' usage ;

enumerationDefinition : definitionExtensionKeyword* 'enum' 'def' definitionDeclaration enumerationBody ;

enumerationBody
    : ';'
    | '{' enumerationBodyItem* '}'
    ;

enumerationBodyItem
    : annotatingMember
    | enumerationUsageMember
    ;

enumerationUsageMember : memberPrefix enumeratedValue ;

enumeratedValue : usageExtensionKeyword* 'enum'? usage ;

enumerationUsage : usagePrefix 'enum' usage ;

/* ---------------- Occurrences ---------------- */

occurrenceDefinitionPrefix
    : basicDefinitionPrefix? (isIndividual='individual' emptyMultiplicityMember)? definitionExtensionKeyword*
    ;

occurrenceDefinition : occurrenceDefinitionPrefix 'occurrence' 'def' definition ;

individualDefinition : basicDefinitionPrefix? isIndividual='individual' definitionExtensionKeyword* 'def' definition ;

emptyMultiplicityMember : emptyMultiplicity ;

emptyMultiplicity : ;

occurrenceUsagePrefix
    : ( endUsagePrefix
      | basicUsagePrefix (isIndividual='individual')? (portionKindArg=('snapshot' | 'timeslice'))?
      ) usageExtensionKeyword*
    ;

occurrenceUsage : occurrenceUsagePrefix 'occurrence' usage ;

individualUsage : basicUsagePrefix isIndividual='individual' usageExtensionKeyword* usage ;

portionUsage
    : basicUsagePrefix (isIndividual='individual')? portionKindArg=('snapshot' | 'timeslice')
      usageExtensionKeyword* usage
    ;

eventOccurrenceUsage
    : occurrenceUsagePrefix 'event'
      ( ownedReferenceSubsetting featureSpecializationPart?
      | 'occurrence' usageDeclaration?
      ) usageCompletion
    ;

/* ---------------- Successions ---------------- */

emptySuccessionMember : emptySuccession ;

emptySuccession : 'then' elementId? multiplicitySourceEndMember ;

multiplicitySourceEndMember : multiplicitySourceEnd ;

multiplicitySourceEnd : ownedMultiplicity? ;

emptyTargetEndMember : emptyTargetEnd ;

emptyTargetEnd : ;

/* ---------------- Items, parts, ports ---------------- */

itemDefinition : occurrenceDefinitionPrefix 'item' 'def' definition ;

itemUsage : occurrenceUsagePrefix 'item' usage ;

partDefinition : occurrenceDefinitionPrefix 'part' 'def' definition ;

partUsage : occurrenceUsagePrefix 'part' usage ;

portDefinition : definitionPrefix 'port' 'def' definition conjugatedPortDefinitionMember ;

conjugatedPortDefinitionMember : conjugatedPortDefinition ;

conjugatedPortDefinition : portConjugation ;

portConjugation : ;

conjugatedPortTyping : '~' conjugatedQualifiedName ;

conjugatedQualifiedName : qualifiedName ;

portUsage : occurrenceUsagePrefix 'port' usage ;

/* ---------------- Connections ---------------- */

connectorEnd : ownedCrossMultiplicityMember? (name ('::>' | 'references'))? ownedReferenceSubsetting ;

ownedCrossMultiplicityMember : ownedCrossMultiplicity ;

ownedCrossMultiplicity : ownedMultiplicity ;

bindingConnectorAsUsage
    : usagePrefix ('binding' usageDeclaration? | elementId)?
      'bind' connectorEndMember '=' connectorEndMember definitionBody
    ;

successionAsUsage
    : usagePrefix ('succession' usageDeclaration? | elementId)?
      'first' connectorEndMember 'then' connectorEndMember definitionBody
    ;

connectionDefinition : occurrenceDefinitionPrefix 'connection' 'def' definition ;

connectionUsage
    : occurrenceUsagePrefix 'connection' usageDeclaration? valuePart? ('connect' connectorPart)? usageBody # declaredConnectionUsage
    | occurrenceUsagePrefix 'connect' connectorPart usageBody                                             # shorthandConnectionUsage
    ;

connectorPart
    : binaryConnectorPart
    | naryConnectorPart
    ;

binaryConnectorPart : connectorEndMember 'to' connectorEndMember ;

naryConnectorPart : '(' connectorEndMember ',' connectorEndMember (',' connectorEndMember)* ')' ;

emptySourceEndMember : emptySourceEnd ;

emptySourceEnd : ;

/* ---------------- Interfaces ---------------- */

interfaceDefinition : occurrenceDefinitionPrefix 'interface' 'def' definitionDeclaration interfaceBody ;

interfaceBody
    : ';'
    | '{' interfaceBodyItem* '}'
    ;

interfaceBodyItem
    : importRule
    | aliasMember
    | definitionMember
    | variantUsageMember
    | interfaceNonOccurrenceUsageMember
    | emptySuccessionMember? interfaceOccurrenceUsageMember
    ;

interfaceNonOccurrenceUsageMember : memberPrefix interfaceNonOccurrenceUsageElement ;

interfaceNonOccurrenceUsageElement
    : referenceUsage
    | attributeUsage
    | enumerationUsage
    | bindingConnectorAsUsage
    | successionAsUsage
    ;

interfaceOccurrenceUsageMember : memberPrefix interfaceOccurrenceUsageElement ;

interfaceOccurrenceUsageElement
    : defaultInterfaceEnd
    | structureUsageElement
    | behaviorUsageElement
    ;

defaultInterfaceEnd : isEnd='end' usage ;

interfaceUsage : occurrenceUsagePrefix 'interface' interfaceUsageDeclaration interfaceBody ;

interfaceUsageDeclaration
    : usageDeclaration valuePart? ('connect' interfacePart)?
    | 'connect'? interfacePart
    ;

interfacePart
    : binaryInterfacePart
    | naryInterfacePart
    ;

binaryInterfacePart : interfaceEndMember 'to' interfaceEndMember ;

naryInterfacePart : '(' interfaceEndMember ',' interfaceEndMember (',' interfaceEndMember)* ')' ;

interfaceEndMember : interfaceEnd ;

interfaceEnd : ownedCrossMultiplicityMember? (name ('::>' | 'references'))? ownedReferenceSubsetting ;

/* ---------------- Allocations ---------------- */

allocationDefinition : occurrenceDefinitionPrefix 'allocation' 'def' definition ;

allocationUsage : occurrenceUsagePrefix allocationUsageDeclaration usageBody ;

allocationUsageDeclaration
    : 'allocation' usageDeclaration? ('allocate' connectorPart)?
    | 'allocate' connectorPart
    ;

/* ---------------- Flows and messages ---------------- */

flowDefinition : occurrenceDefinitionPrefix 'flow' 'def' definition ;

message : occurrenceUsagePrefix 'message' messageDeclaration definitionBody ;

messageDeclaration
    : usageDeclaration? valuePart? ('of' payloadFeatureMember)? ('from' messageEventMember 'to' messageEventMember)?
    | messageEventMember 'to' messageEventMember
    ;

messageEventMember : messageEvent ;

messageEvent : ownedReferenceSubsetting ;

flowUsage : occurrenceUsagePrefix 'flow' flowDeclaration definitionBody ;

successionFlowUsage : occurrenceUsagePrefix 'succession' 'flow' flowDeclaration definitionBody ;

flowDeclaration
    : usageDeclaration? valuePart? ('of' payloadFeatureMember)? ('from' flowEndMember 'to' flowEndMember)?
    | flowEndMember 'to' flowEndMember
    ;

payloadFeatureMember : payloadFeature ;

payloadFeature : payload ;

payload
    : identification payloadFeatureSpecializationPart valuePart?  # identSpecPayload
    | identification valuePart                                    # identPayload
    | ownedFeatureTyping ownedMultiplicity?                       # featureTypingFirstPayload
    | ownedMultiplicity ownedFeatureTyping                        # multiplicityFirstPayload
    ;

payloadFeatureSpecializationPart
    : featureSpecialization+ multiplicityPart? featureSpecialization*
    | multiplicityPart featureSpecialization+
    ;

flowEndMember : flowEnd ;

flowEnd : flowEndSubsetting? flowFeatureMember ;

flowEndSubsetting
    : qualifiedName '.'
    | featureChainPrefix
    ;

featureChainPrefix : (ownedFeatureChaining '.')+ ownedFeatureChaining '.' ;

flowFeatureMember : flowFeature ;

flowFeature : flowRedefinition ;

flowRedefinition : qualifiedName ;

/* ---------------- Actions ---------------- */

actionDefinition : occurrenceDefinitionPrefix 'action' 'def' definitionDeclaration actionBody ;

actionBody
    : ';'
    | '{' actionBodyItem* '}'
    ;

actionBodyItem
    : importRule
    | aliasMember
    | definitionMember
    | variantUsageMember
    | nonOccurrenceUsageMember
    | emptySuccessionStructureUsageMember
    | initialNodeMemberTargetSuccessionMember
    | emptySuccessionTargetSuccessionMember
    | guardedSuccessionMember
    ;

emptySuccessionStructureUsageMember : emptySuccessionMember? structureUsageMember ;

initialNodeMemberTargetSuccessionMember : initialNodeMember targetSuccessionMember* ;

emptySuccessionTargetSuccessionMember
    : emptySuccessionMember? (behaviorUsageMember | actionNodeMember) targetSuccessionMember*
    ;

initialNodeMember : memberPrefix 'first' qualifiedName relationshipBody ;

actionNodeMember : memberPrefix actionNode ;

targetSuccessionMember : memberPrefix actionTargetSuccession ;

guardedSuccessionMember : memberPrefix guardedSuccession ;

actionUsage : occurrenceUsagePrefix 'action' actionUsageDeclaration actionBody ;

performActionUsage : occurrenceUsagePrefix 'perform' elementId? performActionUsageDeclaration actionBody ;

performActionUsageDeclaration
    : ownedReferenceSubsetting featureSpecializationPart? valuePart?  # ownedReferenceActionUsage
    | 'action' usageDeclaration? valuePart?                          # keywordActionUsage
    ;

actionUsageDeclaration : usageDeclaration? valuePart? ;

actionNode
    : controlNode
    | sendNode
    | acceptNode
    | assignmentNode
    | terminateNode
    | ifNode
    | whileLoopNode
    | forLoopNode
    ;

actionNodeUsageDeclaration : 'action' usageDeclaration? ;

actionNodePrefix : occurrenceUsagePrefix actionNodeUsageDeclaration? ;

acceptNode : occurrenceUsagePrefix acceptNodeDeclaration actionBody ;

acceptNodeDeclaration : actionNodeUsageDeclaration? 'accept' acceptParameterPart ;

acceptParameterPart : payloadParameterMember ('via' nodeParameterMember)? ;

payloadParameterMember : payloadParameter ;

payloadParameter
    : payload
    | identification? payloadFeatureSpecializationPart? triggerValuePart
    ;

triggerValuePart : triggerFeatureValue ;

triggerFeatureValue : triggerExpression ;

triggerExpression
    : timeKind=timeTriggerKind argumentMember
    | changeKind='when' argumentExpressionMember
    ;

timeTriggerKind : 'at' | 'after' ;

argumentExpressionMember : argumentExpression ;

argumentExpression : argumentExpressionValue ;

argumentExpressionValue : ownedExpressionReference ;

sendNode
    : occurrenceUsagePrefix actionNodeUsageDeclaration? 'send' actionBody                                              # nullParameterSendNode
    | occurrenceUsagePrefix actionNodeUsageDeclaration? 'send' nodeParameterMember senderReceiverPart? actionBody      # nodeParameterSendNode
    | occurrenceUsagePrefix actionNodeUsageDeclaration? 'send' emptyParameterMember senderReceiverPart actionBody       # emptyParameterSendNode
    ;

sendNodeDeclaration : actionNodeUsageDeclaration? 'send' nodeParameterMember senderReceiverPart? ;

senderReceiverPart
    : 'via' nodeParameterMember ('to' nodeParameterMember)?  # senderReceiverViaPart
    | 'to' nodeParameterMember                               # senderReceiverNotViaPart
    ;

nodeParameterMember : nodeParameter ;

nodeParameter : featureBinding ;

featureBinding : ownedExpression ;

assignmentNode : occurrenceUsagePrefix assignmentNodeDeclaration actionBody ;

assignmentNodeDeclaration
    : (actionNodeUsageDeclaration | elementId)? 'assign' assignmentTargetMember featureChainMember ':=' nodeParameterMember
    ;

assignmentTargetMember : targetParameter ;

targetParameter : (targetBinding '.')? ;

targetFeatureMember : targetFeature ;

targetFeature : targetAccessedFeatureMember ;

targetAccessedFeatureMember : emptyUsage ;

targetBinding : targetExpression ;

targetExpression
    : targetExpression '.' bodyExpression                               # targetDotBodyExpression
    | baseExpression                                                    # targetBaseExpression
    | targetExpression '.?' bodyExpression                              # targetSafeNavBodyExpression
    | targetExpression '->' referenceTyping bodyExpression              # targetArrowBodyExpression
    | targetExpression '->' referenceTyping functionReferenceExpression # targetArrowFunctionExpression
    | targetExpression ('.' featureChainMember)?
      ( '#' '(' sequenceExpressionMember ')' | '[' sequenceExpressionMember ']' ) # targetSequenceExpression
    | targetExpression '->' referenceTyping argumentList                # targetArrowArgumentListExpression
    ;

expressionParameterMember : ownedExpression ;

ifNode
    : actionNodePrefix 'if' expressionParameterMember actionBodyParameterMember
      ('else' actionBodyParameterMember)?                                                           # ifElseNode
    | actionNodePrefix 'if' expressionParameterMember actionBodyParameterMember 'else' ifNodeParameterMember # ifElseIfNode
    ;

actionBodyParameterMember : actionBodyParameter ;

actionBodyParameter : ('action' usageDeclaration?)? '{' actionBodyItem* '}' ;

ifNodeParameterMember : ifNode ;

whileLoopNode
    : actionNodePrefix 'while' expressionParameterMember actionBodyParameterMember
      ('until' expressionParameterMember ';')?                                            # whileUntilLoopNode
    | actionNodePrefix 'loop' actionBodyParameterMember ('until' expressionParameterMember ';')? # loopUntilLoopNode
    ;

forLoopNode
    : actionNodePrefix 'for' forVariableDeclarationMember 'in' nodeParameterMember actionBodyParameterMember
    ;

forVariableDeclarationMember : forVariableDeclaration ;

forVariableDeclaration : usageDeclaration ;

terminateNode
    : occurrenceUsagePrefix (actionNodeUsageDeclaration | elementId)? 'terminate' nodeParameterMember? actionBody
    ;

controlNode
    : mergeNode
    | decisionNode
    | joinNode
    | forkNode
    ;

controlNodePrefix
    : refPrefix (isIndividual='individual')? (portionKindArg=('snapshot' | 'timeslice'))? usageExtensionKeyword*
    ;

mergeNode : controlNodePrefix 'merge' usageDeclaration? actionBody ;

decisionNode : controlNodePrefix 'decide' usageDeclaration? actionBody ;

joinNode : controlNodePrefix 'join' usageDeclaration? actionBody ;

forkNode : controlNodePrefix 'fork' usageDeclaration? actionBody ;

emptyParameterMember : emptyUsage ;

emptyUsage : ;

actionTargetSuccession
    : (targetSuccession | guardedTargetSuccession | defaultTargetSuccession) usageBody
    ;

targetSuccession : elementId? multiplicitySourceEndMember 'then' connectorEndMember ;

guardedTargetSuccession : emptyParameterMember guardExpressionMember 'then' transitionSuccessionMember ;

defaultTargetSuccession : 'else' transitionSuccessionMember ;

guardedSuccession
    : 'succession' usageDeclaration? 'first' transitionSourceMember guardExpressionMember
      'then' transitionSuccessionMember usageBody
    ;

/* ---------------- States ---------------- */

stateDefinition : occurrenceDefinitionPrefix 'state' 'def' definitionDeclaration stateDefBody ;

stateDefBody
    : ';'
    | (isParallel='parallel')? stateBodyPart
    ;

stateBodyPart : '{' stateBodyItem* '}' ;

stateBodyItem
    : importRule
    | aliasMember
    | definitionMember
    | variantUsageMember
    | nonOccurrenceUsageMember
    | emptySuccessionMember? structureUsageMember
    | emptySuccessionMember? behaviorUsageMember targetTransitionUsageMember*
    | transitionUsageMember
    | entryActionMember entryTransitionMember*
    | doActionMember
    | exitActionMember
    ;

entryActionMember : memberPrefix kind='entry' elementId? stateActionUsage ;

doActionMember : memberPrefix kind='do' stateActionUsage ;

exitActionMember : memberPrefix kind='exit' elementId? stateActionUsage ;

entryTransitionMember
    : memberPrefix elementId? (guardedTargetSuccession | 'then' transitionSuccession) ';'
    ;

stateActionUsage
    : emptyActionUsage ';'
    | performedActionUsage actionBody
    ;

emptyActionUsage : ;

performedActionUsage
    : performActionUsageDeclaration
    | acceptNodeDeclaration
    | sendNodeDeclaration
    | assignmentNodeDeclaration
    ;

transitionUsageMember : memberPrefix transitionUsage ;

targetTransitionUsageMember : memberPrefix targetTransitionUsage ;

stateUsage : occurrenceUsagePrefix 'state' actionUsageDeclaration stateUsageBody ;

stateUsageBody
    : ';'
    | (isParallel='parallel')? stateBodyPart
    ;

exhibitStateUsage
    : occurrenceUsagePrefix 'exhibit'
      ( elementId? ownedReferenceSubsetting featureSpecializationPart?
      | 'state' usageDeclaration?
      ) valuePart? stateUsageBody
    ;

transitionUsage
    : 'transition' (usageDeclaration? 'first')? transitionSourceMember triggerActionMember?
      guardExpressionMember? effectBehaviorMember? 'then' transitionSuccessionMember actionBody
    ;

targetTransitionUsage
    : 'transition' triggerActionMember? guardExpressionMember? effectBehaviorMember?
      'then' transitionSuccessionMember actionBody                                        # transTriggerGuardUsage
    | triggerActionMember guardExpressionMember? effectBehaviorMember?
      'then' transitionSuccessionMember actionBody                                        # triggerGuardUsage
    | (guardExpressionMember effectBehaviorMember? | effectBehaviorMember)?
      'then' transitionSuccessionMember actionBody                                        # emptyTriggerGuardUsage
    ;

transitionSourceMember
    : qualifiedName
    | ownedFeatureChain
    ;

triggerActionMember : triggerFeatureKind triggerAction ;

triggerFeatureKind : 'accept' ;

triggerAction : acceptParameterPart ;

guardExpressionMember : guardFeatureKind ownedExpression ;

guardFeatureKind : 'if' ;

effectBehaviorMember : effectFeatureKind effectBehaviorUsage ;

effectFeatureKind : 'do' ;

effectBehaviorUsage
    : emptyActionUsage
    | performedActionUsage ('{' actionBodyItem* '}')?
    ;

transitionSuccessionMember : elementId? transitionSuccession ;

transitionSuccession : emptySourceEndMember connectorEndMember ;

/* ---------------- Calculations and constraints ---------------- */

calculationDefinition : occurrenceDefinitionPrefix 'calc' 'def' definitionDeclaration calculationBody ;

calculationBody
    : ';'
    | '{' calculationBodyPart '}'
    ;

calculationBodyPart : calculationBodyItem* resultExpressionMember? ;

calculationBodyItem
    : actionBodyItem
    | returnParameterMember
    ;

returnParameterMember : memberPrefix 'return' usageElement ;

resultExpressionMember : memberPrefix ownedExpression ;

calculationUsage : occurrenceUsagePrefix 'calc' actionUsageDeclaration calculationBody ;

constraintDefinition : occurrenceDefinitionPrefix 'constraint' 'def' definitionDeclaration calculationBody ;

constraintUsage : occurrenceUsagePrefix 'constraint' constraintUsageDeclaration calculationBody ;

assertConstraintUsage
    : occurrenceUsagePrefix 'assert' (isNegated='not')?
      ( elementId? ownedReferenceSubsetting featureSpecializationPart?
      | 'constraint' constraintUsageDeclaration
      ) calculationBody
    ;

constraintUsageDeclaration : usageDeclaration? valuePart? ;

/* ---------------- Requirements ---------------- */

requirementDefinition : occurrenceDefinitionPrefix 'requirement' 'def' definitionDeclaration requirementBody ;

requirementBody
    : ';'
    | '{' requirementBodyItem* '}'
    ;

requirementBodyItem
    : definitionBodyItem
    | subjectMember
    | requirementConstraintMember
    | framedConcernMember
    | requirementVerificationMember
    | actorMember
    | stakeholderMember
    ;

subjectMember : memberPrefix 'subject' subjectUsage ;

subjectUsage : usageExtensionKeyword* usage ;

requirementConstraintMember : memberPrefix requirementConstraintKind requirementConstraintUsage ;

requirementConstraintKind : 'assume' | 'require' ;

requirementConstraintUsage
    : ownedReferenceSubsetting featureSpecialization* calculationBody                                 # referenceConstraint
    | (usageExtensionKeyword* 'constraint' | usageExtensionKeyword+) constraintUsageDeclaration calculationBody # declarationConstraint
    ;

framedConcernMember : memberPrefix framedConcernKind framedConcernUsage ;

framedConcernKind : 'frame' ;

framedConcernUsage
    : elementId? ownedReferenceSubsetting featureSpecialization* requirementBody                   # referenceConcern
    | (usageExtensionKeyword* 'concern' | usageExtensionKeyword+) constraintUsageDeclaration calculationBody # declarationConcern
    ;

actorMember : memberPrefix 'actor' actorUsage ;

actorUsage : usageExtensionKeyword* usage ;

stakeholderMember : memberPrefix 'stakeholder' stakeholderUsage ;

stakeholderUsage : usageExtensionKeyword* usage ;

requirementUsage : occurrenceUsagePrefix 'requirement' constraintUsageDeclaration requirementBody ;

satisfyRequirementUsage
    : occurrenceUsagePrefix ('assert' (isNegated='not')?)? 'satisfy' elementId? ownedReferenceSubsetting
      featureSpecializationPart? valuePart? ('by' satisfactionSubjectMember)? requirementBody  # featureSatisfyRequirementUsage
    | occurrenceUsagePrefix ('assert' (isNegated='not')?)? 'satisfy' 'requirement' usageDeclaration?
      valuePart? ('by' satisfactionSubjectMember)? requirementBody                           # declarationSatisfyRequirementUsage
    ;

satisfactionSubjectMember : satisfactionParameter ;

satisfactionParameter : satisfactionFeatureValue ;

satisfactionFeatureValue : satisfactionReferenceExpression ;

satisfactionReferenceExpression : featureChainMember ;

concernDefinition : occurrenceDefinitionPrefix 'concern' 'def' definitionDeclaration requirementBody ;

concernUsage : occurrenceUsagePrefix 'concern' constraintUsageDeclaration requirementBody ;

/* ---------------- Cases ---------------- */

caseDefinition : occurrenceDefinitionPrefix 'case' 'def' definitionDeclaration caseBody ;

caseBody
    : ';'
    | '{' caseBodyItem* resultExpressionMember? '}'
    ;

caseBodyItem
    : calculationBodyItem
    | subjectMember
    | actorMember
    | objectiveMember
    ;

objectiveMember : memberPrefix 'objective' objectiveRequirementUsage ;

objectiveRequirementUsage : usageExtensionKeyword* constraintUsageDeclaration requirementBody ;

caseUsage : occurrenceUsagePrefix 'case' actionUsageDeclaration caseBody ;

analysisCaseDefinition : occurrenceDefinitionPrefix 'analysis' 'def' definitionDeclaration caseBody ;

analysisCaseUsage : occurrenceUsagePrefix 'analysis' actionUsageDeclaration caseBody ;

verificationCaseDefinition : occurrenceDefinitionPrefix 'verification' 'def' definitionDeclaration caseBody ;

verificationCaseUsage : occurrenceUsagePrefix 'verification' actionUsageDeclaration caseBody ;

requirementVerificationMember : memberPrefix requirementVerificationKind requirementVerificationUsage ;

requirementVerificationKind : 'verify' ;

requirementVerificationUsage
    : elementId? ownedReferenceSubsetting featureSpecialization* requirementBody          # referenceVerification
    | (usageExtensionKeyword* 'requirement' | usageExtensionKeyword+) constraintUsageDeclaration requirementBody # declarationVerification
    ;

useCaseDefinition : occurrenceDefinitionPrefix 'use' 'case' 'def' definitionDeclaration caseBody ;

useCaseUsage : occurrenceUsagePrefix 'use' 'case' actionUsageDeclaration caseBody ;

includeUseCaseUsage
    : occurrenceUsagePrefix 'include'
      ( elementId? ownedReferenceSubsetting featureSpecializationPart?
      | 'use' 'case' usageDeclaration?
      ) valuePart? caseBody
    ;

/* ---------------- Views ---------------- */

viewDefinition : occurrenceDefinitionPrefix 'view' 'def' definitionDeclaration viewDefinitionBody ;

viewDefinitionBody
    : ';'
    | '{' viewDefinitionBodyItem* '}'
    ;

viewDefinitionBodyItem
    : definitionBodyItem
    | elementFilterMember
    | viewRenderingMember
    ;

viewRenderingMember : memberPrefix 'render' viewRenderingUsage ;

viewRenderingUsage
    : ownedReferenceSubsetting featureSpecialization* usageBody              # ownedSubUsage
    | (usageExtensionKeyword* 'rendering' | usageExtensionKeyword+) usage    # prefixUsage
    ;

viewUsage : occurrenceUsagePrefix 'view' usageDeclaration? valuePart? viewBody ;

viewBody
    : ';'
    | '{' viewBodyItem* '}'
    ;

viewBodyItem
    : definitionBodyItem
    | elementFilterMember
    | expose
    | viewRenderingMember
    ;

exposePrefix : exposeVisibilityKind 'expose' ;

// An expose is always protected; the kind takes no text of its own.
exposeVisibilityKind : ;

expose : exposePrefix (membershipExpose | namespaceExpose) relationshipBody ;

membershipExpose : importedMembership ;

namespaceExpose
    : importedNamespace
    | filterPackage
    ;

viewpointDefinition : occurrenceDefinitionPrefix 'viewpoint' 'def' definitionDeclaration requirementBody ;

viewpointUsage : occurrenceUsagePrefix 'viewpoint' constraintUsageDeclaration requirementBody ;

renderingDefinition : occurrenceDefinitionPrefix 'rendering' 'def' definition ;

renderingUsage : occurrenceUsagePrefix 'rendering' usage ;

expressionBody : calculationBody ;

/* ---------------- Elements and relationships shared with KerML ---------------- */

aliasMember : memberPrefix 'alias' identification? 'for' originQualifiedName=qualifiedName relationshipBody ;

annotation : qualifiedName ;

comment
    : ('comment' identification? ('about' annotation (',' annotation)*)?)?
      ('locale' locale=STRING_VALUE)? body=REGULAR_COMMENT
    ;

connectorEndMember : connectorEnd ;

dependency
    : prefixMetadataAnnotation* 'dependency' (identification? 'from')?
      fromGroup=qualifiedNameList 'to' toGroup=qualifiedNameList relationshipBody
    ;

documentation : 'doc' identification? ('locale' locale=STRING_VALUE)? body=REGULAR_COMMENT ;

elementFilterMember : memberPrefix 'filter' (elementId '::')? ownedExpression ';' ;

featureDirection : 'in' | 'out' | 'inout' ;

featureSpecialization
    : typings
    | subsettings
    | references
    | crossings
    | redefinitions
    ;

featureSpecializationPart
    : featureSpecialization+ multiplicityPart? featureSpecialization*   # partWithFirst
    | multiplicityPart featureSpecialization*                          # partWithSecond
    ;

featureValue
    : ( '='
      | isInitial=':='
      | isDefault='default' ('=' | isDefaultInitial=':=')?
      ) ownedExpression
    ;

filterPackage : filterPackageImport filterPackageMember+ ;

filterPackageImport
    : filterPackageMembershipImport
    | filterPackageNamespaceImport
    ;

filterPackageMember : '[' ownedExpression ']' ;

filterPackageMembershipImport : importedMembership ;

filterPackageNamespaceImport : importedNamespace ;

importedMembership : qualifiedName ('::' isRecursive='**')? ;

importedNamespace : qualifiedName '::' '*' ('::' isRecursive='**')? ;

importPrefix : visibilityIndicator 'import' (isImportAll='all')? ;

memberPrefix : visibilityIndicator? ;

membershipImport : importPrefix importedMembership ;

metadataBody
    : ';'
    | '{' metadataBodyItem* '}'
    ;

metadataTyping : qualifiedName ;

multiplicityExpressionMember
    : literalExpression
    | featureReferenceExpression
    ;

multiplicityPart
    : ownedMultiplicity
    | ownedMultiplicity?
      ( isOrdered='ordered' (isNonunique='nonunique')?
      | isNonunique='nonunique' (isOrdered='ordered')?
      )
    ;

multiplicityRange : '[' multiplicityExpressionMember ('..' multiplicityExpressionMember)? ']' ;

namespaceImport
    : importPrefix
      ( importedNamespace
      | filterPackage
      )
    ;

ownedAnnotation : annotatingElement ;

ownedCrossSubsetting : chainQualifiedName ;

ownedMultiplicity : multiplicityRange ;

ownedRedefinition : chainQualifiedName ;

ownedReferenceSubsetting : chainQualifiedName ;

ownedSubsetting : chainQualifiedName ;

packageBody
    : ';'
    | '{' packageBodyElement* '}'
    ;

redefines : (':>>' | 'redefines') ownedRedefinition ;

redefinitions : redefines (',' ownedRedefinition)* ;

references : ('::>' | 'references') ownedReferenceSubsetting ;

relationshipBody
    : ';'
    | '{' ownedAnnotation* '}'
    ;

subsets : (':>' | 'subsets') ownedSubsetting ;

subsettings : subsets (',' ownedSubsetting)* ;

textualRepresentation : ('rep' identification?)? 'language' language=STRING_VALUE body=REGULAR_COMMENT ;

valuePart : featureValue ;

visibilityIndicator : 'public' | 'private' | 'protected' ;

importRule
    : ( membershipImport
      | namespaceImport
      ) relationshipBody
    ;

qualifiedNameList : qualifiedName (',' qualifiedName)* ;

crossings : ('=>' | 'crosses') ownedCrossSubsetting ;

chainQualifiedName
    : qualifiedName
    | ownedFeatureChain
    ;
