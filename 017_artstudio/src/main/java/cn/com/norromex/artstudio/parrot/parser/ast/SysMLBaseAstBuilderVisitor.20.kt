package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstAnalysisCaseDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstUseCaseDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstVerificationCaseDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstRequirementConstraintKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstObjectiveMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstRequirementVerificationMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAnalysisCaseUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstCaseUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstRequirementUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstVerificationCaseUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.plus

/**
 * Builds AST nodes for case, analysis case, verification case, use case and requirement
 * verification rules. Each override narrows the generic Any result to the node or statement type
 * its callers expect.
 */
class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {
    /**
     * Visit a parse tree produced by [SysMLParser.caseBody].
     * ```antlr
     * // 案例
     * caseBody
     *     : ';'                                    # emptyBody
     *     | CLOSE_BRACE caseBodyItem* resultExpressionMember? CLOSE_BRACE        # caseBodyBody
     *     ;
     * ```
     */
    override fun visitCaseBody(ctx: SysMLParser.CaseBodyContext): AstStatement {
        // An empty body is told apart by its text alone. A braced body holds at least two brace
        // tokens, so its text can never be just ";".
        return if (ctx.text == ";") {
            // ';'   # emptyBody
            AstMemberStatement()
        } else {
            /*
            CLOSE_BRACE caseBodyItem* resultExpressionMember? CLOSE_BRACE   # caseBodyBody
             */
            val additionalMembers = ctx.caseBodyItem().map { visitCaseBodyItem(it) }
            // This is null when the body has no result expression. It is always appended after
            // every case body item, so it keeps its source position as the last member.
            val last = ctx.resultExpressionMember()?.let { visitResultExpressionMember(it) }
            // The `+` here is the operator imported from the parser package, applied to the item
            // list and the possibly null result member.
            AstMemberStatement(additionalMembers + last)
        }
    }

    /**
     * Visit a parse tree produced by [SysMLParser.caseBodyItem].
     * ```antlr
     * caseBodyItem
     *     : calculationBodyItem
     *     | actorMember
     *     | subjectMember
     *     | objectiveMember
     *     ;
     * ```
     */
    override fun visitCaseBodyItem(ctx: SysMLParser.CaseBodyItemContext): AstDeclNode {
        // A calculation body item is tried first. If its visit gives null, the remaining
        // alternatives are checked.
        ctx.calculationBodyItem()?.let {
            visitCalculationBodyItem(it)?.let { return it }
        }
        return if (ctx.subjectMember() != null) {
            visitSubjectMember(ctx.subjectMember())
        } else {
            // The `return` inside `let` leaves the whole function with the actor member. The
            // objective member is reached only when no actor member is present.
            ctx.actorMember()?.let { return visitActorMember(it) } ?: visitObjectiveMember(ctx.objectiveMember())
        }
    }

    /**
     * Visit a parse tree produced by [SysMLParser.objectiveMember].
     * ```antlr
     * // 目标
     * objectiveMember
     *     : memberPrefix
     *         OBJECTIVE
     *          objectiveRequirementUsage
     *     ;
     * ```
     */
    override fun visitObjectiveMember(ctx: SysMLParser.ObjectiveMemberContext): AstDeclNode {
        // The member prefix is visited before the objective usage. Its visibility applies to the
        // membership, not to the requirement usage.
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        // OBJECTIVE objectiveRequirementUsage
        val node = visitObjectiveRequirementUsage(ctx.objectiveRequirementUsage())
        return AstObjectiveMembershipImpl().also {
            it.visibilityKind = visibility
            // The requirement usage becomes the single target added by this method, and the
            // membership carries the visibility from the member prefix.
            it.targets += node
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.objectiveRequirementUsage].
     * ```antlr
     * // 目标要求表达
     * objectiveRequirementUsage
     *     : REQUIREMENT constraintUsageDeclaration requirementBody
     *     | constraintUsageDeclaration requirementBody
     *     ;
     * ```
     */
    override fun visitObjectiveRequirementUsage(ctx: SysMLParser.ObjectiveRequirementUsageContext): AstDeclNode {
        // The optional REQUIREMENT keyword is not read. Both grammar alternatives build the same
        // requirement usage node.
        val usageResult = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val body = visitRequirementBody(ctx.requirementBody())
        return AstRequirementUsageImpl().also {
            it.declaration = usageResult.declaration
            it.valueExpression = usageResult.valueExpression
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.caseUsage].
     * ```antlr
     * // 子案例
     * caseUsage
     *     : occurrenceUsagePrefix
     *         CASE actionUsageDeclaration
     *         caseBody
     *     ;
     * ```
     */
    override fun visitCaseUsage(ctx: SysMLParser.CaseUsageContext): AstDeclNode {
        // Usage nodes copy the prefix's metadataExpressions and modifier only. No multiplicity is
        // taken from an occurrence usage prefix.
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitActionUsageDeclaration(ctx.actionUsageDeclaration())
        // The case body gives an empty member statement for the ";" form. Nodes built from either
        // form therefore always get a non-null body.
        val body = visitCaseBody(ctx.caseBody())
        return AstCaseUsageImpl().also {
            it.metadata += prefixResult.metadataExpressions
            it.modifier = prefixResult.modifier
            it.declaration = usageResult.declaration
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.analysisCaseDefinition].
     * ```antlr
     * // 分析案例定义
     * analysisCaseDefinition
     *     : occurrenceDefinitionPrefix
     *         CASE DEFINITION definitionDeclaration
     *         caseBody
     *     ;
     * ```
     */
    override fun visitAnalysisCaseDefinition(ctx: SysMLParser.AnalysisCaseDefinitionContext): AstDeclNode {
        // Definition nodes copy modifier and multiplicity, and use the prefix's
        // extensionExpressions as metadata. Usages use metadataExpressions instead.
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionDeclaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstAnalysisCaseDefinitionImpl().also {
            it.modifier = prefixResult.modifier
            it.multiplicity = prefixResult.multiplicity
            it.metadata += prefixResult.extensionExpressions
            it.declaration = definitionDeclaration
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.analysisCaseUsage].
     * ```antlr
     * // 分析案例表达
     * analysisCaseUsage
     *     : occurrenceUsagePrefix
     *         CASE actionUsageDeclaration
     *         caseBody
     *     ;
     * ```
     */
    override fun visitAnalysisCaseUsage(ctx: SysMLParser.AnalysisCaseUsageContext): AstDeclNode {
        // Analysis case usages follow the same steps as plain case usages and differ only in the
        // node class built.
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitActionUsageDeclaration(ctx.actionUsageDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstAnalysisCaseUsageImpl().also {
            it.metadata += prefixResult.metadataExpressions
            it.modifier = prefixResult.modifier
            it.declaration = usageResult.declaration
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.verificationCaseDefinition].
     * ```antlr
     * // 验证案例定义
     * verificationCaseDefinition
     *     : occurrenceDefinitionPrefix
     *         CASE DEFINITION definitionDeclaration
     *         caseBody
     *     ;
     * ```
     */
    override fun visitVerificationCaseDefinition(ctx: SysMLParser.VerificationCaseDefinitionContext): AstDeclNode {
        // Verification case definitions copy the same prefix fields as analysis case definitions:
        // modifier, multiplicity and extension metadata.
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionDeclaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstVerificationCaseDefinitionImpl().also {
            it.modifier = prefixResult.modifier
            it.multiplicity = prefixResult.multiplicity
            it.metadata += prefixResult.extensionExpressions
            it.declaration = definitionDeclaration
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.verificationCaseUsage].
     * ```antlr
     * // 验证案例表达
     * verificationCaseUsage
     *     : occurrenceUsagePrefix
     *         CASE actionUsageDeclaration
     *         caseBody
     *     ;
     * ```
     */
    override fun visitVerificationCaseUsage(ctx: SysMLParser.VerificationCaseUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitActionUsageDeclaration(ctx.actionUsageDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstVerificationCaseUsageImpl().also {
            it.metadata += prefixResult.metadataExpressions
            it.modifier = prefixResult.modifier
            it.declaration = usageResult.declaration
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.requirementVerificationMember].
     * ```antlr
     * // 需求验证成员
     * requirementVerificationMember
     *     : memberPrefix
     *         requirementVerificationKind
     *         requirementVerificationUsage
     *     ;
     * ```
     */
    override fun visitRequirementVerificationMember(ctx: SysMLParser.RequirementVerificationMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        // requirementVerificationUsage
        val node = visit(ctx.requirementVerificationUsage()) as AstDeclNode
        return AstRequirementVerificationMembershipImpl().also {
            it.visibilityKind = visibility
            // requirementVerificationKind is never visited here. Every member built by this method
            // gets the REQUIREMENT kind, whatever keyword was parsed.
            it.requirementConstraintKind = AstRequirementConstraintKind.REQUIREMENT
            it.targets += node
        }
    }

    override fun visitRequirementVerificationKind(ctx: SysMLParser.RequirementVerificationKindContext): Any {
        TODO("Not implemented: visitRequirementVerificationKind")
    }

    /**
     * Visit a parse tree produced by [SysMLParser.referenceVerification]
     * ```antlr
     * referenceVerification
     *     : ownedReferenceSubsetting
     *         featureSpecialization*
     *         requirementBody
     *     ;
     * ```
     */
    override fun visitReferenceVerification(ctx: SysMLParser.ReferenceVerificationContext): AstDeclNode {
        // ownedReferenceSubsetting
        val expression = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        // featureSpecialization*
        val expressions = ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) }
        // requirementBody
        val statement = visitRequirementBody(ctx.requirementBody())

        return AstRequirementUsageImpl().also {
            // The name comes only from elementId. When elementId is absent, the identification
            // takes its source position from the whole rule instead.
            it.declaration = AstDeclaration(
                false,
                AstIdentification(null, null, visitElementId(ctx.elementId())).configureAst(ctx.elementId() ?: ctx),
                null,
                emptyList(),
                expression + expressions
            )
            it.body = statement
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.declarationVerification]
     * ```antlr
     * declarationVerification
     *     : usageExtensionKeyword* VERIFICATION
     *         constraintUsageDeclaration requirementBody
     *     ;
     * ```
     */
    override fun visitDeclarationVerification(ctx: SysMLParser.DeclarationVerificationContext): AstDeclNode {
        // One metadata expression is made per extension keyword, kept in source order.
        val metadataExpressions = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val usageResult = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val body = visitRequirementBody(ctx.requirementBody())
        // The body is stored on the usage result and read back when the node is built below. The
        // node's body is therefore always the requirementBody result.
        usageResult.statement = body

        return AstRequirementUsageImpl().also {
            it.metadata += metadataExpressions
            it.declaration = usageResult.declaration
            it.valueExpression = usageResult.valueExpression
            it.body = usageResult.statement
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.useCaseDefinition].
     * ```antlr
     * // 用例定义
     * useCaseDefinition
     *     : occurrenceDefinitionPrefix
     *         USE CASE DEFINITION definitionDeclaration
     *         caseBody
     *     ;
     * ```
     */
    override fun visitUseCaseDefinition(ctx: SysMLParser.UseCaseDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionDeclaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstUseCaseDefinitionImpl().also {
            it.modifier = prefixResult.modifier
            it.multiplicity = prefixResult.multiplicity
            it.metadata += prefixResult.extensionExpressions
            it.declaration = definitionDeclaration
            it.body = body
        }.configureAst(ctx)
    }

}
