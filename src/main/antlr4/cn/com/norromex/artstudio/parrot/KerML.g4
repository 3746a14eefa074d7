/*
 * KerML textual notation (kernel, core and kernel-library syntax) for parrot's KerML front end.
 * Rule names and #labels match the visit methods of KerMLVisitor; the expression rules come from
 * KerMLExpressions.g4. The start rule is rootNamespace.
 */
grammar KerML;

import KerMLExpressions;

// ---- elements and relationships ----

rootNamespace
    : namespaceBodyElement* EOF
    ;

relationshipBody
    : ';'
    | '{' relationshipOwnedElement* '}'
    ;

relationshipOwnedElement
    : ownedRelatedElement
    | ownedAnnotation
    ;

ownedRelatedElement
    : nonFeatureElement
    | featureElement
    ;

// ---- dependencies ----

dependency
    : prefixMetadataAnnotation* 'dependency' (identification? 'from')?
      fromGroup=qualifiedNameList 'to' toGroup=qualifiedNameList relationshipBody
    ;

qualifiedNameList
    : qualifiedName (',' qualifiedName)*
    ;

// ---- annotations ----

annotation
    : qualifiedName
    ;

ownedAnnotation
    : annotatingElement
    ;

annotatingElement
    : comment
    | documentation
    | textualRepresentation
    | metadataFeature
    ;

comment
    : ('comment' identification? ('about' annotation (',' annotation)*)?)?
      ('locale' locale=STRING_VALUE)? body=REGULAR_COMMENT
    ;

documentation
    : 'doc' identification? ('locale' locale=STRING_VALUE)? body=REGULAR_COMMENT
    ;

textualRepresentation
    : ('rep' identification?)? 'language' language=STRING_VALUE body=REGULAR_COMMENT
    ;

// ---- namespaces ----

namespace
    : prefixMetadataMember* namespaceDeclaration namespaceBody
    ;

namespaceDeclaration
    : 'namespace' identification?
    ;

namespaceBody
    : ';'
    | '{' namespaceBodyElement* '}'
    ;

namespaceBodyElement
    : namespaceMember
    | aliasMember
    | importRule
    ;

memberPrefix
    : visibilityIndicator?
    ;

namespaceMember
    : nonFeatureMember
    | namespaceFeatureMember
    ;

nonFeatureMember
    : memberPrefix memberElement
    ;

namespaceFeatureMember
    : memberPrefix featureElement
    ;

aliasMember
    : memberPrefix 'alias' identification? 'for' originQualifiedName=qualifiedName relationshipBody
    ;

// The AST builder reads the visibility of every import (visitImportPrefix), so it is written.
importPrefix
    : visibilityIndicator 'import' isImportAll='all'?
    ;

membershipImport
    : importPrefix importedMembership
    ;

importedMembership
    : qualifiedName ('::' isRecursive='**')?
    ;

namespaceImport
    : importPrefix (importedNamespace | filterPackage)
    ;

importedNamespace
    : (qualifiedName '::')? '*' ('::' isRecursive='**')?
    ;

importRule
    : (namespaceImport | membershipImport) relationshipBody
    ;

filterPackage
    : filterPackageImport filterPackageMember+
    ;

filterPackageImport
    : filterPackageNamespaceImport
    | filterPackageMembershipImport
    ;

filterPackageMembershipImport
    : importedMembership
    ;

filterPackageNamespaceImport
    : importedNamespace
    ;

filterPackageMember
    : '[' ownedExpression ']'
    ;

visibilityIndicator
    : 'public'
    | 'private'
    | 'protected'
    ;

memberElement
    : annotatingElement
    | nonFeatureElement
    ;

nonFeatureElement
    : dependency
    | namespace
    | package
    | libraryPackage
    | multiplicity
    | type
    | classifier
    | classRule
    | structure
    | metaclass
    | dataType
    | association
    | associationStructure
    | interaction
    | behavior
    | function
    | predicate
    | specialization
    | conjugation
    | featureTyping
    | subclassification
    | disjoining
    | featureInverting
    | subsetting
    | redefinition
    | typeFeaturing
    ;

featureElement
    : feature
    | step
    | expression
    | booleanExpression
    | invariant
    | connector
    | bindingConnector
    | succession
    | flow
    | successionFlow
    ;

// ---- packages ----

package
    : prefixMetadataMember* packageDeclaration packageBody
    ;

libraryPackage
    : 'standard'? 'library' prefixMetadataMember* packageDeclaration packageBody
    ;

packageDeclaration
    : 'package' identification?
    ;

packageBody
    : ';'
    | '{' packageBodyElement* '}'
    ;

packageBodyElement
    : namespaceMember
    | elementFilterMember
    | aliasMember
    | importRule
    ;

elementFilterMember
    : memberPrefix 'filter' (elementId '::')? ownedExpression ';'
    ;

// ---- types ----

typePrefix
    : isAbstract='abstract'? prefixMetadataMember*
    ;

type
    : typePrefix 'type' typeDeclaration typeBody
    ;

typeDeclaration
    : isSufficient='all'? identification? ownedMultiplicity? (specializationPart | conjugationPart)?
      typeRelationshipPart*
    ;

specializationPart
    : ('specializes' | ':>') ownedSpecialization (',' ownedSpecialization)*
    ;

conjugationPart
    : ('conjugates' | '~') ownedConjugation
    ;

typeRelationshipPart
    : disjoiningPart
    | unioningPart
    | intersectingPart
    | differencingPart
    ;

disjoiningPart
    : 'disjoint' 'from' ownedDisjoining (',' ownedDisjoining)*
    ;

unioningPart
    : 'unions' unioning (',' unioning)*
    ;

intersectingPart
    : 'intersects' intersecting (',' intersecting)*
    ;

differencingPart
    : 'differences' differencing (',' differencing)*
    ;

typeBody
    : ';'
    | '{' typeBodyItem* '}'
    ;

typeBodyItem
    : nonFeatureMember
    | featureMember
    | aliasMember
    | importRule
    ;

featureMember
    : typeFeatureMember
    | ownedFeatureMember
    ;

typeFeatureMember
    : memberPrefix 'member' featureElement
    ;

ownedFeatureMember
    : memberPrefix featureElement
    ;

chainQualifiedName
    : qualifiedName
    | ownedFeatureChain
    ;

specialization
    : ('specialization' identification?)? 'subtype' source=chainQualifiedName ('specializes' | ':>')
      target=chainQualifiedName relationshipBody
    ;

ownedSpecialization
    : chainQualifiedName
    ;

conjugation
    : ('conjugation' identification?)? 'conjugate' source=chainQualifiedName ('conjugates' | '~')
      target=chainQualifiedName relationshipBody
    ;

ownedConjugation
    : chainQualifiedName
    ;

disjoining
    : ('disjoining' identification?)? 'disjoint' source=chainQualifiedName 'from'
      target=chainQualifiedName relationshipBody
    ;

ownedDisjoining
    : chainQualifiedName
    ;

unioning
    : chainQualifiedName
    ;

intersecting
    : chainQualifiedName
    ;

differencing
    : chainQualifiedName
    ;

// ---- classifiers ----

classifier
    : typePrefix 'classifier' classifierDeclaration typeBody
    ;

classifierDeclaration
    : isSufficient='all'? identification? ownedMultiplicity? (superclassingPart | classifierConjugationPart)?
      typeRelationshipPart*
    ;

superclassingPart
    : ('specializes' | ':>') ownedsubclassification (',' ownedsubclassification)*
    ;

classifierConjugationPart
    : ('conjugates' | '~') classifierConjugation
    ;

subclassification
    : ('specialization' identification?)? 'subclassifier' source=qualifiedName ('specializes' | ':>')
      target=qualifiedName relationshipBody
    ;

ownedsubclassification
    : qualifiedName
    ;

classifierConjugation
    : qualifiedName
    ;

// ---- features ----

featureDirection
    : 'in'
    | 'out'
    | 'inout'
    ;

endFeaturePrefix
    : isConstant='const'? isEnd='end'
    ;

basicFeaturePrefix
    : direction=featureDirection? isDerived='derived'? isAbstract='abstract'?
      (isComposite='composite' | isPortion='portion')? (isVariable='var' | isConstant='const')?
    ;

featurePrefix
    : (endFeaturePrefix ownedCrossingFeatureMember? | basicFeaturePrefix) prefixMetadataMember*
    ;

ownedCrossingFeatureMember
    : ownedCrossingFeature
    ;

ownedCrossingFeature
    : basicFeaturePrefix featureDeclaration
    ;

feature
    : featurePrefixDeclaration featureDeclaration? valuePart? typeBody
    ;

featurePrefixDeclaration
    : featurePrefix ('feature' | prefixMetadataMember)      # featureMetadataPrefix
    | (endFeaturePrefix | basicFeaturePrefix)               # featureEndOrBasicPrefix
    ;

featureDeclaration
    : isSufficient='all'? identification (featureSpecializationPart | featureConjugationPart)?
      featureRelationshipPart*                                                  # featureFullDecl
    | 'all'? featureSpecializationPart featureRelationshipPart*                 # featureSpecDecl
    | 'all'? featureConjugationPart featureRelationshipPart*                    # featureConjugateDecl
    ;

featureRelationshipPart
    : typeRelationshipPart
    | chainingPart
    | invertingPart
    | typeFeaturingPart
    ;

chainingPart
    : 'chains' (featureChain | ownedFeatureChaining)
    ;

invertingPart
    : 'inverse' 'of' ownedFeatureInverting
    ;

typeFeaturingPart
    : 'featured' 'by' ownedTypeFeaturing (',' ownedTypeFeaturing)*
    ;

featureSpecializationPart
    : featureSpecialization+ multiplicityPart? featureSpecialization*     # partWithFirst
    | multiplicityPart featureSpecialization*                             # partWithSecond
    ;

multiplicityPart
    : ownedMultiplicity
    | ownedMultiplicity? (isOrdered='ordered' isNonunique='nonunique'? | isNonunique='nonunique' isOrdered='ordered'?)
    ;

featureSpecialization
    : typings
    | subsettings
    | references
    | crossings
    | redefinitions
    ;

typings
    : typedBy (',' ownedFeatureTyping)*
    ;

typedBy
    : (':' | 'typed' 'by') ownedFeatureTyping
    ;

subsettings
    : subsets (',' ownedSubsetting)*
    ;

subsets
    : (':>' | 'subsets') ownedSubsetting
    ;

references
    : ('::>' | 'references') ownedReferenceSubsetting
    ;

crossings
    : ('=>' | 'crosses') ownedCrossSubsetting
    ;

redefinitions
    : redefines (',' ownedRedefinition)*
    ;

redefines
    : (':>>' | 'redefines') ownedRedefinition
    ;

featureInverting
    : ('inverting' identification?)? 'inverse' source=chainQualifiedName 'of' target=chainQualifiedName
      relationshipBody
    ;

ownedFeatureInverting
    : chainQualifiedName
    ;

typeFeaturing
    : 'featuring' (identification? 'of')? of=qualifiedName 'by' by=qualifiedName relationshipBody
    ;

ownedTypeFeaturing
    : qualifiedName
    ;

featureTyping
    : ('specialization' identification?)? 'typing' source=qualifiedName (':' | 'typed' 'by')
      target=featureType relationshipBody
    ;

ownedFeatureTyping
    : featureType
    ;

featureType
    : chainQualifiedName
    ;

subsetting
    : ('specialization' identification?)? 'subset' source=chainQualifiedName ('subsets' | ':>')
      target=chainQualifiedName relationshipBody
    ;

ownedSubsetting
    : chainQualifiedName
    ;

ownedReferenceSubsetting
    : chainQualifiedName
    ;

ownedCrossSubsetting
    : chainQualifiedName
    ;

redefinition
    : ('specialization' identification?)? 'redefinition' source=chainQualifiedName ('redefines' | ':>>')
      target=chainQualifiedName relationshipBody
    ;

ownedRedefinition
    : chainQualifiedName
    ;

featureConjugationPart
    : ('conjugates' | '~') featureConjugation
    ;

featureConjugation
    : qualifiedName
    ;

// ---- feature values ----

valuePart
    : featureValue
    ;

featureValue
    : ('=' | isInitial=':=' | isDefault='default' ('=' | isDefaultInitial=':=')?) ownedExpression
    ;

// ---- multiplicities ----

multiplicity
    : multiplicitySubset
    | multiplicityRange
    ;

multiplicitySubset
    : 'multiplicity' identification? subsets typeBody
    ;

multiplicityRange
    : 'multiplicity' identification? multiplicityBounds typeBody
    ;

ownedMultiplicity
    : ownedMultiplicityRange
    ;

ownedMultiplicityRange
    : multiplicityBounds
    ;

multiplicityBounds
    : '[' (multiplicityExpressionMember '..')? multiplicityExpressionMember ']'
    ;

multiplicityExpressionMember
    : literalExpression
    | featureReferenceExpression
    ;

// ---- classification ----

dataType
    : typePrefix 'datatype' classifierDeclaration typeBody
    ;

classRule
    : typePrefix 'class' classifierDeclaration typeBody
    ;

structure
    : typePrefix 'struct' classifierDeclaration typeBody
    ;

association
    : typePrefix 'assoc' classifierDeclaration typeBody
    ;

associationStructure
    : typePrefix 'assoc' 'struct' classifierDeclaration typeBody
    ;

// ---- connectors ----

connector
    : featurePrefix 'connector' (connectorDeclaration | featureDeclaration? valuePart?) typeBody
    ;

connectorDeclaration
    : binaryConnectorDeclaration
    | naryConnectorDeclaration
    ;

binaryConnectorDeclaration
    : (featureDeclaration? 'from' | isSufficient='all' 'from'?)? connectorEndMember 'to' connectorEndMember
    ;

naryConnectorDeclaration
    : featureDeclaration? '(' connectorEndMember ',' connectorEndMember (',' connectorEndMember)* ')'
    ;

connectorEndMember
    : connectorEnd
    ;

connectorEnd
    : ownedCrossingMultiplicityMember? (name ('::>' | 'references'))? ownedReferenceSubsetting
    ;

ownedCrossingMultiplicityMember
    : ownedCrossingMultiplicity
    ;

ownedCrossingMultiplicity
    : ownedMultiplicity
    ;

bindingConnector
    : featurePrefix 'binding' bindingConnectorDeclaration typeBody
    ;

bindingConnectorDeclaration
    : featureDeclaration ('of' connectorEndMember '=' connectorEndMember)?
    | isSufficient='all'? ('of'? connectorEndMember '=' connectorEndMember)?
    ;

succession
    : featurePrefix 'succession' successionDeclaration typeBody
    ;

successionDeclaration
    : featureDeclaration ('first' first=connectorEndMember 'then' second=connectorEndMember)?
    | isSufficient='all'? ('first'? first=connectorEndMember 'then' second=connectorEndMember)?
    ;

// ---- behaviors ----

behavior
    : typePrefix 'behavior' classifierDeclaration typeBody
    ;

step
    : featurePrefix 'step' stepDeclaration typeBody
    ;

stepDeclaration
    : featureDeclaration? valuePart?
    ;

// ---- functions ----

function
    : typePrefix 'function' classifierDeclaration functionBody
    ;

functionBody
    : ';'
    | '{' functionBodyPart '}'
    ;

functionBodyPart
    : functionBodyItem* resultExpressionMember?
    ;

functionBodyItem
    : nonFeatureMember
    | featureMember
    | aliasMember
    | importRule
    | returnFeatureMember
    ;

returnFeatureMember
    : memberPrefix 'return' featureElement
    ;

resultExpressionMember
    : memberPrefix ownedExpression
    ;

expression
    : featurePrefix 'expr' expressionDeclaration functionBody
    ;

expressionDeclaration
    : featureDeclaration? valuePart?
    ;

predicate
    : typePrefix 'predicate' classifierDeclaration functionBody
    ;

booleanExpression
    : featurePrefix 'bool' expressionDeclaration functionBody
    ;

invariant
    : featurePrefix 'inv' ('true' | 'false')? expressionDeclaration functionBody
    ;

// ---- interactions ----

interaction
    : typePrefix 'interaction' classifierDeclaration typeBody
    ;

flow
    : featurePrefix 'flow' flowDeclaration typeBody
    ;

successionFlow
    : featurePrefix 'succession' 'flow' flowDeclaration typeBody
    ;

flowDeclaration
    : featureDeclaration? valuePart? ('of' payloadFeatureMember)? ('from' flowEndMember 'to' flowEndMember)?
    | 'all'? flowEndMember 'to' flowEndMember
    ;

payloadFeatureMember
    : payloadFeature
    ;

payloadFeature
    : payload
    ;

payload
    : identification payloadFeatureSpecializationPart valuePart?    # identSpecPayload
    | identification valuePart                                       # identPayload
    | ownedFeatureTyping ownedMultiplicity?                          # featureTypingFirstPayload
    | ownedMultiplicity ownedFeatureTyping                           # multiplicityFirstPayload
    ;

payloadFeatureSpecializationPart
    : featureSpecialization+ multiplicityPart? featureSpecialization*
    | multiplicityPart featureSpecialization+
    ;

flowEndMember
    : flowEnd
    ;

flowEnd
    : flowEndSubsetting? flowFeatureMember
    ;

flowEndSubsetting
    : qualifiedName '.'
    | featureChainPrefix
    ;

featureChainPrefix
    : (ownedFeatureChaining '.')+ ownedFeatureChaining '.'
    ;

flowFeatureMember
    : flowFeature
    ;

flowFeature
    : flowRedefinition
    ;

flowRedefinition
    : qualifiedName
    ;

// ---- metadata ----

metaclass
    : typePrefix 'metaclass' classifierDeclaration typeBody
    ;

prefixMetadataAnnotation
    : '#' prefixMetadataFeature
    ;

prefixMetadataMember
    : '#' prefixMetadataFeature
    ;

prefixMetadataFeature
    : metadataTyping
    ;

metadataFeature
    : prefixMetadataMember* ('@' | 'metadata') metadataFeatureDeclaration
      ('about' annotation (',' annotation)*)? metadataBody
    ;

metadataFeatureDeclaration
    : (identification (':' | 'typed' 'by'))? metadataTyping
    ;

metadataTyping
    : qualifiedName
    ;

metadataBody
    : ';'
    | '{' metadataBodyItem* '}'
    ;

metadataBodyItem
    : nonFeatureMember
    | metadataBodyFeatureMember
    | aliasMember
    | importRule
    ;

metadataBodyFeatureMember
    : metadataBodyFeature
    ;

metadataBodyFeature
    : 'feature'? (':>>' | 'redefines')? ownedRedefinition elementId? featureSpecializationPart? valuePart?
      metadataBody
    ;

// ---- expression bodies (KerML form of the imported rule) ----

expressionBody
    : '{' functionBodyPart '}'
    ;
