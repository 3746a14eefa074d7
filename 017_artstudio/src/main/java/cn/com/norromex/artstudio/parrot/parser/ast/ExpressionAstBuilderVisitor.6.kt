package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.expr.call.InvocationStyle
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstArgumentListExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.parser.FunctionOperationExpressionResult

// 将 KerML 与 SysML 解析树节点构建为 AST 表达式
class ExpressionAstBuilderVisitor : BaseAstBuilderVisitor<Any>() {

    // ========== 特征链成员和基础表达式 (参考 metamodel: feature-chain-member, base-expression) ==========

    override fun visitFeatureChainPartExpr(ctx: KerMLParser.FeatureChainPartExprContext): AstExpression {
        // The cast throws ClassCastException if the primary expression's visitor returns something
        // other than an AstExpression.
        val source = visit(ctx.primaryExpression()) as AstExpression
        val part = visitFeatureChainPart(ctx.featureChainPart())
        // The primary expression goes first in the list and the chained member second, so
        // buildFeatureChain receives the chain in source order.
        return buildFeatureChain(listOf(source, part), ctx)
    }

    /**
     * The SysML overloads mirror the KerML ones line for line. A change to how one grammar is
     * handled needs the same change in the other.
     */
    override fun visitFeatureChainPartExpr(ctx: SysMLParser.FeatureChainPartExprContext): AstExpression {
        val source = visit(ctx.primaryExpression()) as AstExpression
        val part = visitFeatureChainPart(ctx.featureChainPart())
        return buildFeatureChain(listOf(source, part), ctx)
    }

    override fun visitFeatureChainPart(ctx: KerMLParser.FeatureChainPartContext): AstExpression {
        return visitFeatureChainMember(ctx.featureChainMember())
    }
    override fun visitFeatureChainPart(ctx: SysMLParser.FeatureChainPartContext): AstExpression {
        return visitFeatureChainMember(ctx.featureChainMember())
    }

    override fun visitBracketExpression(ctx: KerMLParser.BracketExpressionContext): AstExpression {
        // The brackets add no node of their own. The result is whatever the inner sequence member
        // builds.
        return visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }
    override fun visitBracketExpression(ctx: SysMLParser.BracketExpressionContext): AstExpression {
        return visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }

    override fun visitIndexExpression(ctx: KerMLParser.IndexExpressionContext): AstExpression {
        // Only the sequence member inside the index is built here.
        return visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }
    override fun visitIndexExpression(ctx: SysMLParser.IndexExpressionContext): AstExpression {
        return visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }

    override fun visitSequenceExpression(ctx: KerMLParser.SequenceExpressionContext): AstExpression {
        return visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }
    override fun visitSequenceExpression(ctx: SysMLParser.SequenceExpressionContext): AstExpression {
        return visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }

    // ========== 集合操作表达式 (参考 metamodel: select, collect) ==========
    override fun visitSelectExpression(ctx: KerMLParser.SelectExpressionContext): AstExpression {
        // Only the body is built here. The cast throws ClassCastException if visitBodyExpression
        // yields anything other than an AstExpression.
        return visitBodyExpression(ctx.bodyExpression()) as AstExpression
    }
    override fun visitSelectExpression(ctx: SysMLParser.SelectExpressionContext): AstExpression {
        return visitBodyExpression(ctx.bodyExpression()) as AstExpression
    }

    override fun visitCollectExpression(ctx: KerMLParser.CollectExpressionContext): AstExpression {
        return visitBodyExpression(ctx.bodyExpression()) as AstExpression
    }
    override fun visitCollectExpression(ctx: SysMLParser.CollectExpressionContext): AstExpression {
        return visitBodyExpression(ctx.bodyExpression()) as AstExpression
    }

    // ========== 函数操作表达式 (参考 metamodel: function-operation, function-reference) ==========

    override fun visitFunctionOperationExpression(ctx: KerMLParser.FunctionOperationExpressionContext): FunctionOperationExpressionResult {
        val callee = visitReferenceTyping(ctx.referenceTyping())
        val arg = visitFunctionOperationBody(ctx.functionOperationBody())
        // The invocation style is always ARROW, whether the body is an expression, a function
        // reference or an argument list.
        return FunctionOperationExpressionResult(callee, arg, InvocationStyle.ARROW)
    }
    override fun visitFunctionOperationExpression(ctx: SysMLParser.FunctionOperationExpressionContext): FunctionOperationExpressionResult {
        val callee = visitReferenceTyping(ctx.referenceTyping())
        val arg = visitFunctionOperationBody(ctx.functionOperationBody())
        return FunctionOperationExpressionResult(callee, arg, InvocationStyle.ARROW)
    }

    override fun visitFunctionOperationBody(ctx: KerMLParser.FunctionOperationBodyContext): AstExpression {
        // 可能是: bodyExpression | functionReferenceExpression | argumentList
        ctx.bodyExpression()?.let { return visitBodyExpression(it) }
        // Order matters here. A body expression wins over a function reference, and the argument
        // list is used only when neither of them is present.
        ctx.functionReferenceExpression()?.let { return visitFunctionReferenceExpression(it) }
        // 从ArgumentListContext收集参数
        return AstArgumentListExpression(visitArgumentList(ctx.argumentList()))
    }
    override fun visitFunctionOperationBody(ctx: SysMLParser.FunctionOperationBodyContext): AstExpression {
        // 可能是: bodyExpression | functionReferenceExpression | argumentList
        ctx.bodyExpression()?.let { return visitBodyExpression(it) }
        ctx.functionReferenceExpression()?.let { return visitFunctionReferenceExpression(it) }
        // 从ArgumentListContext收集参数
        return AstArgumentListExpression(visitArgumentList(ctx.argumentList()))
    }

    override fun visitFunctionReferenceExpression(ctx: KerMLParser.FunctionReferenceExpressionContext): AstExpression {
        return visitFunctionReferenceMember(ctx.functionReferenceMember())
    }
    override fun visitFunctionReferenceExpression(ctx: SysMLParser.FunctionReferenceExpressionContext): AstExpression {
        return visitFunctionReferenceMember(ctx.functionReferenceMember())
    }

    override fun visitFunctionReferenceMember(ctx: KerMLParser.FunctionReferenceMemberContext): AstExpression {
        return visitFunctionReference(ctx.functionReference())
    }
    override fun visitFunctionReferenceMember(ctx: SysMLParser.FunctionReferenceMemberContext): AstExpression {
        return visitFunctionReference(ctx.functionReference())
    }

    override fun visitFunctionReference(ctx: KerMLParser.FunctionReferenceContext): AstExpression {
        // A function reference resolves to its reference typing alone. The expression, member and
        // reference layers add no node.
        return visitReferenceTyping(ctx.referenceTyping())
    }

    override fun visitFunctionReference(ctx: SysMLParser.FunctionReferenceContext): AstExpression {
        return visitReferenceTyping(ctx.referenceTyping())
    }

    override fun visitFeatureChainMember(ctx: KerMLParser.FeatureChainMemberContext): AstExpression {
        val qualifiedName = ctx.qualifiedName()
        // A plain qualified name takes precedence. Otherwise the member is an owned feature chain,
        // which is built through visitFeatureChain.
        if (qualifiedName != null) {
            return visitQualifiedName(qualifiedName)
        }
        else {
            return visitOwnedFeatureChain(ctx.ownedFeatureChain())
        }
    }
    override fun visitFeatureChainMember(ctx: SysMLParser.FeatureChainMemberContext): AstExpression {
        val qualifiedName = ctx.qualifiedName()
        if (qualifiedName != null) {
            return visitQualifiedName(qualifiedName)
        }
        else {
            return visitOwnedFeatureChain(ctx.ownedFeatureChain())
        }
    }

    override fun visitOwnedFeatureChain(ctx: KerMLParser.OwnedFeatureChainContext): AstExpression {
        return visitFeatureChain(ctx.featureChain())
    }
    override fun visitOwnedFeatureChain(ctx: SysMLParser.OwnedFeatureChainContext): AstExpression {
        return visitFeatureChain(ctx.featureChain())
    }

    override fun visitBaseExpression(ctx: KerMLParser.BaseExpressionContext): AstExpression {
        // null表达式 - 最高优先级
        ctx.nullExpression()?.let { return visitNullExpression(it) }

        // The first child present wins, in this order. The sequence member is the fallback when
        // none of the others exists, so a new alternative must go above it.
        return ctx.literalExpression()?.let { visitLiteralExpression(it) }
            ?: ctx.featureReferenceExpression()?.let { visitFeatureReferenceExpression(it) }
            ?: ctx.metadataAccessExpression()?.let { visitMetadataAccessExpression(it) }
            ?: ctx.invocationExpression()?.let { visitInvocationExpression(it) }
            ?: ctx.constructorExpression()?.let { visitConstructorExpression(it) }
            ?: ctx.bodyExpression()?.let { visitBodyExpression(it) }
            ?: visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }
    override fun visitBaseExpression(ctx: SysMLParser.BaseExpressionContext): AstExpression {
        // null表达式 - 最高优先级
        ctx.nullExpression()?.let { return visitNullExpression(it) }

        return ctx.literalExpression()?.let { visitLiteralExpression(it) }
            ?: ctx.featureReferenceExpression()?.let { visitFeatureReferenceExpression(it) }
            ?: ctx.metadataAccessExpression()?.let { visitMetadataAccessExpression(it) }
            ?: ctx.invocationExpression()?.let { visitInvocationExpression(it) }
            ?: ctx.constructorExpression()?.let { visitConstructorExpression(it) }
            ?: ctx.bodyExpression()?.let { visitBodyExpression(it) }
            ?: visitSequenceExpressionMember(ctx.sequenceExpressionMember())
    }

}
