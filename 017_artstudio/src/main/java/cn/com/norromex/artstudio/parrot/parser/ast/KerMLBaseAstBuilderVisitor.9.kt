package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstConnectorDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstBehaviorImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstFunctionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstBindingConnectorImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstStepImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstSuccessionImpl
import cn.com.norromex.artstudio.parrot.ast.result.AstConnectorEnd
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.BindingConnectorDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.ExpressionDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.plus
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.InProgress

// Visitor that turns KerML parse contexts into AST nodes.
class KerMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), KerMLVisitor<Any> {

    @Done
    override fun visitConnectorEnd(ctx: KerMLParser.ConnectorEndContext): AstConnectorEnd {
        // Multiplicity and name are optional and stay null when absent. The reference subsetting
        // is visited without a null check, so it must be present.
        return AstConnectorEnd(
            multiplicityBound = ctx.ownedCrossingMultiplicityMember()?.let { visitOwnedCrossingMultiplicityMember(it) },
            name = ctx.name()?.text?.let { AstNameExpression(AstSimpleName(it)) },
            navigation = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        )
    }

    @Done
    override fun visitOwnedCrossingMultiplicityMember(ctx: KerMLParser.OwnedCrossingMultiplicityMemberContext): AstMultiplicityRange {
        return visitOwnedCrossingMultiplicity(ctx.ownedCrossingMultiplicity())
    }

    @Done
    override fun visitOwnedCrossingMultiplicity(ctx: KerMLParser.OwnedCrossingMultiplicityContext): AstMultiplicityRange {
        return visitOwnedMultiplicity(ctx.ownedMultiplicity())
    }

    @Done
    override fun visitBindingConnector(ctx: KerMLParser.BindingConnectorContext): AstDeclNode {
        val astModifier = visitFeaturePrefix(ctx.featurePrefix())
        val bindingConnectorDeclarationResult = visitBindingConnectorDeclaration(ctx.bindingConnectorDeclaration())
        val astMemberStatement = visitTypeBody(ctx.typeBody())
        // Sufficiency is parsed in the declaration, not the prefix. It is copied onto the modifier
        // after the prefix has been visited.
        astModifier.sufficient = bindingConnectorDeclarationResult.isSufficient

        return AstBindingConnectorImpl().also { binding ->
            binding.declaration = bindingConnectorDeclarationResult.declaration
            binding.modifier = astModifier
            // All connector ends are added as targets in source order. A binding connector has no
            // separate source end.
            binding.targets += bindingConnectorDeclarationResult.ends
            binding.body = astMemberStatement
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitBindingConnectorDeclaration(ctx: KerMLParser.BindingConnectorDeclarationContext): BindingConnectorDeclarationResult {
        // A missing feature declaration becomes an empty declaration, so the result never carries
        // a null declaration.
        val declaration = ctx.featureDeclaration()?.let { visit(it) } as? AstDeclaration ?: AstDeclaration()
        val isSufficient = ctx.isSufficient.isBoolean()
        // There is one entry per connector end member. The list is empty when none are present.
        val ends = ctx.connectorEndMember().map { visitConnectorEndMember(it) }
        return BindingConnectorDeclarationResult(declaration, isSufficient, ends)
    }

    @InProgress
    override fun visitSuccession(ctx: KerMLParser.SuccessionContext): AstDeclNode {
        val astModifier = visitFeaturePrefix(ctx.featurePrefix())
        // Unlike a binding connector, sufficiency stays inside this declaration and is not copied
        // onto the modifier.
        val astConnectorDeclaration = visitSuccessionDeclaration(ctx.successionDeclaration())
        val astMemberStatement = visitTypeBody(ctx.typeBody())
        return AstSuccessionImpl().also { succession ->
            succession.modifier = astModifier
            succession.declaration = astConnectorDeclaration
            succession.body = astMemberStatement
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitSuccessionDeclaration(ctx: KerMLParser.SuccessionDeclarationContext): AstDeclaration {
        // Two forms: with a feature declaration, or with an optional sufficient flag. The flag is
        // only read in the second form.
        return if (ctx.featureDeclaration() != null) {
            val featureDeclaration = visit(ctx.featureDeclaration()) as AstDeclaration
            // The first end is the source and the second is the single target. A missing second
            // end gives an empty target list instead of a null entry.
            AstConnectorDeclaration.from(
                source = ctx.first?.let { visitConnectorEndMember(it) },
                targets = listOfNotNull(ctx.second?.let { visitConnectorEndMember(it) }),
                isSufficient = false,
                declaration = featureDeclaration
            )
        } else {
            val isSufficient = ctx.isSufficient.isBoolean()
            AstConnectorDeclaration.from(
                source = ctx.first?.let { visitConnectorEndMember(it) },
                targets = listOfNotNull(ctx.second?.let { visitConnectorEndMember(it) }),
                isSufficient = isSufficient,
                declaration = null
            )
        }
    }

    @Done
    override fun visitBehavior(ctx: KerMLParser.BehaviorContext): AstDeclNode {
        val typePrefixResult = visitTypePrefix(ctx.typePrefix())
        val classifierDeclaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val structureTypeBody = visitTypeBody(ctx.typeBody())
        return AstBehaviorImpl().also { behavior ->
            behavior.metadata += typePrefixResult.extensionExpressions
            behavior.modifier = typePrefixResult.modifier
            behavior.declaration = classifierDeclaration
            behavior.body = structureTypeBody
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitStep(ctx: KerMLParser.StepContext): AstDeclNode {
        val astModifier = visitFeaturePrefix(ctx.featurePrefix())
        val expressionDeclarationResult = visitStepDeclaration(ctx.stepDeclaration())
        val astMemberStatement = visitTypeBody(ctx.typeBody())
        return AstStepImpl().also { step ->
            step.modifier = astModifier
            step.declaration = expressionDeclarationResult.declaration
            step.valueExpression = expressionDeclarationResult.expression
            step.body = astMemberStatement
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitStepDeclaration(ctx: KerMLParser.StepDeclarationContext): ExpressionDeclarationResult {
        val declaration = ctx.featureDeclaration()?.let { visit(it) } as? AstDeclaration ?: AstDeclaration()
        // This is null when the step has no value part, leaving the step without a value
        // expression.
        val astNode = ctx.valuePart()?.let { visitValuePart(it) }
        return ExpressionDeclarationResult(declaration, astNode)
    }

    @Done
    override fun visitFunction(ctx: KerMLParser.FunctionContext): AstDeclNode {
        val typePrefixResult = visitTypePrefix(ctx.typePrefix())
        val classifierDeclaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        // Functions take a function body, which may hold a result expression, rather than a plain
        // type body.
        val structureTypeBody = visitFunctionBody(ctx.functionBody())
        return AstFunctionImpl().also { function ->
            function.metadata += typePrefixResult.extensionExpressions
            function.modifier = typePrefixResult.modifier
            function.declaration = classifierDeclaration
            function.body = structureTypeBody
        }.configureAst(ctx) as AstDeclNode
    }

    @InProgress
    override fun visitFunctionBody(ctx: KerMLParser.FunctionBodyContext): AstStatement {
        // An empty body is written as a lone semicolon. It becomes an empty member statement, so a
        // function always has a non-null body.
        return if (ctx.text == ";") {
            AstMemberStatement()
        } else {
            visitFunctionBodyPart(ctx.functionBodyPart())
        }
    }

    @Done
    override fun visitFunctionBodyPart(ctx: KerMLParser.FunctionBodyPartContext): AstStatement {
        val elements = ctx.functionBodyItem().mapNotNull { visitFunctionBodyItem(it) }
        // This is null when there is no result expression. It is appended after the body items, so
        // the result member always comes last.
        val resultMember = ctx.resultExpressionMember()?.let { visitResultExpressionMember(it) }
        return AstMemberStatement(elements + resultMember)
    }

    @Done
    override fun visitFunctionBodyItem(ctx: KerMLParser.FunctionBodyItemContext): AstDeclNode {
        // The alternatives are tried in grammar order. The first non-null visit wins, and a return
        // feature member is the fallback when no other alternative is present.
        return ctx.nonFeatureMember()?.let { visitNonFeatureMember(it) }
            ?: ctx.featureMember()?.let { visitFeatureMember(it) }
            ?: ctx.aliasMember()?.let { visitAliasMember(it) }
            ?: ctx.importRule()?.let { visitImportRule(it) }
            ?: visitReturnFeatureMember(ctx.returnFeatureMember())
    }

}
