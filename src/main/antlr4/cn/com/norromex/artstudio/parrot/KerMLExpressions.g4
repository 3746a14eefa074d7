/*
 * KerML expressions: the expression part of the KerML textual notation, with the names,
 * literals and lexical rules it needs. Imported by KerML.g4, which overrides resultExpressionMember
 * and expressionBody; on its own it yields KerMLExpressionsParser/Lexer for KerMLExpressionsVisitor.
 * Rule names and #labels match the visit methods of KerMLVisitor and KerMLExpressionsVisitor.
 */
grammar KerMLExpressions;

identification
    : '<' shortName=name '>' declaredName=name? id=elementId?
    | declaredName=name id=elementId?
    | id=elementId
    ;

ownedExpressionMember
    : ownedExpression
    ;

ownedExpression
    : conditionalExpression
    ;

ownedExpressionReference
    : ownedExpressionMember
    ;

conditionalExpression
    : nullCoalescingExpression
    | 'if' nullCoalescingExpression '?' exp1=ownedExpressionReference 'else' exp2=ownedExpressionReference
    ;

nullCoalescingExpression
    : impliesExpression                                             # impliesExpr
    | nullCoalescingExpression '??' impliesExpressionReference     # nullCoalescingOpExpr
    ;

impliesExpressionReference
    : impliesExpressionMember
    ;

impliesExpressionMember
    : impliesExpression
    ;

impliesExpression
    : orExpression                                          # orExpr
    | impliesExpression 'implies' orExpressionReference     # impliesOrExpr
    ;

orExpressionReference
    : orExpressionMember
    ;

orExpressionMember
    : orExpression
    ;

orExpression
    : xorExpression                                 # xorExpr
    | orExpression '|' xorExpression                # orOpXorExpr
    | orExpression 'or' xorExpressionReference      # orCondopXorExpr
    ;

xorExpressionReference
    : xorExpressionMember
    ;

xorExpressionMember
    : xorExpression
    ;

xorExpression
    : andExpression                             # andExpr
    | xorExpression 'xor' xorExpression         # xorOpXorExpr
    ;

andExpression
    : equalityExpression                                # equalExpr
    | andExpression '&' equalityExpression              # andOpEqualExpr
    | andExpression 'and' equalityExpressionReference   # andCondopEqualExpr
    ;

equalityExpressionReference
    : equalityExpressionMember
    ;

equalityExpressionMember
    : equalityExpression
    ;

equalityExpression
    : classificationExpression                                          # classExpr
    | equalityExpression equalityOperator classificationExpression      # equalOpClassExpr
    ;

equalityOperator
    : '==' | '!=' | '===' | '!=='
    ;

classificationExpression
    : relationalExpression classificationTestOperator typeReferenceMember       # relationalTestOp
    | relationalExpression 'as' typeResultMember                                # relationalCastOp
    | relationalExpression                                                      # relationalSingle
    | selfReferenceExpression classificationTestOperator typeReferenceMember    # selfTestOp
    | selfReferenceExpression 'as' typeResultMember                             # selfCastOp
    | metadataReference '@@' typeReferenceMember                                # metadataTestOp
    | metadataReference 'meta' typeResultMember                                 # metadataCastOp
    ;

classificationTestOperator
    : 'hastype' | 'istype' | '@'
    ;

metadataReference
    : elementReferenceMember
    ;

typeReferenceMember
    : typeReference
    ;

typeResultMember
    : typeReference
    ;

typeReference
    : referenceTyping
    ;

referenceTyping
    : qualifiedName
    ;

selfReferenceExpression
    : selfReferenceMember
    ;

selfReferenceMember
    : emptyFeature
    ;

emptyFeature
    :
    ;

relationalExpression
    : rangeExpression                                           # rangeExpr
    | relationalExpression relationalOperator rangeExpression   # relationalOpRangeExpr
    ;

relationalOperator
    : '<' | '>' | '<=' | '>='
    ;

rangeExpression
    : additiveExpression ('..' additiveExpression)?
    ;

additiveExpression
    : multiplicativeExpression                                              # multiExpr
    | additiveExpression additiveOperator multiplicativeExpression          # additiveOpMultiExpr
    ;

additiveOperator
    : '+' | '-'
    ;

multiplicativeExpression
    : exponentiationExpression                                                  # exponentExpr
    | multiplicativeExpression multiplicativeOperator exponentiationExpression  # multiOpExponentExpr
    ;

multiplicativeOperator
    : '*' | '/' | '%'
    ;

exponentiationExpression
    : unaryExpression (exponentiationOperator exponentiationExpression)?
    ;

exponentiationOperator
    : '**' | '^'
    ;

unaryExpression
    : unaryOperator extentExpression
    | extentExpression
    ;

unaryOperator
    : '+' | '-' | '~' | 'not'
    ;

extentExpression
    : 'all' typeResultMember
    | primaryExpression
    ;

primaryExpression
    : baseExpression                                        # primaryBaseExpr
    | primaryExpression '.' featureChainPart                # featureChainPartExpr
    | primaryExpression '.' collectExpression               # collectExpr
    | primaryExpression '.?' selectExpression               # selectExpr
    | primaryExpression bracketExpression                   # bracketExpr
    | primaryExpression indexExpression                     # indexExpr
    | primaryExpression sequenceExpression                  # sequenceExpr
    | primaryExpression '->' functionOperationExpression    # functionOperationExpr
    ;

featureChainPart
    : featureChainMember
    ;

bracketExpression
    : '[' sequenceExpressionMember ']'
    ;

indexExpression
    : '#' '(' sequenceExpressionMember ')'
    ;

sequenceExpression
    : '(' sequenceExpressionMember ')'
    ;

selectExpression
    : bodyExpression
    ;

collectExpression
    : bodyExpression
    ;

functionOperationExpression
    : referenceTyping functionOperationBody
    ;

functionOperationBody
    : bodyExpression
    | functionReferenceExpression
    | argumentList
    ;

functionReferenceExpression
    : functionReferenceMember
    ;

functionReferenceMember
    : functionReference
    ;

functionReference
    : referenceTyping
    ;

featureChainMember
    : qualifiedName
    | ownedFeatureChain
    ;

ownedFeatureChain
    : featureChain
    ;

baseExpression
    : nullExpression
    | literalExpression
    | metadataAccessExpression
    | invocationExpression
    | constructorExpression
    | featureReferenceExpression
    | bodyExpression
    | '(' sequenceExpressionMember ')'
    ;

bodyExpression
    : expressionBodyMember
    ;

expressionBodyMember
    : expressionBody
    ;

// The languages give the body their own contents (KerML: a function body part).
expressionBody
    : '{' (bodyParameterMember ';')* resultExpressionMember '}'
    ;

resultExpressionMember
    : ownedExpression
    ;

bodyParameterMember
    : 'in' bodyParameter
    ;

bodyParameter
    : name
    ;

sequenceExpressionMember
    : ownedExpression (',' ownedExpression)* lastComma=','?
    ;

featureReferenceExpression
    : featureReferenceMember
    ;

featureReferenceMember
    : qualifiedName
    ;

metadataAccessExpression
    : elementReferenceMember '.' 'metadata'
    ;

elementReferenceMember
    : qualifiedName
    ;

invocationExpression
    : instantiatedTypeMember argumentList
    ;

constructorExpression
    : 'new' instantiatedTypeMember constructorResultMember
    ;

constructorResultMember
    : constructorResult
    ;

constructorResult
    : argumentList
    ;

instantiatedTypeMember
    : qualifiedName
    | ownedFeatureChain
    ;

featureChain
    : ownedFeatureChaining ('.' ownedFeatureChaining)+
    ;

ownedFeatureChaining
    : qualifiedName
    ;

argumentList
    : '(' positionalOrNamedArgumentList? ')'
    ;

positionalOrNamedArgumentList
    : positionalArgumentList
    | namedArgumentList
    ;

positionalArgumentList
    : argumentMember (',' argumentMember)*
    ;

argumentMember
    : argument
    ;

argument
    : argumentValue
    ;

namedArgumentList
    : namedArgumentMember (',' namedArgumentMember)*
    ;

namedArgumentMember
    : namedArgument
    ;

namedArgument
    : parameterRedefinition '=' argumentValue
    ;

parameterRedefinition
    : qualifiedName
    ;

argumentValue
    : ownedExpression
    ;

nullExpression
    : 'null'
    | '(' ')'
    ;

literalExpression
    : literalBoolean
    | literalString
    | literalInteger
    | literalReal
    | literalInfinity
    ;

literalBoolean
    : 'true' | 'false'
    ;

literalString
    : STRING_VALUE
    ;

literalInteger
    : DECIMAL_VALUE
    ;

literalReal
    : DECIMAL_VALUE? '.' (DECIMAL_VALUE | EXP_VALUE)
    | EXP_VALUE
    ;

literalInfinity
    : '*'
    ;

// An element id is written '#' followed by a UUID, after a name or at the end of a member.
elementId
    : '#' uuid=UUID_VALUE
    ;

name
    : NAME
    | UNRESTRICTED_NAME
    ;

qualification
    : (name '::')+
    ;

qualifiedName
    : qualification? name
    ;

// ---- lexical rules (keywords and symbols are the literals of the parser rules) ----

UUID_VALUE
    : HEX HEX HEX HEX HEX HEX HEX HEX '-' HEX HEX HEX HEX '-' HEX HEX HEX HEX '-' HEX HEX HEX HEX
      '-' HEX HEX HEX HEX HEX HEX HEX HEX HEX HEX HEX HEX
    ;

EXP_VALUE
    : DECIMAL_VALUE [eE] [+-]? DECIMAL_VALUE
    ;

DECIMAL_VALUE
    : [0-9]+
    ;

NAME
    : [a-zA-Z_] [a-zA-Z_0-9]*
    ;

UNRESTRICTED_NAME
    : '\'' ('\\' [btnfr"'\\] | ~['\\\r\n])* '\''
    ;

STRING_VALUE
    : '"' ('\\' [btnfr"'\\] | ~["\\\r\n])* '"'
    ;

REGULAR_COMMENT
    : '/*' .*? '*/'
    ;

ML_NOTE
    : '//*' .*? '*/' -> channel(HIDDEN)
    ;

SL_NOTE
    : '//' (~[*\r\n] ~[\r\n]*)? -> channel(HIDDEN)
    ;

WS
    : [ \t\r\n\f]+ -> channel(HIDDEN)
    ;

fragment HEX
    : [0-9a-fA-F]
    ;
