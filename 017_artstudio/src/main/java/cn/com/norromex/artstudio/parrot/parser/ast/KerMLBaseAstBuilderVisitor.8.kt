package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser.*
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstConnectorDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstDataType
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstAssociationImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstAssociationStructureImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstClassImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstDataTypeImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstStructureImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstConnectorImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstMultiplicityImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstMultiplicityRangeImpl
import cn.com.norromex.artstudio.parrot.ast.result.AstConnectorEnd
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

/**
 * Builds KerML AST nodes from parse-tree contexts. Most visitors pass their node through
 * configureAst together with the context it came from, then cast the result to the declared return
 * type.
 */
class KerMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), KerMLVisitor<Any> {

    @Done
    override fun visitMultiplicitySubset(ctx: MultiplicitySubsetContext): AstDeclNode {
        val identification = visitIdentification(ctx.identification())
        val subset = visitSubsets(ctx.subsets())
        val body = visitTypeBody(ctx.typeBody())
        // The subset is the only entry in the declaration's list argument.
        val declaration = AstDeclaration(false, identification, null, listOf(subset))
        return configureAst(AstMultiplicityImpl().apply {
            this.declaration = declaration
            this.body = body
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitMultiplicityRange(ctx: MultiplicityRangeContext): AstDeclNode {
        val identification = visitIdentification(ctx.identification())
        val range = visitMultiplicityBounds(ctx.multiplicityBounds())
        val body = visitTypeBody(ctx.typeBody())
        // The node from visitMultiplicityBounds is reused, so it stays configured against the
        // bounds context rather than this range context. Its declaration comes from the
        // identification alone, without subsets.
        return range.apply {
            this.declaration = identification.toDeclaration()
            this.body = body
        }
    }

    @Done
    override fun visitOwnedMultiplicity(ctx: OwnedMultiplicityContext): AstMultiplicityRange {
        return visitOwnedMultiplicityRange(ctx.ownedMultiplicityRange())
    }

    @Done
    override fun visitOwnedMultiplicityRange(ctx: OwnedMultiplicityRangeContext): AstMultiplicityRange {
        return visitMultiplicityBounds(ctx.multiplicityBounds())
    }

    @Done
    override fun visitMultiplicityBounds(ctx: MultiplicityBoundsContext): AstMultiplicityRange {
        // Indexing assumes at least one expression member; an empty list would throw here.
        val lowerBoundsCtx = ctx.multiplicityExpressionMember()[0]
        // The upper bound exists only when a range is written
        val upperBoundsCtx = ctx.multiplicityExpressionMember().getOrNull(1)
        val lowerBounds = visitMultiplicityExpressionMember(lowerBoundsCtx)
        // With a single bound the upper bound is null, so the range holds only the lower
        // expression.
        val upperBounds = upperBoundsCtx?.let { visitMultiplicityExpressionMember(it) }
        return configureAst(
            AstMultiplicityRangeImpl(lowerBounds, upperBounds),
            ctx
        ) as AstMultiplicityRange
    }

    @Done
    override fun visitMultiplicityExpressionMember(ctx: MultiplicityExpressionMemberContext): AstExpression {
        // A literal takes precedence; the feature reference is visited only when no literal is
        // present.
        return ctx.literalExpression()?.let { visitLiteralExpression(it) }
            ?: visitFeatureReferenceExpression(ctx.featureReferenceExpression())
    }

    @Done
    override fun visitDataType(ctx: DataTypeContext): AstDataType {
        val typePrefix = visitTypePrefix(ctx.typePrefix())
        val declaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())
        return configureAst(AstDataTypeImpl().apply {
            // The type prefix's extension expressions are appended to any metadata already on the
            // new node. The same prefix also supplies the modifier.
            metadata.addAll(typePrefix.extensionExpressions)
            this.declaration = declaration
            modifier = typePrefix.modifier
            this.body = body
        }, ctx) as AstDataType
    }

    @Done
    override fun visitClassRule(ctx: ClassRuleContext): AstDeclNode {
        val typePrefix = visitTypePrefix(ctx.typePrefix())
        val declaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())
        return configureAst(AstClassImpl().apply {
            // Same build order as visitDataType; only the node class differs.
            metadata.addAll(typePrefix.extensionExpressions)
            this.declaration = declaration
            modifier = typePrefix.modifier
            this.body = body
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitStructure(ctx: StructureContext): AstDeclNode {
        val typePrefix = visitTypePrefix(ctx.typePrefix())
        val declaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())
        return configureAst(AstStructureImpl().apply {
            metadata.addAll(typePrefix.extensionExpressions)
            this.declaration = declaration
            modifier = typePrefix.modifier
            this.body = body
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitAssociation(ctx: AssociationContext): AstDeclNode {
        val typePrefix = visitTypePrefix(ctx.typePrefix())
        val declaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())
        return configureAst(AstAssociationImpl().apply {
            metadata.addAll(typePrefix.extensionExpressions)
            modifier = typePrefix.modifier
            this.declaration = declaration
            this.body = body
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitAssociationStructure(ctx: AssociationStructureContext): AstDeclNode {
        val typePrefix = visitTypePrefix(ctx.typePrefix())
        val declaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())
        return configureAst(AstAssociationStructureImpl().apply {
            metadata.addAll(typePrefix.extensionExpressions)
            modifier = typePrefix.modifier
            this.declaration = declaration
            this.body = body
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitConnector(ctx: ConnectorContext): AstDeclNode {
        val modifier = visitFeaturePrefix(ctx.featurePrefix())
        // Tries a connector declaration first, then a feature declaration. A feature declaration
        // that does not visit to an AstDeclaration is skipped. Falling back to an empty
        // AstDeclaration means the connector's declaration is never null.
        val declaration = ctx.connectorDeclaration()?.let { visitConnectorDeclaration(it) }
            ?: ctx.featureDeclaration()?.let { visit(it) as? AstDeclaration }
            ?: AstDeclaration()
        val value = ctx.valuePart()?.let { visitValuePart(it) }
        val body = visitTypeBody(ctx.typeBody())
        return configureAst(AstConnectorImpl().apply {
            this.modifier = modifier
            this.declaration = declaration
            valueExpression = value
            this.body = body
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitConnectorDeclaration(ctx: ConnectorDeclarationContext): AstDeclaration {
        return ctx.binaryConnectorDeclaration()?.let { visitBinaryConnectorDeclaration(it) }
            ?: visitNaryConnectorDeclaration(ctx.naryConnectorDeclaration())
    }

    @Done
    override fun visitBinaryConnectorDeclaration(ctx: BinaryConnectorDeclarationContext): AstDeclaration {
        // Stays null when there is no feature declaration, or when visiting it yields something
        // other than an AstDeclaration.
        val declaration = ctx.featureDeclaration()?.let { visit(it) as? AstDeclaration }
        val isSufficient = isBoolean(ctx.isSufficient)
        // The first end is the source, the second the target
        val source = visitConnectorEndMember(ctx.connectorEndMember(0))
        val target = visitConnectorEndMember(ctx.connectorEndMember(1))
        // The binary form passes its source separately and the target as a one-element list. This
        // is the same list shape the n-ary form uses for all its ends.
        return AstConnectorDeclaration.from(source, listOf(target), isSufficient, declaration)
    }

    @Done
    override fun visitNaryConnectorDeclaration(ctx: NaryConnectorDeclarationContext): AstConnectorDeclaration {
        val declaration = ctx.featureDeclaration()?.let { visit(it) as? AstDeclaration }
        val ends = ctx.connectorEndMember().map { visitConnectorEndMember(it) }
        // No source is singled out, so every end goes into the list. The sufficiency flag is
        // always false here because only the binary form reads it.
        return AstConnectorDeclaration.from(null, ends, false, declaration)
    }

    @Done
    override fun visitConnectorEndMember(ctx: ConnectorEndMemberContext): AstConnectorEnd {
        return visitConnectorEnd(ctx.connectorEnd())
    }

}
