package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.expr.AstArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstInParameterExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceMemberExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstStatementExpression
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstConstructorExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstInvocationExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

/**
 * Every rule has a KerML and a SysML overload with identical logic. Either delegate visitor may be
 * null, and only the body-expression overloads use them.
 */
class ExpressionAstBuilderVisitor(
    private val kerMLVisitor: KerMLBaseAstBuilderVisitor?,
    private val sysMLVisitor: SysMLBaseAstBuilderVisitor?
) : BaseAstBuilderVisitor<Any>() {

    /**
     * Alternatives are tried in grammar-diagram order and the first non-null one wins. The last
     * branch has no null check, so any context matching none of the earlier rules is handled as a
     * sequence expression member.
     */
    override fun visitBaseExpression(ctx: SysMLParser.BaseExpressionContext): AstExpression {
        // 按照语法图中的顺序处理
        return ctx.nullExpression()?.let { visitNullExpression(it) }
            ?: ctx.literalExpression()?.let { visitLiteralExpression(it) }
            ?: ctx.featureReferenceExpression()?.let { visitFeatureReferenceExpression(it) }
            ?: ctx.metadataAccessExpression()?.let { visitMetadataAccessExpression(it) }
            ?: ctx.invocationExpression()?.let { visitInvocationExpression(it) }
            ?: ctx.constructorExpression()?.let { visitConstructorExpression(it) }
            ?: ctx.bodyExpression()?.let { visitBodyExpression(it) }
            ?: ctx.sequenceExpressionMember().let { visitSequenceExpressionMember(it) }
    }

    /* **************** BodyExpressionMember **************** */
    override fun visitBodyExpression(ctx: KerMLParser.BodyExpressionContext): AstStatementExpression {
        return configureAst(
            AstStatementExpression(visitExpressionBodyMember(ctx.expressionBodyMember())), ctx
        )
    }

    override fun visitBodyExpression(ctx: SysMLParser.BodyExpressionContext): AstStatementExpression {
        return configureAst(
            AstStatementExpression(visitExpressionBodyMember(ctx.expressionBodyMember())), ctx
        )
    }

    override fun visitExpressionBodyMember(ctx: KerMLParser.ExpressionBodyMemberContext): AstStatement {
        // Throws IllegalArgumentException when no KerML visitor was supplied, so KerML body
        // expressions need kerMLVisitor.
        return requireNotNull(kerMLVisitor).visitExpressionBodyMember(ctx)
    }

    override fun visitExpressionBodyMember(ctx: SysMLParser.ExpressionBodyMemberContext): AstStatement {
        // Throws IllegalArgumentException when no SysML visitor was supplied, so SysML body
        // expressions need sysMLVisitor.
        return requireNotNull(sysMLVisitor).visitExpressionBodyMember(ctx)
    }

    override fun visitBodyParameterMember(ctx: KerMLParser.BodyParameterMemberContext): AstExpression {
        // A body parameter is just a name, wrapped so it reads as an input parameter of the body.
        return AstInParameterExpression(visitBodyParameter(ctx.bodyParameter()))
    }
    override fun visitBodyParameterMember(ctx: SysMLParser.BodyParameterMemberContext): AstExpression {
        return AstInParameterExpression(visitBodyParameter(ctx.bodyParameter()))
    }

    override fun visitBodyParameter(ctx: KerMLParser.BodyParameterContext): AstName {
        return visitName(ctx.name())
    }

    override fun visitBodyParameter(ctx: SysMLParser.BodyParameterContext): AstName {
        return visitName(ctx.name())
    }

    /* **************** SequenceExpressionMember **************** */
    override fun visitSequenceExpressionMember(ctx: KerMLParser.SequenceExpressionMemberContext): AstExpression {
        val astExpressions = ctx.ownedExpression().map { e -> visitOwnedExpression(e) }
        // lastComma records whether the sequence ends with a trailing comma, and it is kept on the
        // sequence node.
        val lastComma = ctx.lastComma.isBoolean()
        // sequence expression must contains two or more Expressions or ends with `,`
        return if (astExpressions.size == 1 && !lastComma) {
            // The unwrapped expression is re-configured with this member's ctx, so its source
            // range covers the whole sequence member rather than only the inner expression.
            configureAst(astExpressions.single(), ctx)
        } else {
            configureAst(AstSequenceMemberExpressionImpl(astExpressions, lastComma), ctx)
        }
    }

    override fun visitSequenceExpressionMember(ctx: SysMLParser.SequenceExpressionMemberContext): AstExpression {
        val astExpressions = ctx.ownedExpression().map { e -> visitOwnedExpression(e) }
        val lastComma = ctx.lastComma.isBoolean()
        // Same collapse rule as the KerML overload: one expression with no trailing comma is
        // returned unwrapped.
        return if (astExpressions.size == 1 && !lastComma) {
            configureAst(astExpressions.single(), ctx)
        } else {
            configureAst(AstSequenceMemberExpressionImpl(astExpressions, lastComma), ctx)
        }
    }

    /* **************** FeatureReferenceExpressionMember **************** */
    override fun visitFeatureReferenceExpression(ctx: KerMLParser.FeatureReferenceExpressionContext): AstExpression {
        return visitFeatureReferenceMember(ctx.featureReferenceMember())
    }

    override fun visitFeatureReferenceExpression(ctx: SysMLParser.FeatureReferenceExpressionContext): AstExpression {
        return visitFeatureReferenceMember(ctx.featureReferenceMember())
    }

    override fun visitFeatureReferenceMember(ctx: KerMLParser.FeatureReferenceMemberContext): AstExpression {
        // The resolve target marks this name as a feature reference. Element references used for
        // metadata access set none.
        return visitQualifiedName(ctx.qualifiedName()).apply {
            resolveTarget = ResolveTarget.FEATURE_REFERENCE_EXPRESSION
        }
    }

    override fun visitFeatureReferenceMember(ctx: SysMLParser.FeatureReferenceMemberContext): AstExpression {
        return visitQualifiedName(ctx.qualifiedName()).apply {
            resolveTarget = ResolveTarget.FEATURE_REFERENCE_EXPRESSION
        }
    }

    /* **************** MetadataAccessExpression **************** */
    override fun visitMetadataAccessExpression(ctx: KerMLParser.MetadataAccessExpressionContext): AstExpression {
        return visitElementReferenceMember(ctx.elementReferenceMember())
    }

    override fun visitMetadataAccessExpression(ctx: SysMLParser.MetadataAccessExpressionContext): AstExpression {
        return visitElementReferenceMember(ctx.elementReferenceMember())
    }

    override fun visitElementReferenceMember(ctx: KerMLParser.ElementReferenceMemberContext): AstExpression {
        return visitQualifiedName(ctx.qualifiedName())
    }

    override fun visitElementReferenceMember(ctx: SysMLParser.ElementReferenceMemberContext): AstExpression {
        return visitQualifiedName(ctx.qualifiedName())
    }

    override fun visitInvocationExpression(ctx: KerMLParser.InvocationExpressionContext): AstExpression {
        val invocationName = visitInstantiatedTypeMember(ctx.instantiatedTypeMember())
        // Invocations and constructors share instantiatedTypeMember, so the resolve target is what
        // tells name resolution which one this is.
        invocationName.resolveTarget = ResolveTarget.INVOCATION
        val arguments = ctx.argumentList().let {
            visitArgumentList(it)
        }
        return configureAst(
            AstInvocationExpressionImpl(invocationName, arguments),
            ctx
        )
    }

    override fun visitInvocationExpression(ctx: SysMLParser.InvocationExpressionContext): AstExpression {
        val invocationName = visitInstantiatedTypeMember(ctx.instantiatedTypeMember())
        invocationName.resolveTarget = ResolveTarget.INVOCATION
        val arguments = ctx.argumentList().let {
            visitArgumentList(it)
        }
        return configureAst(
            AstInvocationExpressionImpl(invocationName, arguments),
            ctx
        )
    }

    override fun visitConstructorExpression(ctx: KerMLParser.ConstructorExpressionContext): AstExpression {
        return configureAst(
            AstConstructorExpressionImpl(
                instantiatedQName = visitInstantiatedTypeMember(ctx.instantiatedTypeMember()).apply {
                    // CONSTRUCTOR here versus INVOCATION in visitInvocationExpression
                    // distinguishes the same kind of type name.
                    resolveTarget = ResolveTarget.CONSTRUCTOR
                },
                constructorResults = visitConstructorResultMember(ctx.constructorResultMember())
            ),
            ctx
        )
    }

    override fun visitConstructorExpression(ctx: SysMLParser.ConstructorExpressionContext): AstExpression {
        return configureAst(
            AstConstructorExpressionImpl(
                instantiatedQName = visitInstantiatedTypeMember(ctx.instantiatedTypeMember()).apply {
                    resolveTarget = ResolveTarget.CONSTRUCTOR
                },
                constructorResults = visitConstructorResultMember(ctx.constructorResultMember())
            ),
            ctx
        )
    }

    override fun visitConstructorResultMember(ctx: KerMLParser.ConstructorResultMemberContext): List<AstArgumentExpression> {
        return visitConstructorResult(ctx.constructorResult())
    }

    override fun visitConstructorResultMember(ctx: SysMLParser.ConstructorResultMemberContext): List<AstArgumentExpression> {
        return visitConstructorResult(ctx.constructorResult())
    }

    /**
     * Constructor results reuse argument-list parsing, so they have the same shape as invocation
     * arguments.
     */
    override fun visitConstructorResult(ctx: KerMLParser.ConstructorResultContext): List<AstArgumentExpression> {
        return visitArgumentList(ctx.argumentList())
    }

    override fun visitConstructorResult(ctx: SysMLParser.ConstructorResultContext): List<AstArgumentExpression> {
        return visitArgumentList(ctx.argumentList())
    }

}
