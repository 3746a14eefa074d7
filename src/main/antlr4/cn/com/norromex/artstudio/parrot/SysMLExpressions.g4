/*
 * Expressions of the SysML v2 textual notation (the KerML expression sub-language as SysML uses it),
 * with the names, qualified names and identification it needs, and the lexer of the SysML text.
 * Imported by SysML.g4, which overrides expressionBody and resultExpressionMember; compiled on its own
 * it gives SysMLExpressionsParser for the checked-in SysMLExpressionsVisitor.
 * Every alternative label and rule name is a visit method of SysMLExpressionsVisitor / SysMLVisitor.
 */
grammar SysMLExpressions;

/* ---------------- Identification ---------------- */

// An element id, when written, follows the names (the same order as in KerML).
identification
    : '<' shortName=name '>' (declaredName=name)? (id=elementId)?
    | declaredName=name (id=elementId)?
    | id=elementId
    ;

/* ---------------- Expressions ---------------- */

ownedExpressionMember : ownedExpression ;

ownedExpression : conditionalExpression ;

ownedExpressionReference : ownedExpressionMember ;

conditionalExpression
    : nullCoalescingExpression
    | 'if' nullCoalescingExpression '?' exp1=ownedExpressionReference 'else' exp2=ownedExpressionReference
    ;

nullCoalescingExpression
    : impliesExpression                                          # impliesExpr
    | nullCoalescingExpression '??' impliesExpressionReference   # nullCoalescingOpExpr
    ;

impliesExpressionReference : impliesExpressionMember ;

impliesExpressionMember : impliesExpression ;

impliesExpression
    : impliesExpression 'implies' orExpressionReference   # impliesOrExpr
    | orExpression                                        # orExpr
    ;

orExpressionReference : orExpressionMember ;

orExpressionMember : orExpression ;

orExpression
    : orExpression '|' xorExpression                # orOpXorExpr
    | xorExpression                                 # xorExpr
    | orExpression 'or' xorExpressionReference      # orCondopXorExpr
    ;

xorExpressionReference : xorExpressionMember ;

xorExpressionMember : xorExpression ;

xorExpression
    : andExpression                        # andExpr
    | xorExpression 'xor' xorExpression    # xorOpXorExpr
    ;

andExpression
    : andExpression 'and' equalityExpressionReference   # andCondopEqualExpr
    | equalityExpression                                # equalExpr
    | andExpression '&' equalityExpression              # andOpEqualExpr
    ;

equalityExpressionReference : equalityExpressionMember ;

equalityExpressionMember : equalityExpression ;

equalityExpression
    : equalityExpression equalityOperator classificationExpression   # equalOpClassExpr
    | classificationExpression                                       # classExpr
    ;

equalityOperator : '==' | '!=' | '===' | '!==' ;

classificationExpression
    : relationalExpression classificationTestOperator typeReferenceMember     # relationalTestOp
    | selfReferenceExpression classificationTestOperator typeReferenceMember  # selfTestOp
    | metadataReference '@@' typeReferenceMember                              # metadataTestOp
    | relationalExpression 'as' typeResultMember                              # relationalCastOp
    | selfReferenceExpression 'as' typeResultMember                           # selfCastOp
    | metadataReference 'meta' typeResultMember                               # metadataCastOp
    | relationalExpression                                                    # relationalSingle
    ;

classificationTestOperator : 'hastype' | 'istype' | '@' ;

metadataReference : elementReferenceMember ;

typeReferenceMember : typeReference ;

typeResultMember : typeReference ;

typeReference : referenceTyping ;

referenceTyping : qualifiedName ;

selfReferenceExpression : selfReferenceMember ;

selfReferenceMember : emptyFeature ;

emptyFeature : ;

relationalExpression
    : rangeExpression                                         # rangeExpr
    | relationalExpression relationalOperator rangeExpression # relationalOpRangeExpr
    ;

relationalOperator : '<' | '>' | '<=' | '>=' ;

rangeExpression : additiveExpression ('..' additiveExpression)? ;

additiveExpression
    : multiplicativeExpression                                           # multiExpr
    | additiveExpression additiveOperator multiplicativeExpression       # additiveOpMultiExpr
    ;

additiveOperator : '+' | '-' ;

multiplicativeExpression
    : exponentiationExpression                                                # exponentExpr
    | multiplicativeExpression multiplicativeOperator exponentiationExpression # multiOpExponentExpr
    ;

multiplicativeOperator : '*' | '/' | '%' ;

exponentiationExpression : unaryExpression (exponentiationOperator exponentiationExpression)? ;

exponentiationOperator : '**' | '^' ;

unaryExpression
    : unaryOperator extentExpression
    | extentExpression
    ;

unaryOperator : '+' | '-' | '~' | 'not' ;

extentExpression
    : 'all' typeResultMember
    | primaryExpression
    ;

primaryExpression
    : primaryExpression selectExpression            # selectExpr
    | primaryExpression collectExpression           # collectExpr
    | primaryExpression featureChainPart            # featureChainPartExpr
    | primaryExpression bracketExpression           # bracketExpr
    | baseExpression                                # primaryBaseExpr
    | primaryExpression indexExpression             # indexExpr
    | primaryExpression sequenceExpression          # sequenceExpr
    | primaryExpression functionOperationExpression # functionOperationExpr
    ;

featureChainPart : '.' featureChainMember ;

bracketExpression : '[' sequenceExpressionMember ']' ;

indexExpression : '#' '(' sequenceExpressionMember ')' ;

sequenceExpression : '(' sequenceExpressionMember ')' ;

selectExpression : '.?' bodyExpression ;

collectExpression : '.' bodyExpression ;

functionOperationExpression : '->' referenceTyping functionOperationBody ;

functionOperationBody
    : bodyExpression
    | functionReferenceExpression
    | argumentList
    ;

functionReferenceExpression : functionReferenceMember ;

functionReferenceMember : functionReference ;

functionReference : referenceTyping ;

featureChainMember
    : qualifiedName
    | ownedFeatureChain
    ;

ownedFeatureChain : featureChain ;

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

bodyExpression : expressionBodyMember ;

expressionBodyMember : expressionBody ;

expressionBody : '{' (bodyParameterMember ';')* resultExpressionMember '}' ;

resultExpressionMember : ownedExpression ;

bodyParameterMember : 'in' bodyParameter ;

bodyParameter : name ;

sequenceExpressionMember : ownedExpression (',' ownedExpression)* (lastComma=',')? ;

featureReferenceExpression : featureReferenceMember ;

featureReferenceMember : qualifiedName ;

metadataAccessExpression : elementReferenceMember '.' 'metadata' ;

elementReferenceMember : qualifiedName ;

invocationExpression : instantiatedTypeMember argumentList ;

constructorExpression : 'new' instantiatedTypeMember constructorResultMember ;

constructorResultMember : constructorResult ;

constructorResult : argumentList ;

instantiatedTypeMember
    : qualifiedName
    | ownedFeatureChain
    ;

featureChain : ownedFeatureChaining ('.' ownedFeatureChaining)+ ;

ownedFeatureChaining : qualifiedName ;

argumentList : '(' positionalOrNamedArgumentList? ')' ;

positionalOrNamedArgumentList
    : namedArgumentList
    | positionalArgumentList
    ;

positionalArgumentList : argumentMember (',' argumentMember)* ;

argumentMember : argument ;

argument : argumentValue ;

namedArgumentList : namedArgumentMember (',' namedArgumentMember)* ;

namedArgumentMember : namedArgument ;

namedArgument : parameterRedefinition '=' argumentValue ;

parameterRedefinition : qualifiedName ;

argumentValue : ownedExpression ;

nullExpression
    : 'null'
    | '(' ')'
    ;

/* ---------------- Literals ---------------- */

literalExpression
    : literalBoolean
    | literalString
    | literalInteger
    | literalReal
    | literalInfinity
    ;

literalBoolean : 'true' | 'false' ;

literalString : STRING_VALUE ;

literalInteger : DECIMAL_VALUE ;

literalReal
    : DECIMAL_VALUE? '.' (DECIMAL_VALUE | EXPONENTIAL_VALUE)
    | EXPONENTIAL_VALUE
    ;

literalInfinity : '*' ;

/* ---------------- Names ---------------- */

// An element id written in the text keeps an element's identity across edits.
elementId : '#' uuid=UUID_VALUE ;

name
    : BASIC_NAME
    | UNRESTRICTED_NAME
    ;

qualification : (name '::')+ ;

qualifiedName : qualification? name ;

/* ---------------- Lexer ---------------- */

UUID_VALUE
    : HEX HEX HEX HEX HEX HEX HEX HEX '-' HEX HEX HEX HEX '-' HEX HEX HEX HEX '-' HEX HEX HEX HEX '-'
      HEX HEX HEX HEX HEX HEX HEX HEX HEX HEX HEX HEX
    ;

DECIMAL_VALUE : [0-9]+ ;

EXPONENTIAL_VALUE : [0-9]+ [eE] [+\-]? [0-9]+ ;

STRING_VALUE : '"' ( ~["\\] | '\\' . )* '"' ;

BASIC_NAME : [a-zA-Z_] [a-zA-Z_0-9]* ;

UNRESTRICTED_NAME : '\'' ( ~['\\] | '\\' . )* '\'' ;

// A /* */ comment is the body of a comment, documentation or textual representation element.
REGULAR_COMMENT : '/*' .*? '*/' ;

ML_NOTE : '//*' .*? '*/' -> channel(HIDDEN) ;

SL_NOTE : '//' ( ~[*\r\n] ~[\r\n]* )? -> channel(HIDDEN) ;

WS : [ \t\r\n\f]+ -> channel(HIDDEN) ;

fragment HEX : [0-9a-fA-F] ;
