package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCalculationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstCalculationDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstConstraintDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstRequirementDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstReturnParameterMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCalculationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAssertConstraintUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstCalculationUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstConstraintUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.UsageResult
import cn.com.norromex.artstudio.parrot.parser.plus
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

/**
 * Builds AST nodes for the calculation, constraint, requirement and transition parts of the SysML
 * grammar. Definitions take modifier, multiplicity and extensionExpressions from their prefix,
 * while usages take modifier and metadataExpressions instead.
 */
class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {

    /**
     * ```
     * effectBehaviorUsage
     *      : DO performedActionUsage actionBodyItem* SEMI?
     *      ;
     * ```
     */
    @Done
    override fun visitEffectBehaviorUsage(ctx: SysMLParser.EffectBehaviorUsageContext): AstDeclNode {
        val node = visitPerformedActionUsage(ctx.performedActionUsage())
        val visitor = ActionAstBuilderVisitor(sourceFile, this)
        // flatMap is used because one action body item can yield several nodes. They stay in
        // source order.
        val bodyCtx = ctx.actionBodyItem().flatMap {
            return@flatMap visitor.visitActionBodyItem(it)
        }
        // This assignment replaces any body that visitPerformedActionUsage already set on the
        // node.
        node.body = AstMemberStatement(
            bodyCtx
        )
        return node
    }

    /**
     * ```
     * transitionSuccessionMember
     * : (MEMBER | ALIAS elementId IS SEMI?)? transitionSuccession
     * ;
     * ```
     */
    override fun visitTransitionSuccessionMember(ctx: SysMLParser.TransitionSuccessionMemberContext): AstDeclNode {
        val node: AstDeclNode = visitTransitionSuccession(ctx.transitionSuccession())
        val elementId = visitElementId(ctx.elementId())
        // Only the ALIAS form has an elementId. With MEMBER or no prefix, the node keeps whatever
        // declaration visitTransitionSuccession gave it. With an alias, that declaration is
        // replaced by one carrying just the alias name.
        if (ctx.elementId() != null) {
            // 有别名
            val identification =
                AstIdentification(
                    name = elementId
                ).configureAst(ctx.elementId() ?: ctx)
            node.declaration = AstDeclaration(
                identification = identification
            )
        }
        return node.configureAst(ctx)
    }

    /**
     * ```
     * transitionSuccession
     * :   FIRST? emptySourceEndMember
     *     THEN connectorEndMember
     * ;
     * ```
     */
    override fun visitTransitionSuccession(ctx: SysMLParser.TransitionSuccessionContext): AstDeclNode {
        // The result of the empty source end is discarded. The transition is represented by the
        // node built for the THEN target end.
        visitEmptySourceEndMember(ctx.emptySourceEndMember())
        return visitConnectorEndMember(ctx.connectorEndMember())
    }

    /**
     * ```
     * calculationDefinition
     * : occurrenceDefinitionPrefix DEF CALC definitionDeclaration calculationBody
     * ;
     * ```
     */
    override fun visitCalculationDefinition(ctx: SysMLParser.CalculationDefinitionContext): AstCalculationDefinition {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitCalculationBody(ctx.calculationBody())
        return AstCalculationDefinitionImpl().apply {
            modifier = prefixResult.modifier
            multiplicity = prefixResult.multiplicity
            metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * ```
     * calculationBody
     *  : SEMI
     *  | LEFTBRACE calculationBodyPart RIGHTBRACE
     *  ;
     * ```
     */
    override fun visitCalculationBody(ctx: SysMLParser.CalculationBodyContext): AstStatement {
        // The SEMI form yields an empty AstMemberStatement, so the body is never null.
        return ctx.calculationBodyPart()?.let { visitCalculationBodyPart(it) } ?: AstMemberStatement()
    }

    /**
     * ```
     * calculationBodyPart
     *: calculationBodyItem* resultExpressionMember?
     *|
     *;
     * ```
     */
    override fun visitCalculationBodyPart(ctx: SysMLParser.CalculationBodyPartContext): AstStatement {
        // Body items keep their source order, and the optional result expression comes after them.
        return AstMemberStatement(
            ctx.calculationBodyItem().map {
                visitCalculationBodyItem(it)
            } + ctx.resultExpressionMember()?.let {
                visitResultExpressionMember(it)
            }
        )
    }

    /**
     * Builds a calculation body item from either an action body item (its first node)
     * or a return parameter member.
     */
    override fun visitCalculationBodyItem(ctx: SysMLParser.CalculationBodyItemContext): AstDeclNode {
        ctx.actionBodyItem()?.let {
            // Only the first node of the action body item is kept, and any further nodes are
            // dropped. An empty list throws IllegalStateException rather than producing a missing
            // body item.
            return visitActionBodyItem(it).firstOrNull() ?: error("actionBodyItem returned empty list")
        }
        // Reached only when there is no actionBodyItem, so the grammar's other alternative,
        // returnParameterMember, is expected here.
        return visitReturnParameterMember(ctx.returnParameterMember())
    }

    /**
     * ```
     * returnParameterMember
     * : visibility = memberPrefix DEFAULT? usageElement
     * {
     * if ($usageElement.element.ast.direction == FeatureDirectionKind.NONE)
     * {
     * $usageElement.element.ast.direction = FeatureDirectionKind.OUT;
     * }
     * $featureMembership = new ReturnParameterMembershipImpl();
     * $featureTargets.add($usageElement.element.ast);
     * $featureMembership.setVisibility($visibility.ast);
     * }
     * ;
     * ```
     */
    override fun visitReturnParameterMember(ctx: SysMLParser.ReturnParameterMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val element = visitUsageElement(ctx.usageElement())
        // A return parameter with no written direction defaults to OUT. An explicit direction such
        // as IN or INOUT is left as written.
        if (element.modifier.direction == AstFeatureDirectionKind.NONE) {
            element.modifier.direction = AstFeatureDirectionKind.OUT
        }
        return AstReturnParameterMembershipImpl().apply {
            targets.add(element)
            visibilityKind = visibility
        }.configureAst(ctx)
    }

    override fun visitCalculationUsage(ctx: SysMLParser.CalculationUsageContext): AstCalculationUsage {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // Only the declaration from the action usage declaration is used. No multiplicity is set
        // on the usage, unlike the calculation definition.
        val calcUsageResult = visitActionUsageDeclaration(ctx.actionUsageDeclaration())
        val body = visitCalculationBody(ctx.calculationBody())
        return AstCalculationUsageImpl().apply {
            metadata.addAll(prefixResult.metadataExpressions)
            modifier = prefixResult.modifier
            declaration = calcUsageResult.declaration
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * ```
     * constraintDefinition
     *: prefix = occurrenceDefinitionPrefix CONSTRAINT definitionDeclaration= definitionDeclaration
     * body = calculationBody
     * ;
     * ```
     */
    override fun visitConstraintDefinition(ctx: SysMLParser.ConstraintDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitCalculationBody(ctx.calculationBody())
        return AstConstraintDefinitionImpl().apply {
            modifier = prefixResult.modifier
            multiplicity = prefixResult.multiplicity
            metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)
    }


    /**
     * ```
     * constraintUsage:
     * prefix = occurrenceUsagePrefix
     * CONSTRAINT
     * constraintUsageDeclaration
     * body = calculationBody
     * ;
     * ```
     */
    override fun visitConstraintUsage(ctx: SysMLParser.ConstraintUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val body = visitCalculationBody(ctx.calculationBody())
        return AstConstraintUsageImpl().apply {
            metadata.addAll(prefixResult.metadataExpressions)
            modifier = prefixResult.modifier
            declaration = usageResult.declaration
            valueExpression = usageResult.valueExpression
            this.body = body
        }.configureAst(ctx)
    }


    /**
     * ```
     * assertConstraintUsage
     * : prefix = occurrenceUsagePrefix
     * ASSERT? isNegated = NOT? CONSTRAINT
     * (
     * | ownedReferenceSubsetting featureSpecializationPart?
     * | constraintUsageDeclaration
     * )
     * body = calculationBody
     * ;
     * ```
     */
    override fun visitAssertConstraintUsage(ctx: SysMLParser.AssertConstraintUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // This is true only when the NOT token is present.
        val isNegated = ctx.isNegated.isBoolean()
        var declaration: AstDeclaration? = null
        var valueExpression: AstNode? = null
        // In the reference-subsetting alternative the declaration is assembled here, and
        // valueExpression stays null. The other alternative gets both values from
        // constraintUsageDeclaration.
        if (ctx.ownedReferenceSubsetting() != null) {
            val references = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
            val specializationPartResult =
                ctx.featureSpecializationPart()?.let { visit(it) } as? FeatureSpecializationPartResult
            val featureIdentification = visitElementId(ctx.elementId())
            declaration = AstDeclaration(
                identification = AstIdentification(name = featureIdentification).configureAst(ctx.elementId() ?: ctx),
                multiplicity = specializationPartResult?.multiplicityPartResult?.multiplicityRange,
                references = references + (specializationPartResult?.references ?: emptyList()),
                isOrdered = specializationPartResult?.multiplicityPartResult?.isOrdered ?: false,
                isNonunique = specializationPartResult?.multiplicityPartResult?.isNonunique ?: false
            )
        } else {
            val usageResult = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
            declaration = usageResult.declaration
            valueExpression = usageResult.valueExpression
        }
        val body = visitCalculationBody(ctx.calculationBody())
        return AstAssertConstraintUsageImpl().apply {
            metadata.addAll(prefixResult.metadataExpressions)
            modifier = prefixResult.modifier
            // This must come after the modifier assignment above. Run first, it would be
            // overwritten by prefixResult.modifier.
            modifier.individual = ctx.occurrenceUsagePrefix().isIndividual.isBoolean()
            negated = isNegated
            this.declaration = declaration
            this.valueExpression = valueExpression
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * ```
     * constraintUsageDeclaration
     * : usageDeclaration valuePart?
     * ;
     * ```
     */
    override fun visitConstraintUsageDeclaration(ctx: SysMLParser.ConstraintUsageDeclarationContext): UsageResult {
        // The third UsageResult field is always null for a constraint usage declaration. The value
        // expression is present only when valuePart appears.
        return UsageResult(
            visitUsageDeclaration(ctx.usageDeclaration()),
            ctx.valuePart()?.let {
                visitValuePart(it)
            },
            null
        )
    }

    override fun visitRequirementDefinition(ctx: SysMLParser.RequirementDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        // Requirements reuse the definition prefix and declaration, but their body comes from
        // requirementBody rather than calculationBody.
        val body = visitRequirementBody(ctx.requirementBody())
        return AstRequirementDefinitionImpl().apply {
            modifier = prefixResult.modifier
            multiplicity = prefixResult.multiplicity
            metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)
    }

}
