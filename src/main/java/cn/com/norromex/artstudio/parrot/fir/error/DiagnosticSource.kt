/*
 * Tags the interpreter phase that produced a diagnostic, from lexing and parsing through
 * resolution and checking. Interpreter is Diagnostic's default.
 */
package cn.com.norromex.artstudio.parrot.fir.error

enum class DiagnosticSource {
    Lexer,
    Parser,
    SymbolDeclaration,
    ImportResolution,
    TypeHierarchyResolution,
    ImpliedSubclassifications,
    FeatureRelationshipResolution,
    ImpliedFeatureSpecializations,
    RedefinitionResolution,
    DeclarationSemantics,
    ExpressionResolution,
    ExpressionSemantics,
    ImpliedAfterExpression,
    TypeCheck,
    SemanticValidation,
    Interpreter
}
