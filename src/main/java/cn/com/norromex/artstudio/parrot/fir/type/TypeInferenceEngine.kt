package cn.com.norromex.artstudio.parrot.fir.type

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.BinaryOp
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.ast.expr.unary.AstUnaryExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureValue
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTriggerInvocationExpression
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Type

/**
 * Infers types for expression AST nodes.
 *
 * The inference engine computes the static types of expressions by examining their
 * structure and the types of their operands. It also provides type compatibility
 * checking.
 *
 * ## Type Inference Rules by Expression Kind
 * - Expressions without a linked symbol: resolved by the [TypeResolver]
 * - Literals (`42` → `ScalarValues::Integer`, `"text"` → `ScalarValues::String`, `true` → `ScalarValues::Boolean`)
 * - Name expressions: the type of the resolved feature (or resolved by the [TypeResolver] if the symbol is a Type)
 * - Binary arithmetic (`+`, `-`, `*`, `/`, `%`, `**`, `^`): `ScalarValues::Real` if either operand is Real,
 *   otherwise `ScalarValues::Integer`
 * - Binary comparison (`<`, `>`, `<=`, `>=`): always `ScalarValues::Boolean`
 * - Binary equality (`==`, `!=`, `===`, `!==`): `ScalarValues::Boolean`, operand types must be compatible
 * - Binary logical (`&`, `and`, `|`, `or`, `xor`, `implies`): `ScalarValues::Boolean`
 * - Unary `+`/`-`: same type as operand (must be numeric)
 * - Unary `not`: same type as operand (must be Boolean)
 *
 * ## Type Compatibility Rules
 * - `Identity`: exactly the same Type
 * - `Subtype`: source is a subtype of target (via specialization)
 * - `NullableWidening`: T → T? (non-null widening)
 *
 * @param globalScope The global scope containing stdlib types
 * @param typeResolver Handles QName resolution and type normalization
 */
class TypeInferenceEngine(
    private val globalScope: GlobalScope,
    private val typeResolver: TypeResolver,
) {

    /**
     * Infers the [FirType] of an expression AST node.
     *
     * Expressions without a linked symbol are resolved by the type resolver; otherwise
     * dispatches to type-specific inference functions based on the concrete expression
     * type. Caches the inferred type on the AST node for subsequent queries.
     *
     * @param expression The expression to infer the type for
     * @param scope The scope context for name resolution
     * @param sourceSnapshotId The snapshot for diagnostics
     * @return The inferred [FirType] or [FirErrorType] on failure
     */
    fun inferType(
        expression: AstExpression,
        scope: Scope,
        sourceSnapshotId: SourceSnapshotId,
    ): FirType {
        // Check if we already have a cached inferred type
        val cached = expression.inferredType
        // A cached result is returned even when it is a FirErrorType, so a failed node keeps its
        // first diagnostic and a later query does not build a new one. Because the cache lives on
        // the AST node, it stays valid only while the node's symbols and the stdlib in globalScope
        // are unchanged.
        if (cached != null) {
            return cached
        }

        // If the expression has a linked symbol, infer from the expression kind
        if (expression.symbol != null) {
            // Recursive inference caches the type on every sub-expression it visits, not just on
            // this root.
            val result = inferTypeFromSymbol(expression, scope, sourceSnapshotId)
            // The result is cached before returning, including error types, so repeated queries
            // for the same node cost nothing.
            expression.inferredType = result
            return result
        }

        // Otherwise, let the type resolver handle it
        val result = typeResolver.resolveType(expression, scope, sourceSnapshotId)
        expression.inferredType = result
        return result
    }

    /**
     * Infers the type of an expression with a linked symbol, based on its kind.
     */
    private fun inferTypeFromSymbol(
        expression: AstExpression,
        scope: Scope,
        sourceSnapshotId: SourceSnapshotId,
    ): FirType {
        // Only expressions whose symbol is non-null reach this dispatch. Kinds not listed here
        // produce an "unsupported expression" error rather than falling back to the type resolver.
        return when (expression) {
            is AstFeatureValue -> {
                // Feature value initialization - type comes from the value expression
                val valueExpr = expression.expression
                // A feature value with no initializer expression has no type to take, so it
                // becomes an UnresolvedType error.
                if (valueExpr != null) {
                    inferType(valueExpr, scope, sourceSnapshotId)
                        ?: createErrorType(
                            DiagnosticCode.UnresolvedType,
                            "Empty feature value",
                            expression.sourceRange,
                            sourceSnapshotId,
                            "empty feature value",
                        )
                } else {
                    // Same diagnostic as the non-null path, so both kinds of empty feature value
                    // are reported the same way.
                    createErrorType(
                        DiagnosticCode.UnresolvedType,
                        "Empty feature value",
                        expression.sourceRange,
                        sourceSnapshotId,
                        "empty feature value",
                    )
                }
            }

            is AstLiteralBoolean -> inferBooleanLiteral(sourceSnapshotId)
            is AstLiteralInteger -> inferIntegerLiteral(sourceSnapshotId)
            is AstLiteralRational -> inferRealLiteral(sourceSnapshotId)
            is AstLiteralString -> inferStringLiteral(sourceSnapshotId)
            is AstNameExpression -> inferNameExpression(expression, scope, sourceSnapshotId)
            is AstBinaryExpression -> inferBinaryExpression(expression, scope, sourceSnapshotId)
            is AstUnaryExpression -> inferUnaryExpression(expression, scope, sourceSnapshotId)
            is AstTriggerInvocationExpression -> inferTriggerExpression(sourceSnapshotId)
            else -> createErrorType(
                DiagnosticCode.UnresolvedType,
                "Unsupported expression type: ${expression::class.simpleName}",
                expression.sourceRange,
                sourceSnapshotId,
                "unsupported expression",
            )
        }
    }

    // =========================================================================
    // Literal type inference
    // =========================================================================

    private fun inferBooleanLiteral(sourceSnapshotId: SourceSnapshotId): FirType {
        // Each literal type is looked up by qualified name in globalScope on every call. If the
        // stdlib is not loaded, the resolver's result (possibly an error type) is returned
        // unchanged.
        return typeResolver.resolveTypeByQualifiedName("ScalarValues::Boolean", globalScope, sourceSnapshotId)
    }

    private fun inferIntegerLiteral(sourceSnapshotId: SourceSnapshotId): FirType {
        return typeResolver.resolveTypeByQualifiedName("ScalarValues::Integer", globalScope, sourceSnapshotId)
    }

    private fun inferRealLiteral(sourceSnapshotId: SourceSnapshotId): FirType {
        return typeResolver.resolveTypeByQualifiedName("ScalarValues::Real", globalScope, sourceSnapshotId)
    }

    private fun inferStringLiteral(sourceSnapshotId: SourceSnapshotId): FirType {
        return typeResolver.resolveTypeByQualifiedName("ScalarValues::String", globalScope, sourceSnapshotId)
    }

    private fun inferTriggerExpression(sourceSnapshotId: SourceSnapshotId): FirType {
        // Trigger invocations get a fixed library type, whatever their arguments are.
        return typeResolver.resolveTypeByQualifiedName("Triggers::TriggerInvocation", globalScope, sourceSnapshotId)
    }

    // =========================================================================
    // Name expression type inference
    // =========================================================================

    private fun inferNameExpression(
        expression: AstNameExpression,
        scope: Scope,
        sourceSnapshotId: SourceSnapshotId,
    ): FirType {
        val resolvedSymbol = expression.symbol
            ?: return createErrorType(
                DiagnosticCode.UnresolvedType,
                "Cannot resolve name '${expression.name}'",
                expression.sourceRange,
                sourceSnapshotId,
                "name expression without symbol",
            )

        // In the KerML metamodel, Feature is a kind of Type, so this branch must stay ahead of the
        // Type branch. If it were moved after it, feature references would be resolved as type
        // references.
        return when (resolvedSymbol) {
            is Feature -> {
                // For a feature, the type is the feature's typed element type
                typeResolver.resolveFeatureType(resolvedSymbol, expression.sourceRange, sourceSnapshotId)
                    ?: createErrorType(
                        DiagnosticCode.UnresolvedType,
                        "Feature '${expression.name}' has no type",
                        expression.sourceRange,
                        sourceSnapshotId,
                        "feature without typing",
                    )
            }

            is Type -> {
                // For a type name, we need more context to determine what kind of type it is
                // Try resolving it as a type reference
                typeResolver.resolveType(expression, scope, sourceSnapshotId)
            }

            else -> createErrorType(
                DiagnosticCode.TypeMismatch,
                "Cannot infer type for '${expression.name}'",
                expression.sourceRange,
                sourceSnapshotId,
                "symbol is not Feature or Type: ${resolvedSymbol.eClass()?.name}",
            )
        }
    }

    // =========================================================================
    // Binary expression type inference
    // =========================================================================

    private fun inferBinaryExpression(
        expression: AstBinaryExpression,
        scope: Scope,
        sourceSnapshotId: SourceSnapshotId,
    ): FirType {
        // Both operands are inferred and cached before either is checked. A failing right operand
        // therefore still gets its own diagnostic, even when the left operand fails too.
        val leftType = inferType(expression.left, scope, sourceSnapshotId)
        val rightType = inferType(expression.right, scope, sourceSnapshotId)

        // If either operand has an error type, propagate the error
        if (leftType is FirErrorType) return leftType
        // The left error wins: for `a + b` with both unresolved, only a's error type becomes the
        // result of this expression.
        if (rightType is FirErrorType) return rightType

        return when (expression.op) {
            BinaryOp.PLUS, BinaryOp.MINUS, UnaryOp.PLUS, UnaryOp.MINUS,
            BinaryOp.STAR, BinaryOp.SLASH, BinaryOp.PERCENT,
            BinaryOp.DOUBLE_STAR, BinaryOp.CARET,
            -> {
                // Operand checks and widening to Real happen in inferArithmeticExpression. This
                // branch only routes the operator.
                inferArithmeticExpression(expression, leftType, rightType, sourceSnapshotId)
            }

            BinaryOp.LT, BinaryOp.GT, BinaryOp.LE, BinaryOp.GE -> {
                // Comparison accepts only numeric operands, so `"a" < "b"` is a TypeMismatch.
                inferComparisonExpression(expression, leftType, rightType, sourceSnapshotId)
            }

            BinaryOp.EQUAL, BinaryOp.NOT_EQUAL,
            BinaryOp.IDENTITY, BinaryOp.NOT_IDENTITY,
            -> {
                // Equality is the only binary group that does not limit operand kinds; it only
                // requires compatibility in one direction.
                inferEqualityExpression(expression, leftType, rightType, sourceSnapshotId)
            }

            BinaryOp.AMP, BinaryOp.AND, BinaryOp.PIPE, BinaryOp.OR, BinaryOp.XOR -> {
                inferLogicalExpression(expression, leftType, rightType, sourceSnapshotId)
            }

            // `implies` uses the same Boolean operand rules as the other logical operators.
            BinaryOp.IMPLIES -> {
                inferImpliesExpression(expression, leftType, rightType, sourceSnapshotId)
            }

            else -> createErrorType(
                DiagnosticCode.UnresolvedType,
                "Unsupported binary operator: ${expression.op.symbol}",
                expression.sourceRange,
                sourceSnapshotId,
                "unsupported binary operator",
            )
        }
    }

    /**
     * Infers the type of an arithmetic expression (`+`, `-`, `*`, `/`, `%`, `**`, `^`).
     *
     * Result type is `ScalarValues::Real` if either operand is Real, otherwise `ScalarValues::Integer`.
     */
    private fun inferArithmeticExpression(
        expression: AstBinaryExpression,
        leftType: FirType,
        rightType: FirType,
        sourceSnapshotId: SourceSnapshotId,
    ): FirType {
        // Check that both operands are numeric
        if (!isNumericType(leftType, sourceSnapshotId)) {
            return createErrorType(
                DiagnosticCode.TypeMismatch,
                "Expected numeric type but got ${getTypeName(leftType)}",
                expression.left.sourceRange,
                sourceSnapshotId,
                "left operand of ${expression.op.symbol}",
            )
        }

        // The right operand is checked only after the left one passes, so each expression reports
        // at most one operand mismatch, and the left one comes first.
        if (!isNumericType(rightType, sourceSnapshotId)) {
            return createErrorType(
                DiagnosticCode.TypeMismatch,
                "Expected numeric type but got ${getTypeName(rightType)}",
                expression.right.sourceRange,
                sourceSnapshotId,
                "right operand of ${expression.op.symbol}",
            )
        }

        // Determine the result type based on common numeric supertype
        // Real > Integer, so if either is Real, result is Real
        val realType = typeResolver.resolveTypeByQualifiedName(
            "ScalarValues::Real",
            globalScope,
            sourceSnapshotId,
        )

        // Simplified: if either operand is Real, result is Real; otherwise Integer
        return if (!isRealType(leftType, sourceSnapshotId) && !isRealType(rightType, sourceSnapshotId)) {
            // Both operands are Integer or subtypes of it, so the result is plain Integer rather
            // than either subtype. For example, 2 * 3 gives Integer, and so does 7 / 2.
            typeResolver.resolveTypeByQualifiedName(
                "ScalarValues::Integer",
                globalScope,
                sourceSnapshotId,
            )
        } else {
            // realType is never an error type here: isNumericType already returned true, and it
            // returns true only when both Integer and Real resolved. For example, 2 + 2.5 gives
            // Real.
            realType
        }
    }

    /**
     * Infers the type of a comparison expression (`<`, `>`, `<=`, `>=`).
     *
     * Result type is `ScalarValues::Boolean`.
     */
    private fun inferComparisonExpression(
        expression: AstBinaryExpression,
        leftType: FirType,
        rightType: FirType,
        sourceSnapshotId: SourceSnapshotId,
    ): FirType {
        if (!isNumericType(leftType, sourceSnapshotId)) {
            return createErrorType(
                DiagnosticCode.TypeMismatch,
                "Expected numeric type but got ${getTypeName(leftType)}",
                expression.left.sourceRange,
                sourceSnapshotId,
                "left operand of comparison",
            )
        }

        if (!isNumericType(rightType, sourceSnapshotId)) {
            return createErrorType(
                DiagnosticCode.TypeMismatch,
                "Expected numeric type but got ${getTypeName(rightType)}",
                expression.right.sourceRange,
                sourceSnapshotId,
                "right operand of comparison",
            )
        }

        return typeResolver.resolveTypeByQualifiedName("ScalarValues::Boolean", globalScope, sourceSnapshotId)
    }

    /**
     * Infers the type of an equality expression (`==`, `!=`, `===`, `!==`).
     *
     * Result type is `ScalarValues::Boolean`. Checks type compatibility between operands.
     */
    private fun inferEqualityExpression(
        expression: AstBinaryExpression,
        leftType: FirType,
        rightType: FirType,
        sourceSnapshotId: SourceSnapshotId,
    ): FirType {
        // Both operands must be compatible
        if (!isCompatible(leftType, rightType) && !isCompatible(rightType, leftType)) {
            // Compatibility is tried in both directions, so `sub == super` and `super == sub` are
            // both accepted. Error operands never reach this point, because they were propagated
            // earlier.
            return createErrorType(
                DiagnosticCode.IncompatibleTypes,
                "Incompatible types for equality: ${getTypeName(leftType)} and ${getTypeName(rightType)}",
                expression.sourceRange,
                sourceSnapshotId,
                "equality expression",
            )
        }

        return typeResolver.resolveTypeByQualifiedName("ScalarValues::Boolean", globalScope, sourceSnapshotId)
    }

    /**
     * Infers the type of a logical expression (`&`, `and`, `|`, `or`, `xor`).
     *
     * Result type is `ScalarValues::Boolean`.
     */
    private fun inferLogicalExpression(
        expression: AstBinaryExpression,
        leftType: FirType,
        rightType: FirType,
        sourceSnapshotId: SourceSnapshotId,
    ): FirType {
        if (!isBooleanType(leftType, sourceSnapshotId)) {
            // The right operand is checked only when the left is Boolean, so at most one mismatch
            // is reported.
            return createErrorType(
                DiagnosticCode.TypeMismatch,
                "Expected Boolean but got ${getTypeName(leftType)}",
                expression.left.sourceRange,
                sourceSnapshotId,
                "left operand of logical operator",
            )
        }

        if (!isBooleanType(rightType, sourceSnapshotId)) {
            return createErrorType(
                DiagnosticCode.TypeMismatch,
                "Expected Boolean but got ${getTypeName(rightType)}",
                expression.right.sourceRange,
                sourceSnapshotId,
                "right operand of logical operator",
            )
        }

        return typeResolver.resolveTypeByQualifiedName("ScalarValues::Boolean", globalScope, sourceSnapshotId)
    }

    /**
     * Infers the type of an `implies` expression.
     *
     * Result type is `ScalarValues::Boolean`.
     */
    private fun inferImpliesExpression(
        expression: AstBinaryExpression,
        leftType: FirType,
        rightType: FirType,
        sourceSnapshotId: SourceSnapshotId,
    ): FirType {
        // Kept separate from inferLogicalExpression so the routing for `implies` can change on its
        // own. For now it has identical rules.
        return inferLogicalExpression(expression, leftType, rightType, sourceSnapshotId)
    }

    // =========================================================================
    // Unary expression type inference
    // =========================================================================

    private fun inferUnaryExpression(
        expression: AstUnaryExpression,
        scope: Scope,
        sourceSnapshotId: SourceSnapshotId,
    ): FirType {
        val operandType = inferType(expression.exp, scope, sourceSnapshotId)

        // An error in the operand is passed through unchanged, keeping that operand's diagnostic.
        if (operandType is FirErrorType) return operandType

        return when (expression.op) {
            UnaryOp.PLUS, UnaryOp.MINUS -> {
                if (!isNumericType(operandType, sourceSnapshotId)) {
                    return createErrorType(
                        DiagnosticCode.TypeMismatch,
                        "Expected numeric type but got ${getTypeName(operandType)}",
                        expression.exp.sourceRange,
                        sourceSnapshotId,
                        "operand of unary ${expression.op.symbol}",
                    )
                }
                // Unlike binary arithmetic, unary +/- keeps the operand's exact type. So -x where
                // x has a subtype of Integer keeps that subtype, not plain Integer.
                operandType
            }

            UnaryOp.NOT -> {
                if (!isBooleanType(operandType, sourceSnapshotId)) {
                    return createErrorType(
                        DiagnosticCode.TypeMismatch,
                        "Expected Boolean but got ${getTypeName(operandType)}",
                        expression.exp.sourceRange,
                        sourceSnapshotId,
                        "operand of not",
                    )
                }
                // `not` also keeps the operand's own type, which may be a subtype of Boolean.
                operandType
            }

            else -> createErrorType(
                DiagnosticCode.UnresolvedType,
                "Unsupported unary operator: ${expression.op.symbol}",
                expression.sourceRange,
                sourceSnapshotId,
                "unsupported unary operator",
            )
        }
    }

    // =========================================================================
    // Type compatibility checking
    // =========================================================================

    /**
     * Checks if a source type is compatible with a target type.
     *
     * The compatibility rules:
     * - **Identity**: same type
     * - **Subtype**: source specializes target
     * - **Nullable Widening**: T → T?
     *
     * @param sourceType The type to check
     * @param targetType The target type to conform to
     * @return `true` if source is compatible with target
     */
    fun isCompatible(sourceType: FirType, targetType: FirType): Boolean {
        // Error types are always incompatible
        if (sourceType is FirErrorType || targetType is FirErrorType) return false

        // Same type is always compatible
        if (sourceType.isSameType(targetType)) return true

        // Non-null to nullable widening
        if (!sourceType.isNullable && targetType.isNullable) {
            // The source is non-null and the target is now non-null, so the recursion cannot
            // re-enter this branch. This also allows S → T? when S specializes T. A nullable
            // source never widens to a non-null target and falls through to the subtype check
            // instead.
            return isCompatible(sourceType, targetType.toNonNull())
        }

        // Subtype checking via specialization chain
        return isSubtypeOf(sourceType, targetType)
    }

    /**
     * Checks if [subtype] conforms to [supertype] through specialization.
     *
     * Both must be reference types whose symbols are Types; uses the symbol's `specializes()`.
     */
    fun isSubtypeOf(subtype: FirType, supertype: FirType): Boolean {
        // Function and collection types are never subtypes of anything. They can only be
        // compatible through isSameType.
        if (subtype !is FirReferenceType || supertype !is FirReferenceType) return false

        // Reference types whose symbol is not a Type, such as a Feature, are never subtypes.
        val subtypeType = subtype.symbol as? Type ?: return false
        val supertypeType = supertype.symbol as? Type ?: return false

        return subtypeType.specializes(supertypeType)
    }

    /**
     * Checks if a type is a numeric type (Integer, Real, or a subtype of either).
     */
    fun isNumericType(type: FirType, sourceSnapshotId: SourceSnapshotId): Boolean {
        // Non-reference types (function, collection, error) are never numeric.
        if (type !is FirReferenceType) return false

        val integerType = typeResolver.resolveTypeByQualifiedName(
            "ScalarValues::Integer",
            globalScope,
            sourceSnapshotId,
        )
        val realType = typeResolver.resolveTypeByQualifiedName("ScalarValues::Real", globalScope, sourceSnapshotId)

        // If either stdlib type fails to resolve, no type counts as numeric. Every arithmetic or
        // comparison operand then reports "Expected numeric type".
        if (integerType is FirErrorType || realType is FirErrorType) return false

        return type.isSameType(integerType) || type.isSameType(realType) ||
            isSubtypeOf(type, integerType) || isSubtypeOf(type, realType)
    }

    // =========================================================================
    // Type classification helpers
    // =========================================================================

    /**
     * Checks if a type is a real number type (ScalarValues::Real), excluding Integer types.
     */
    private fun isRealType(type: FirType, sourceSnapshotId: SourceSnapshotId): Boolean {
        if (type !is FirReferenceType) return false
        // The Integer check must come first. If Integer specializes Real in the loaded library, a
        // Real subtype test alone would classify every Integer as Real, and 2 + 3 would infer
        // Real.
        val integerType = typeResolver.resolveTypeByQualifiedName(
            "ScalarValues::Integer",
            globalScope,
            sourceSnapshotId,
        )
        // If Integer fails to resolve, the exclusion is skipped and only the Real test decides.
        if (integerType !is FirErrorType && (type.isSameType(integerType) || isSubtypeOf(type, integerType))) {
            return false
        }
        val realType = typeResolver.resolveTypeByQualifiedName("ScalarValues::Real", globalScope, sourceSnapshotId)
        // An unresolved Real means nothing counts as Real, so arithmetic results default to
        // Integer.
        if (realType is FirErrorType) return false
        return type.isSameType(realType) || isSubtypeOf(type, realType)
    }

    /**
     * Checks if a type is a Boolean type.
     */
    fun isBooleanType(type: FirType, sourceSnapshotId: SourceSnapshotId): Boolean {
        if (type !is FirReferenceType) return false
        val booleanType = typeResolver.resolveTypeByQualifiedName(
            "ScalarValues::Boolean",
            globalScope,
            sourceSnapshotId,
        )
        // An unresolved Boolean makes every logical operand and `not` operand report a mismatch.
        if (booleanType is FirErrorType) return false
        return type.isSameType(booleanType) || isSubtypeOf(type, booleanType)
    }

    /**
     * Finds the common supertype of two types. Not implemented yet.
     *
     * @param type1 First type
     * @param type2 Second type
     * @return The common supertype or `null`
     */
    fun commonSupertype(type1: FirType, type2: FirType): FirType? {
        TODO()
    }

    // =========================================================================
    // Helpers
    // =========================================================================

    /**
     * Returns a human-readable name for a type for error messages.
     */
    private fun getTypeName(type: FirType): String {
        // This `when` has no else branch, so adding a FirType subtype requires a branch here.
        // Reference types fall back to elementId when the symbol is not a Type or has no declared
        // name.
        return when (type) {
            is FirReferenceType -> (type.symbol as? Type)?.declaredName ?: type.elementId
            is FirErrorType -> "ErrorType"
            is FirFunctionType -> "FunctionType"
            is FirCollectionType -> "CollectionType<${getTypeName(type.elementType)}>"
        }
    }

    /**
     * Creates a [FirErrorType] with a diagnostic.
     */
    private fun createErrorType(
        code: DiagnosticCode,
        message: String,
        sourceRange: SourceRange?,
        sourceSnapshotId: SourceSnapshotId,
        context: String,
    ): FirErrorType {
        // Every inference failure is recorded as a Warning from the TypeCheck stage, whatever the
        // diagnostic code.
        val diagnostic = Diagnostic(
            code,
            DiagnosticSeverity.Warning,
            message,
            sourceRange,
            InterpretStage.TypeCheck,
            DiagnosticSource.TypeCheck,
            sourceSnapshotId,
            semanticRuleId = "kerml.type-check",
        )
        // The diagnostic travels inside the returned error type; this class never reports it
        // anywhere itself.
        return FirErrorType(diagnostic, context)
    }
}
