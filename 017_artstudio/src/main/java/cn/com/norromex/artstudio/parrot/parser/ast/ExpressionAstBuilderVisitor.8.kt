package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.expr.AstArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstNamedArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstPositionalArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstNullExpressionImpl
import cn.com.norromex.artstudio.parrot.fir.ResolveStyle
import org.antlr.v4.runtime.ParserRuleContext

/**
 * Every override narrows the visitor's Any result to a concrete type, such as AstExpression or a
 * list of arguments. Callers that get Any back must cast it. The KerML and SysML overloads below
 * mirror each other rule by rule, so a change to one must be made to both.
 */
@Suppress("UNCHECKED_CAST")
class ExpressionAstBuilderVisitor : BaseAstBuilderVisitor<Any>() {

    // Kernel Modeling Language

    /* InstantiatedTypeMember:
     * qualifiedName | ownedFeatureChain
     */
    @Suppress("ktlint")
    override fun visitInstantiatedTypeMember(ctx: KerMLParser.InstantiatedTypeMemberContext): AstExpression {
        // ANTLR returns null for the alternative that did not match. A non-null qualifiedName
        // means this is the plain-name branch, and the early return skips the chain.
        ctx.qualifiedName()?.let { return visitQualifiedName(it) }
        // This relies on the grammar: when qualifiedName is absent, ownedFeatureChain is the
        // alternative that matched. If parsing recovered from an error and neither matched, this
        // passes null on.
        return visitOwnedFeatureChain(ctx.ownedFeatureChain())
    }

    /* FeatureChain:
     * ownedFeatureChaining*
     */
    override fun visitFeatureChain(ctx: KerMLParser.FeatureChainContext): AstExpression =
        buildFeatureChain(
            ctx.ownedFeatureChaining().map { visitOwnedFeatureChaining(it) },
            ctx,
        )

    /* OwnedFeatureChaining:
     * qualifiedName, resolved as a chaining step
     */
    override fun visitOwnedFeatureChaining(ctx: KerMLParser.OwnedFeatureChainingContext): AstExpression =
        visitQualifiedName(ctx.qualifiedName()).also { it.resolveStyle = ResolveStyle.CHAINING }

    // ArgumentList:  positionalOrNamedArgumentList?
    override fun visitArgumentList(ctx: KerMLParser.ArgumentListContext): List<AstArgumentExpression> = ctx.positionalOrNamedArgumentList()?.let { visitPositionalOrNamedArgumentList(it) } ?: listOf()

    /* PositionalOrNamedArgumentList:
     * positionalArgumentList | namedArgumentList
     */
    override fun visitPositionalOrNamedArgumentList(ctx: KerMLParser.PositionalOrNamedArgumentListContext): List<AstArgumentExpression> {
        // The positional list is tried first and returns straight away. The two alternatives are
        // exclusive in the grammar, so the order only matters if both were present. An absent list
        // yields the named branch, which may itself be empty. Either way the result keeps source
        // order, because the lists are built with map.
        ctx.positionalArgumentList()?.let { return visitPositionalArgumentList(it) }
        // This is reached only when positionalArgumentList is null, so namedArgumentList is taken
        // to be the matched alternative. visitArgumentList has already turned a wholly missing
        // list into an empty one.
        return visitNamedArgumentList(ctx.namedArgumentList())
    }

    // PositionalArgumentList  argumentMember*
    override fun visitPositionalArgumentList(ctx: KerMLParser.PositionalArgumentListContext): List<AstArgumentExpression> = ctx.argumentMember().map { visitArgumentMember(it) }

    // ArgumentMember  argument
    override fun visitArgumentMember(ctx: KerMLParser.ArgumentMemberContext): AstArgumentExpression = visitArgument(ctx.argument())

    // Argument  argumentValue
    override fun visitArgument(ctx: KerMLParser.ArgumentContext): AstArgumentExpression = configureAst(AstPositionalArgumentExpression(visitArgumentValue(ctx.argumentValue())), ctx)

    /* NamedArgumentList:
     * namedArgumentMember*
     */
    override fun visitNamedArgumentList(ctx: KerMLParser.NamedArgumentListContext): List<AstArgumentExpression> = ctx.namedArgumentMember().map { visitNamedArgumentMember(it) }

    // NamedArgumentMember  namedArgument
    override fun visitNamedArgumentMember(ctx: KerMLParser.NamedArgumentMemberContext): AstArgumentExpression = visitNamedArgument(ctx.namedArgument())

    /* NamedArgument:
     * parameterRedefinition  argumentValue
     */
    override fun visitNamedArgument(ctx: KerMLParser.NamedArgumentContext): AstArgumentExpression =
        configureAst(
            ast = AstNamedArgumentExpression(
                expression = visitParameterRedefinition(ctx.parameterRedefinition()),
                value = visitArgumentValue(ctx.argumentValue()),
            ),
            ctx = ctx,
        )

    // ParameterRedefinition  qualifiedName
    override fun visitParameterRedefinition(ctx: KerMLParser.ParameterRedefinitionContext) = visitQualifiedName(ctx.qualifiedName())

    // ArgumentValue  ownedExpression
    override fun visitArgumentValue(ctx: KerMLParser.ArgumentValueContext): AstExpression = visitOwnedExpression(ctx.ownedExpression())

    // NullExpression
    override fun visitNullExpression(ctx: KerMLParser.NullExpressionContext): AstNullExpression = configureAst(AstNullExpressionImpl(), ctx)

    // System Modeling Language

    /* InstantiatedTypeMember:
     * qualifiedName | ownedFeatureChain
     */
    @Suppress("ktlint")
    override fun visitInstantiatedTypeMember(ctx: SysMLParser.InstantiatedTypeMemberContext): AstExpression {
        // This is the SysML twin of the KerML rule. The qualifiedName branch wins when present,
        // otherwise the feature chain is built.
        ctx.qualifiedName()?.let { return visitQualifiedName(it) }
        // As in KerML, this assumes the grammar guarantees ownedFeatureChain whenever
        // qualifiedName is null.
        return visitOwnedFeatureChain(ctx.ownedFeatureChain())
    }

    /* FeatureChain:
     * ownedFeatureChaining*
     */
    override fun visitFeatureChain(ctx: SysMLParser.FeatureChainContext): AstExpression =
        buildFeatureChain(
            ctx.ownedFeatureChaining().map { visitOwnedFeatureChaining(it) },
            ctx,
        )

    /* OwnedFeatureChaining:
     * qualifiedName, resolved as a chaining step
     */
    override fun visitOwnedFeatureChaining(ctx: SysMLParser.OwnedFeatureChainingContext): AstExpression =
        visitQualifiedName(ctx.qualifiedName()).also { it.resolveStyle = ResolveStyle.CHAINING }

    // ArgumentList:  positionalOrNamedArgumentList?
    override fun visitArgumentList(ctx: SysMLParser.ArgumentListContext): List<AstArgumentExpression> = ctx.positionalOrNamedArgumentList()?.let { visitPositionalOrNamedArgumentList(it) } ?: listOf()

    /* PositionalOrNamedArgumentList:
     * positionalArgumentList | namedArgumentList
     */
    override fun visitPositionalOrNamedArgumentList(ctx: SysMLParser.PositionalOrNamedArgumentListContext): List<AstArgumentExpression> {
        // This is the SysML twin of the KerML rule. Positional arguments are checked first, and
        // each element gets its source range from configureAst in visitArgument.
        ctx.positionalArgumentList()?.let { return visitPositionalArgumentList(it) }
        // This is reached only when no positional list matched. Named arguments keep their source
        // order, each pairing a redefined parameter name with its value expression.
        return visitNamedArgumentList(ctx.namedArgumentList())
    }

    // PositionalArgumentList  argumentMember*
    override fun visitPositionalArgumentList(ctx: SysMLParser.PositionalArgumentListContext): List<AstArgumentExpression> = ctx.argumentMember().map { visitArgumentMember(it) }

    // ArgumentMember  argument
    override fun visitArgumentMember(ctx: SysMLParser.ArgumentMemberContext): AstArgumentExpression = visitArgument(ctx.argument())

    // Argument  argumentValue
    override fun visitArgument(ctx: SysMLParser.ArgumentContext): AstArgumentExpression = configureAst(AstPositionalArgumentExpression(visitArgumentValue(ctx.argumentValue())), ctx)

    /* NamedArgumentList:
     * namedArgumentMember*
     */
    override fun visitNamedArgumentList(ctx: SysMLParser.NamedArgumentListContext): List<AstArgumentExpression> = ctx.namedArgumentMember().map { visitNamedArgumentMember(it!!) }

    // NamedArgumentMember  namedArgument
    override fun visitNamedArgumentMember(ctx: SysMLParser.NamedArgumentMemberContext): AstArgumentExpression = visitNamedArgument(ctx.namedArgument())

    /* NamedArgument:
     * parameterRedefinition  argumentValue
     */
    override fun visitNamedArgument(ctx: SysMLParser.NamedArgumentContext): AstArgumentExpression =
        configureAst(
            ast = AstNamedArgumentExpression(
                expression = visitParameterRedefinition(ctx.parameterRedefinition()),
                value = visitArgumentValue(ctx.argumentValue()),
            ),
            ctx = ctx,
        )

    // ParameterRedefinition  qualifiedName
    override fun visitParameterRedefinition(ctx: SysMLParser.ParameterRedefinitionContext) = visitQualifiedName(ctx.qualifiedName())

    // ArgumentValue  ownedExpression
    override fun visitArgumentValue(ctx: SysMLParser.ArgumentValueContext): AstExpression = visitOwnedExpression(ctx.ownedExpression())

    // NullExpression
    override fun visitNullExpression(ctx: SysMLParser.NullExpressionContext): AstNullExpression = configureAst(AstNullExpressionImpl(), ctx)
}
